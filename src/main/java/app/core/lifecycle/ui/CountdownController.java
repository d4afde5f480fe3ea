package app.core.lifecycle.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ex.ttccy.mi.R;

import app.ad.promo.util.net.Logger2;
import app.ad.promo.util.net.UiHandler;
import app.countdown.dialog.time.TimeFormatter;
import app.internal.util.asset.StringDecoder;

/**
 * The anti-addiction module's notice. It stops the game with a dialog whose button grants a white-list period:
 * a second notice, which can be closed, counts it down, and the first notice comes back when it is over.
 */
public class CountdownController {
    private static final CountdownController INSTANCE = new CountdownController();
    private Dialog dialog;
    private CountDownTimer timer;
    private boolean running = true;

    public static CountdownController getInstance() {
        return INSTANCE;
    }

    public static Dialog dialogOf(CountdownController controller) {
        return controller.dialog;
    }

    public static CountDownTimer timerOf(CountdownController controller) {
        return controller.timer;
    }

    public static void showNotice(CountdownController controller, Context context, String message, String packageId, int seconds) {
        controller.show(context, message, packageId, seconds);
    }

    /** Shows the notice while force close is on and the player has no real-name registration. */
    public void start(Context context) {
        if (running && RealNameClient.getInstance().ageLevel == 0) {
            show(context, context.getString(R.string.countdown_notice), context.getPackageName(), 0);
        }
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void setRunning(boolean running) {
        this.running = running;
        if (!running) {
            stop();
        }
    }

    private void show(final Context context, String message, String packageId, int seconds) {
        stop();
        dialog = new Dialog(context, R.style.mi1);
        dialog.setContentView(R.layout.lb9);
        ((TextView) dialog.findViewById(R.id.iwg)).setText(message);
        Button button = dialog.findViewById(R.id.nnk);
        if (seconds > 0) {
            button.setVisibility(View.GONE);
            timer = new CountDownTimer(seconds * 1000L, 1000L) {
                @Override
                public void onTick(long millisLeft) {
                    ((TextView) dialog.findViewById(R.id.iwg)).setText(StringDecoder.decode(new byte[]{}, 151)
                            + TimeFormatter.formatTime((int) ((millisLeft + 999) / 1000)) + StringDecoder.decode(new byte[]{}, 91));
                }

                @Override
                public void onFinish() {
                    timer = null;
                    CountdownController.this.start(context);
                }
            }.start();
        } else {
            button.setText(R.string.white_list);
            button.setOnClickListener(new WhiteListClickListener(this, context, packageId));
        }
        dialog.setCancelable(seconds > 0);
        dialog.show();
    }

    public static class WhiteListClickListener implements View.OnClickListener{
        public final CountdownController controller;
        public final Context context;
        public final String packageId;
        public WhiteListClickListener(final CountdownController controller, final Context context, final String packageId) {
            this.controller = controller;
            this.context = context;
            this.packageId = packageId;
        }

        @Override
        public void onClick(final View view) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 12), StringDecoder.decode(new byte[]{}, 254));
            if (CountdownController.dialogOf(this.controller) != null) {
                CountdownController.dialogOf(this.controller).dismiss();
            }
            if (CountdownController.timerOf(this.controller) != null) {
                CountdownController.timerOf(this.controller).cancel();
            }
            UiHandler.postDelayed(new CountdownStarter(this), 1000L);
        }
    }

    public static class CountdownStarter implements Runnable{
        public final WhiteListClickListener listener;
        public CountdownStarter(final WhiteListClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            CountdownController.showNotice(this.listener.controller, this.listener.context, StringDecoder.decode(new byte[]{}, 151) + TimeFormatter.formatTime(120) + StringDecoder.decode(new byte[]{}, 91), this.listener.packageId, 120);
        }
    }
}
