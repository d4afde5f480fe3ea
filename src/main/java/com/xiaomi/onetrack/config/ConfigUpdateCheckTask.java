/*
 * Takes a server response and, for each app entry listed in its array, compares the announced
 * config version with the one in AppConfigStore. When the version is newer, ConfigManager says the
 * app is due, and no refetch is flagged yet, it posts message 0 carrying the app id to
 * ConfigManager's handler after a random delay. It then marks the id in ConfigManager's shared
 * flags map. The flag stays until it is removed, as ConfigRefetchTask does after its fetch, so
 * repeated checks do not stack messages for one app.
 */
package com.xiaomi.onetrack.config;

import android.os.Message;
import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public final class ConfigUpdateCheckTask implements Runnable {

    public final JSONObject payload;

    public ConfigUpdateCheckTask(JSONObject resp) {
        this.payload = resp;
    }

    @Override
    public void run() {
        Logger2.debug(StringDecoder.decode(new byte[]{}, 134), StringDecoder2.decode(new byte[]{}, 103));
        JSONArray array = payload.optJSONArray(StringDecoder2.decode(new byte[]{}, 65));

        // A response without the array schedules nothing.
        if (array == null) return;
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            // A non-object element gives an empty key and is skipped just below.
            String key = obj == null ? "" : obj.optString(StringDecoder.decode(new byte[]{}, 41));
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 246), StringDecoder2.decode(new byte[]{}, 57) + key);
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            int version = obj == null ? 0 : obj.optInt(StringDecoder2.decode(new byte[]{}, 246));
            int storedVersion = AppConfigStore.getInstance().getConfigVersion(key);
            boolean due = ConfigManager.isDue(key);
            // containsKey runs first, so get is never unboxed for a missing key, which would
            // throw; only a key mapped to true counts as scheduled.
            boolean scheduled = (ConfigManager.getFlags().containsKey(key)
                    && ConfigManager.getFlags().get(key));
            Logger2.debug(StringDecoder.decode(new byte[]{}, 191),
                    StringDecoder2.decode(new byte[]{}, 120)
                            + storedVersion + StringDecoder.decode(new byte[]{}, 37) + version + StringDecoder.decode(new byte[]{}, 176)
                            + due + StringDecoder2.decode(new byte[]{}, 154) + scheduled);
            // Example: stored 3, announced 5, due and not flagged posts a message. An announced 0,
            // or a missing version that optInt reads as 0, never posts.
            if (version > 0 && version > storedVersion && due && !scheduled) {
                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = key;
                // Math.random() in [0,1) times 1,800,000 ms gives 0 up to just under 30 minutes,
                // so clients that get the same response do not all refetch at once.
                long delay = (long) (Math.random() * (30 * 60 * 1000));
                Logger2.debug(StringDecoder.decode(new byte[]{}, 69),
                        StringDecoder.decode(new byte[]{}, 245) + delay + StringDecoder2.decode(new byte[]{}, 68));
                ConfigManager.getHandler().sendMessageDelayed(msg, delay);
                // Set after sending, so later checks skip this key until the flag is removed.
                ConfigManager.getFlags().put(key, true);
            }
        }
    }
}
