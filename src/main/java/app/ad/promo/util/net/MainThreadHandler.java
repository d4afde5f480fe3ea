package app.ad.promo.util.net;

/** Posts work to the main thread, through the app's one main-thread handler ({@link UiHandler}). */
public final class MainThreadHandler {
    private MainThreadHandler() {
    }

    public static void post(Runnable runnable) {
        UiHandler.post(runnable);
    }
}
