package app.ad.promo.util.net;

/** The same store as {@link PrefsStore}, under the name its other callers use. */
public final class Prefs extends PrefsStore {
    private Prefs() {
    }
}
