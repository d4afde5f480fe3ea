package com.xiaomi.onetrack;

import android.content.Context;

import com.xiaomi.onetrack.config.SettingsManager;
import com.xiaomi.onetrack.database.EventDatabase;
import com.xiaomi.onetrack.event.CustomEvent;
import com.xiaomi.onetrack.params.AppContext;
import com.xiaomi.onetrack.params.EventParams;
import com.xiaomi.onetrack.params.ReceiverRegistrar;
import com.xiaomi.onetrack.upload.EventStore;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.SamplingPolicy;

import org.json.JSONObject;

import java.util.Map;

/**
 * The uploader's front: the app tracks its events here. Each event gets the common parameters, is stored
 * encrypted, and is uploaded in batches in the background.
 */
public class OneTrack {
    private static final SamplingPolicy SAMPLE_ALL = new SamplingPolicy(100);
    private final Configuration configuration;

    public enum NetType {
        NOT_CONNECTED, WIFI, MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE_5G, ETHERNET, UNKNOWN
    }

    public enum Mode {
        APP;

        public String getType() {
            return name().toLowerCase();
        }
    }

    /** Tells which events are recommendation events (those carry the advertising id abroad). */
    public interface IEventHook {
        boolean isRecommendEvent(String eventName);
    }

    private OneTrack(Configuration configuration) {
        this.configuration = configuration;
    }

    /** Creates the front; the first one starts the uploader's stores, receivers and settings refresh. */
    public static synchronized OneTrack createInstance(Context context, Configuration configuration) {
        Context app = context.getApplicationContext();
        boolean first = AppContext.getContext() == null;
        AppContext.init(app, configuration);
        if (first) {
            EventStore.init(app);
            EventDatabase.init(app);
            ReceiverRegistrar.init(app);
            SettingsManager.start();
        }
        return new OneTrack(configuration);
    }

    /** Tracks an event: its parameters join the common ones, and its type comes from the app's config. */
    public void track(String eventName, Map<String, Object> params) {
        try {
            JSONObject json = EventParams.buildEventJson(eventName, configuration, null, SAMPLE_ALL, false, false);
            if (params != null) {
                for (Map.Entry<String, Object> param : params.entrySet()) {
                    json.put(param.getKey(), param.getValue());
                }
            }
            EventStore.getInstance().enqueueEvent(new CustomEvent(eventName, configuration.getPluginId(),
                    configuration.getChannel(), json.toString()));
        } catch (Exception e) {
            Logger2.error("OneTrack", "track " + eventName + " failed", e);
        }
    }
}
