package app.ad.promo.core.base;

import app.stats.report.SdkBootstrap;

/** The app's Application and current-Activity holder under the name its callers here use. */
public final class AppContext {
    private AppContext() {
    }

    public static SdkBootstrap getInstance() {
        return SdkBootstrap.getInstance();
    }
}
