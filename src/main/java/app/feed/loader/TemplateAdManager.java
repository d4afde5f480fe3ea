/*
 * Loads MMAdTemplate ads into a container inflated from mi_template_msg and shows each one once
 * its wrapper registers its views. loadAsync posts loadAd to the main thread. loadAd takes the
 * current Activity and hands a fresh container to createTemplate, whose load callback wraps the
 * first returned ad in an AdWrapper, stores it in loadedAds by slot id, and wires bindTemplate and
 * attachAd. When the wrapper calls registerAd, attachAd records the container in containers, sets
 * currentAdId and calls showAd, which takes the wrapper out of loadedAds and starts the template
 * show.
 */
package app.feed.loader;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ex.ttccy.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

import app.ad.slot.manager.AdInfo;
import ads.manager.AdManager;
import ads.manager.AdSlot;
import app.ad.slot.wrapper.AdBinder;
import app.ad.slot.wrapper.AdViewHolder;
import app.ad.slot.wrapper.AdWrapper;
import app.ad.promo.util.net.MainThreadHandler;
import app.ad.promo.util.net.Logger2;
import app.ad.promo.util.view.ViewUtils;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;
import app.stats.report.SdkBootstrap;

public class TemplateAdManager {
    public Activity activity;
    /**
     * Holds at most one wrapper per slot id, from a successful load until showAd takes it out.
     */
    public SparseArray<AdWrapper> loadedAds = new SparseArray<>();
    /**
     * Containers of shown ads, by slot id. removeContainer also detaches the view, while
     * nativeClose only drops the entry.
     */
    public SparseArray<ViewGroup> containers = new SparseArray<>();
    /**
     * Id of the last ad passed to showAd. It starts at -2, so a first registerAd for id 5 shows
     * the ad and sets this to 5, and a second registerAd for id 5 is skipped.
     */
    public int currentAdId = -2;

    public void loadAsync(final AdSlot adSlot) {
        // Posting makes the inflation and template setup in loadAd run on the main thread.
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                loadAd(adSlot);
            }
        });
    }

    public void releaseContainerFor(AdSlot adSlot) {
        removeContainer(adSlot);
    }

    public void removeAdById(AdSlot adSlot) {
        // Drops both entries without detaching or destroying anything. Any exception, such as one
        // from a null slot, is swallowed.
        try{
            int adId = adSlot.getId();
            loadedAds.remove(adId);
            containers.remove(adId);
        }catch (Exception e){}
    }

    public boolean isValid(String... stringId) {
        return true;
    }

    public void onBind(AdSlot adSlot, AdInfo info) {

    }

    public final void bindTemplate(final AdSlot adSlot, final MMTemplateAd feedAd) {
        // nativeClose removes only the containers entry and leaves the view attached. It destroys
        // the template ad when one was given.
        adSlot.setAdListener(new AdSlot.NativeListener() {
            @Override
            public void nativeClose() {
                if (adSlot != null) {
                    getContainers(TemplateAdManager.this).remove(adSlot.getId());
                }

                if (feedAd != null) {
                    feedAd.destroy();
                }
            }
        });
    }

    public final void attachAd(final AdSlot adSlot, AdWrapper wrapper) {
        // shows the ad once the wrapper registers its views
        wrapper.registerListener(new AdBinder.Registrar() {
            @Override
            public void registerAd(AdViewHolder holder, List<View> clickableViews, FrameLayout.LayoutParams imageParams) {
                Logger2.log(StringDecoder2.decode(new byte[]{}, 85), StringDecoder2.decode(new byte[]{}, 157));
                int id = adSlot.getId();

                // Only a change of id triggers a show. removeAd here just runs resizeLayout before
                // the new id and container are recorded.
                if (getCurrentAdId(TemplateAdManager.this) != id) {
                    removeAd(TemplateAdManager.this, adSlot);

                    setCurrentAdId(TemplateAdManager.this, id);

                    ViewGroup container = holder.getContainer();

                    getContainers(TemplateAdManager.this).put(id, container);

                    showAdIn(TemplateAdManager.this, adSlot, container);
                }
            }
        });
    }

    public final void showAd(final AdSlot adSlot, ViewGroup container) {
        Logger2.log(StringDecoder.decode(new byte[]{}, 156), StringDecoder2.decode(new byte[]{}, 87));

        // Taking the wrapper out of loadedAds means each load is shown once; a new show needs a
        // new load.
        AdWrapper wrapper = loadedAds.get(adSlot.getId());
        loadedAds.remove(adSlot.getId());

        MMTemplateAd templateAd = (MMTemplateAd) wrapper.getAd();
        templateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdClicked() {
                Logger2.log(StringDecoder.decode(new byte[]{}, 175), StringDecoder.decode(new byte[]{}, 251));

                adSlot.onClicked();
            }

            @Override
            public void onAdDismissed() {
                Logger2.log(StringDecoder2.decode(new byte[]{}, 15), StringDecoder.decode(new byte[]{}, 47));

                // Removing the AdManager container and recycling the slot are posted to the main
                // thread instead of running inside the dismiss callback.
                MainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AdManager.getDefault().removeContainer(adSlot.getContainerId());

                        adSlot.recycle();
                    }
                });
            }

            @Override
            public void onAdLoaded() {
                Logger2.log(StringDecoder2.decode(new byte[]{}, 23), StringDecoder2.decode(new byte[]{}, 132));
            }

            @Override
            public void onAdRenderFailed() {
                Logger2.error(StringDecoder2.decode(new byte[]{}, 202), StringDecoder2.decode(new byte[]{}, 69));

                adSlot.report(StringDecoder.decode(new byte[]{}, 3), StringDecoder.decode(new byte[]{}, 216), "", "");
            }

            @Override
            public void onAdShow() {
                Logger2.log(StringDecoder.decode(new byte[]{}, 146), StringDecoder.decode(new byte[]{}, 211));
            }

            @Override
            public void onError(MMAdError mmAdError) {
                Logger2.error(StringDecoder2.decode(new byte[]{}, 141), StringDecoder.decode(new byte[]{}, 9)  + mmAdError.errorCode + StringDecoder2.decode(new byte[]{}, 74) + mmAdError.externalErrorCode + StringDecoder2.decode(new byte[]{}, 29)  + mmAdError.errorMessage);

                String code = String.valueOf(mmAdError.errorCode);
                String msg = StringDecoder.decode(new byte[]{}, 226) + mmAdError.externalErrorCode + StringDecoder.decode(new byte[]{}, 148)  + mmAdError.errorMessage;
                adSlot.report(StringDecoder2.decode(new byte[]{}, 246), "", code, msg);
            }
        });
    }

    public final void removeContainer(AdSlot adSlot) {
        Logger2.log(StringDecoder.decode(new byte[]{}, 249), StringDecoder2.decode(new byte[]{}, 145));
        // A null slot is ignored. Otherwise the container is detached from its parent before its
        // entry is dropped.
        if (null != adSlot) {
            ViewGroup container = containers.get(adSlot.getId());

            ViewUtils.removeFromParent(container);

            containers.remove(adSlot.getId());
        }
    }

    public final void resizeLayout(AdSlot adSlot) {
        // Stretches the source's AdManager container to MATCH_PARENT in both directions, unless
        // the source equals the name StringDecoder returns or the ad counts as landscape. Its
        // params are cast to FrameLayout.LayoutParams.
        if (!StringDecoder.decode(new byte[]{}, 246).equals(adSlot.getSource()) && !isLandscapeAd(adSlot)) {
            FrameLayout frameLayout = AdManager.getDefault().getContainer(adSlot.getSource());
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            frameLayout.setLayoutParams(params);
        }
    }

    public final boolean isLandscapeAd(AdSlot adSlot) {
        String placement = adSlot.getPlacement();
        int orientation = SdkBootstrap.getInstance().getActivity().getResources().getConfiguration().orientation;

        // Both conditions must hold: the placement contains the StringDecoder2 marker, and the
        // current Activity's configuration is landscape. So the same placement counts as
        // non-landscape after a rotation to portrait.
        return placement.contains(StringDecoder2.decode(new byte[]{}, 71)) && orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public final void loadAd(AdSlot adSlot) {
        // The current Activity is kept in the activity field. When it is null, the slot gets a
        // report and nothing loads.
        activity = SdkBootstrap.getInstance().getActivity();

        if (null != activity) {
            String slotId = adSlot.getPlacementId();
            Logger2.log(StringDecoder.decode(new byte[]{}, 169), StringDecoder.decode(new byte[]{}, 239) + slotId);

            LayoutInflater inflater = activity.getLayoutInflater();
            // The view is inflated with a null root, so the container has no parent at this point.
            View view = inflater.inflate(R.layout.mi_template_msg, null, false);
            ViewGroup container = (ViewGroup) view.findViewById(R.id.template_container);
            createTemplate(activity, adSlot, container);
        } else {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 1), StringDecoder2.decode(new byte[]{}, 187));

            adSlot.report(StringDecoder.decode(new byte[]{}, 185), StringDecoder.decode(new byte[]{}, 227), "", "");
        }
    }

    public final void createTemplate(Activity activity, final AdSlot adSlot, final ViewGroup container) {
        Logger2.log(StringDecoder2.decode(new byte[]{}, 142), StringDecoder2.decode(new byte[]{}, 161));

        MMAdTemplate templateAd = new MMAdTemplate(activity, adSlot.getPlacementId());
        templateAd.onCreate();

        MMAdConfig mAdConfig = new MMAdConfig();
        // One 1080 by 1920 ad is requested into the container, which gets 1 px of padding on each
        // side.
        mAdConfig.imageHeight = 1920;
        mAdConfig.imageWidth = 1080;
        mAdConfig.adCount = 1;
        container.setPadding(1, 1, 1, 1);
        mAdConfig.setTemplateContainer(container);

        /**设置广告相关事件监听**/
        templateAd.load(mAdConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                /*处理出错逻辑*/
                String errMsg = StringDecoder2.decode(new byte[]{}, 108) + mmAdError.errorCode + StringDecoder.decode(new byte[]{}, 162) + mmAdError.externalErrorCode + StringDecoder2.decode(new byte[]{}, 211)  + mmAdError.errorMessage;
                Logger2.error(StringDecoder2.decode(new byte[]{}, 227), errMsg);
                adSlot.reportLoadError(StringDecoder2.decode(new byte[]{}, 240), "", String.valueOf(mmAdError.errorCode), StringDecoder2.decode(new byte[]{}, 250) + mmAdError.externalErrorCode + StringDecoder2.decode(new byte[]{}, 65)  + mmAdError.errorMessage);

                // The failed slot's container entry is also dropped, through the static forwarder
                // to removeContainer.
                releaseContainer(TemplateAdManager.this, adSlot);
            }

            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                // The slot is marked loaded before the list is checked. A null or empty list
                // therefore still marks it loaded and then reports a load error.
                adSlot.markLoaded();
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    // Only the first ad is used, matching adCount 1.
                    final MMTemplateAd feedAd = list.get(0);
                    AdWrapper wrapper = new AdWrapper(SdkBootstrap.getInstance().getApplication(), adSlot);
                    // The logo is a mutable RGB_565 copy of the mi_adlogo drawable.
                    wrapper.setLogo(BitmapFactory.decodeResource(SdkBootstrap.getInstance().getApplication().getResources(),
                            R.drawable.mi_adlogo).copy(Bitmap.Config.RGB_565, true));
                    wrapper.setTemplateAd(feedAd);
                    wrapper.setAction(StringDecoder.decode(new byte[]{}, 242));
                    wrapper.attachTo(container);

                    // The wrapper is stored before attachAd, so showAd finds it in loadedAds
                    // whenever the wrapper calls registerAd.
                    loadedAds.put(adSlot.getId(), wrapper);
                    bindTemplate(adSlot, feedAd);
                    // showing
                    attachAd(adSlot, wrapper);

                    adSlot.setWrapper(wrapper);

                    String eventStr = StringDecoder2.decode(new byte[]{}, 41) + adSlot.getId();
                    Logger2.log(StringDecoder2.decode(new byte[]{}, 8), eventStr);
                } else {
                    Logger2.error(StringDecoder.decode(new byte[]{}, 88), StringDecoder.decode(new byte[]{}, 150));
                    adSlot.reportLoadError(StringDecoder.decode(new byte[]{}, 147), StringDecoder2.decode(new byte[]{}, 126), "", "");
                }
            }
        });
    }

    /**
     * The static methods below forward to instance members with the manager passed in. The
     * anonymous callbacks reach the manager's state through them.
     */
    public static SparseArray getLoadedAds(TemplateAdManager dispatcher) {
        return dispatcher.loadedAds;
    }

    public static void removeAd(TemplateAdManager dispatcher, AdSlot adSlot) {
        dispatcher.resizeLayout(adSlot);
    }

    public static int setCurrentAdId(TemplateAdManager dispatcher, int id) {
        dispatcher.currentAdId = id;
        return dispatcher.currentAdId;
    }

    public static void releaseContainer(TemplateAdManager dispatcher, AdSlot adSlot) {
        dispatcher.removeContainer(adSlot);
    }

    public static int getCurrentAdId(TemplateAdManager dispatcher) {
        return dispatcher.currentAdId;
    }

    public static SparseArray getContainers(TemplateAdManager dispatcher) {
        return dispatcher.containers;
    }

    public static void loadOnDispatcher(TemplateAdManager dispatcher, AdSlot adSlot) {
        dispatcher.loadAd(adSlot);
    }

    public static void registerTemplate(TemplateAdManager dispatcher, AdSlot adSlot, MMTemplateAd ad) {
        dispatcher.bindTemplate(adSlot, ad);
    }

    public static void showAdIn(TemplateAdManager dispatcher, AdSlot adSlot, ViewGroup container) {
        dispatcher.showAd(adSlot, container);
    }

    public static void attach(TemplateAdManager dispatcher, AdSlot adSlot, AdWrapper wrapper) {
        dispatcher.attachAd(adSlot, wrapper);
    }
}
