/*
 * Shows a short text message in a small window pinned to the top of the screen, and closes it on a
 * click of its close view or on any touch outside the window. onCreate reads the orientation from
 * AdBannerConfig, places and sizes the window before the content is inflated, and restyles the
 * text for landscape. The message text comes from an intent extra.
 */
package com.selnedor;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ex.ttccy.mi.R;

import app.ad.promo.util.net.JsonUtil;
import app.ad.promo.util.net.Logger2;
import app.ad.promo.util.toast.DensityUtils;
import app.ad.promo.view.banner.AdBannerConfig;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class NoticeActivity extends Activity {


    public TextView messageView;

    public String message;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        int targetSdkVersion = this.getApplicationInfo().targetSdkVersion;
        //屏幕方向：横屏/竖屏。
        int orientations = AdBannerConfig.getInstance().getOrientation();
        // No orientation is requested on API 26-27 when targeting API 28 or higher
        if (targetSdkVersion >= Build.VERSION_CODES.P && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, 222), StringDecoder2.decode(new byte[]{}, 203));
        } else {
            setRequestedOrientation(orientations);
        }
        // Not touch modal: touches outside this window pass to the window behind it instead of
        // being swallowed.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        // Watching outside touches makes the system send this activity ACTION_OUTSIDE events,
        // which onTouchEvent uses to finish the notice.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Window attributes are edited before super.onCreate and setContentView; with gravity TOP,
        // lp.y is an offset measured down from the top edge.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP;
        lp.horizontalMargin = 0f;
        // Orientation 0 is the landscape constant, so only landscape spans the full width and sits
        // flush at the top.
        if (orientations == 0) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.verticalMargin = 0f;
            lp.y = 0;
        } else {
            // Any other orientation pushes the window down by the status bar height, and its width
            // keeps the window default.
            lp.y = getStatusBarHeight();
        }
        window.setAttributes(lp);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.rco);
        findViewById(R.id.zzu).setOnClickListener((view) -> finish());
        // A missing extra leaves message null, which setText then shows as empty text.
        message = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, 29));
        messageView = findViewById(R.id.os_);

        if (orientations == 0) {//横屏
            Logger2.log(StringDecoder2.decode(new byte[]{}, 92), StringDecoder.decode(new byte[]{}, 102));
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            messageView.setGravity(Gravity.LEFT);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.leftMargin = DensityUtils.dpToPx(this, 10f);
            layoutParams.rightMargin = DensityUtils.dpToPx(this, 10f);
            layoutParams.topMargin = DensityUtils.dpToPx(this, 2f);
            messageView.setLayoutParams(layoutParams);
        }

        messageView.setText(message);
        // A true value is stored through JsonUtil each time the notice is created, whether or not
        // a message was present.
        JsonUtil.saveValue(StringDecoder2.decode(new byte[]{}, 216), StringDecoder.decode(new byte[]{}, 194), true);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Returns the height in pixels from the system dimension resource, 0 when the lookup finds
     * nothing, or 30dp converted by DensityUtils when the lookup throws.
     */
    public int getStatusBarHeight() {
        int height = 0;
        try {
            Resources resources = this.getResources();
            int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, 63), StringDecoder2.decode(new byte[]{}, 11), StringDecoder.decode(new byte[]{}, 179));
            if (resourceId > 0) {
                height = resources.getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            height = DensityUtils.dpToPx(this, 30f);
        }
        return height;
    }
}
