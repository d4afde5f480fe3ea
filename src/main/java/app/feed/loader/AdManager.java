/*
 * Routes ad slots to six per-format managers, holding requests back until the shared ad
 * configuration reports ready. Calls that arrive early are parked in two maps: one holds load
 * requests with their init type, the other holds slots keyed by id. fetchAds starts a single
 * config load, and its success callback replays the parked loads through dispatch and then the
 * parked slots through enqueue. Once the config is ready, handle, routeFirst and enqueue each read
 * the slot type, turn it into a kind number and pass the slot to the manager for that kind.
 * destroy passes the slot to all six managers.
 */
package app.feed.loader;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;
import app.core.ads.manager.AdHost;
import ads.manager.AdSlot;
import ad.feed.loader.BannerAdManager;
import ad.feed.loader.SplashAd;
import app.ad.promo.util.net.Logger2;

public class AdManager {

    /**
     * Single shared instance, created lazily by getInstance; it is public and non-final, so code
     * that assigns it changes what later getInstance calls return.
     */
    public static AdManager instance;
    /**
     * The six format managers below are built once in the constructor and are shared by every
     * routing method for the life of this instance.
     */
    public BannerAdManager bannerAdManager;
    public TemplateAdManager templateAdManager;
    public NativeAdManager nativeAdManager;
    public SplashAd splashAd;
    public RewardVideoManager rewardVideoManager;
    public InterstitialAdManager interstitialAdManager;


    //未就绪时暂存的广告位
    public Map<String, AdSlot> pendingSlots = new HashMap<>();
    /**
     * Set when fetchAds starts a config load, so once a load has begun, later fetchAds calls
     * return early instead of starting another.
     */
    public boolean loading;
    //未就绪时暂存的待展示广告位及各自的初始化方式
    public Map<AdSlot, String> pendingLoads = new LinkedHashMap<>();

    /**
     * Creates the instance on the first call and returns that same object on every later call
     * while the field is unchanged.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Builds every format manager up front, so the routing methods and destroy can call them
     * without null checks; the setup calls on each manager run in this order.
     */
    public AdManager() {
        bannerAdManager = new BannerAdManager();
        bannerAdManager.init();
        templateAdManager = new TemplateAdManager();
        templateAdManager.isValid();
        nativeAdManager = new NativeAdManager();
        nativeAdManager.init();
        splashAd = new SplashAd();
        rewardVideoManager = new RewardVideoManager();
        rewardVideoManager.init();
        interstitialAdManager = new InterstitialAdManager();
        interstitialAdManager.isSupported();
    }


    /**
     * Wraps the four arguments plus two fixed entries into a six-key parameter map and turns it
     * into a slot. sceneId is used twice, once as a map value and once as the init type that
     * dispatch later tests. If the config is not ready, the slot is parked in pendingLoads and a
     * config load is requested with userId as its key; otherwise it is dispatched at once.
     */
    public void recordEvent(String eventType, String userId, String source, String sceneId) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder2.packageTag(new byte[]{}, 145), eventType);
        params.put(StringDecoder2.packageTag(new byte[]{}, 23), userId);
        params.put(StringDecoder2.packageTag(new byte[]{}, 161), source);
        params.put(StringDecoder.packageTag(new byte[]{}, 97), sceneId);
        params.put(StringDecoder.packageTag(new byte[]{}, 150), StringDecoder.packageTag(new byte[]{}, 66));
        params.put(StringDecoder2.packageTag(new byte[]{}, 175), StringDecoder.packageTag(new byte[]{}, 126));
        if (!AdConfigState.getInstance().isReady()) {
            pendingLoads.put(new AdSlot(params), sceneId);
            fetchAds(userId, sceneId);
            return;
        }
        dispatch(new AdSlot(params), sceneId);
    }


    /**
     * Starts at most one config load: it returns at once when the config is already ready or when
     * a load has already been started.
     */
    public void fetchAds(String key, String adInitStrategy) {
        if (AdConfigState.getInstance().isReady()) return;
        if (loading) return;
        loading = true;
        // On success the parked work is replayed in two passes: pendingLoads first, in insertion
        // order because it is a LinkedHashMap, then pendingSlots through enqueue.
        AdConfigState.getInstance().load(key, new AdConfigState.SuccessCallback() {
            @Override
            public void onSuccess() {//加载成功回调


                StringBuffer buf = new StringBuffer();
                buf.append(StringDecoder.packageTag(new byte[]{}, 145) + pendingSlots.size());
                Logger2.log(StringDecoder2.packageTag(new byte[]{}, 202), buf.toString());

                // Each parked load goes straight to dispatch rather than through queueLoad, so it
                // is not checked against readiness again; the map is cleared only after the loop
                // finishes.
                for (Map.Entry<AdSlot, String> pending : pendingLoads.entrySet()) {
                    dispatch(pending.getKey(), pending.getValue());
                }
                pendingLoads.clear();

                // enqueue checks readiness itself, and this map is cleared only after all its
                // slots have been passed on, so the count that enqueue logs during this replay is
                // still the full parked count.
                if (pendingSlots != null && pendingSlots.size() > 0) {
                    for (AdSlot pendingSlot : pendingSlots.values()) {
                        enqueue(pendingSlot);
                    }
                    pendingSlots.clear();
                }
            }
        });
    }

    /**
     * Starts a config load keyed by the first argument with no init type and always returns true;
     * calling it with no arguments throws ArrayIndexOutOfBoundsException.
     */
    public boolean loadFirst(String... args) {
        fetchAds(args[0], null);
        return true;
    }

    /**
     * Resolves the slot type to a kind from 0 to 9, or -1 for no match, then hands the slot and
     * listener to one manager. Kinds 0, 1, 2 and 6 share the native manager, and kinds 4 and 9
     * share the interstitial manager. A null type throws on hashCode, and an unmatched type does
     * nothing.
     */
    public void handle(AdSlot slot, AdHost listener) {
        String type = slot.getType();
        //先比较哈希值，再比较内容
        int kind;
        // A type whose hash equals a case value but whose text differs still gets -1 from the
        // equals check, so a hash collision cannot route a slot to the wrong manager.
        switch (type.hashCode()) {
            case -2143881299:
                kind = type.equals(StringDecoder.packageTag(new byte[]{}, 195)) ? 0 : -1;
                break;
            case -1733298371:
                kind = type.equals(StringDecoder2.packageTag(new byte[]{}, 253)) ? 1 : -1;
                break;
            case -1643404568:
                kind = type.equals(StringDecoder2.packageTag(new byte[]{}, 42)) ? 2 : -1;
                break;
            case -1396342996:
                kind = type.equals(StringDecoder2.packageTag(new byte[]{}, 32)) ? 3 : -1;
                break;
            case -985760068:
                kind = type.equals(StringDecoder.packageTag(new byte[]{}, 102)) ? 4 : -1;
                break;
            case -895866265:
                kind = type.equals(StringDecoder2.packageTag(new byte[]{}, 244)) ? 5 : -1;
                break;
            case 108417:
                kind = type.equals(StringDecoder2.packageTag(new byte[]{}, 25)) ? 6 : -1;
                break;
            case 112202875:
                kind = type.equals(StringDecoder2.packageTag(new byte[]{}, 130)) ? 7 : -1;
                break;
            case 115328330:
                kind = type.equals(StringDecoder2.packageTag(new byte[]{}, 242)) ? 8 : -1;
                break;
            case 433879839:
                kind = type.equals(StringDecoder.packageTag(new byte[]{}, 130)) ? 9 : -1;
                break;
            default:
                kind = -1;
                break;
        }
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 6:
                nativeAdManager.activate(slot, listener);
                break;
            case 3:
                bannerAdManager.scheduleLoad(slot, listener);
                break;
            // Kinds 4, 7 and 9 log the type, id and suffix before the show call.
            case 4:
                StringBuffer buf1 = new StringBuffer();
                buf1.append(StringDecoder.packageTag(new byte[]{}, 5) + type + StringDecoder2.packageTag(new byte[]{}, 35) + slot.getId() + StringDecoder2.packageTag(new byte[]{}, 248) + slot.getSuffix());
                Logger2.log(StringDecoder.packageTag(new byte[]{}, 118), buf1.toString());
                interstitialAdManager.showAd(slot, listener);
                break;
            case 5:
                splashAd.attachWithHost(slot, listener);
                break;
            case 7:
                StringBuffer buf5 = new StringBuffer();
                buf5.append(StringDecoder2.packageTag(new byte[]{}, 246) + type + StringDecoder.packageTag(new byte[]{}, 102) + slot.getId() + StringDecoder2.packageTag(new byte[]{}, 136) + slot.getSuffix());
                Logger2.log(StringDecoder2.packageTag(new byte[]{}, 34), buf5.toString());
                rewardVideoManager.showAd(slot, listener);
                break;
            // The template manager receives only the slot; the listener is not passed to it on
            // this path.
            case 8:
                templateAdManager.loadAsync(slot);
                break;
            case 9:
                StringBuffer buf4 = new StringBuffer();
                buf4.append(StringDecoder2.packageTag(new byte[]{}, 50) + type + StringDecoder2.packageTag(new byte[]{}, 235) + slot.getId() + StringDecoder.packageTag(new byte[]{}, 90) + slot.getSuffix());
                Logger2.log(StringDecoder.packageTag(new byte[]{}, 222), buf4.toString());
                interstitialAdManager.showAd(slot, listener);
                break;
            default:
                break;
        }

    }

    /**
     * Uses the same hash cases and kind numbers as handle but sends the slot to each manager's
     * release-style call, logging the type first; no listener is involved.
     */
    public void routeFirst(AdSlot slot) {
        String type = slot.getType();
        Logger2.log(StringDecoder.packageTag(new byte[]{}, 109), StringDecoder2.packageTag(new byte[]{}, 67) + type);
        int kind;
        switch (type.hashCode()) {
            case -2143881299:
                kind = type.equals(StringDecoder.packageTag(new byte[]{}, 100)) ? 0 : -1;
                break;
            case -1733298371:
                kind = type.equals(StringDecoder2.packageTag(new byte[]{}, 13)) ? 1 : -1;
                break;
            case -1643404568:
                kind = type.equals(StringDecoder.packageTag(new byte[]{}, 253)) ? 2 : -1;
                break;
            case -1396342996:
                kind = type.equals(StringDecoder2.packageTag(new byte[]{}, 115)) ? 3 : -1;
                break;
            case -985760068:
                kind = type.equals(StringDecoder2.packageTag(new byte[]{}, 110)) ? 4 : -1;
                break;
            case -895866265:
                kind = type.equals(StringDecoder2.packageTag(new byte[]{}, 235)) ? 5 : -1;
                break;
            case 108417:
                kind = type.equals(StringDecoder.packageTag(new byte[]{}, 5)) ? 6 : -1;
                break;
            case 112202875:
                kind = type.equals(StringDecoder2.packageTag(new byte[]{}, 118)) ? 7 : -1;
                break;
            case 115328330:
                kind = type.equals(StringDecoder.packageTag(new byte[]{}, 35)) ? 8 : -1;
                break;
            case 433879839:
                kind = type.equals(StringDecoder.packageTag(new byte[]{}, 163)) ? 9 : -1;
                break;
            default:
                kind = -1;
                break;
        }
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 6:
                nativeAdManager.pause(slot);
                break;
            case 3:
                bannerAdManager.queueSlot(slot);
                break;
            case 4:
                interstitialAdManager.release(slot);
                break;
            case 5:
                splashAd.detach(slot);
                break;
            case 7:
                rewardVideoManager.releaseAd(slot);
                break;
            case 8:
                templateAdManager.releaseContainerFor(slot);
                break;
            case 9:
                interstitialAdManager.release(slot);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the slot to all six managers in a fixed order without looking at its type; an
     * exception from one call skips the calls after it.
     */
    public void destroy(AdSlot slot) {
        bannerAdManager.removeSlot(slot);
        templateAdManager.removeAdById(slot);
        nativeAdManager.stop(slot);
        splashAd.detach(slot);
        rewardVideoManager.destroyAd(slot);
        interstitialAdManager.destroy(slot);
    }

    /**
     * Before the config is ready, the slot is stored under its id as a string, so a later slot
     * with the same id replaces the earlier one and only the last is replayed. After that the slot
     * is logged and routed by kind like handle, but to the load-style calls, and kind 5 goes to
     * splashAd.detach here.
     */
    public void enqueue(AdSlot slot) {
        String type = slot.getType();
        if (!AdConfigState.getInstance().isReady()) {
            pendingSlots.put(slot.getId() + "", slot);
            return;
        }
        StringBuffer buf = new StringBuffer();
        buf.append(StringDecoder2.packageTag(new byte[]{}, 170) + type + StringDecoder.packageTag(new byte[]{}, 209) + slot.getId() + StringDecoder2.packageTag(new byte[]{}, 206) + pendingSlots.size());
        Logger2.log(StringDecoder2.packageTag(new byte[]{}, 166), buf.toString());

        int kind;
        switch (type.hashCode()) {
            case -2143881299:
                kind = type.equals(StringDecoder2.packageTag(new byte[]{}, 238)) ? 0 : -1;
                break;
            case -1733298371:
                kind = type.equals(StringDecoder2.packageTag(new byte[]{}, 112)) ? 1 : -1;
                break;
            case -1643404568:
                kind = type.equals(StringDecoder.packageTag(new byte[]{}, 39)) ? 2 : -1;
                break;
            case -1396342996:
                kind = type.equals(StringDecoder2.packageTag(new byte[]{}, 111)) ? 3 : -1;
                break;
            case -985760068:
                kind = type.equals(StringDecoder.packageTag(new byte[]{}, 210)) ? 4 : -1;
                break;
            case -895866265:
                kind = type.equals(StringDecoder.packageTag(new byte[]{}, 69)) ? 5 : -1;
                break;
            case 108417:
                kind = type.equals(StringDecoder2.packageTag(new byte[]{}, 38)) ? 6 : -1;
                break;
            case 112202875:
                kind = type.equals(StringDecoder.packageTag(new byte[]{}, 89)) ? 7 : -1;
                break;
            case 115328330:
                kind = type.equals(StringDecoder.packageTag(new byte[]{}, 117)) ? 8 : -1;
                break;
            case 433879839:
                kind = type.equals(StringDecoder.packageTag(new byte[]{}, 32)) ? 9 : -1;
                break;
            default:
                kind = -1;
                break;
        }
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 6:
                nativeAdManager.queue(slot);
                break;
            case 3:
                bannerAdManager.prepareSlot(slot);
                break;
            case 4:
                StringBuffer buf1 = new StringBuffer();
                buf1.append(StringDecoder.packageTag(new byte[]{}, 36) + type + StringDecoder2.packageTag(new byte[]{}, 15) + slot.getId() + StringDecoder.packageTag(new byte[]{}, 163) + slot.getSuffix());
                Logger2.log(StringDecoder.packageTag(new byte[]{}, 83), buf1.toString());
                interstitialAdManager.loadAd(slot);
                break;
            case 5:
                splashAd.detach(slot);
                break;
            case 7:
                StringBuffer buf5 = new StringBuffer();
                buf5.append(StringDecoder2.packageTag(new byte[]{}, 180) + type + StringDecoder.packageTag(new byte[]{}, 145) + slot.getId() + StringDecoder2.packageTag(new byte[]{}, 167) + slot.getSuffix());
                Logger2.log(StringDecoder.packageTag(new byte[]{}, 239), buf5.toString());
                rewardVideoManager.loadAd(slot);
                break;
            case 8:
                templateAdManager.loadAsync(slot);
                break;
            case 9:
                StringBuffer buf4 = new StringBuffer();
                buf4.append(StringDecoder.packageTag(new byte[]{}, 21) + type + StringDecoder.packageTag(new byte[]{}, 2) + slot.getId() + StringDecoder2.packageTag(new byte[]{}, 205) + slot.getSuffix());
                Logger2.log(StringDecoder2.packageTag(new byte[]{}, 244), buf4.toString());
                interstitialAdManager.loadAd(slot);
                break;
            default:
                break;
        }
    }

    /**
     * Applies the same parking rule as recordEvent to a slot the caller built: it is parked with
     * its init type and a config load keyed by slot.getKey() is requested, or it is dispatched
     * when ready. Parking comes before fetchAds because, if the load calls back before returning,
     * the slot must already be in the map to be replayed.
     */
    public void queueLoad(AdSlot slot, String ad_init_type) {
        if (!AdConfigState.getInstance().isReady()) {
            pendingLoads.put(slot, ad_init_type);
            fetchAds(slot.getKey(), ad_init_type);
            return;
        }
        dispatch(slot, ad_init_type);
    }

    public void attach(Activity activity) {

    }

    /**
     * Chooses between two paths by comparing the init type with one tag: a match attaches the slot
     * to the splash ad, and any other value goes to the native manager's prepare. TextUtils.equals
     * accepts null arguments, so a null init type does not throw here. The method is final, so
     * subclasses cannot change this choice.
     */
    public final void dispatch(AdSlot slot, String ad_init_type) {
        if (TextUtils.equals(ad_init_type, StringDecoder.packageTag(new byte[]{}, 151))) {
            splashAd.attach(slot);
        } else {
            nativeAdManager.prepare(slot);
        }

    }
}
