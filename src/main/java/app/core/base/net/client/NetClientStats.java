package app.core.base.net.client;

/** The net client's state: whether sessions dispatch their logs, and how many were made, on and off. */
public class NetClientStats {
    private static final NetClientStats INSTANCE = new NetClientStats();
    private volatile boolean dispatchEnabled;
    private int primaryCount;
    private int secondaryCount;

    public static NetClientStats getInstance() {
        return INSTANCE;
    }

    public void setDispatchEnabled(boolean enabled) {
        dispatchEnabled = enabled;
    }

    synchronized void count(boolean enabled) {
        if (enabled) {
            primaryCount++;
        } else {
            secondaryCount++;
        }
    }

    public synchronized int getPrimaryCount() {
        return primaryCount;
    }

    public synchronized int getSecondaryCount() {
        return secondaryCount;
    }
}
