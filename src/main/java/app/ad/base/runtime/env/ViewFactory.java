package app.ad.base.runtime.env;

import app.stats.report.SdkBootstrap;

/** The app's Application and current-Activity holder under the name its callers here use. */
public final class ViewFactory {
    private ViewFactory() {
    }

    public static SdkBootstrap getInstance() {
        return SdkBootstrap.getInstance();
    }
}
