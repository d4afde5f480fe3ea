package app.ad.base.util.common;

import android.content.Context;

/** Gives the screen's size, as the native ad view lays itself out by it. */
public final class AdConfig {
    private AdConfig() {
    }

    public static ScreenInfo getInstance(Context context) {
        return new ScreenInfo(context);
    }
}
