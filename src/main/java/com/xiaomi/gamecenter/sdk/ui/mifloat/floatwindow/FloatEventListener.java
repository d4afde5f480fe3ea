package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

/** What the float ball tells its controller. */
public interface FloatEventListener {
    void onFloatRestore();

    void onPositionChanged(int x, int y);

    void onHiddenEdgeTap();

    void onFloatClick();

    void onPermissionCheck();

    void scheduleAutoHide();

    /** The ball's open or close animation ended: it hides at its edge after a while, as after a drag. */
    default void onToggleAnimationEnd() {
        scheduleAutoHide();
    }
}
