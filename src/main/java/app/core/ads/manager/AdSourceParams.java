package app.core.ads.manager;

/** An ad network's source params, as a plugin loads them. */
public class AdSourceParams {
    public String appId;

    public String getAppId() {
        return appId;
    }
}
