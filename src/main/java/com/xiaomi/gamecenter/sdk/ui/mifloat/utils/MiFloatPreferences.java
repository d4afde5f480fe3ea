package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.content.Context;

import app.ad.promo.util.net.PrefsStore;

/** The float ball's position, kept in the app's preferences across restarts. */
public final class MiFloatPreferences {
    private static final String X = "mi_float_x";
    private static final String Y = "mi_float_y";

    private MiFloatPreferences() {
    }

    public static void savePosition(Context context, MiFloatPosition position) {
        PrefsStore.putInt(X, position.getX());
        PrefsStore.putInt(Y, position.getY());
    }

    /** The saved position; the left edge a third of the way down before the ball was ever moved. */
    public static MiFloatPosition getPosition(Context context) {
        MiFloatPosition position = new MiFloatPosition();
        position.setX(PrefsStore.getInt(X, 0));
        position.setY(PrefsStore.getInt(Y, context.getResources().getDisplayMetrics().heightPixels / 3));
        return position;
    }
}
