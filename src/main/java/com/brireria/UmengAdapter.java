/*
 * Adapts the SdkAdapter callbacks to the Umeng analytics SDK. init logs and hands the context to
 * UmengReporter, and both pay overloads pass their arguments straight to UMGameAgent. The
 * map-based event copies the caller's entries, adds device identifiers, merges in common
 * parameters through UmengReporter and reports through MobclickAgent, sometimes under a composed
 * event name. The other event overloads and the activity lifecycle hooks do nothing.
 */
package com.brireria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.device.identity.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;
import app.ad.promo.util.net.Logger2;
import app.analytics.SdkAdapter;
import app.core.analytics.umeng.UmengReporter;

public class UmengAdapter extends SdkAdapter {
    private static final String placeholderKey = null;

    @Override
    public boolean init(Context paramContext) {
        Logger2.log(StringDecoder2.decode(new byte[] {}, 15), StringDecoder.decode(new byte[] {}, 45));
        // Setup is left to UmengReporter, and init reports success whatever that call does.
        UmengReporter.init(paramContext);
        return true;
    }

    @Override
    public void pay(double paramDouble1, double paramDouble2, int paramInt) {
        // Passes all three arguments in the same order, unconverted.
        UMGameAgent.pay(paramDouble1, paramDouble2, paramInt);
    }

    @Override
    public void pay(double paramDouble1, String paramString, int paramInt1, double paramDouble2, int paramInt2) {
        UMGameAgent.pay(paramDouble1, paramString, paramInt1, paramDouble2, paramInt2);
    }

    /**
     * Does nothing; only the HashMap overload reports events.
     */
    @Override
    public void event(Context paramContext, String paramString) {
    }

    @Override
    public void event(Context paramContext, String paramString1, String paramString2) {
    }

    @Override
    public void event(Context paramContext, String paramString, HashMap<String, String> paramHashMap) {
        String eventId = paramString;
        Logger2.log(StringDecoder.decode(new byte[] {}, 28), StringDecoder.decode(new byte[] {}, 208) + eventId);
        // Values are typed Object so that some entries can be stored as Integer rather than
        // String.
        HashMap<String, Object> result = new HashMap<String, Object>();
        // Stays empty unless the event id equals one of six decoded names; an empty value selects
        // the plain report at the end of the method.
        String str = "";
        // A null event id throws NullPointerException here.
        if (paramString.equals(StringDecoder2.decode(new byte[] {}, 220))) {
            str = StringDecoder2.decode(new byte[] {}, 28);
        } else if (paramString.equals(StringDecoder2.decode(new byte[] {}, 3))) {
            str = StringDecoder.decode(new byte[] {}, 35);
        } else if (paramString.equals(StringDecoder2.decode(new byte[] {}, 188))) {
            str = StringDecoder.decode(new byte[] {}, 180);
        } else if (paramString.equals(StringDecoder.decode(new byte[] {}, 33))) {
            str = StringDecoder.decode(new byte[] {}, 58);
        } else if (paramString.equals(StringDecoder.decode(new byte[] {}, 78))) {
            str = StringDecoder.decode(new byte[] {}, 158);
        } else if (paramString.equals(StringDecoder2.decode(new byte[] {}, 84))) {
            str = StringDecoder.decode(new byte[] {}, 31);
        }

        // A null map throws NullPointerException here; one decoded key is left out of the copy.
        for (String next : paramHashMap.keySet()) {
            if (StringDecoder.decode(new byte[] {}, 236).equals(next)) {
                continue;
            }
            String s2 = paramHashMap.get(next);
            // Values of matching keys are sent as integers when they parse as one
            if (next.contains(StringDecoder2.decode(new byte[] {}, 223)) && !TextUtils.isEmpty(s2)) {
                try {
                    // For example "42" is stored as Integer 42, while "4x" throws
                    // NumberFormatException, which is caught so the raw string is kept.
                    result.put(next, Integer.valueOf(s2));
                } catch (Exception exception) {
                    result.put(next, s2);
                }
            } else {
                result.put(next, s2);
            }
        }
        // These device entries are put after the caller's, so a caller key with the same name is
        // overwritten.
        result.put(StringDecoder2.decode(new byte[] {}, 28),
                DeviceInfo.getBuildInfo());
        result.put(StringDecoder2.decode(new byte[] {}, 223),
                DeviceInfo.getAndroidId());
        result.put(StringDecoder.decode(new byte[] {}, 12),
                DeviceInfo.getHashedDeviceId());

        // OAID and device token are added only when non-empty, so the key is absent rather than
        // blank.
        if (!TextUtils.isEmpty(DeviceInfo.getOaid())) {
            result.put(StringDecoder2.decode(new byte[] {}, 193), DeviceInfo.getOaid());
        }

        if (!TextUtils.isEmpty(DeviceInfo.getDeviceToken())) {
            result.put(StringDecoder2.decode(new byte[] {}, 245), DeviceInfo.getDeviceToken());
        }

        Logger2.log(StringDecoder.decode(new byte[] {}, 146), StringDecoder.decode(new byte[] {}, 240) + eventId + StringDecoder.decode(new byte[] {}, 188) + str + StringDecoder2.decode(new byte[] {}, 182)
                + result.toString());

        // The common parameters are merged here, so the reports below send map2, not result.
        HashMap map2 = UmengReporter.withCommonParams(result);

        if (str.length() > 0) {
            // These three ids cause an extra report before the main one, so they are sent twice
            // under different names.
            if (eventId.equals(StringDecoder2.decode(new byte[] {}, 133))
                    || eventId.equals(StringDecoder.decode(new byte[] {}, 194))
                    || eventId.equals(StringDecoder2.decode(new byte[] {}, 185))) {
                // Concatenation turns a missing map value into the text "null" in the event name.
                MobclickAgent.onEventObject(paramContext, StringDecoder2.decode(new byte[] {}, 105) + paramHashMap.get(StringDecoder.decode(new byte[] {}, 172)) + StringDecoder2.decode(new byte[] {}, 130) + str, map2);
            }
            String str2 = paramHashMap.get(StringDecoder2.decode(new byte[] {}, 206));
            String str1 = str2;
            // When the mapped name contains a decoded marker, the caller's value is replaced with
            // a fixed decoded string in the composed name.
            if ((str != null) && (str.contains(StringDecoder.decode(new byte[] {}, 125)))) {
                str2 = StringDecoder2.decode(new byte[] {}, 94);
                str1 = str2;
            }
            MobclickAgent.onEventObject(paramContext, StringDecoder2.decode(new byte[] {}, 243) + paramHashMap.get(StringDecoder2.decode(new byte[] {}, 243)) + StringDecoder.decode(new byte[] {}, 40) + str1 + StringDecoder.decode(new byte[] {}, 166) + str, map2);
        } else {
            // Events with no mapped name are reported under the caller's own id.
            MobclickAgent.onEventObject(paramContext, paramString, map2);
        }
    }

    /**
     * This hook and the lifecycle hooks below are empty.
     */
    @Override
    public void onActivityResult(Activity paramActivity, int paramInt1, int paramInt2, Intent paramIntent) {
    }

    @Override
    public void onCreate(Activity paramActivity) {
    }

    @Override
    public void onDestroy(Activity paramActivity) {
    }

    @Override
    public void onPause(Activity paramActivity) {
    }

    @Override
    public void onResume(Activity paramActivity) {
    }
}
