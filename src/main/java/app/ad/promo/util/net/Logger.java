package app.ad.promo.util.net;

/** The short logger name of the tree; writes through {@link Logger2}. */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, Object msg) {
        Logger2.log(tag, msg);
    }

    public static void d(String tag, Object msg) {
        Logger2.d(tag, msg);
    }

    public static void i(String tag, Object msg) {
        Logger2.i(tag, msg);
    }
}
