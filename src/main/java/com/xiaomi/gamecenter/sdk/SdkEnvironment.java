/*
 * Collects device and app facts for the SDK into static fields: a persisted random UUID with
 * hashed forms of it, a second persisted ID, the network type, build info, a system-app flag for
 * one fixed package and the app's version code. init(Context) fills them in one pass, so readers
 * see empty strings, null, false or 0 until it has run. The channel ID is computed lazily and
 * cached. Each method except the constructor and getDefaultValue first calls PatchProxy.proxy;
 * when the result reports isSupported, the method returns that result instead of running its own
 * body.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.xiaomi.gamecenter.channel.v1reader.ChannelUtil;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.log.Sha1Hex;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.utils.BuildUtils;
import com.xiaomi.gamecenter.sdk.utils.EncodeUtils;
import com.xiaomi.onetrack.crypto.HashUtils;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class SdkEnvironment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Empty until init runs, and stays empty when no network is connected.
     */
    public static String networkType = "";
    public static String buildInfo;
    public static String uuid = "";
    /**
     * init gives hashedUuid and secureUuid the same SHA-1 hex of uuid; all UUID-derived fields
     * keep their previous values if uuid is empty or the derivation throws.
     */
    public static String hashedUuid = "";
    public static String secureUuid = "";
    public static String md5Uuid = "";
    public static String wrappedUuid = "";
    /**
     * A second random UUID persisted under its own preference key, set only when uuid is
     * non-empty.
     */
    public static String installId = "";
    public static String deviceToken;
    public static String pendingToken;
    public static String fallbackKey = StringDecoder.decode(new byte[]{}, 253);
    /**
     * Package whose version getHostVersionCode reports.
     */
    public static String hostPackageName = StringDecoder2.decode(new byte[]{}, 143);
    public static int appVersionCode = 0;
    public static boolean isSystemApp;
    /**
     * Cache for getChannelId; once non-empty, it is returned without further reads.
     */
    private static String channelId;
    private SdkEnvironment() {}
    public static void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 17, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The task runs on the worker executor and init does not wait for it.
        if (TextUtils.isEmpty(pendingToken)) {
            AppExecutors.getInstance().workerExecutor().execute(new OaidFetchTask(context));
        }
        buildInfo = BuildUtils.getBuildInfo();
        networkType = getNetworkType(context);
        // Any Throwable here is swallowed. Fields assigned before the failure keep their new
        // values, later ones keep their old values, and the steps after the try still run.
        try {
            uuid = getUuid(context);
            if (!TextUtils.isEmpty(uuid)) {
                deviceToken = hashWithUuid(uuid);
                secureUuid = hashedUuid = sha1Encode(uuid);
                md5Uuid = md5(uuid);
                wrappedUuid = encodeString(uuid);
                installId = getInstallId(context);
            }
        } catch (Throwable th) {
        }
        isSystemApp = isSystemApp(context);
        appVersionCode = getVersionCode(context, context.getPackageName());
    }
    /**
     * Returns the value stored under key in a private preferences file, creating and storing a
     * random UUID when that value is missing or empty. The same key therefore yields the same ID
     * across calls and restarts until the app data is cleared. apply() writes to disk in the
     * background, but the in-memory preferences see the new value at once.
     */
    private static String getOrCreateUuid(Context context, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key}, null, changeQuickRedirect, true, 32, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder2.decode(new byte[]{}, 208), Context.MODE_PRIVATE);
        String string = sharedPreferences.getString(key, null);
        if (TextUtils.isEmpty(string)) {
            string = String.valueOf(UUID.randomUUID());
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(key, string);
            edit.apply();
        }
        return string;
    }
    private static String getDefaultValue(Context context) {
        return StringDecoder2.decode(new byte[]{}, 242);
    }
    public static String getChannelId(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The assignment inside the condition replaces the cache with the stored preference; only
        // when both are empty is the channel read through ChannelUtil.
        if (TextUtils.isEmpty(channelId) && TextUtils.isEmpty(channelId = ChannelPreference.getValue(context, StringDecoder.decode(new byte[]{}, 26)))) {
            String readChannelId = ChannelUtil.readChannelId(context);
            // The raw result is stored even when it is empty, while the fallback below is kept
            // only in memory. For example, an empty read stores an empty value and sets the cache
            // to the fallback, and later calls return the cached fallback without reading again.
            ChannelPreference.putValue(context, StringDecoder.decode(new byte[]{}, 177), readChannelId);
            channelId = readChannelId;
            if (TextUtils.isEmpty(readChannelId)) {
                channelId = StringDecoder2.decode(new byte[]{}, 145);
            }
        }
        return channelId;
    }
    /**
     * Returns an empty string when nothing is connected or the type is neither Wi-Fi nor mobile.
     * Wi-Fi gets a fixed label, and mobile gets a label chosen by subtype.
     */
    public static String getNetworkType(Context context) {
        String str;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 218))).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return "";
        }
        if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return StringDecoder2.decode(new byte[]{}, 190);
        }
        if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            String subtypeName = activeNetworkInfo.getSubtypeName();
            // Logs the subtype name on every mobile call.
            Logger.e(StringDecoder.decode(new byte[]{}, 180), StringDecoder.decode(new byte[]{}, 71) + subtypeName);
            switch (activeNetworkInfo.getSubtype()) {
                // The second-generation subtypes share one label, the UMTS/EVDO/HSPA family below
                // shares another, and LTE has its own.
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    str = StringDecoder.decode(new byte[]{}, 73);
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    str = StringDecoder.decode(new byte[]{}, 12);
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    str = StringDecoder2.decode(new byte[]{}, 179);
                    break;
                default:
                    // Unlisted subtypes are compared by name, case-insensitively, against three
                    // names that map to one label; any other name is returned as reported.
                    str = (subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 5)) || subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 254)) || subtypeName.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 59))) ? StringDecoder.decode(new byte[]{}, 58) : subtypeName;
                    break;
            }
            return str;
        }
        return "";
    }
    /**
     * Returns an empty string when the package manager cannot find the own package.
     */
    private static String getOwnVersionName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException unused) {
            return "";
        }
    }
    public static String getAppVersionName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 26, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getVersionName(context, context.getPackageName());
    }
    /**
     * Returns null when getPackageInfo fails for any reason, including an unknown package.
     */
    public static String getVersionName(Context context, String appPackageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, appPackageName}, null, changeQuickRedirect, true, 27, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        PackageInfo packageInfo = getPackageInfo(context, appPackageName, 0);
        if (packageInfo != null) {
            return packageInfo.versionName;
        }
        return null;
    }
    /**
     * Returns 0 when the own package cannot be found.
     */
    private static int getOwnVersionCode(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 25, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException unused) {
            return 0;
        }
    }
    public static String encodeString(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 23, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return EncodeUtils.encode(str);
    }
    public static String md5(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 22, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return HashUtils.md5HexString(str);
    }
    private static String sha1Encode(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 21, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return Sha1Hex.encode(str);
    }
    /**
     * Returns the MD5 hex of the SHA-1 hex of str, followed by a separator and the SHA-1 hex of
     * the empty string. For "abc" it hashes sha1("abc") + separator + sha1(""). An empty or null
     * str leaves only the separator and suffix, and if hashing str throws, the raw str is used
     * instead.
     */
    public static String hashWithUuid(String str) {
        String str2 = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 18, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            if (!TextUtils.isEmpty(str)) {
                str = Sha1Hex.encode(str);
            }
        } catch (Exception e) {
        }
        String suffix = Sha1Hex.encode("");
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(str)) {
            stringBuffer.append(str);
        }
        if (!TextUtils.isEmpty(suffix)) {
            stringBuffer.append(StringDecoder2.decode(new byte[]{}, 254));
            stringBuffer.append(suffix);
        }
        // If the charset named by the decoded string is unsupported, the stack trace is printed
        // and null is returned.
        try {
            str2 = HashUtils.md5Hex(stringBuffer.toString().getBytes(StringDecoder2.decode(new byte[]{}, 124)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str2;
    }
    private static String getUuid(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 31, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The persisted base ID from which init computes every UUID-derived field.
        return getOrCreateUuid(context, StringDecoder2.decode(new byte[]{}, 50));
    }
    private static String getInstallId(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 30, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getOrCreateUuid(context, StringDecoder2.decode(new byte[]{}, 203));
    }
    /**
     * Checks the FLAG_SYSTEM bit of a fixed package named by the decoded string, not of the
     * calling app; returns false when that package is not installed.
     */
    public static boolean isSystemApp(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 29, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            return (packageManager.getPackageInfo(StringDecoder.decode(new byte[]{}, 190), 0).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * Any exception from the package manager, not only an unknown name, turns into null.
     */
    public static PackageInfo getPackageInfo(Context appRefContext, String packageName, int flags) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appRefContext, packageName, new Integer(flags)}, null, changeQuickRedirect, true, 28, new Class[]{Context.class, String.class, Integer.TYPE}, PackageInfo.class);
        if (result.isSupported) {
            return (PackageInfo) result.result;
        }
        try {
            return appRefContext.getPackageManager().getPackageInfo(packageName, flags);
        } catch (Exception ex) {
            return null;
        }
    }
    public static int getVersionCode(Context c, String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{c, str}, null, changeQuickRedirect, true, 20, new Class[]{Context.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        PackageManager packageManager = c.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // A missing package leaves packageInfo null, and the method then returns 0.
            packageInfo = packageManager.getPackageInfo(str, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException unused) {
        }
        if (packageInfo != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From Android P the long version code is cast to int, keeping only its low 32
                // bits; older releases read the versionCode field.
                return (int) packageInfo.getLongVersionCode();
            }
            return packageInfo.versionCode;
        }
        return 0;
    }
    public static int getHostVersionCode(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Looks up hostPackageName rather than the caller's own package.
        return getVersionCode(context, hostPackageName);
    }
}
