/* Stand-in for the security module's context holder: the app's context. */
package ms.bz.bd.c.Pgl;

import android.content.Context;

import app.stats.report.SdkBootstrap;

public final class ContextHolder {
    private static final ContextHolder INSTANCE = new ContextHolder();

    public static ContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return SdkBootstrap.getInstance().getContext();
    }
}
