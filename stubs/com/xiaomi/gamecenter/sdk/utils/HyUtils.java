/* Stand-in for the game-center SDK's web-feature helpers: its help page (none here) and its task executor. */
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HyUtils {
    public static String baseUrl = "";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static String getUrlSuffix(Context context) {
        return "";
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    public static boolean isEnabled(Context context) {
        return false;
    }
}
