/*
 * Reads and writes string values in the private SharedPreferences file mi_channel. A missing key
 * reads as the empty string, and putValue saves in the background through apply.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

/** The SDK's stored channel values. */
public final class ChannelPreference {
    private static final String FILE = "mi_channel";

    private ChannelPreference() {
    }

    public static String getValue(Context context, String key) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putValue(Context context, String key, String value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
