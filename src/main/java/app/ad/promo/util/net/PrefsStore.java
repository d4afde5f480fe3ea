package app.ad.promo.util.net;

import android.content.Context;
import android.content.SharedPreferences;

import app.stats.report.SdkBootstrap;

/**
 * The app's key-value store, over the application's SharedPreferences. A read gives the default when the key holds
 * a value of another type: the hidden keys all read as "", so the callers' values of every type meet under one key.
 */
public class PrefsStore {
    private static final String FILE = "app_prefs";

    private static SharedPreferences prefs() {
        return SdkBootstrap.getInstance().getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static <T> T read(String key, T def, Class<T> type) {
        Object value = prefs().getAll().get(key);
        return type.isInstance(value) ? type.cast(value) : def;
    }

    public static int getInt(String key, int def) {
        return read(key, def, Integer.class);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return read(key, def, Long.class);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String def) {
        return read(key, def, String.class);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
