package app.ad.promo.util.net;

import android.os.Handler;
import android.os.Looper;

/** Posts work to the main thread. */
public final class MainThreadHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadHandler() {
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
