/*
 * Returns the app's versionName. It returns an empty string when the lookup throws, including for
 * a null context.
 */
package ms.bz.bd.c.Pgl;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class VersionNameProbe extends ProbeRegistry.Probe {
    @Override
    public Object handle(int type, long flags, String tag, Object args) throws Throwable {
        Context context = ContextHolder.getInstance().getContext();
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Throwable e) {
            // ignore
        }
        // PackageInfo.versionName may itself be null, and that null is returned as is.
        return versionName;
    }
}
