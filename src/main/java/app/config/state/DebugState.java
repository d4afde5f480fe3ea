package app.config.state;

/** Whether the debug panel was unlocked with its code in this run of the app. */
public final class DebugState {
    public static boolean unlocked;

    private DebugState() {
    }
}
