/*
 * Provides a process-wide cached OAID with a bounded number of load attempts. getOaid is
 * synchronized on the instance and returns an empty string when SystemFlags reports a restriction,
 * throwing instead when debug logging is on. Otherwise it returns the cached value once that value
 * is non-empty. If not, it loads from DeviceIdHelper when ConfigUtil is enabled, or else from the
 * settings helper and then the provider helper. Every load attempt increments retryCount, so after
 * three attempts later calls return the cached value without querying again.
 */
package com.xiaomi.onetrack.util.oaid;

import android.content.Context;

import com.xiaomi.onetrack.util.ConfigUtil;
import com.xiaomi.onetrack.util.DeviceIdHelper;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.SystemFlags;
import com.xiaomi.onetrack.util.oaid.helpers.ProviderOaidHelper;
import com.xiaomi.onetrack.util.oaid.helpers.SettingsOaidHelper;

import app.internal.util.asset.StringDecoder2;

public class OaidHelper {

    private static final String TAG = "";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private volatile static OaidHelper instance;

    private volatile boolean loaded = false;
    private volatile String oaid = "";

    private final int maxRetryCount = 3; // 最大重试次数
    /**
     * Counts load attempts, whether or not they succeed; isRetryExhausted compares it with
     * maxRetryCount.
     */
    private volatile int retryCount = 0;

    public OaidHelper() {
    }

    /**
     * 单例实现方式
     */
    public static OaidHelper getInstance() {
        if (instance == null) {
            synchronized (OaidHelper.class){
                if(instance == null){
                    instance = new OaidHelper();
                }
            }
        }
        return instance;
    }

    private boolean isRetryExhausted(){
        return (retryCount >= maxRetryCount);
    }

    /**
     * 获取OAID，统一获取入口，处理重试逻辑
     */
    public String getOaid(Context context) {
        synchronized (this) {
            // This check runs before the cache check, so a restriction hides even an OAID that was
            // loaded earlier.
            if(SystemFlags.isRestricted()) {
                if(Logger2.DEBUG) {
                    throw new IllegalStateException(StringDecoder2.timer(new byte[]{},73));
                } else {
                    Logger2.warn(TAG, StringDecoder2.timer(new byte[]{},188));
                    return "";
                }
            }

            // 1、缓存不为空，优先返回缓存
            if(oaid != null && !oaid.equals("")) {
                return oaid;
            }

            // 2、次数是否用完，后续都返回oaid
            if(isRetryExhausted()) {
                Logger2.info(TAG, StringDecoder2.timer(new byte[]{},126));
                return oaid;
            }

            // 3、重新尝试加载OAID
            if(ConfigUtil.isEnabled()) {
                // 从DeviceIdHelper获取
                String oaidFromDevice = DeviceIdHelper.getOaidFromDevice(context);
                // The value is stored as returned, even if null or empty. The next call then
                // retries, because the cache check treats both as missing.
                oaid = oaidFromDevice;
                retryCount ++;
                return oaid;
            } else {
                // 先尝试SettingsOaidHelper，结果为空时再尝试ProviderOaidHelper
                SettingsOaidHelper settingsOaidHelper = new SettingsOaidHelper();
                String oaid2 = settingsOaidHelper.getOaid(context);
                if(oaid2 == null || oaid2.equals("")) {
                    ProviderOaidHelper providerOaidHelper = new ProviderOaidHelper();
                    oaid2 = providerOaidHelper.getOaid(context);
                    if (oaid2 != null && !oaid2.equals("")) {
                        oaid = oaid2;
                        retryCount ++;
                        return oaid2;
                    }
                } else {
                    oaid = oaid2;
                    retryCount++;
                    return oaid2;
                }

                // Both helpers came back null or empty, so the attempt still counts and the
                // unchanged cache is returned.
                retryCount++;
                return oaid;
            }
        }
    }
}
