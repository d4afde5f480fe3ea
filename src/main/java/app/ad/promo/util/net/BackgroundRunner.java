package app.ad.promo.util.net;

import android.os.Handler;
import android.os.HandlerThread;

/** Hands out a Handler on a background thread. */
public final class BackgroundRunner {
    private BackgroundRunner() {
    }

    public static Handler newHandler() {
        HandlerThread thread = new HandlerThread("BackgroundRunner");
        thread.start();
        return new Handler(thread.getLooper());
    }

    /** Runs the task later on the main thread, where it may change views. */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        UiHandler.postDelayed(runnable, delayMillis);
    }
}
