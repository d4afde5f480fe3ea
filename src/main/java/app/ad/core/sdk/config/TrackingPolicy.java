package app.ad.core.sdk.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * The event tracking's policy: the events let through while tracking is locked, those parked in a retry slot
 * instead of sent, and those sent at once; and when the tracking started.
 */
public class TrackingPolicy {
    private static final TrackingPolicy INSTANCE = new TrackingPolicy();
    public final HashSet<String> unlocked = new HashSet<>();
    public final ArrayList<String> retried = new ArrayList<>();
    public final HashSet<String> trusted = new HashSet<>();
    public final HashMap<Integer, ArrayList<Object[]>> retrySlots = new HashMap<>();
    public long startTime;

    public static TrackingPolicy getInstance() {
        return INSTANCE;
    }

    public void markStart() {
        startTime = System.currentTimeMillis();
    }

    public void ensureReady() {
        if (startTime == 0) {
            markStart();
        }
    }

    public boolean isAllowedWhileLocked(String event) {
        return unlocked.contains(event);
    }

    public int indexOf(String event) {
        return retried.indexOf(event);
    }

    public void storeRetry(int slot, String event, Map<String, Object> data) {
        retrySlots.computeIfAbsent(slot, k -> new ArrayList<>()).add(new Object[]{event, data});
    }

    public boolean isTrusted(String event) {
        return trusted.contains(event);
    }
}
