/*
 * Reports connectivity from the Android ConnectivityManager. isConnected reads the application
 * context held by AppContext and asks whether the active network is connected or connecting.
 * getNetType uses the caller's context and maps the active network's type and mobile subtype onto
 * a NetType value. Neither method throws: exceptions are logged and turned into false or UNKNOWN,
 * so callers get an answer even when the service lookup fails.
 */
package com.xiaomi.onetrack.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.params.AppContext;
import com.xiaomi.onetrack.util.Logger2;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class NetworkUtils {

    private final static String TAG = null;

    /* 4G 网络类型*/
    private final static int NETWORK_TYPE_LTE_CA = 19;

    /**
     * 判断网络是否可用
     */
    @SuppressLint("MissingPermission")
    public static boolean isConnected() {
        Context context = AppContext.getContext();
        // Without an application context there is nothing to query, so the method falls through to
        // false.
        if(context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},139));
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // A null active network means there is no default network, which also ends in
                // false. isConnectedOrConnecting is true during connection setup too, so true does
                // not mean traffic can flow yet.
                if (networkInfo != null) {
                    return networkInfo.isConnectedOrConnecting();
                }
            } catch (Exception e) {
                // Any failure here, such as a null service causing a NullPointerException, is
                // logged and reported as not connected.
                Logger2.info(StringDecoder2.timer(new byte[]{},216), StringDecoder.decode(new byte[]{},242));
            }
        }
        return false;
    }

    /**
     * 获取当前网络类型
     * @param context context
     * @return NetType.WIFI or NetType.MOBILE_2G or NetType.MOBILE_3G or NetType.MOBILE_4G or NetType.MOBILE_5G
     * or NetType.ETHERNET or NetType.UNKNOWN or NetType.NOT_CONNECTED
     */
    public static OneTrack.NetType getNetType(Context context) {
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},250));
            NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
            // Unlike isConnected, a network that is still connecting counts as NOT_CONNECTED here,
            // because isConnected requires an established link.
            if (activeInfo == null || !activeInfo.isConnected()) {
                return OneTrack.NetType.NOT_CONNECTED;
            } else if (activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return OneTrack.NetType.WIFI;
            } else if (activeInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile networks are classified by radio subtype. For example, subtype 13 (LTE)
                // returns MOBILE_4G and subtype 20 (NR) returns MOBILE_5G. Any unlisted subtype,
                // including 0 for unknown, yields UNKNOWN.
                switch (activeInfo.getSubtype()) {
                    // 2G(1: GPRS; 2: EDGE; 4: CDMA; 7: 1xRTT; 11: IDEN; 16: GSM)
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        return OneTrack.NetType.MOBILE_2G;
                    // 3G
                    // 3G里面是指UMTS or CDMA2000
                    // UMTS（8: HSDPA; 9: HSUPA; 10: HSPA; 5: EVDO rev. 0; 6: EVDO rev. A; 12: EVDO rev. B; 14: eHRPD; 3: UMTS; 15: HSPA+）
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        return OneTrack.NetType.MOBILE_3G;
                    // 4G(13: LTE)
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return OneTrack.NetType.MOBILE_4G;
                    // IWLAN and the literal 19 sit in a separate case group from plain LTE but
                    // give the same MOBILE_4G result.
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                    case NETWORK_TYPE_LTE_CA:
                        return OneTrack.NetType.MOBILE_4G;
                    // 5G
                    case TelephonyManager.NETWORK_TYPE_NR:
                        return OneTrack.NetType.MOBILE_5G;
                    default:
                        return OneTrack.NetType.UNKNOWN;
                }
            } else if (activeInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return OneTrack.NetType.ETHERNET;
            }
        } catch (Exception e) {
            // Exceptions, including a NullPointerException when context is null, are logged with
            // their cause and reported as UNKNOWN rather than NOT_CONNECTED.
            Logger2.error(StringDecoder.decode(new byte[]{},95), StringDecoder.decode(new byte[]{},87), e);
        }
        return OneTrack.NetType.UNKNOWN;
    }

}
