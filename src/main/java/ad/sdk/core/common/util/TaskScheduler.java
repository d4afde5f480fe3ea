package ad.sdk.core.common.util;

import app.ad.promo.util.net.UiHandler;

/** The main-thread poster under the name the banner ad uses. */
public final class TaskScheduler {
    private TaskScheduler() {
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        UiHandler.postDelayed(runnable, delayMillis);
    }
}
