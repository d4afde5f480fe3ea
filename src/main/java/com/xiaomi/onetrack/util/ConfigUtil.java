/*
 * Supplies device, locale and build facts for request parameters and events, mostly by delegating
 * to Build, Locale, AppContext, AppInfo, DeviceUtil and NetworkUtils. It also holds a set of
 * boolean switches. Every switch returns false whatever its argument, so callers such as
 * SettingsManager.fetchConfig always take the path that proceeds. All the region getters return
 * the default locale's country, which is empty when the locale sets none.
 */
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.xiaomi.onetrack.http.NetworkUtils;
import com.xiaomi.onetrack.params.AppContext;

import java.util.Locale;

/** Device and build facts for requests and events, and the uploader's on/off switches. */
public class ConfigUtil {
    /** Version name of this uploader. */
    private static final String SDK_VERSION = "1.0";

    private ConfigUtil() {
    }

    // Switches: this build turns no part of the uploader off and sets no international override.

    public static boolean isDisabled(String tag) {
        return false;
    }

    public static boolean isBlocked(String tag) {
        return false;
    }

    public static boolean getBoolean(String tag) {
        return false;
    }

    public static boolean isEmpty(String tag) {
        return false;
    }

    public static boolean isEnabled(String tag) {
        return false;
    }

    /** Whether the device's own id service gives the OAID; otherwise it is read from settings and providers. */
    public static boolean isEnabled() {
        return false;
    }

    public static boolean isOverrideEnabled() {
        return false;
    }

    public static boolean isInternationalOverride() {
        return false;
    }

    public static boolean isGlobalBuild() {
        return false;
    }

    // Facts

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static String getAppVersionName() {
        return AppInfo.getVersionName();
    }

    public static String getChannel() {
        return AppContext.getChannel();
    }

    public static String getRomVersion() {
        return DeviceUtil.getRomVersion();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getLocale() {
        // Locale.toString form, for example en_US; it is read fresh on each call, so a locale
        // change shows up at once.
        return Locale.getDefault().toString();
    }

    /**
     * The default locale's country code, for example US.
     */
    public static String getRegion() {
        return Locale.getDefault().getCountry();
    }

    public static String getRegionCode() {
        return getRegion();
    }

    public static String getSystemRegion() {
        return getRegion();
    }

    public static String getCountryCode() {
        return getRegion();
    }

    public static String getCarrier() {
        TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Empty when the device has no telephony service.
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    public static String getNetworkType() {
        return NetworkUtils.getNetType(AppContext.getContext()).toString();
    }

    public static boolean isTablet() {
        // Masks screenLayout down to its size bits. A large (3) or xlarge (4) size gives true, and
        // small or normal gives false.
        int size = AppContext.getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
