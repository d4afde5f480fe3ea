package ad.sdk.core.app.context;

import app.stats.report.SdkBootstrap;

/** The app's Application and current-Activity holder under the name its callers here use. */
public final class SdkContext {
    private SdkContext() {
    }

    public static SdkBootstrap getInstance() {
        return SdkBootstrap.getInstance();
    }
}
