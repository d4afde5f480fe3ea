package app.ad.promo.util.log;

/** Switches the app's log output on or off (the debug panel's switch). */
public final class LogManager {
    private static final LogManager INSTANCE = new LogManager();

    private volatile boolean enabled = true;

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
