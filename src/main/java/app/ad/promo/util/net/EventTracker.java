package app.ad.promo.util.net;

import android.util.Base64;

/** Encodes a payload for the game script (Base64, one line). */
public final class EventTracker {
    private EventTracker() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
