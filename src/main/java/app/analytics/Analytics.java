package app.analytics;

import java.util.HashMap;

/** The analytics module's outside contracts. */
public final class Analytics {
    private Analytics() {
    }

    /** Takes each counted event the app lets through. */
    public interface AppointEventListener {
        void onEvent(String event, HashMap<String, String> params);
    }
}
