package app.ad.analytics;

import java.util.HashMap;

import app.stats.report.StatsReporter;

/** Reports the player's key behaviours (events, levels) the analytics hub mirrors to it. */
public final class KeyBehaviorReporter {
    private static final KeyBehaviorReporter INSTANCE = new KeyBehaviorReporter();

    public static KeyBehaviorReporter getInstance() {
        return INSTANCE;
    }

    public void keyBehaviorEvent(String event, HashMap<String, String> params) {
        StatsReporter.report(event, params);
    }
}
