package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.Context;

import com.xiaomi.onetrack.util.DeviceUtil;

/** Reads the OAID from the system settings (DeviceUtil reads the ROM's global setting). */
public class SettingsOaidHelper {
    public String getOaid(Context context) {
        return DeviceUtil.getOaid(context);
    }
}
