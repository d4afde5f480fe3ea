/*
 * Returns the held context's package name, or an empty string when no context is held.
 */
package ms.bz.bd.c.Pgl;

import android.content.Context;

public final class PackageNameProbe extends ProbeRegistry.Probe {
    @Override
    public Object handle(int type, long flags, String tag, Object args) throws Throwable {
        String packageName = "";
        final Context app = ContextHolder.getInstance().getContext();
        if (app != null) {
            packageName = app.getPackageName();
        }
        return packageName;
    }
}
