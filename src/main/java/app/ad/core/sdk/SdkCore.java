package app.ad.core.sdk;

import app.ad.promo.util.net.PrefsStore;
import app.ad.promo.util.net.TimeSync;

/** Starts the event tracking's session: notes whether this is the app's first run. */
public final class SdkCore {
    private static final SdkCore INSTANCE = new SdkCore();
    private static final String FIRST_RUN = "tracking_first_run";

    public static SdkCore getInstance() {
        return INSTANCE;
    }

    public void init() {
        TimeSync.instance().isFirst = PrefsStore.getLong(FIRST_RUN, 0) == 0;
        if (TimeSync.instance().isFirst) {
            PrefsStore.putLong(FIRST_RUN, System.currentTimeMillis());
        }
    }
}
