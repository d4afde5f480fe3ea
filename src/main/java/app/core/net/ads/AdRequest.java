package app.core.net.ads;

import java.util.HashMap;

/** An ad's request as the image loading sees it: its params and its error reports. */
public interface AdRequest extends ads.manager.AnalyticsManager {
    HashMap<String, String> getParams();

    String getLabel();

    String getSummary();

    void reportError(String event, String message, String code, String detail);

    void reportEvent(String event, String message, String code, String detail);
}
