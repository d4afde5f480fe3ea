package app.ad.core.sdk.config;

import java.util.HashMap;
import java.util.Map;

/** The event tracking's state: whether it started, the last event of each name, and the entries it builds. */
public class TrackingState {
    private static final TrackingState INSTANCE = new TrackingState();
    public boolean ready;
    public final HashMap<String, Map<String, Object>> lastTracked = new HashMap<>();

    public static TrackingState getInstance() {
        return INSTANCE;
    }

    public void markReady() {
        ready = true;
    }

    /** Tracks the time the game was in front. */
    public void reportStatus(int millis) {
        Dispatcher.getInstance().reportEvent(0, "duration", String.valueOf(millis));
    }

    public void storeTrack(String event, Map<String, Object> data) {
        lastTracked.put(event, data);
    }

    public HashMap<String, Object> buildEntry(int type, String name, String extra) {
        HashMap<String, Object> entry = new HashMap<>();
        entry.put("type", type);
        entry.put("name", name);
        entry.put("extra", extra);
        return entry;
    }
}
