package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.res.Configuration;

/** Screen changes the float ball follows: rotation, configuration and the height the keyboard takes. */
public interface FloatLayoutCallback {
    void onOrientationChanged(int orientation);

    void onConfigurationChanged(Configuration newConfig);

    void onSizeChanged(int keyboardHeight);
}
