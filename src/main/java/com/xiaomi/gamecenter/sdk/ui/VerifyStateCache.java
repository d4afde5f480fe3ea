/*
 * Keeps a per-app on/off flag in a static map shared across the process, guarded by the class
 * lock. enable and disable write true or false for an app id, and isEnabled reads it back,
 * treating an app id that was never set as disabled. Each isEnabled call also records one
 * statistics event before the lookup: 2094 when isNew is true and 2092 otherwise.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import java.util.HashMap;
import java.util.Map;

import app.internal.util.asset.StringDecoder;

public class VerifyStateCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static boolean enabled = false;
    /**
     * A HashMap accepts a null key, so a null app id is stored and looked up like any other.
     */
    private static Map<String, Boolean> stateMap = new HashMap<>();
    private static final String tag = StringDecoder.db(new byte[]{}, 6);

    private VerifyStateCache() {
    }

    public static synchronized void disable(String appId) {
        // The block locks the same class object the synchronized modifier already holds, and Java
        // locks are re-entrant, so the nested acquire succeeds at once.
        synchronized (VerifyStateCache.class) {
            if (!PatchProxy.proxy(new Object[]{appId}, null, changeQuickRedirect, true, 1090, new Class[]{String.class}, Void.TYPE).isSupported) {
                stateMap.put(appId, false);
            }
        }
    }

    public static synchronized boolean isEnabled(boolean isNew, String appId) {
        boolean booleanValue;
        synchronized (VerifyStateCache.class) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isNew ? (byte) 1 : (byte) 0), appId}, null, changeQuickRedirect, true, 1089, new Class[]{Boolean.TYPE, String.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                // The patch redirect supplies the return value, which skips both the event and the
                // map lookup.
                booleanValue = ((Boolean) proxyResult.result).booleanValue();
            } else {
                if (isNew) {
                    DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2094).eventType(StringDecoder.db(new byte[]{}, 111)).build());
                } else {
                    DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2092).build());
                }
                Boolean enable = stateMap.get(appId);
                // A missing entry reads as false. For example, isEnabled(false, "x") before any
                // enable("x") records 2092 and returns false.
                if (enable == null) {
                    return false;
                }
                return enable.booleanValue();
            }
        }
        return booleanValue;
    }

    public static synchronized void enable(String appId) {
        synchronized (VerifyStateCache.class) {
            if (!PatchProxy.proxy(new Object[]{appId}, null, changeQuickRedirect, true, 1091, new Class[]{String.class}, Void.TYPE).isSupported) {
                // A later disable for the same app id overwrites this value, because the map holds
                // one flag per key.
                stateMap.put(appId, true);
            }
        }
    }
}
