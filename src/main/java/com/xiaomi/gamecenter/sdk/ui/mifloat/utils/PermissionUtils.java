package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** Whether the float ball may be shown. */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** Inside an Activity's own content view the ball needs no permission; elsewhere it needs the overlay permission. */
    public static boolean hasFloatPermission(Context context) {
        return context instanceof Activity || Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }
}
