package app.ad.promo.util.net;

/** Debug logger name used by the text views; writes through {@link Logger2}. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void packageTag(String tag, Object msg) {
        Logger2.d(tag, msg);
    }
}
