/*
 * Converts dp to pixels through TextLineHelper; dp() widens its int argument to float and gives
 * the same result.
 */
package app.ad.promo.util.toast;

import android.content.Context;

import app.ui.text.TextLineHelper;

/** Density conversions under the name their callers use. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return TextLineHelper.dpToPx(context, dp);
    }

    public static int dp(Context context, int dp) {
        return dpToPx(context, dp);
    }
}
