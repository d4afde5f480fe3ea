package com.xiaomi.onetrack.util;

import android.content.Context;

/** The OAID the device itself keeps for apps: the ROM's value in its global settings. */
public class DeviceIdHelper {
    private DeviceIdHelper() {
    }

    public static String getOaidFromDevice(Context context) {
        return DeviceUtil.getOaid(context);
    }
}
