package app.countdown.dialog.time;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ex.ttccy.mi.R;

import app.ad.promo.util.net.Logger2;
import app.ad.promo.util.net.UiHandler;
import app.stats.report.SdkBootstrap;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class ExitPromptWorker extends Worker {

    public ExitPromptWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        StringDecoder2.decode(new byte[]{}, 234);
    }
    public static void showPrompt(ExitPromptWorker worker, Context context) {
        worker.showExitDialog(context);
    }
    @NonNull
    @Override
    public Result doWork() {
        Logger2.log(StringDecoder.decode(new byte[]{}, 136), StringDecoder.decode(new byte[]{}, 246));
        UiHandler.runOnUiThread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void run() {
                ExitPromptWorker.showPrompt(ExitPromptWorker.this, SdkBootstrap.getInstance().getContext());
            }
        });

        return Result.success();
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void showExitDialog(Context context) {
        Activity currentActivity = SdkBootstrap.getInstance().getCurrentActivity();
        if (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
            return;
        }

        Dialog dialog = new Dialog(currentActivity, R.style.mi1);
        View view = LayoutInflater.from(context).inflate(R.layout.lb9, null);

        TextView textView = view.findViewById(R.id.iwg);
        textView.setText(context.getString(R.string.cvm));

        view.findViewById(R.id.nnk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator.ofFloat(v, View.ALPHA, new float[]{0.0f, 1.0f, 300.0f}).start();
                System.exit(0);
            }
        });

        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // 调整对话框宽度
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

}
