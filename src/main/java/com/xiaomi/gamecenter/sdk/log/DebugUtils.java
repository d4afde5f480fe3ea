/*
 * Reports a debug build by testing FLAG_DEBUGGABLE on the application info of the context
 * SdkBootstrap holds. Before that context is set, the answer is false.
 */
package com.xiaomi.gamecenter.sdk.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.stats.report.SdkBootstrap;

/** Whether the app is a debug build. */
public final class DebugUtils {
    private DebugUtils() {
    }

    public static boolean isDebug() {
        Context context = SdkBootstrap.getInstance().getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
