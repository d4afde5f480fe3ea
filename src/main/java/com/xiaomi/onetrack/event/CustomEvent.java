/*
 * Builds a custom event from its name, plugin id, channel and a JSON string of params. It stamps
 * the creation time and takes the event type from AppConfigStore for that name and channel, with
 * realtime as the default.
 */
package com.xiaomi.onetrack.event;

import com.xiaomi.onetrack.config.AppConfigStore;
import com.xiaomi.onetrack.params.EventParams;
import com.xiaomi.onetrack.util.Logger2;

import org.json.JSONObject;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class CustomEvent extends EventParams {
    private static final String TAG = null;

    public CustomEvent(String eventName, String pluginId, String channel, String params) {
        try {
            setEventName(eventName);
            setChannel(channel);
            setPluginId(pluginId);
            setCreateTime(System.currentTimeMillis());
            // A params string that is not a JSON object throws here, so the event type is never
            // set; the catch only logs, leaving a partly filled event.
            setExtras(new JSONObject(params));
            setEventType(AppConfigStore.getInstance().getIntValue(eventName, channel, StringDecoder.decode(new byte[]{}, 11), TYPE_REALTIME));
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 100), StringDecoder2.decode(new byte[]{}, 150) + e.toString());
        }
    }
}
