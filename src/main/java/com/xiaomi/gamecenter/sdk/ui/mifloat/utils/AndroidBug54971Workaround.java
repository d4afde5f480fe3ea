package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

/** The soft keyboard's show and hide, with the height it takes. */
public final class AndroidBug54971Workaround {
    private AndroidBug54971Workaround() {
    }

    public interface KeyboardListener {
        void onKeyboardShow(int needHeight);

        void onKeyboardHide(int needHeight);
    }
}
