package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.CheckBox;

/** The guide option beside its "don't show again" box: the guide closes. */
public class CheckedOptionClickListener extends OptionClickListener {
    public final CheckBox checkBox;

    public CheckedOptionClickListener(InitFloatViewRunnable guide, View overlay, CheckBox checkBox) {
        super(guide, overlay);
        this.checkBox = checkBox;
    }
}
