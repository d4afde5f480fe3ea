/*
 * Sends every logging call of the app to android.util.Log through one private write method, and
 * the public method name picks the priority: the debug-style names log at DEBUG, the info, message
 * and event names at INFO, w and warn at WARN, and the error names at ERROR. Nothing is written
 * while LogManager reports logging disabled, so that switch decides whether any of these calls has
 * an effect.
 */
package app.ad.promo.util.net;

import android.util.Log;

import app.ad.promo.util.log.LogManager;

/**
 * The app's logger under every method name its callers use; all of them write to {@link Log}.
 */
public final class Logger2 {
    private Logger2() {
    }

    /**
     * Tag and message go through String.valueOf, so a null message prints as "null" and Log never
     * receives a null tag; a throwable's stack trace is appended after a newline in the same
     * entry.
     */
    private static void write(int priority, String tag, Object msg, Throwable t) {
        if (!LogManager.getInstance().isEnabled()) {
            return;
        }
        String text = String.valueOf(msg);
        if (t != null) {
            text = text + '\n' + Log.getStackTraceString(t);
        }
        Log.println(priority, String.valueOf(tag), text);
    }

    /**
     * The one-argument form logs under the fixed tag "Logger2".
     */
    public static void log(String msg) {
        write(Log.DEBUG, "Logger2", msg, null);
    }

    public static void log(String tag, Object msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void d(String tag, Object msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void debug(String tag, Object msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void logDebug(String tag, Object msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void print(String tag, Object msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void packageTag(String tag, Object msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void logOutput(String tag, Object msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void i(String tag, Object msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void info(String tag, Object msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void logInfo(String tag, Object msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void logMessage(String tag, Object msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void logEvent(String tag, Object msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void w(String tag, Object msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void warn(String tag, Object msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void e(String tag, Object msg) {
        write(Log.ERROR, tag, msg, null);
    }

    /**
     * Only this overload and the three-argument logError pass a throwable on to the entry.
     */
    public static void e(String tag, Object msg, Throwable t) {
        write(Log.ERROR, tag, msg, t);
    }

    public static void error(String tag, Object msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void logError(String tag, Object msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void logError(String tag, Object msg, Throwable t) {
        write(Log.ERROR, tag, msg, t);
    }
}
