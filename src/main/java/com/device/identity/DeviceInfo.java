/*
 * Static helpers that read device and app facts through the Application held by SdkBootstrap,
 * start browser or app store Intents, convert hex, and read and write the debug panel's settings
 * in PrefsStore. Each method that calls context() needs SdkBootstrap.init to have run, which
 * initialize does from an Activity.
 */
package com.device.identity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import com.xiaomi.onetrack.util.oaid.OaidHelper;

import app.ad.promo.util.net.FileNameHasher;
import app.ad.promo.util.net.PrefsStore;
import app.stats.report.SdkBootstrap;

/** Device values and outside hand-offs (browser, app store) of the app. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** Makes sure the app holder knows the app, when an Activity comes first. */
    public static void initialize(Activity activity) {
        // init does nothing when this Application is already registered, so this can be called
        // from every Activity.
        SdkBootstrap.getInstance().init(activity.getApplication());
    }

    private static Context context() {
        return SdkBootstrap.getInstance().getContext();
    }

    /** Opens a url in the browser; a package name opens its page in the app store. */
    public static boolean openUrlInBrowser(String target) {
        return openUrl(target.contains(":") ? target : "market://details?id=" + target);
    }

    public static boolean openUrl(String url) {
        // NEW_TASK is needed because the start goes through the Application context, not an
        // Activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context().startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // Returns false when no installed app can open the URI, such as a market link on a
            // device with no store.
            return false;
        }
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getMusicVolume() {
        // This is the music stream's volume step, not a percentage.
        return ((AudioManager) context().getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static int getBatteryLevel() {
        // BATTERY_PROPERTY_CAPACITY is the remaining charge as a percentage.
        return ((BatteryManager) context().getSystemService(Context.BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    /** 1 while the device is charging, else 0. */
    public static int getChargingState() {
        return ((BatteryManager) context().getSystemService(Context.BATTERY_SERVICE)).isCharging() ? 1 : 0;
    }

    public static String getBuildInfo() {
        return Build.DISPLAY;
    }

    public static String getHashedDeviceId() {
        // String.valueOf turns a null id into "null", so FileNameHasher always gets a string.
        return FileNameHasher.hash(String.valueOf(getAndroidId()));
    }

    public static String getOaid() {
        return OaidHelper.getInstance().getOaid(context());
    }

    /** The device id the debug panel set for the SDKs, if any. */
    public static String getDeviceToken() {
        return getDeviceId();
    }

    public static long getUptimeMillis() {
        return SystemClock.uptimeMillis();
    }

    public static byte[] hexToBytes(String hex) {
        // Two hex digits make one byte: "0aff" gives {0x0a, (byte) 0xff = -1}. With an odd length
        // the last digit is dropped, and a non-hex pair throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // For a byte, %02x prints its unsigned value, so -1 gives "ff", and
            // toHex(hexToBytes("0aff")) returns "0aff".
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    // The SDK identity settings the debug panel shows and overrides, kept in the app's store.

    public static String getCode() {
        // Each debug setting is a string under its own "debug." key and is "" until set. The
        // switch state is an int that starts at 0.
        return PrefsStore.getString("debug.code", "");
    }

    public static void setCode(String value) {
        PrefsStore.putString("debug.code", value);
    }

    public static String getDeviceId() {
        return PrefsStore.getString("debug.deviceId", "");
    }

    public static void setDeviceId(String value) {
        PrefsStore.putString("debug.deviceId", value);
    }

    public static String getSize() {
        return PrefsStore.getString("debug.size", "");
    }

    public static void setSize(String value) {
        PrefsStore.putString("debug.size", value);
    }

    public static String getAccountId() {
        return PrefsStore.getString("debug.accountId", "");
    }

    public static void setAccountId(String value) {
        PrefsStore.putString("debug.accountId", value);
    }

    public static String getKey() {
        return PrefsStore.getString("debug.key", "");
    }

    public static void setKey(String value) {
        PrefsStore.putString("debug.key", value);
    }

    public static String getMode() {
        return PrefsStore.getString("debug.mode", "");
    }

    public static void setMode(String value) {
        PrefsStore.putString("debug.mode", value);
    }

    public static String getTheme() {
        return PrefsStore.getString("debug.theme", "");
    }

    public static void setTheme(String value) {
        PrefsStore.putString("debug.theme", value);
    }

    public static String getRegion() {
        return PrefsStore.getString("debug.region", "");
    }

    public static void setRegion(String value) {
        PrefsStore.putString("debug.region", value);
    }

    public static String getHost() {
        return PrefsStore.getString("debug.host", "");
    }

    public static void setHost(String value) {
        PrefsStore.putString("debug.host", value);
    }

    public static String getChannel() {
        return PrefsStore.getString("debug.channel", "");
    }

    public static void setChannel(String value) {
        PrefsStore.putString("debug.channel", value);
    }

    public static int getSwitchState() {
        return PrefsStore.getInt("debug.switch", 0);
    }

    public static void setSwitchState(int state) {
        PrefsStore.putInt("debug.switch", state);
    }

    // The device facts the debug panel lists.
    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPackageName() {
        return context().getPackageName();
    }

    public static String getVersionName() {
        try {
            // Returns versionName from the package manager, or "" when the package lookup fails.
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getExtraText() {
        // Returns the same value as getAndroidId.
        return getAndroidId();
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /** The screen's width in pixels (with {@link #getScreenHeight()}, its size). */
    public static String getScreenWidth() {
        return String.valueOf(context().getResources().getDisplayMetrics().widthPixels);
    }

    public static String getScreenHeight() {
        return String.valueOf(context().getResources().getDisplayMetrics().heightPixels);
    }

    public static String getValue(String key, String defaultValue) {
        // Reads any PrefsStore key, including the debug keys above, with the caller's default.
        return PrefsStore.getString(key, defaultValue);
    }
}
