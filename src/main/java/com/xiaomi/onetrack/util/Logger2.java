/*
 * Sends every public logging call through write, which picks the Android priority and appends any
 * throwable's stack trace. log, d and debug write at DEBUG, i and info at INFO, w and warn at
 * WARN, and e, error and logError at ERROR. The tag helpers hand the tag back unchanged, and the
 * public switches are plain static fields that nothing in this class reads.
 */
package com.xiaomi.onetrack.util;

import android.util.Log;

/** The uploader's logger under every name its callers use; all of them write to {@link Log}. */
public class Logger2 {
    /** Debug switches (three names for one switch); debug output also lists store counts and sample data. */
    public static boolean debug;
    public static boolean debugEnabled;
    public static boolean DEBUG;
    /** Uploads without waiting for the interval (a debug switch). */
    public static boolean immediateUpload;

    /**
     * Protected rather than private so that Logger can extend this class.
     */
    protected Logger2() {
    }

    private static void write(int priority, String tag, String msg, Throwable t) {
        // String.valueOf turns a null tag or message into the text "null", and the concatenation
        // does the same for a null message with a throwable, so Log.println always receives
        // non-null strings.
        Log.println(priority, String.valueOf(tag), t == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(t));
    }

    /**
     * Returns the tag as given; tag and formatTag both delegate here.
     */
    public static String makeTag(String tag) {
        return tag;
    }

    public static String tag(String tag) {
        return makeTag(tag);
    }

    public static String formatTag(String tag) {
        return makeTag(tag);
    }

    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void log(String tag, String msg, Throwable t) {
        write(Log.DEBUG, tag, msg, t);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable t) {
        write(Log.DEBUG, tag, msg, t);
    }

    public static void i(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void info(String tag, String msg, Throwable t) {
        write(Log.INFO, tag, msg, t);
    }

    public static void w(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable t) {
        write(Log.WARN, tag, msg, t);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable t) {
        write(Log.ERROR, tag, msg, t);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable t) {
        write(Log.ERROR, tag, msg, t);
    }

    public static void logError(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void logError(String tag, String msg, Throwable t) {
        write(Log.ERROR, tag, msg, t);
    }
}
