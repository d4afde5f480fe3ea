package app.ad.promo.util.net;

import android.content.Context;

import java.util.HashMap;

import app.data.item.ActiveState;

/** The ad plugins' report of whether the game has an ad ready at a position, through the ad tracking pipeline. */
public final class HasAdReporter {
    private HasAdReporter() {
    }

    public static void reportIsHasAdEvent(Context context, String adPos) {
        HashMap<String, String> params = new HashMap<>();
        params.put(adPos, String.valueOf(ActiveState.getInstance().isAdReady(adPos)));
        app.ad.core.sdk.config.Dispatcher.getInstance().sendEvent(adPos, params);
    }
}
