/*
 * Returns the app's versionCode as a decimal string, or "-1" when the package lookup fails for any
 * reason, including a null context.
 */
package ms.bz.bd.c.Pgl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class VersionCodeProbe extends ProbeRegistry.Probe {

    @Override
    public Object handle(int type, long flags, String tag, Object args) throws Throwable {
        Context app = ContextHolder.getInstance().getContext();
        int verCode = -1;  // stays -1 when the version code cannot be read
        try {
            // A null context throws NullPointerException here, which is caught and leaves -1.
            PackageManager pm = app.getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(app.getPackageName(), 0);
            verCode = pInfo.versionCode;
        } catch (Throwable ignore) {
        } finally {
            String out = (String) PayloadDispatch.call(0x1000001, 0, 0L, "", new byte[] {}) + verCode;
        }
        return String.valueOf(verCode);
    }
}
