package app.ad.promo.util.net;

import android.content.Context;
import android.content.SharedPreferences;

import app.stats.report.SdkBootstrap;

/** The app's key-value store, over the application's SharedPreferences. */
public class PrefsStore {
    private static final String FILE = "app_prefs";

    private static SharedPreferences prefs() {
        return SdkBootstrap.getInstance().getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
