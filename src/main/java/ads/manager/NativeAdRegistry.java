/*
 * Keeps three lookup tables for native ad listeners and callbacks and routes lifecycle events from
 * an AnalyticsManager to the matching entry. Listeners are found by the ad's id first and then by
 * its name, while callbacks are keyed by name alone. Each notify method looks up its target and
 * does nothing when none is registered. The tables are public and filled outside this class, which
 * only reads them and removes id entries.
 */
package ads.manager;

import android.text.TextUtils;

import java.util.HashMap;

import app.ad.nativead.core.NativeAdConfig;
import app.ad.promo.util.file.FileHelperBase;
import app.ad.promo.util.net.Logger2;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class NativeAdRegistry extends FileHelperBase {

    /**
     * Keyed by ad name, as returned by getAdName.
     */
    public final HashMap<String, AdCallback> callbacksByKey = new HashMap<>();
    public final HashMap<String, AdListener> listenersByName = new HashMap<>();
    /**
     * Checked before listenersByName, so an id entry wins over a name entry for the same ad.
     */
    public final HashMap<Integer, AdListener> listenersById = new HashMap<>();

    public interface AdCallback {
        void onOpen(AnalyticsManager api, AppContext ctx);

        void onClose();

        void onDestroy(AnalyticsManager api);
    }

    public interface AdListener {
        void onLoaded(AnalyticsManager api, AppContext ctx);

        void onShown(AnalyticsManager api);

        void onFailed(AnalyticsManager api);

        void onClicked(AnalyticsManager api);

        void onClosed(AnalyticsManager api);
    }

    /**
     * Obtains the instance from the base class's class-keyed getInstance and casts it.
     */
    public static NativeAdRegistry getInstance() {
        return (NativeAdRegistry) getInstance(NativeAdRegistry.class);
    }

    // Looks up by ad id first, then falls back to the ad name.
    public final AdListener findListener(AnalyticsManager api) {
        if (api == null) return null;
        // Example: if id 7 is absent from listenersById and the name "banner" is non-empty, the
        // name map decides; if "banner" is also absent, the result is null.
        if (listenersById.size() > 0 && listenersById.containsKey(api.getAdId())) {
            return listenersById.get(api.getAdId());
        }
        if (listenersByName.size() > 0 && !TextUtils.isEmpty(api.getAdName())) {
            return listenersByName.get(api.getAdName());
        }
        return null;
    }

    /**
     * A null or empty name returns null before the map is touched.
     */
    public final AdCallback findCallback(AnalyticsManager api) {
        if (api == null || TextUtils.isEmpty(api.getAdName())) return null;
        return callbacksByKey.get(api.getAdName());
    }

    public void dispatchToCallback(AnalyticsManager api, AppContext ctx) {
        AdCallback cb = findCallback(api);
        if (cb != null) cb.onOpen(api, ctx);
    }

    /**
     * Only the id entry is removed; a listener registered by name stays in listenersByName and is
     * still found by later lookups.
     */
    public final void removeListener(AnalyticsManager api) {
        if (api != null && listenersById.size() > 0) {
            listenersById.remove(api.getAdId());
        }
    }

    public void closeCallback(String adName) {
        AdCallback cb = callbacksByKey.get(adName);
        if (cb != null) cb.onClose();
    }

    public void releaseAd(AnalyticsManager api) {
        AdCallback cb = findCallback(api);
        if (cb != null) cb.onDestroy(api);
    }

    public void notifyShown(AnalyticsManager api) {
        AdListener listener = findListener(api);
        if (listener != null) listener.onShown(api);
    }

    public void notifyLoaded(AnalyticsManager api, AppContext ctx) {
        AdListener listener = findListener(api);
        if (listener != null) listener.onLoaded(api, ctx);
    }

    /**
     * Logs the size of the name table. If a listener is found, it calls onClosed and removes the
     * id entry, so a second call for the same id falls back to the name lookup.
     */
    public void registerAd(AnalyticsManager adApi) {
        String sizeMsg = StringDecoder.decode(new byte[]{}, 217) + listenersByName.size();
        Logger2.debug(StringDecoder2.decode(new byte[]{}, 235), sizeMsg);
        AdListener listener = findListener(adApi);
        if (listener != null) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 110), StringDecoder2.decode(new byte[]{}, 175));
            listener.onClosed(adApi);
            removeListener(adApi);
        }
    }

    public void notifyClicked(AnalyticsManager api) {
        AdListener listener = findListener(api);
        if (listener != null) listener.onClicked(api);
    }

    /**
     * Delegates to AdManager's default instance; none of the three tables is consulted.
     */
    public NativeAdConfig lookupListener(String adName) {
        return AdManager.getDefault().fetchAd(adName);
    }

    /**
     * Logs on every call, but notifies only when a listener is found, and then through onFailed.
     */
    public void reportClick(AnalyticsManager adApi) {
        AdListener cb = findListener(adApi);
        Logger2.debug(StringDecoder2.decode(new byte[]{}, 75), StringDecoder.decode(new byte[]{}, 40));
        if (cb != null) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 207), StringDecoder.decode(new byte[]{}, 110));
            cb.onFailed(adApi);
        }
    }
}
