/*
 * Closes the guide when one of its options is tapped, by removing the guide's overlay and float
 * layout from the manager's container; OverlayTouchListener calls close as well.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

/** A guide option: the guide closes. */
public class OptionClickListener implements View.OnClickListener {
    public final InitFloatViewRunnable guide;
    public final View overlay;

    public OptionClickListener(InitFloatViewRunnable guide, View overlay) {
        this.guide = guide;
        this.overlay = overlay;
    }

    static void close(InitFloatViewRunnable guide, View overlay) {
        // Both views leave the same container, the one held by the guide's manager.
        MiFloatManager.getContainer(guide.manager).removeView(overlay);
        MiFloatManager.getContainer(guide.manager).removeView(MiFloatManager.getFloatLayout(guide.manager));
    }

    @Override
    public void onClick(View view) {
        close(guide, overlay);
    }
}
