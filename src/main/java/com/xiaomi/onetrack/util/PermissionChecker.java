package com.xiaomi.onetrack.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the app holds the phone-state permission that device ids need. */
public class PermissionChecker {
    private PermissionChecker() {
    }

    public static boolean hasPhoneStatePermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasDeviceIdPermission(Context context) {
        return hasPhoneStatePermission(context);
    }
}
