package app.config.storage;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.ad.core.sdk.config.Dispatcher;
import app.ad.core.sdk.queue.EventQueue;
import app.ad.promo.util.net.AnalyticsManager;
import app.ad.promo.util.net.PrefsStore;
import app.stats.report.SdkBootstrap;

/**
 * The event tracking's settings (fields added to every event, kept as JSON in the prefs; a schema version of 0
 * turns tracking off) and its store of the events tracked before it was started.
 */
public class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();
    private static final String SETTINGS = "tracking_settings";
    public HashMap<String, Object> settings = new HashMap<>();
    public int schemaVersion = 1;
    private final ArrayList<Object[]> early = new ArrayList<>();

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public void init() {
        loadSettings();
    }

    public void loadSettings() {
        settings = new HashMap<>();
        try {
            JSONObject json = new JSONObject(PrefsStore.getString(SETTINGS, "{}"));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                settings.put(key, json.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void restart() {
        loadSettings();
    }

    /** An int setting, or the default. */
    public int fetch(String key, int def) {
        Object value = settings.get(key);
        return value instanceof Integer ? (Integer) value : def;
    }

    public int getSchemaVersion() {
        return schemaVersion;
    }

    /** A channel id from the app's manifest meta-data, or the default. */
    public Object getChannelId(String key, int def) {
        String value = AnalyticsManager.getMetaDataString(SdkBootstrap.getInstance().getContext(), key);
        return TextUtils.isEmpty(value) ? def : value;
    }

    public HashMap<String, Object> buildMap(String event, int type) {
        return new HashMap<>(settings);
    }

    /** Records the action as a setting, so that the events after it carry it. */
    public void recordAction(String action) {
        settings.put("action", action);
        PrefsStore.putString(SETTINGS, new JSONObject(settings).toString());
    }

    /** Keeps an event tracked before the tracking was started. */
    public void keepEarlyEvent(String event, Map<String, Object> data) {
        early.add(new Object[]{event, data});
    }

    /** Queues the events kept before the start. */
    public void queueEarlyEvents() {
        for (Object[] event : early) {
            EventQueue.getInstance().sendJson((String) event[0], new JSONObject((Map<?, ?>) event[1]).toString());
        }
        early.clear();
    }

    /** Queues the data and sends the queue at once. */
    public void sendAll(Map<String, Object> data) {
        EventQueue.getInstance().sendJson(null, new JSONObject(data).toString());
        EventQueue.getInstance().flushPending();
    }

    public void sendString(String event, HashMap<String, String> params) {
        Dispatcher.getInstance().track(event, new HashMap<>(params));
    }
}
