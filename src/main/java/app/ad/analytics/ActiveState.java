package app.ad.analytics;

import java.util.HashMap;

import app.stats.report.StatsReporter;

/** Reports the player's key behaviours (events, levels) the analytics hub mirrors to it. */
public final class ActiveState {
    private static final ActiveState INSTANCE = new ActiveState();

    public static ActiveState getInstance() {
        return INSTANCE;
    }

    public void keyBehaviorEvent(String event, HashMap<String, String> params) {
        StatsReporter.report(event, params);
    }
}
