/*
 * Reads the Context's display metrics when built and returns the screen's width and height from
 * them in pixels.
 */
package app.ad.base.util.common;

import android.content.Context;
import android.util.DisplayMetrics;

/** The screen's size in pixels. */
public class ScreenInfo {
    private final DisplayMetrics metrics;

    ScreenInfo(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public int getWidth() {
        return metrics.widthPixels;
    }

    public int getHeight() {
        return metrics.heightPixels;
    }
}
