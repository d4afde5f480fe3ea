package ads.manager;

/** An ad's request, as the native ad parts read it: its id and its name. */
public interface AnalyticsManager {
    int getAdId();

    String getAdName();
}
