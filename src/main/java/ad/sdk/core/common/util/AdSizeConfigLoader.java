package ad.sdk.core.common.util;

import android.app.Application;

/** Reads the banner size from the screen. */
public final class AdSizeConfigLoader {
    private AdSizeConfigLoader() {
    }

    public static AdSizeConfig load(Application application) {
        return new AdSizeConfig(application.getResources().getConfiguration().smallestScreenWidthDp);
    }
}
