/*
 * Compares the Activity's current resource configuration with landscape; portrait and undefined
 * both give false.
 */
package app.ad.base.util.display;

import android.app.Activity;
import android.content.res.Configuration;

/** Screen orientation checks. */
public final class OrientationUtils {
    private OrientationUtils() {
    }

    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
