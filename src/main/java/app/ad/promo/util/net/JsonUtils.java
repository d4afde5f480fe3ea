/*
 * Reads typed values from an org.json JSONObject without throwing. Each getter returns the
 * caller's default when the key is absent, or when the stored value cannot be read as the
 * requested type; in that second case it first prints the stack trace.
 */
package app.ad.promo.util.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility functions for Json
 */
public final class JsonUtils {
    public static String getString(JSONObject obj, String key, String def) {
        if(obj.has(key)) {
            try {
                return obj.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return def;
    }

    public static int getInt(JSONObject obj, String key, int def) {
        if(obj.has(key)) {
            try {
                return obj.getInt(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return def;
    }
}
