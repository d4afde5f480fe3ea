/*
 * Reads string settings through the native sIlmWm method and exposes single keys from a JSON
 * object it returns. decodeWithNative gives an empty string when NativeSettingsSwitch is off or
 * the native call returns null. getConfigValue, getSetting and isFlagSet all parse that JSON
 * afresh on every call. One static release callback can be registered and fired.
 */
package com.velverex;

import android.text.TextUtils;

import com.bridge.NativeBridge;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.promo.util.net.Logger2;
import app.ad.promo.view.context.NativeSettingsSwitch;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public final class SettingsStore {

    private static ReleaseCallback callback;


    private SettingsStore() {
    }

    public static void init() {
        NativeBridge.init();
    }


    public static String decodeWithNative(String key) {
        Logger2.log(StringDecoder.decode(new byte[]{}, 26), StringDecoder2.decode(new byte[]{}, 237) + key);
        String settings = "";

        if (NativeSettingsSwitch.getInstance().isEnabled()) {
            settings = sIlmWm(key);
            Logger2.log(StringDecoder2.decode(new byte[]{}, 194), StringDecoder2.decode(new byte[]{}, 154) + key + StringDecoder2.decode(new byte[]{}, 104) + settings);
            // Null from native code is turned into an empty string, so callers never receive null.
            if (settings == null) {
                settings = "";
            }
        }
        return settings;
    }


    /**
     * Does nothing when no callback has been set; setCallback replaces any earlier one.
     */
    public static void release() {
        if (callback != null) {
            callback.onRelease();
        }

    }


    public static native String sIlmWm(String key);

    public static String loadDefaultValue() {
        return decodeWithNative(StringDecoder.decode(new byte[]{}, 237));
    }

    public static void setCallback(ReleaseCallback callback) {
        SettingsStore.callback = callback;
    }


    public static String getConfigValue(String key) {

        String configValue = "";

        String params = SettingsStore.decodeWithNative(StringDecoder2.decode(new byte[]{}, 228));
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                // For JSON {"a":1}, key "a" gives "1" and key "b" gives ""; a parse failure also
                // leaves "".
                configValue = jsonObject.has(key) ? String.valueOf(jsonObject.get(key)) : "";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger2.log(StringDecoder.decode(new byte[]{}, 83), StringDecoder.decode(new byte[]{}, 91) + key + StringDecoder.decode(new byte[]{}, 74) + configValue);
        return configValue;
    }


    public static String getSetting(String key) {
        return getConfigValue(key);
    }

    /**
     * A JSON null value becomes the string "null", so it counts as set, while an empty-string
     * value does not.
     */
    public static boolean isFlagSet(String key) {
        return !TextUtils.isEmpty(getConfigValue(key));
    }

    public interface ReleaseCallback {

        void onRelease();
    }

}
