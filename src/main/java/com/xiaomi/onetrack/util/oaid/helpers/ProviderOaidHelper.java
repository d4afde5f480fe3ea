package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.Context;

import com.xiaomi.onetrack.util.DeviceUtil;

/** Reads the OAID from the device's id provider (DeviceUtil asks the provider through the ContentResolver). */
public class ProviderOaidHelper {
    public String getOaid(Context context) {
        return DeviceUtil.getProviderValue(context);
    }
}
