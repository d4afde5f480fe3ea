/*
 * Reads the app's package version and SIM state through the application context, and keeps the
 * uploader's own values in one private SharedPreferences file. Those values are the cached config,
 * its expiry, its sign, and an upload key with its time. Every method goes through
 * AppContext.getContext(), so AppContext.init must have run first. Writes use apply: they are
 * visible to reads at once from memory and reach disk later.
 */
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import com.xiaomi.onetrack.params.AppContext;

/** The app's version and SIM state, and the uploader's own values kept in its preferences. */
public class AppInfo {
    private static final String PREFS = "analytics_uploader";

    private AppInfo() {
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static PackageInfo packageInfo() {
        Context context = AppContext.getContext();
        try {
            // Flags 0 asks for no extra fields. Any failure, such as the package not being found,
            // gives null, and the getters turn that into an empty string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getSimStateRaw() {
        TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM state integer as text, or empty when there is no telephony service.
        return tm == null ? "" : String.valueOf(tm.getSimState());
    }

    public static void updateLastEventTime(long time) {
        prefs().edit().putLong("last_event_time", time).apply();
    }

    public static String getConfigCache() {
        return prefs().getString("config_cache", "");
    }

    public static void saveConfigCache(String config) {
        prefs().edit().putString("config_cache", config).apply();
    }

    public static long getExpireTime() {
        // Gives 0 when never saved, which SettingsManager.isUpdateDue treats as already expired.
        return prefs().getLong("config_expire", 0);
    }

    public static void saveExpireTime(long time) {
        prefs().edit().putLong("config_expire", time).apply();
    }

    public static void saveSign(String sign) {
        prefs().edit().putString("config_sign", sign).apply();
    }

    public static String getStoredConfig() {
        return prefs().getString("upload_key", "");
    }

    public static void saveStoredConfig(String config) {
        prefs().edit().putString("upload_key", config).apply();
    }

    public static void setConfigTime(long time) {
        prefs().edit().putLong("upload_key_time", time).apply();
    }
}
