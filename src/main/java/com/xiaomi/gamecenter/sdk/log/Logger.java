/*
 * Provides thin static wrappers over android.util.Log. The one-argument forms log under the
 * MiGameSDK tag, and the two-argument forms log under the caller's tag.
 */
package com.xiaomi.gamecenter.sdk.log;

import android.util.Log;

/** The game-center SDK's logger, over android.util.Log. */
public final class Logger {
    public static final String DEF_TAG = "MiGameSDK";

    private Logger() {
    }

    public static void d(String msg) {
        Log.d(DEF_TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(DEF_TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String msg) {
        Log.i(DEF_TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * Log.getStackTraceString returns an empty string for a null throwable and for any chain
     * containing UnknownHostException.
     */
    public static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
