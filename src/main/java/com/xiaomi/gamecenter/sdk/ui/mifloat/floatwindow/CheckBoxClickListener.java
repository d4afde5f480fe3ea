package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

/** The guide's "don't show again" box, which keeps its own checked state. */
public class CheckBoxClickListener implements View.OnClickListener {
    public final InitFloatViewRunnable guide;

    public CheckBoxClickListener(InitFloatViewRunnable guide) {
        this.guide = guide;
    }

    @Override
    public void onClick(View view) {
    }
}
