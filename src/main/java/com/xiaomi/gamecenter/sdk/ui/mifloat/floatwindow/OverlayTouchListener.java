package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the guide's dimmed background closes the guide. */
public class OverlayTouchListener implements View.OnTouchListener {
    public final InitFloatViewRunnable guide;

    public OverlayTouchListener(InitFloatViewRunnable guide) {
        this.guide = guide;
    }

    @Override
    public boolean onTouch(View overlay, MotionEvent event) {
        OptionClickListener.close(guide, overlay);
        return true;
    }
}
