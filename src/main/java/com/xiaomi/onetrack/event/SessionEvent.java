/*
 * Builds a session event from a JSON string and expands an array in it into a list of EventRecord
 * objects. The constructor sets name, channel, plugin id and creation time, stores the parsed root
 * as extras and looks up an event type from AppConfigStore. It then parses the array from a nested
 * object and removes the array's key from that object. A failure at any step is logged, and the
 * remaining steps are skipped.
 */
package com.xiaomi.onetrack.event;

import android.text.TextUtils;

import com.xiaomi.onetrack.config.AppConfigStore;
import com.xiaomi.onetrack.params.EventParams;
import com.xiaomi.onetrack.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class SessionEvent extends EventParams {
    private static final String TAG = null;
    /**
     * Stays null unless parseEvents finds a non-empty array, so callers of getEventList must
     * handle null.
     */
    private List<EventRecord> eventList = null;

    public SessionEvent(String eventName, String pluginId, String channel, String json) {
        try {
            setEventName(eventName);
            setChannel(channel);
            setPluginId(pluginId);
            setCreateTime(System.currentTimeMillis());
            // Malformed JSON or a missing nested object throws here, which skips the event type
            // lookup and the list.
            JSONObject root = new JSONObject(json);
            JSONObject data = root.getJSONObject(StringDecoder2.decode(new byte[0], 223));
            setExtras(root);
            setEventType(AppConfigStore.getInstance().getIntValue(eventName, channel, StringDecoder.decode(new byte[0], 183), 0));
            // Parsing must come before removeEventsKey, because both use the same key and the
            // removal would leave nothing to parse.
            parseEvents(data);
            removeEventsKey(data);
        } catch (Exception e) {
            Logger.error(StringDecoder.decode(new byte[0], 235), StringDecoder2.decode(new byte[0], 221) + e.toString());
        }
    }

    private void removeEventsKey(JSONObject jsonObject) {
        if (jsonObject != null && jsonObject.has(EventParams.ParamKeys.reserved)) {
            jsonObject.remove(EventParams.ParamKeys.reserved);
        }
    }

    public List<EventRecord> getEventList() {
        return this.eventList;
    }

    public void parseEvents(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                JSONArray events = jsonObject.optJSONArray(EventParams.ParamKeys.reserved);
                // An absent or empty array returns early and leaves eventList null rather than an
                // empty list.
                if (events == null || events.length() <= 0) {
                    return;
                }
                ArrayList<EventRecord> records = new ArrayList<>();
                for (int i = 0; i < events.length(); i++) {
                    String event = events.optString(i);
                    // Empty entries are skipped, so the list can be shorter than the array.
                    if (!TextUtils.isEmpty(event)) {
                        // An entry that contains the first marker and lacks the second gets a
                        // random UUID appended after one of two separators, chosen by a third
                        // marker. Other entries keep their text unchanged.
                        if (event.contains(StringDecoder.decode(new byte[0], 92))) {
                            if (!event.contains(StringDecoder2.decode(new byte[0], 98))) {
                                if (event.contains(StringDecoder2.decode(new byte[0], 209))) {
                                    event = event + StringDecoder.decode(new byte[0], 40) + UUID.randomUUID().toString();
                                } else {
                                    event = event + StringDecoder.decode(new byte[0], 39) + UUID.randomUUID().toString();
                                }
                            }
                        }
                        // Each record copies the session's event name into content, its channel
                        // into category, its plugin id into data, and its creation time. All
                        // records therefore share these values and differ only in name, while type
                        // and priority keep their defaults.
                        EventRecord eventRecord = new EventRecord();
                        eventRecord.setContent(getEventName());
                        eventRecord.setCategory(getChannel());
                        eventRecord.setTime(getCreateTime());
                        eventRecord.setData(getPluginId());
                        eventRecord.setName(event);
                        records.add(eventRecord);
                    }
                }
                // The list is assigned only after the loop ends, so a throw inside the loop leaves
                // eventList as it was.
                this.eventList = records;
            } catch (Throwable th) {
                Logger.info(StringDecoder2.decode(new byte[0], 218), StringDecoder2.decode(new byte[0], 19) + th.getMessage());
            }
        }
    }
}
