package com.xiaomi.gamecenter.sdk.utils;

import android.os.Build;

/** The device's maker, model and Android release, as one text. */
public final class BuildUtils {
    private BuildUtils() {
    }

    public static String getBuildInfo() {
        return Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE;
    }
}
