/*
 * Gathers device identifiers, device class, storage and screen figures, and advertising and ROM
 * identifiers for the rest of the package. The static initializer looks up hidden platform classes
 * and methods once by reflection and stores them for reuse. Each public getter first returns its
 * static cached value, then falls back through a chain of reflective and platform sources and
 * caches the first non-empty result. loadImeis fills imei1 and imei2, which the IMEI hash getters
 * read, and getMeidList fills meid the same way. GAIDClient binds a service and queries it through
 * raw Binder transactions; RomUtil supplies the signature check and ROM identifier used by
 * getDeviceType and getOaid.
 */
package com.xiaomi.onetrack.util;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.xiaomi.onetrack.crypto.HashUtils;
import com.xiaomi.onetrack.util.oaid.OaidHelper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class DeviceUtil {
    /**
     * Final but assigned only at the end of the static block, outside every try, so it is set even
     * when all the reflective lookups above it fail.
     */
    private static final String FALLBACK_VALUE;
    public static final int IMEI_LENGTH = 15;
    public static final int MIN_SERIAL_LENGTH = 6;
    private static final String NULL_STRING_1 = null;
    private static final String NULL_STRING_2 = null;
    private static final int MAX_SERIAL_LENGTH = 15;
    private static final int MEID_LENGTH = 14;
    /**
     * Static getter reached by reflection with a String key; readSystemProperty invokes it with a
     * null receiver and returns null while this is unset.
     */
    private static Method systemPropertyGetter = null;
    /**
     * Receiver for imeiListMethod, meidListMethod and imeiByIndexMethod, which are instance
     * methods found on the same reflectively loaded class.
     */
    private static Object serviceInstance = null;
    private static Method imeiListMethod = null;
    private static Method meidListMethod = null;
    private static Method imeiByIndexMethod = null;
    private static Method imeiBySlotMethod = null;
    /**
     * Set only after a lookup made with device-ID permission, so a call without permission does
     * not block a later retry once permission is granted.
     */
    private static volatile boolean imeiQueried;
    /**
     * The same list object that loadImeis sorts in place, so later calls get it back already
     * sorted.
     */
    private static volatile List<String> loadedImeis;
    private static volatile String imei1;
    private static volatile String imei2;
    /**
     * Filled as a side effect of getMeidList with the smallest valid MEID by natural order;
     * getMeid reads it afterwards.
     */
    private static String meid;
    private static String oaid;
    private static String serialNumber;
    private static String providerValue;
    private static String gaid;
    /**
     * The HashC, HashE and HashD fields each cache one HashUtils digest of one identifier, filled
     * on the first call that finds a non-empty source value and never cleared.
     */
    private static String imei1HashC;
    private static String imei2HashC;
    private static String meidHashC;
    private static String serialHashC;
    private static String imei1HashE;
    private static String imei2HashE;
    private static String meidHashE;
    private static String serialHashE;
    private static String imei1HashD;
    private static String imei2HashD;
    private static String meidHashD;
    /**
     * Cached only for the pad and TV results; the default result is recomputed on each call.
     */
    private static String deviceType;
    /**
     * Boxed so that null means not yet checked, separate from a real false result.
     */
    private static Boolean signatureMatched;

    static {
        // Each lookup group has its own try, so a missing class or method only leaves that group's
        // fields null; the other groups still load.
        try {
            systemPropertyGetter = Class.forName(StringDecoder2.decode(new byte[]{}, 221)).getMethod(StringDecoder2.decode(new byte[]{}, 80), String.class);
        } catch (Throwable e) {
            Logger.error(StringDecoder.decode(new byte[]{}, 160), StringDecoder2.decode(new byte[]{}, 157) + e.getMessage());
        }
        // If the instance factory or any later getMethod throws, the fields assigned before the
        // failure keep their values and the later ones stay null.
        try {
            Class<?> serviceManagerCls = Class.forName(StringDecoder.decode(new byte[]{}, 85));
            serviceInstance = serviceManagerCls.getMethod(StringDecoder.decode(new byte[]{}, 204)).invoke(null);
            byte[] enc5 = new byte[]{0x35, 0x49, 0x48, 0x31, 118, 0x4E, 0x47, 0x30, 0x33, 0x5A, 0x48, 0x34, 0x69, 0x2F, 0x38, 0x3D, 10};
            imeiListMethod = serviceManagerCls.getMethod(StringDecoder2.decode(enc5, 131));
            byte[] enc6 = new byte[]{80, 70, 0x6B, 0x74, 89, 0x41, 0x56, 0x73, 0x43, 0x45, 81, 0x74, 88, 0x69, 0x6F, 0x3D, 10};
            meidListMethod = serviceManagerCls.getMethod(StringDecoder2.decode(enc6, 91));
            imeiByIndexMethod = serviceManagerCls.getMethod(StringDecoder2.decode(new byte[]{}, 127), Integer.TYPE);
        } catch (Throwable e) {
            Logger.error(StringDecoder2.decode(new byte[]{}, 155), StringDecoder2.decode(new byte[]{}, 143) + e.getMessage());
        }
        try {
            // 0x15 is API 21; imeiBySlotMethod stays null below it, and loadImeis uses
            // readDeviceIds there instead.
            if (Build.VERSION.SDK_INT >= 0x15) {
                byte[] enc1 = new byte[]{11, 101, 1, 115, 28, 117, 17, 63, 75, (byte) 46, (byte) 66, (byte) 39, (byte) 87, (byte) 63, (byte) 80, (byte) 62, (byte) 71, (byte) 105, (byte) 61, (byte) 88, (byte) 52, (byte) 81, (byte) 33, (byte) 73, (byte) 38, (byte) 72, (byte) 49, (byte) 124, (byte) 29, (byte) 115, (byte) 18, (byte) 117, (byte) 0x10, (byte) 98};
                Class<?> telClass = Class.forName(StringDecoder.decode(enc1, 106));
                imeiBySlotMethod = telClass.getMethod(StringDecoder2.decode(new byte[]{}, 231), Integer.TYPE);
            }
        } catch (Throwable e) {
            Logger.error(StringDecoder2.decode(new byte[]{}, 128), StringDecoder.decode(new byte[]{}, 47) + e.getMessage());
        }
        FALLBACK_VALUE = StringDecoder2.decode(new byte[]{}, 233);
    }

    /**
     * Reads slot 0 and, on dual-SIM devices, slot 1 through the reflected per-slot method; only
     * values that pass isValidImei are kept, so the list may hold zero, one or two entries.
     * Returns null when the method was not found or the call throws.
     */
    private static List<String> readImeiListBySlot(Context context) {
        if (imeiBySlotMethod != null) {
            try {
                List<String> result = new ArrayList();
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder2.decode(new byte[]{}, 205));
                String imei1 = (String) imeiBySlotMethod.invoke(tm, new Object[]{Integer.valueOf(0)});
                if (isValidImei(imei1)) {
                    result.add(imei1);
                }
                // Slot 1 is queried only when isDualSim says so; on other devices a second IMEI is
                // never read.
                if (isDualSim()) {
                    String imei2 = (String) imeiBySlotMethod.invoke(tm, new Object[]{Integer.valueOf(1)});
                    if (isValidImei(imei2)) {
                        result.add(imei2);
                    }
                }
                return result;
            } catch (Exception e) {
                Logger.debug(StringDecoder.decode(new byte[]{}, 13), StringDecoder2.decode(new byte[]{}, 115) + e.getMessage());
                return null;
            }
        }
        return null;
    }

    /**
     * Path for API levels below 21: a static factory on a reflectively loaded class returns a
     * TelephonyManager, whose getDeviceId gives the IMEI. Single-SIM devices use a no-argument
     * factory; dual-SIM devices use an int-indexed one for slots 0 and 1. Any failure returns null
     * rather than a partial list.
     */
    @SuppressLint("MissingPermission")
    private static List<String> readDeviceIds(Context context) {
        try {
            List<String> result = new ArrayList();
            Class<?> telClass = Class.forName(StringDecoder.decode(new byte[]{}, 204));
            if (!isDualSim()) {
                String imei1 = ((TelephonyManager) telClass.getMethod(StringDecoder2.decode(new byte[]{}, 172), new Class[0]).invoke(null, new Object[0])).getDeviceId();
                if (isValidImei(imei1)) {
                    result.add(imei1);
                }
                return result;
            }
            Class<?> intType = Integer.TYPE;
            String imei1 = ((TelephonyManager) telClass.getMethod(StringDecoder2.decode(new byte[]{}, 138), new Class[]{intType}).invoke(null, new Object[]{Integer.valueOf(0)})).getDeviceId();
            String imei2 = ((TelephonyManager) telClass.getMethod(StringDecoder.decode(new byte[]{}, 94), new Class[]{intType}).invoke(null, new Object[]{Integer.valueOf(1)})).getDeviceId();
            if (isValidImei(imei1)) {
                result.add(imei1);
            }
            if (isValidImei(imei2)) {
                result.add(imei2);
            }
            return result;
        } catch (Throwable e) {
            Logger.debug(StringDecoder2.decode(new byte[]{}, 120), StringDecoder2.decode(new byte[]{}, 30) + e.getMessage());
            return null;
        }
    }

    /**
     * Returns the cached MEID, or triggers getMeidList once to fill it; yields "" when no valid
     * MEID is found or the device-ID permission is missing.
     */
    private static String getMeid(Context context) {
        if (!TextUtils.isEmpty(meid)) {
            return meid;
        }
        getMeidList(context);
        if (!TextUtils.isEmpty(meid)) {
            return meid;
        }
        return "";
    }

    /**
     * First asks the reflected service for its MEID list and accepts it only if it is non-empty
     * and every entry passes isValidMeid; then the list is sorted and its first entry becomes the
     * cached meid. Otherwise it falls back to a no-argument TelephonyManager method chosen by API
     * level and wraps a single valid result in a new list. Returns null without the permission or
     * when neither source yields a valid value.
     */
    @SuppressLint("MissingPermission")
    private static List<String> getMeidList(Context context) {
        if (PermissionChecker.hasDeviceIdPermission(context)) {
            if (meidListMethod != null) {
                try {
                    List<String> result = (List) meidListMethod.invoke(serviceInstance, new Object[0]);
                    if (result != null && result.size() > 0 && !hasInvalidMeid(result)) {
                        // Sorts the list the service returned in place, so meid is the smallest
                        // value by String order, e.g. of two MEIDs the one that compares lower.
                        Collections.sort(result);
                        meid = result.get(0);
                        return result;
                    }
                } catch (Exception e) {
                    Logger.debug(StringDecoder.decode(new byte[]{}, 6), StringDecoder.decode(new byte[]{}, 82) + e.getMessage());
                }
            }
            try {
                Class<?> cls = Class.forName(StringDecoder2.decode(new byte[]{}, 242));
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder2.decode(new byte[]{}, 235));
                String meid1 = null;
                if (cls != null) {
                    // 0x1A is API 26; the method name looked up differs above and below that
                    // level.
                    if (Build.VERSION.SDK_INT >= 0x1A) {
                        Method meidMethod = cls.getMethod(StringDecoder.decode(new byte[]{}, 126), new Class[0]);
                        if (meidMethod != null) {
                            meid1 = (String) meidMethod.invoke(tm, new Object[0]);
                        }
                    } else {
                        Method meidMethod = cls.getMethod(StringDecoder.decode(new byte[]{}, 26), new Class[0]);
                        if (meidMethod != null) {
                            meid1 = (String) meidMethod.invoke(tm, new Object[0]);
                        }
                    }
                }
                if (isValidMeid(meid1)) {
                    List<String> result2 = new ArrayList();
                    result2.add(meid1);
                    meid = meid1;
                    return result2;
                }
            } catch (Throwable e) {
                Logger.debug(StringDecoder2.decode(new byte[]{}, 232), StringDecoder.decode(new byte[]{}, 9) + e.getMessage());
            }
        }
        return null;
    }

    /**
     * SCREENLAYOUT_SIZE_LARGE and XLARGE both pass this >= test after masking; SMALL, NORMAL and
     * UNDEFINED do not.
     */
    private static boolean isLargeScreen(Context context) {
        Configuration conf = context.getResources().getConfiguration();
        return (conf.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * A matching package signature counts as TV before the UI mode is read, so on such devices the
     * configuration is not consulted.
     */
    private static boolean isTvDevice(Context context) {
        if (RomUtil.isSignatureValid(context)) {
            return true;
        }
        Configuration conf = context.getResources().getConfiguration();
        return (conf.uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * String.valueOf turns a null property result into the text "null", so callers can receive
     * that string; a real null comes back only when the getter was not found or the call threw.
     */
    private static String readSystemProperty(String key) {
        try {
            if (systemPropertyGetter != null) {
                return String.valueOf(systemPropertyGetter.invoke(null, new Object[]{key}));
            }
        } catch (Exception e) {
            Logger.debug(StringDecoder.decode(new byte[]{}, 80), StringDecoder.decode(new byte[]{}, 228) + e.getMessage());
        }
        return null;
    }

    /**
     * A valid IMEI has exactly 15 characters and must not match the decoded pattern; null fails.
     */
    private static boolean isValidImei(String str) {
        return str != null && str.length() == IMEI_LENGTH && !str.matches(StringDecoder.decode(new byte[]{}, 28));
    }

    /**
     * Same rule as isValidImei but with the 14-character MEID length and its own pattern.
     */
    private static boolean isValidMeid(String str) {
        return str != null && str.length() == MEID_LENGTH && !str.matches(StringDecoder.decode(new byte[]{}, 207));
    }

    /**
     * Accepts lengths 6 to 15 inclusive, e.g. a 15-digit value passes on length and a 5-character
     * one fails, and rejects values that match the decoded pattern.
     */
    private static boolean isValidImsi(String imsi) {
        return imsi != null && imsi.length() >= 6 && imsi.length() <= 15 && !imsi.matches(StringDecoder2.decode(new byte[]{}, 237));
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * True if a system property equals a fixed decoded value, or if Build.DEVICE equals one of a
     * fixed list of decoded device names.
     */
    private static boolean isDualSim() {
        if (StringDecoder.decode(new byte[]{}, 101).equals(readSystemProperty(StringDecoder.decode(new byte[]{}, 71)))) {
            return true;
        }
        String curDvc = Build.DEVICE;
        return StringDecoder.decode(new byte[]{}, 78).equals(curDvc) || StringDecoder.decode(new byte[]{}, 160).equals(curDvc) || StringDecoder2.decode(new byte[]{}, 254).equals(curDvc) || StringDecoder.decode(new byte[]{}, 137).equals(curDvc) || StringDecoder.decode(new byte[]{}, 207).equals(curDvc) || StringDecoder2.decode(new byte[]{}, 20).equals(curDvc) || StringDecoder.decode(new byte[]{}, 160).equals(curDvc);
    }

    /**
     * Used by getSubscriberIds on API 22 to 28. Resolves each slot's subscription id through a
     * reflected SubscriptionManager method and reads the subscriber id for the first id in the
     * returned array. Any exception leaves the entries not yet filled as null and returns the
     * array as it stands.
     */
    private static String[] getImsiPairLegacy(Class<?> telClass, Class<?> subsClass, TelephonyManager tm, SubscriptionManager subsManager) {
        String[] imsiStrs = new String[2];
        try {
            if (Build.VERSION.SDK_INT == 21) {
                Method getSubId = subsClass.getMethod(StringDecoder.decode(new byte[]{}, 80), new Class[]{Integer.TYPE});
                long[] subIds = (long[]) getSubId.invoke(subsManager, new Object[]{Integer.valueOf(0)});
                Method getSubscriberId = telClass.getMethod(StringDecoder.decode(new byte[]{}, 185), new Class[]{Long.TYPE});
                imsiStrs[0] = (String) getSubscriberId.invoke(tm, new Object[]{Long.valueOf(subIds[0])});
            } else {
                String s = StringDecoder2.decode(new byte[]{}, 255);
                Class<?> s2 = Integer.TYPE;
                Method getSubId = subsClass.getMethod(s, new Class[]{s2});
                int[] subIds = (int[]) getSubId.invoke(subsManager, new Object[]{Integer.valueOf(0)});
                Method getSubscriberId = telClass.getMethod(StringDecoder.decode(new byte[]{}, 94), new Class[]{s2});
                imsiStrs[0] = (String) getSubscriberId.invoke(tm, new Object[]{Integer.valueOf(subIds[0])});
            }
            // When slot 0 gives no valid IMSI and the service methods exist, both entries are read
            // instead from imeiByIndexMethod for indices 0 and 1, and the method returns without
            // the second subscription lookup.
            if (!isValidImsi(imsiStrs[0]) && imeiByIndexMethod != null && serviceInstance != null) {
                imsiStrs[0] = (String) imeiByIndexMethod.invoke(serviceInstance, new Object[]{Integer.valueOf(0)});
                imsiStrs[1] = (String) imeiByIndexMethod.invoke(serviceInstance, new Object[]{Integer.valueOf(1)});
                return imsiStrs;
            }
            if (Build.VERSION.SDK_INT == 21) {
                Method getSubId2 = subsClass.getMethod(StringDecoder.decode(new byte[]{}, 163), new Class[]{Integer.TYPE});
                long[] subIds2 = (long[]) getSubId2.invoke(subsManager, new Object[]{Integer.valueOf(1)});
                Method getSubscriberId2 = telClass.getMethod(StringDecoder.decode(new byte[]{}, 190), new Class[]{Long.TYPE});
                imsiStrs[1] = (String) getSubscriberId2.invoke(tm, new Object[]{Long.valueOf(subIds2[0])});
            } else {
                Method getSubId2 = subsClass.getMethod(StringDecoder.decode(new byte[]{}, 25), new Class[]{Integer.TYPE});
                Class<?> s3 = Integer.TYPE;
                int[] subIds2 = (int[]) getSubId2.invoke(subsManager, new Object[]{Integer.valueOf(1)});
                Method getSubscriberId2 = telClass.getMethod(StringDecoder.decode(new byte[]{}, 149), new Class[]{s3});
                imsiStrs[1] = (String) getSubscriberId2.invoke(tm, new Object[]{Integer.valueOf(subIds2[0])});
            }
        } catch (Exception e) {
            Logger.debug(StringDecoder2.decode(new byte[]{}, 201), StringDecoder2.decode(new byte[]{}, 125) + e);
        }
        return imsiStrs;
    }

    /**
     * Used on API 29 and above. The two slots are read in separate try blocks, so a failure on
     * slot 0 still lets slot 1 be read; a null subscription array leaves that slot null.
     */
    private static String[] getImsiPair(Class<?> telClass, Class<?> subsClass, TelephonyManager tm, SubscriptionManager subsManager) {
        String[] imsiStrs = new String[2];
        try {
            Method getSubId = subsClass.getMethod(StringDecoder.decode(new byte[]{}, 214), new Class[]{Integer.TYPE});
            int[] subIds = (int[]) getSubId.invoke(subsManager, new Object[]{Integer.valueOf(0)});
            if (subIds != null) {
                Method getSubscriberId = telClass.getMethod(StringDecoder2.decode(new byte[]{}, 214), new Class[]{Integer.TYPE});
                imsiStrs[0] = (String) getSubscriberId.invoke(tm, new Object[]{Integer.valueOf(subIds[0])});
            }
        } catch (Exception e) {
            Logger.error(StringDecoder2.decode(new byte[]{}, 233), StringDecoder.decode(new byte[]{}, 112) + e);
        }
        try {
            Method getSubId2 = subsClass.getMethod(StringDecoder2.decode(new byte[]{}, 169), new Class[]{Integer.TYPE});
            int[] subIds2 = (int[]) getSubId2.invoke(subsManager, new Object[]{Integer.valueOf(1)});
            if (subIds2 != null) {
                Method getSubscriberId2 = telClass.getMethod(StringDecoder2.decode(new byte[]{}, 136), new Class[]{Integer.TYPE});
                imsiStrs[1] = (String) getSubscriberId2.invoke(tm, new Object[]{Integer.valueOf(subIds2[0])});
            }
        } catch (Exception e) {
            Logger.error(StringDecoder.decode(new byte[]{}, 0), StringDecoder2.decode(new byte[]{}, 212) + e);
        }
        return imsiStrs;
    }

    /**
     * Needs the phone-state permission, otherwise returns null. On dual-SIM devices the result
     * always has exactly two entries in slot order, with "" in place of an invalid IMSI so
     * positions stay fixed; on single-SIM devices it holds the one valid IMSI or nothing. A
     * SecurityException or any other throwable gives null.
     */
    @SuppressLint("MissingPermission")
    public static List<String> getSubscriberIds(Context context) {
        if (PermissionChecker.hasPhoneStatePermission(context)) {
            List<String> subIdsList = new ArrayList();
            try {
                if (isDualSim()) {
                    Class<?> telClass = Class.forName(StringDecoder2.decode(new byte[]{}, 193));
                    int sdkInt = Build.VERSION.SDK_INT;
                    String imsi1;
                    String imsi2;
                    // 0x16 is API 22 and 0x1D is API 29: 22 to 28 use getImsiPairLegacy, 29 and
                    // above getImsiPair, and below 22 the int-indexed static factory that returns
                    // a TelephonyManager per slot.
                    if (sdkInt >= 0x16) {
                        TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 93));
                        SubscriptionManager subsManager = (SubscriptionManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 29));
                        Class<?> subsClass = Class.forName(StringDecoder.decode(new byte[]{}, 72));
                        if (sdkInt < 0x1D) {
                            // The helper runs once per index taken, so each slot's value comes
                            // from a separate round of reflective lookups.
                            imsi1 = getImsiPairLegacy(telClass, subsClass, tm, subsManager)[0];
                            imsi2 = getImsiPairLegacy(telClass, subsClass, tm, subsManager)[1];
                        } else {
                            imsi1 = getImsiPair(telClass, subsClass, tm, subsManager)[0];
                            imsi2 = getImsiPair(telClass, subsClass, tm, subsManager)[1];
                        }
                    } else {
                        byte[] enc1 = new byte[]{47, 112, 118, 118, 113, 56, 54, 111, 121, 98, 122, 81, 112, 65, 61, 61, 10};
                        String s = StringDecoder2.decode(enc1, 153);
                        Class<?> type = Integer.TYPE;
                        imsi1 = ((TelephonyManager) telClass.getMethod(s, new Class[]{type}).invoke(null, new Object[]{Integer.valueOf(0)})).getSubscriberId();
                        imsi2 = ((TelephonyManager) telClass.getMethod(StringDecoder2.decode(new byte[]{}, 200), type).invoke(null, new Object[]{Integer.valueOf(1)})).getSubscriberId();
                    }
                    // Keeping an empty string rather than dropping the entry means index 1 is
                    // always the second slot, e.g. an invalid slot 0 gives ["", imsi2].
                    subIdsList.add(isValidImsi(imsi1) ? imsi1 : "");
                    subIdsList.add(isValidImsi(imsi2) ? imsi2 : "");
                    return subIdsList;
                }
                TelephonyManager tm2 = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 226));
                String imsi3 = tm2.getSubscriberId();
                if (isValidImsi(imsi3)) {
                    subIdsList.add(imsi3);
                }
                return subIdsList;
            } catch (SecurityException e) {
                Logger.debug(StringDecoder2.decode(new byte[]{}, 26), StringDecoder2.decode(new byte[]{}, 98));
                return null;
            } catch (Throwable e2) {
                Logger.error(StringDecoder.decode(new byte[]{}, 155), StringDecoder.decode(new byte[]{}, 33) + e2.getMessage());
                return null;
            }
        }
        return null;
    }

    /**
     * Without the device-ID permission nothing is queried and null is returned. Otherwise the
     * first call tries the service list, then the per-slot or legacy reader by API level, and
     * stores the outcome, null or not, so later calls return it directly. The list is sorted in
     * place and its first two entries become imei1 and imei2.
     */
    @SuppressLint("MissingPermission")
    public static List<String> loadImeis(Context context) {
        List<String> arr = null;
        if (PermissionChecker.hasDeviceIdPermission(context)) {
            // The early return skips the sort and the imei1 and imei2 assignment, which were
            // already done on the first call for this same list object.
            if (imeiQueried) {
                return loadedImeis;
            }
            arr = getImeiListFromService();
            // An empty service list counts as a failure, so the per-slot reader still runs; its
            // result may itself be empty or null.
            if (arr == null || arr.isEmpty()) {
                arr = Build.VERSION.SDK_INT >= 21 ? readImeiListBySlot(context) : readDeviceIds(context);
            }
            loadedImeis = arr;
            imeiQueried = true;
        }
        // Sorting puts the lowest IMEI first, e.g. a list holding 86…2 and 35…9 gives imei1 = 35…9
        // and imei2 = 86…2; with one entry imei2 keeps its previous value.
        if (arr != null && !arr.isEmpty()) {
            Collections.sort(arr);
            imei1 = arr.get(0);
            if (arr.size() >= 2) {
                imei2 = arr.get(1);
            }
        }
        return arr;
    }

    /**
     * Always false on API 21 and above. Below that it compares Build.DEVICE, a platform system
     * property and Build.MODEL with decoded values.
     */
    private static boolean isLegacyDevice() {
        if (Build.VERSION.SDK_INT >= 21) {
            return false;
        }
        String curDvc = Build.DEVICE;
        String platform = readSystemProperty(StringDecoder2.decode(new byte[]{}, 63));
        // Because && binds tighter than ||, the third device name counts only when the extra
        // property also equals its decoded value; the other comparisons each stand alone.
        return StringDecoder2.decode(new byte[]{}, 158).equals(curDvc) || StringDecoder.decode(new byte[]{}, 23).equals(curDvc) || StringDecoder2.decode(new byte[]{}, 144).equals(curDvc) && StringDecoder2.decode(new byte[]{}, 64).equals(readSystemProperty(StringDecoder.decode(new byte[]{}, 13))) || StringDecoder.decode(new byte[]{}, 72).equals(platform) || StringDecoder.decode(new byte[]{}, 63).equals(platform) || StringDecoder2.decode(new byte[]{}, 24).equals(platform) || StringDecoder.decode(new byte[]{}, 25).equals(platform) || StringDecoder2.decode(new byte[]{}, 230).equals(Build.MODEL);
    }

    /**
     * True as soon as one entry fails isValidImei; an empty list gives false, which is why callers
     * also check the size.
     */
    private static boolean hasInvalidImei(List<String> imeiList) {
        for (String c : imeiList) {
            if (!isValidImei(c)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasInvalidMeid(List<String> meidList) {
        for (String s : meidList) {
            if (!isValidMeid(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the service's list only when every entry is a valid IMEI; one bad entry discards the
     * whole list so the callers fall back to another source.
     */
    private static List<String> getImeiListFromService() {
        if (imeiListMethod != null && !isLegacyDevice()) {
            try {
                List<String> result = (List) imeiListMethod.invoke(serviceInstance, new Object[0]);
                if (result != null && result.size() > 0 && !hasInvalidImei(result)) {
                    return result;
                }
            } catch (Exception e) {
                Logger.debug(StringDecoder2.decode(new byte[]{}, 227), StringDecoder2.decode(new byte[]{}, 172) + e.getMessage());
            }
        }
        return null;
    }

    /**
     * Clears only the cached advertising id; the next getGaid repeats the limit-ad-tracking check
     * and the service query.
     */
    public static void resetGaid() {
        gaid = null;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getRomVersion() {
        return readSystemProperty(StringDecoder2.decode(new byte[]{}, 91));
    }

    public static String getSystemPropertyValue() {
        return readSystemProperty(StringDecoder2.decode(new byte[]{}, 94));
    }

    /**
     * Tries a static boolean field on one reflectively loaded class first and returns its value,
     * true or false. Only if that lookup throws does it try a static (String, boolean) method on a
     * second class, with false passed as the second argument. Returns false when both fail.
     */
    private static boolean isPad() {
        try {
            Class<?> clsOS = Class.forName(StringDecoder2.decode(new byte[]{}, 15));
            if (clsOS != null) {
                return ((Boolean) clsOS.getField(StringDecoder.decode(new byte[]{}, 177)).get(null)).booleanValue();
            }
        } catch (Throwable e) {
            Logger.error(StringDecoder2.decode(new byte[]{}, 25), StringDecoder.decode(new byte[]{}, 200) + e.getMessage());
        }
        try {
            Class<?> clsMiProps = Class.forName(StringDecoder.decode(new byte[]{}, 255));
            if (clsMiProps != null) {
                byte[] enc1 = new byte[]{73, 85, 81, 119, 99, 104, 49, 121, 72, 110, 115, 97, 100, 65, 61, 61, 10};
                return ((Boolean) clsMiProps.getMethod(StringDecoder2.decode(enc1, 70), String.class, Boolean.TYPE).invoke(null, new Object[]{StringDecoder2.decode(new byte[]{}, 39), Boolean.FALSE})).booleanValue();
            }
        } catch (Throwable e2) {
            Logger.error(StringDecoder2.decode(new byte[]{}, 247), StringDecoder.decode(new byte[]{}, 101) + e2.getMessage());
        }
        return false;
    }

    /**
     * Rounds a byte count up to a marketed capacity in decimal gigabytes. Below 8 GB it takes
     * whole gigabytes plus one, e.g. 5,000,000,000 gives 6. From 8 GB it takes the next power of
     * two of the whole-gigabyte count, e.g. 100,000,000,000 gives ceil(log2 100) = 7 and returns
     * 128. When that value is still below the size, findStorageUnit supplies the next step
     * instead.
     */
    private static long roundUpStorage(long size) {
        double afterwards;
        long afterwards2;
        long gb = size / 1000000000;
        long storageWater = gb + 1;
        if (size >= 8000000000L) {
            // size / 1000000000 is integer division, so the fraction is dropped before the
            // logarithm: 8,500,000,000 becomes 8, log2 is 3, and 8 GB is below the size, so
            // findStorageUnit takes over and returns 16 GB.
            double power = Math.log(size / 1000000000);
            double power2 = Math.log(2.0d);
            double power3 = power / power2;
            afterwards = Math.ceil(power3);
            double afterwards2D = Math.pow(2.0d, afterwards);
            afterwards2 = (long) afterwards2D;
        } else {
            afterwards2 = storageWater;
        }
        long storageWater2 = afterwards2 * 1000000000;
        if (storageWater2 < size) {
            storageWater2 = findStorageUnit(size);
        }
        long storageWater3 = storageWater2 / 1000000000;
        return storageWater3;
    }

    /**
     * Divides by 1000 while the value exceeds 900, at most three times, and truncates; e.g.
     * 64,000,000,000 bytes gives 64,000,000, then 64,000, then 64. Values of 900 or less come back
     * unchanged, so the unit of the result depends on the magnitude of the input.
     */
    public static long formatStorageSize(long size) {
        float f = size;
        if (f > 900.0f) {
            f /= 1000.0f;
        }
        if (f > 900.0f) {
            f /= 1000.0f;
        }
        if (f > 900.0f) {
            return (long)(f / 1000.0f);
        }
        return (long) f;
    }

    /**
     * Walks the sequence 1, 2, 4, … 512, then 1000, 2000, … 512000, then 1,000,000 and so on, and
     * returns the first step not below size; e.g. 8,500,000,000 reaches 1e9 × 16 = 16,000,000,000.
     */
    private static long findStorageUnit(long size) {
        long storageUnitNo = 1;
        long storageUnitX = 1;
        while (true) {
            long storageUnit = storageUnitX * storageUnitNo;
            if (storageUnit < size) {
                storageUnitNo <<= 1;
                if (storageUnitNo > 512) {
                    storageUnitNo = 1;
                    storageUnitX *= 1000;
                }
            } else {
                return storageUnit;
            }
        }
    }

    /**
     * Prefers a system property, falling back to Build.MODEL when it is empty; a missing property
     * that comes back as the text "null" is not empty and is returned as is.
     */
    public static String getModelName() {
        try {
            String model = readSystemProperty(StringDecoder.decode(new byte[]{}, 72));
            if (TextUtils.isEmpty(model)) {
                return getModel();
            }
            return model;
        } catch (Exception e) {
            Logger.error(StringDecoder2.decode(new byte[]{}, 35), StringDecoder.decode(new byte[]{}, 73), e);
            return "";
        }
    }

    /**
     * Reads through SystemPropertyReader with "" as default, so an unset property falls back to
     * Build.DEVICE.
     */
    public static String getDeviceName() {
        try {
            String devcode = SystemPropertyReader.get(StringDecoder.decode(new byte[]{}, 94), "");
            if (TextUtils.isEmpty(devcode)) {
                return Build.DEVICE;
            }
            return devcode;
        } catch (Exception e) {
            Logger.error(StringDecoder.decode(new byte[]{}, 186), StringDecoder.decode(new byte[]{}, 20), e);
            return "";
        }
    }

    public static String getPropertyValue() {
        return SystemPropertyReader.get(StringDecoder.decode(new byte[]{}, 161), "");
    }

    /**
     * Same lookup style as getPropertyValue but catches exceptions and returns "" instead of
     * throwing.
     */
    public static String getPropertyValueSafely() {
        try {
            return SystemPropertyReader.get(StringDecoder2.decode(new byte[]{}, 196), "");
        } catch (Exception e) {
            Logger.error(Logger.formatTag(StringDecoder2.decode(new byte[]{}, 247)), StringDecoder2.decode(new byte[]{}, 160), e);
            return "";
        }
    }

    /**
     * Total size of the external storage volume divided by 2^30 and truncated, e.g. 4096-byte
     * blocks times 15,000,000 blocks is 61,440,000,000 bytes, which gives 57.
     */
    public static long getTotalStorageGb() {
        StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // 0x12 is API 18, where the long-returning StatFs methods exist; older levels use the int
        // versions widened to long.
        long blockSize = Build.VERSION.SDK_INT >= 0x12 ? sf.getBlockSizeLong() : (long) sf.getBlockSize();
        long blockCount = Build.VERSION.SDK_INT >= 0x12 ? sf.getBlockCountLong() : (long) sf.getBlockCount();
        long storageSize = (blockSize * blockCount) / 1073741824;
        return storageSize;
    }

    /**
     * Same volume as getTotalStorageGb, but the bytes go through roundUpStorage and the decimal
     * gigabyte count is inserted into a decoded format string.
     */
    public static String getTotalStorageSize() {
        StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = Build.VERSION.SDK_INT >= 0x12 ? sf.getBlockSizeLong() : (long) sf.getBlockSize();
        long blockCount = Build.VERSION.SDK_INT >= 0x12 ? sf.getBlockCountLong() : (long) sf.getBlockCount();
        long storageSize = blockSize * blockCount;
        long size = roundUpStorage(storageSize);
        String result = String.format(StringDecoder.decode(new byte[]{}, 190), new Object[]{Long.valueOf(size)});
        return result;
    }

    /**
     * Free bytes available to the app, scaled by formatStorageSize, so the unit of the number
     * depends on its size.
     */
    public static long getAvailableStorageSize() {
        StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = Build.VERSION.SDK_INT >= 0x12 ? sf.getBlockSizeLong() : (long) sf.getBlockSize();
        long availableBlocks = Build.VERSION.SDK_INT >= 0x12 ? sf.getAvailableBlocksLong() : (long) sf.getAvailableBlocks();
        long fileSize = blockSize * availableBlocks;
        return formatStorageSize(fileSize);
    }

    /**
     * Hashes the MEID list from getMeidList, not the IMEI list: the list is sorted with
     * ImeiComparator, each entry is replaced in place by HashUtils.hashText, and List.toString
     * gives the bracketed, comma-separated form. Returns "" when the list is null or anything
     * throws.
     */
    public static String getHashedImeiString(Context context) {
        try {
            List<String> meidList = getMeidList(context);
            if (meidList != null) {
                Collections.sort(meidList, new ImeiComparator());
                for (int i = 0; i < meidList.size(); i++) {
                    meidList.set(i, HashUtils.hashText(meidList.get(i)));
                }
                return meidList.toString();
            }
        } catch (Throwable e) {
            Logger.error(StringDecoder.decode(new byte[]{}, 2), StringDecoder2.decode(new byte[]{}, 171), e);
        }
        return "";
    }

    /**
     * On API 26 and above, reads the serial through a reflected static no-argument method, and
     * only with the phone-state permission; below 26 uses Build.SERIAL. Empty values and one
     * decoded sentinel yield ""; any other value is also stored in serialNumber.
     */
    @SuppressLint("MissingPermission")
    public static String readSerial(Context context) {
        String serial;
        if (Build.VERSION.SDK_INT >= 0x1A) {
            String serial2 = null;
            if (PermissionChecker.hasPhoneStatePermission(context)) {
                try {
                    Method getMethod = Class.forName(StringDecoder.decode(new byte[]{}, 88)).getMethod(StringDecoder2.decode(new byte[]{}, 131), new Class[0]);
                    if (getMethod != null) {
                        serial2 = (String) getMethod.invoke(null, new Object[0]);
                    }
                } catch (Throwable e) {
                    Logger.debug(StringDecoder2.decode(new byte[]{}, 236), StringDecoder2.decode(new byte[]{}, 126) + e.getMessage());
                }
            }
            serial = serial2;
        } else {
            serial = Build.SERIAL;
        }
        // The sentinel check runs on both paths, so a placeholder serial is treated like an absent
        // one.
        if (TextUtils.isEmpty(serial) || StringDecoder2.decode(new byte[]{}, 188).equals(serial)) {
            return "";
        }
        serialNumber = serial;
        return serial;
    }

    /**
     * Hashes each entry of getSubscriberIds in place and returns List.toString; the ""
     * placeholders of an invalid dual-SIM slot are hashed too. Returns "" when the list is null or
     * hashing throws.
     */
    public static String getHashedSubscriberIds(Context context) {
        try {
            List<String> listMsisdn = getSubscriberIds(context);
            if (listMsisdn != null) {
                for (int i = 0; i < listMsisdn.size(); i++) {
                    listMsisdn.set(i, HashUtils.hashText(listMsisdn.get(i)));
                }
                return listMsisdn.toString();
            }
        } catch (Throwable e) {
            Logger.error(Logger.formatTag(StringDecoder.decode(new byte[]{}, 145)), StringDecoder2.decode(new byte[]{}, 49), e);
        }
        return "";
    }

    /**
     * Order matters: the pad check runs before the TV check, so a device reported as pad is never
     * classed as TV. The fallback value is returned without being cached, so those two checks run
     * again on each later call.
     */
    public static String getDeviceType(Context context) {
        if (!TextUtils.isEmpty(deviceType)) {
            return deviceType;
        }
        if (isPad()) {
            deviceType = StringDecoder.decode(new byte[]{}, 27);
            return deviceType;
        }
        if (isTvDevice(context)) {
            deviceType = StringDecoder2.decode(new byte[]{}, 45);
            return deviceType;
        }
        return StringDecoder.decode(new byte[]{}, 60);
    }

    /**
     * Computed once from RomUtil.isSignatureValid; the Boolean field then returns the same answer
     * for the life of the process.
     */
    public static boolean isSignatureMatched(Context context) {
        if (signatureMatched == null) {
            signatureMatched = RomUtil.isSignatureValid(context);
        }
        return signatureMatched.booleanValue();
    }

    public static String getOaidFromSdk(Context context) {
        return OaidHelper.getInstance().getOaid(context);
    }

    /**
     * getRealSize is used from API 17 (0x11) and includes areas covered by system decorations;
     * older levels use getSize. Height is passed to the format before width.
     */
    public static String getScreenSize(Context context) {
        WindowManager window = (WindowManager) context.getSystemService(StringDecoder2.decode(new byte[]{}, 237));
        Display display = window.getDefaultDisplay();
        Point dm = new Point();
        if (Build.VERSION.SDK_INT >= 0x11) {
            display.getRealSize(dm);
        } else {
            display.getSize(dm);
        }
        int w = dm.x;
        int h = dm.y;
        String ss = String.format(StringDecoder.decode(new byte[]{}, 101), new Object[]{Integer.valueOf(h), Integer.valueOf(w)});
        return ss;
    }

    public static String getProperty(String key) {
        return readSystemProperty(key);
    }

    /**
     * The HashC, HashE and HashD getters for imei1, imei2, MEID and serial all follow one pattern:
     * return the cached digest, otherwise hash the current identifier with HashUtils and cache it,
     * or return "" without caching when the identifier is empty.
     */
    public static String getImei1Hash(Context context) {
        if (!TextUtils.isEmpty(imei1HashC)) {
            return imei1HashC;
        }
        String imei1 = getImei1(context);
        if (!TextUtils.isEmpty(imei1)) {
            String hashC = HashUtils.md5HexString(imei1);
            imei1HashC = hashC;
            return hashC;
        }
        return "";
    }

    public static String getImei1HashE(Context context) {
        if (!TextUtils.isEmpty(imei1HashE)) {
            return imei1HashE;
        }
        String imei1 = getImei1(context);
        if (!TextUtils.isEmpty(imei1)) {
            String hashE = HashUtils.hashHexString(imei1);
            imei1HashE = hashE;
            return hashE;
        }
        return "";
    }

    public static String getImei1HashD(Context context) {
        if (!TextUtils.isEmpty(imei1HashD)) {
            return imei1HashD;
        }
        String imei1 = getImei1(context);
        if (!TextUtils.isEmpty(imei1)) {
            String hashD = HashUtils.digestHexString(imei1);
            imei1HashD = hashD;
            return hashD;
        }
        return "";
    }

    /**
     * loadImeis fills imei1 as a side effect; calling it again after the first permitted query
     * just returns the cached list, so an empty result stays empty.
     */
    public static String getImei1(Context context) {
        if (!TextUtils.isEmpty(imei1)) {
            return imei1;
        }
        loadImeis(context);
        if (!TextUtils.isEmpty(imei1)) {
            return imei1;
        }
        return "";
    }

    public static String getImei2(Context context) {
        if (!TextUtils.isEmpty(imei2)) {
            return imei2;
        }
        loadImeis(context);
        if (!TextUtils.isEmpty(imei2)) {
            return imei2;
        }
        return "";
    }

    public static String getImei2Hash(Context context) {
        if (!TextUtils.isEmpty(imei2HashC)) {
            return imei2HashC;
        }
        String imei2 = getImei2(context);
        if (!TextUtils.isEmpty(imei2)) {
            String hashC = HashUtils.md5HexString(imei2);
            imei2HashC = hashC;
            return hashC;
        }
        return "";
    }

    public static String getImei2HashE(Context context) {
        if (!TextUtils.isEmpty(imei2HashE)) {
            return imei2HashE;
        }
        String imei2 = getImei2(context);
        if (!TextUtils.isEmpty(imei2)) {
            String hashE = HashUtils.hashHexString(imei2);
            imei2HashE = hashE;
            return hashE;
        }
        return "";
    }

    /**
     * Each IMEI from loadImeis is hashed with HashUtils.md5HexString at the same index; a null or
     * empty list gives an empty result list, never null.
     */
    public static List<String> getHashedImeiList(Context context) {
        List<String> imeiList = loadImeis(context);
        List<String> hashedList = new ArrayList<>();
        if (imeiList != null && !imeiList.isEmpty()) {
            for (int i = 0; i < imeiList.size(); i++) {
                if (!TextUtils.isEmpty(imeiList.get(i))) {
                    hashedList.add(i, HashUtils.md5HexString(imeiList.get(i)));
                }
            }
        }
        return hashedList;
    }

    public static String getImei2HashD(Context context) {
        if (!TextUtils.isEmpty(imei2HashD)) {
            return imei2HashD;
        }
        String imei2 = getImei2(context);
        if (!TextUtils.isEmpty(imei2)) {
            String hashD = HashUtils.digestHexString(imei2);
            imei2HashD = hashD;
            return hashD;
        }
        return "";
    }

    public static String getMeidHash(Context context) {
        if (!TextUtils.isEmpty(meidHashC)) {
            return meidHashC;
        }
        String meid1 = getMeid(context);
        if (!TextUtils.isEmpty(meid1)) {
            String hashC = HashUtils.md5HexString(meid1);
            meidHashC = hashC;
            return hashC;
        }
        return "";
    }

    public static String getMeidHashE(Context context) {
        if (!TextUtils.isEmpty(meidHashE)) {
            return meidHashE;
        }
        String meid1 = getMeid(context);
        if (!TextUtils.isEmpty(meid1)) {
            String hashE = HashUtils.hashHexString(meid1);
            meidHashE = hashE;
            return hashE;
        }
        return "";
    }

    /**
     * Takes its value from RomUtil.getRomIdentifier, not from OaidHelper; the result is cached
     * only when non-empty, so an empty answer is retried on the next call.
     */
    public static String getOaid(Context context) {
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        String oaid1 = RomUtil.getRomIdentifier(context);
        if (!TextUtils.isEmpty(oaid1)) {
            oaid = oaid1;
            return oaid1;
        }
        return "";
    }

    /**
     * serialNumber may already have been set by an earlier direct readSerial call, in which case
     * no lookup is made.
     */
    public static String getSerial(Context context) {
        if (!TextUtils.isEmpty(serialNumber)) {
            return serialNumber;
        }
        String serial = readSerial(context);
        if (!TextUtils.isEmpty(serial)) {
            serialNumber = serial;
            return serial;
        }
        return "";
    }

    public static String getSerialHash(Context context) {
        if (!TextUtils.isEmpty(serialHashC)) {
            return serialHashC;
        }
        String serial = getSerial(context);
        if (!TextUtils.isEmpty(serial)) {
            String hashC = HashUtils.md5HexString(serial);
            serialHashC = hashC;
            return hashC;
        }
        return "";
    }

    public static String getSerialHashE(Context context) {
        if (!TextUtils.isEmpty(serialHashE)) {
            return serialHashE;
        }
        String serial = getSerial(context);
        if (!TextUtils.isEmpty(serial)) {
            String hashE = HashUtils.hashHexString(serial);
            serialHashE = hashE;
            return hashE;
        }
        return "";
    }

    /**
     * Tries two sources in order: the MIME type the content resolver reports for a decoded URI,
     * then a reflected static method taking a ContentResolver. The first non-empty string is
     * cached; any failure gives "".
     */
    public static String getProviderValue(Context context) {
        if (!TextUtils.isEmpty(providerValue)) {
            return providerValue;
        }
        try {
            String uriString = StringDecoder2.decode(new byte[]{}, 175);
            Uri uri = Uri.parse(uriString);
            String value = context.getContentResolver().getType(uri);
            if (!TextUtils.isEmpty(value)) {
                providerValue = value;
                return value;
            }
            // Reached only when the URI lookup gave an empty value; a non-String result from the
            // reflected method is ignored.
            Class<?> cls = Class.forName(StringDecoder2.decode(new byte[]{}, 23));
            Method method = cls.getDeclaredMethod(StringDecoder2.decode(new byte[]{}, 235), new Class[]{ContentResolver.class});
            Object obj = method.invoke(null, new Object[]{context.getContentResolver()});
            if ((obj instanceof String) && !TextUtils.isEmpty((String) obj)) {
                providerValue = (String) obj;
                return providerValue;
            }
        } catch (Throwable e) {
            Logger.debug(StringDecoder2.decode(new byte[]{}, 141), StringDecoder2.decode(new byte[]{}, 236) + e.getMessage());
        }
        return "";
    }

    /**
     * When limit ad tracking is on, returns "" and caches nothing, so each call binds the service
     * again. Otherwise a second binding fetches the id, which is cached only when non-empty.
     */
    public static String getGaid(Context context) {
        if (!TextUtils.isEmpty(gaid)) {
            return gaid;
        }
        if (GAIDClient.isLimitAdTrackingEnabled(context)) {
            return "";
        }
        String gaid1 = GAIDClient.fetchAdvertisingId(context);
        if (!TextUtils.isEmpty(gaid1)) {
            gaid = gaid1;
            return gaid1;
        }
        return "";
    }

    /**
     * Checks that a decoded package is installed, binds to its service, waits for the binder, and
     * sends raw Parcel transactions through AdvertisingProxy; every failure path yields false or
     * "".
     */
    public static class GAIDClient {
        private GAIDClient() {
        }

        /**
         * Returns false when the package is absent, the bind fails, the wait times out, or the
         * call throws; the binding is released in the finally block on every path.
         */
        public static boolean isLimitAdTrackingEnabled(Context context) {
            if (!isServicePresent(context)) {
                Logger.debug(StringDecoder2.decode(new byte[]{}, 86), StringDecoder.decode(new byte[]{}, 218));
                return false;
            }
            AdvertisingConnection connection = new AdvertisingConnection();
            try {
                Intent intent = new Intent(StringDecoder2.decode(new byte[]{}, 204));
                intent.setPackage(StringDecoder2.decode(new byte[]{}, 144));
                // waitForBinder blocks the calling thread for up to 30 seconds, and
                // ServiceConnection callbacks arrive on the main thread, so this needs to run off
                // the main thread to receive the binder.
                if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    return new AdvertisingProxy(connection.waitForBinder()).queryLimitAdTracking(true);
                }
                return false;
            } catch (Exception e) {
                Logger.debug(StringDecoder2.decode(new byte[]{}, 134), StringDecoder2.decode(new byte[]{}, 23), e);
                return false;
            } finally {
                context.unbindService(connection);
            }
        }

        public static String fetchAdvertisingId(Context context) {
            if (!isServicePresent(context)) {
                Logger.debug(StringDecoder2.decode(new byte[]{}, 250), StringDecoder.decode(new byte[]{}, 157));
                return "";
            }
            AdvertisingConnection conn = new AdvertisingConnection();
            try {
                Intent intent = new Intent(StringDecoder2.decode(new byte[]{}, 20));
                intent.setPackage(StringDecoder2.decode(new byte[]{}, 61));
                if (context.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
                    return new AdvertisingProxy(conn.waitForBinder()).getAdvertisingId();
                }
                return "";
            } catch (Exception exp) {
                Logger.debug(StringDecoder2.decode(new byte[]{}, 189), StringDecoder.decode(new byte[]{}, 198), exp);
                return "";
            } finally {
                context.unbindService(conn);
            }
        }

        /**
         * Only presence matters: getPackageInfo succeeding means installed, NameNotFoundException
         * means absent, and the returned info is discarded.
         */
        private static boolean isServicePresent(Context context) {
            try {
                context.getPackageManager().getPackageInfo(StringDecoder2.decode(new byte[]{}, 46), 16384);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        /**
         * Hands the bound IBinder from the ServiceConnection callback to the thread waiting in
         * waitForBinder; the object's own monitor carries the wait and notify.
         */
        public static final class AdvertisingConnection implements ServiceConnection {
            private static final int TIMEOUT_MS = 30000;
            private IBinder binder;
            private boolean disconnected;

            private AdvertisingConnection() {
                this.disconnected = false;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                synchronized (this) {
                    // Assigned and signalled inside the same monitor that waitForBinder waits on,
                    // so a waiter sees the binder when it wakes.
                    this.binder = service;
                    notifyAll();
                }
            }

            /**
             * Marks the connection as gone so waitForBinder does not wait; it then returns the
             * null binder, and AdvertisingProxy answers "" or false for it.
             */
            @Override
            public void onServiceDisconnected(ComponentName name) {
                this.disconnected = true;
                this.binder = null;
            }

            /**
             * Returns at once if the binder already arrived. Otherwise waits up to TIMEOUT_MS and
             * throws InterruptedException if no binder came; the callers catch that and return
             * their empty value.
             */
            public IBinder waitForBinder() throws InterruptedException {
                IBinder obj = this.binder;
                if (obj != null) {
                    return obj;
                }
                if (!this.disconnected) {
                    synchronized (this) {
                        wait(TIMEOUT_MS);
                        if (this.binder == null) {
                            throw new InterruptedException(StringDecoder.decode(new byte[]{}, 189));
                        }
                    }
                }
                return this.binder;
            }
        }

        /**
         * Minimal client proxy: each call writes the decoded interface token, sends one
         * transaction and reads the reply, with no Binder stub of its own.
         */
        public static final class AdvertisingProxy implements IInterface {
            private IBinder remote;

            public AdvertisingProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Transaction code 1 with only the interface token; readException rethrows a remote
             * failure before the string is read, and both parcels are recycled in the finally
             * block.
             */
            public String getAdvertisingId() throws RemoteException {
                IBinder iBinder = this.remote;
                if (iBinder == null) {
                    return "";
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 218));
                    iBinder.transact(1, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Transaction code 2 carrying the flag as an int, 1 for true and 0 for false; any
             * non-zero int in the reply means limited.
             */
            public boolean queryLimitAdTracking(boolean enable) throws RemoteException {
                IBinder iBinder = this.remote;
                if (iBinder == null) {
                    return false;
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder2.decode(new byte[]{}, 2));
                    _data.writeInt(enable ? 1 : 0);
                    iBinder.transact(2, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Static helpers for a signature comparison and for a ROM identifier read from settings,
     * system properties or the first line of a file.
     */
    public static class RomUtil {
        private static final String PROP_KEY_A = StringDecoder2.decode(new byte[]{}, 8);
        private static final String PROP_KEY_B = StringDecoder.decode(new byte[]{}, 158);
        private static final String PROP_KEY_C = StringDecoder2.decode(new byte[]{}, 168);
        private static final String PROP_KEY_D = StringDecoder2.decode(new byte[]{}, 111);
        private static final String PROP_KEY_E = StringDecoder.decode(new byte[]{}, 133);
        /**
         * Built from a decoded string when RomUtil is first loaded; isSignatureValid compares a
         * package's first signature with it.
         */
        private static final Signature expectedSignature = new Signature(StringDecoder2.decode(new byte[]{}, 109));
        /**
         * One-element array cache; once set it is reused, even when its element is null because
         * the package was missing.
         */
        private static Signature[] cachedSignatures = null;

        private RomUtil() {
        }

        /**
         * Returns the first signature, or null when the info, its signatures array, or the array's
         * contents are missing.
         */
        private static Signature getFirstSignature(PackageInfo packageInfo) {
            Signature[] signatures;
            if (packageInfo != null && (signatures = packageInfo.signatures) != null && signatures.length > 0) {
                return signatures[0];
            }
            return null;
        }

        /**
         * Any failure, including a missing package, becomes null, which isSignatureValid treats as
         * no match.
         */
        private static Signature getPackageSignature(Context context) {
            try {
                return getFirstSignature(context.getPackageManager().getPackageInfo(StringDecoder.decode(new byte[]{}, 26), PackageManager.GET_SIGNATURES));
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Obtains an instance of a reflectively loaded class, reads an int code from it, and
         * compares that code with four static fields of a second class in order; the first match
         * picks the name. Returns "" when nothing matches or a step throws.
         */
        private static String getVersionCodeName() {
            String versionCodeName = "";
            try {
                Class<?> clsVersion = Class.forName(StringDecoder2.decode(new byte[]{}, 238));
                Method instanceMethod = clsVersion.getMethod(StringDecoder2.decode(new byte[]{}, 23), new Class[0]);
                Object objVersion = instanceMethod.invoke(clsVersion, new Object[0]);
                Method codeMethod = clsVersion.getMethod(StringDecoder2.decode(new byte[]{}, 33), new Class[0]);
                int code = Integer.parseInt(String.valueOf(codeMethod.invoke(objVersion, new Object[0])));
                Class<?> versionCodesCls = Class.forName(StringDecoder2.decode(new byte[]{}, 182));
                // If getStaticFieldValue fails it returns null, String.valueOf makes "null",
                // parseInt throws, and the outer catch ends the chain with the name chosen so far.
                if (code == Integer.parseInt(String.valueOf((Object) getStaticFieldValue(versionCodesCls, StringDecoder2.decode(new byte[]{}, 254))))) {
                    versionCodeName = StringDecoder.decode(new byte[]{}, 190);
                } else if (code == Integer.parseInt(String.valueOf((Object) getStaticFieldValue(versionCodesCls, StringDecoder2.decode(new byte[]{}, 22))))) {
                    versionCodeName = StringDecoder.decode(new byte[]{}, 187);
                } else if (code == Integer.parseInt(String.valueOf((Object) getStaticFieldValue(versionCodesCls, StringDecoder.decode(new byte[]{}, 239))))) {
                    versionCodeName = StringDecoder2.decode(new byte[]{}, 104);
                } else if (code == Integer.parseInt(String.valueOf((Object) getStaticFieldValue(versionCodesCls, StringDecoder.decode(new byte[]{}, 246))))) {
                    versionCodeName = StringDecoder.decode(new byte[]{}, 210);
                }
            } catch (Throwable e) {
                Logger.debug(StringDecoder.decode(new byte[]{}, 191), StringDecoder2.decode(new byte[]{}, 103) + e.getMessage());
            }
            return versionCodeName;
        }

        /**
         * setAccessible lets it read private static fields; the unchecked cast means a type
         * mismatch only surfaces where the caller uses the value.
         */
        private static <T> T getStaticFieldValue(Class<?> clsName, String fieldName) {
            try {
                Field field = clsName.getDeclaredField(fieldName);
                field.setAccessible(true);
                return (T) field.get(null);
            } catch (Exception e) {
                Logger.error(StringDecoder2.decode(new byte[]{}, 254), StringDecoder2.decode(new byte[]{}, 217), e);
                return null;
            }
        }

        /**
         * Reads just the first line, with a 512-character buffer; a missing file, read error or
         * empty file gives "". The reader is closed in finally on every path.
         */
        private static String readFirstLine(String path) {
            BufferedReader br = null;
            String result = "";
            try {
                br = new BufferedReader(new InputStreamReader(new FileInputStream(path)), 512);
                String line = br.readLine();
                if (line != null) {
                    result = result + line;
                }
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(new byte[]{}, 132), StringDecoder.decode(new byte[]{}, 133), e);
            } finally {
                IoUtils.closeQuietly(br);
            }
            return result;
        }

        /**
         * Only the first call reads the package signature; later calls compare against the cached
         * value, so a signature installed later is not seen.
         */
        public static boolean isSignatureValid(Context context) {
            if (cachedSignatures == null) {
                cachedSignatures = new Signature[]{getPackageSignature(context)};
            }
            Signature[] signatureArr = cachedSignatures;
            return signatureArr[0] != null && signatureArr[0].equals(expectedSignature);
        }

        /**
         * From API 17 (0x11), a non-empty global setting wins. Otherwise Build.PRODUCT, a property
         * and the version code name pick one source: a property for one product, or one of three
         * files, read by first line. The value is trimmed; empty or failing reads give "".
         */
        public static String getRomIdentifier(Context context) {
            if (Build.VERSION.SDK_INT >= 0x11) {
                try {
                    ContentResolver resolver = context.getContentResolver();
                    String romIdentifier = Settings.Global.getString(resolver, StringDecoder2.decode(new byte[]{}, 131));
                    if (!TextUtils.isEmpty(romIdentifier)) {
                        return romIdentifier;
                    }
                } catch (Exception e) {
                    // fall back to the build properties below
                }
            }
            try {
                String product = Build.PRODUCT;
                String propertyValue = DeviceUtil.getProperty(StringDecoder.decode(new byte[]{}, 110));
                String versionCodeName = getVersionCodeName();
                byte[] enc1 = new byte[]{120, 98, 68, 88, 111, 116, 71, 108, 49, 54, 76, 82, 117, 81, 61, 61, 10};
                byte[] enc2 = new byte[]{108, 102, 83, 72, 53, 111, 84, 111, 105, 101, 101, 69, 53, 81, 61, 61, 10};
                // Evaluates as (name matches and product is neither of two excluded values) or
                // product equals one of two further values, since && binds tighter than ||.
                boolean matchesVersion = TextUtils.equals(StringDecoder2.decode(new byte[]{}, 107), versionCodeName) && !StringDecoder2.decode(new byte[]{}, 198).equals(product) && !StringDecoder.decode(new byte[]{}, 165).equals(product) || StringDecoder2.decode(enc1, 164).equals(product) || StringDecoder2.decode(enc2, 246).equals(product);
                String romVersion;
                // Checked in order, so the product comparisons take priority over matchesVersion,
                // and the last file is read only when no earlier case applied.
                if (TextUtils.equals(StringDecoder2.decode(new byte[]{}, 210), product)) {
                    romVersion = DeviceUtil.getProperty(StringDecoder.decode(new byte[]{}, 23));
                } else if (TextUtils.equals(StringDecoder2.decode(new byte[]{}, 44), product) && TextUtils.equals(StringDecoder2.decode(new byte[]{}, 163), propertyValue) || TextUtils.equals(StringDecoder.decode(new byte[]{}, 211), product)) {
                    romVersion = readFirstLine(StringDecoder2.decode(new byte[]{}, 65));
                } else if (matchesVersion) {
                    romVersion = readFirstLine(StringDecoder2.decode(new byte[]{}, 89));
                } else {
                    romVersion = readFirstLine(StringDecoder2.decode(new byte[]{}, 92));
                }
                // trim drops surrounding whitespace such as the line's own padding; a value of
                // only spaces still counts as non-empty here and comes back as "".
                if (!TextUtils.isEmpty(romVersion)) {
                    return romVersion.trim();
                }
                return "";
            } catch (Exception e1) {
                Logger.debug(StringDecoder2.decode(new byte[]{}, 15), StringDecoder2.decode(new byte[]{}, 105), e1);
                return "";
            }
        }
    }
}
