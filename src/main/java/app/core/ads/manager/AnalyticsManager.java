package app.core.ads.manager;

/** An ad's request under the name the ad plugins use. */
public interface AnalyticsManager extends ads.manager.AnalyticsManager {
    interface NativeCloseListener {
        void nativeClose();
    }
}
