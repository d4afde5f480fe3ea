/*
 * Loads and shows a full-screen splash ad through the MMAdSplash mediation library, sending its
 * lifecycle events either to an attached AdSlot or, when none is attached, to AdSlot.track keyed
 * by the ad unit id. attach and attachWithHost record the slot and call showSplash, which picks an
 * activity, builds a FrameLayout container, configures the ad and starts the load. The listener
 * callbacks route show, click, skip, dismiss and error events. A missing activity, a skip, a
 * dismissal and an error all end in finishAd, which reports the close and detaches the container.
 * Each showSplash call overwrites the instance's adUnitId and splashContainer.
 */
package ad.feed.loader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import ad.sdk.base.manager.ActivityHolder;
import ads.manager.AdManager;
import ads.manager.AdSlot;
import ad.sdk.base.manager.AdStats;
import app.stats.report.SdkBootstrap;
import app.ad.promo.view.banner.AdBannerConfig;
import app.ad.promo.util.net.Logger2;
import ad.sdk.common.util.view.ContainerUtils;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class SplashAd {
    public static SplashAd instance;
    public String adUnitId;
    public AdSlot parent;
    public FrameLayout splashContainer;
    public String packageTag = StringDecoder.decode(new byte[]{}, 83);

    /**
     * Creates the shared instance on the first call, and later calls return that same object.
     */
    public static SplashAd getInstance() {
        if (instance == null) {
            instance = new SplashAd();
        }
        return instance;
    }

    public void attach(AdSlot slot) {
        this.parent = slot;
        showSplash(slot.getPlacementId(), null);
    }

    public void attachWithHost(AdSlot slot, ActivityHolder host) {
        this.parent = slot;
        showSplash(slot.getPlacementId(), host);
    }

    /**
     * A non-null host supplies both the activity and the place the container is attached. Without
     * a host, the SDK's current activity is used and the container goes into an AdManager
     * container.
     */
    public final void showSplash(String adUnitId, ActivityHolder host) {
        Activity activity;
        // Without a host, fall back to the SDK's current activity
        if (host != null) {
            activity = host.getActivity();
        } else {
            activity = SdkBootstrap.getInstance().getCurrentActivity();
        }
        this.adUnitId = adUnitId;
        // With no activity nothing can be shown, so the failure is reported and finishAd runs at
        // once to close and release the slot before returning.
        if (activity == null) {
            AdSlot adSlot = this.parent;
            if (adSlot != null) {
                adSlot.reportEvent(StringDecoder2.decode(new byte[]{}, 245), StringDecoder.decode(new byte[]{}, 42), "", "");
            } else {
                AdSlot.track(StringDecoder.decode(new byte[]{}, 73), AdSlot.TrackEvent.FAIL, this.adUnitId);
            }
            finishAd();
            return;
        }
        Logger2.logEvent(StringDecoder.decode(new byte[]{}, 8), this.packageTag + StringDecoder2.decode(new byte[]{}, 31) + this.adUnitId);
        MMAdSplash ad = new MMAdSplash(activity, adUnitId);
        MMAdConfig config = new MMAdConfig();
        // These values request a 1080 by 1920 portrait image and set the splash timeout to 6000
        // ms, six seconds.
        config.imageHeight = 1920;
        config.imageWidth = 1080;
        config.supportDeeplink = true;
        config.splashAdTimeOut = 6000;
        config.setSplashActivity(activity);
        // A fresh container is built on every call, and finishAd later detaches whichever one is
        // stored here.
        this.splashContainer = new FrameLayout(activity);
        // Any Throwable from attaching is only printed and the load still starts. If the throw
        // comes before setSplashContainer, the config is left without a container.
        try {
            if (host != null) {
                host.attachContainer(this.splashContainer, StringDecoder2.decode(new byte[]{}, 110));
            } else {
                // A view from AdBannerConfig is laid under the splash when one is returned. The -1
                // layout values mean MATCH_PARENT, so both the view and the container fill their
                // parents.
                View splashView = AdBannerConfig.getInstance().createView(SdkBootstrap.getInstance().getContext(), false);
                if (splashView != null) {
                    this.splashContainer.addView(splashView, new FrameLayout.LayoutParams(-1, -1));
                }
                AdManager.getDefault().getContainer(StringDecoder2.decode(new byte[]{}, 74)).addView(this.splashContainer, new ViewGroup.LayoutParams(-1, -1));
            }
            config.setSplashContainer(this.splashContainer);
            // -1 as a color int is 0xFFFFFFFF, opaque white.
            config.sloganColor = -1;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Logger2.logMessage(StringDecoder2.decode(new byte[]{}, 71), this.packageTag + StringDecoder2.decode(new byte[]{}, 24));
        // The callbacks read SplashAd.this fields when they fire, not when load is called. A later
        // showSplash on this instance therefore changes the slot, unit id and container they use.
        ad.load(config, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                Logger2.logMessage(StringDecoder.decode(new byte[]{}, 238), SplashAd.this.packageTag + StringDecoder2.decode(new byte[]{}, 26));
                // An attached slot handles the show itself. Without one, both a SHOW and an EXPOSE
                // event are tracked for the unit id.
                if (SplashAd.this.parent != null) {
                    SplashAd.this.parent.handleShow();
                    SplashAd.this.parent.markShown();
                } else {
                    AdSlot.track(StringDecoder.decode(new byte[]{}, 2), AdSlot.TrackEvent.SHOW, SplashAd.this.adUnitId);
                    AdSlot.track(StringDecoder.decode(new byte[]{}, 78), AdSlot.TrackEvent.EXPOSE, SplashAd.this.adUnitId);
                }
            }

            @Override
            public void onAdClicked() {
                Logger2.logMessage(StringDecoder2.decode(new byte[]{}, 70), SplashAd.this.packageTag + StringDecoder2.decode(new byte[]{}, 182));
                if (SplashAd.this.parent != null) {
                    SplashAd.this.parent.handleClick();
                } else {
                    AdSlot.track(StringDecoder.decode(new byte[]{}, 166), AdSlot.TrackEvent.CLICK, SplashAd.this.adUnitId);
                }
            }

            @Override
            public void onAdSkip() {
                Logger2.logMessage(StringDecoder2.decode(new byte[]{}, 240), SplashAd.this.packageTag + StringDecoder2.decode(new byte[]{}, 182));
                if (SplashAd.this.parent != null) {
                    SplashAd.this.parent.handleClose();
                }
                SplashAd.this.finishAd();
            }

            @Override
            public void onAdDismissed() {
                Logger2.logMessage(StringDecoder.decode(new byte[]{}, 221), SplashAd.this.packageTag + StringDecoder.decode(new byte[]{}, 182));
                if (SplashAd.this.parent != null) {
                    SplashAd.this.parent.handleClose();
                }
                SplashAd.this.finishAd();
            }

            @Override
            public void onError(MMAdError error) {
                // The error code becomes the reason argument, and the external code and message
                // are joined into the detail argument.
                Logger2.logMessage(StringDecoder2.decode(new byte[]{}, 187), SplashAd.this.packageTag + StringDecoder2.decode(new byte[]{}, 227) + error.errorCode + StringDecoder.decode(new byte[]{}, 236) + error.externalErrorCode + StringDecoder2.decode(new byte[]{}, 91) + error.errorMessage);
                if (SplashAd.this.parent != null) {
                    SplashAd.this.parent.reportEvent(StringDecoder2.decode(new byte[]{}, 218), "", String.valueOf(error.errorCode), StringDecoder2.decode(new byte[]{}, 131) + error.externalErrorCode + StringDecoder.decode(new byte[]{}, 88) + error.errorMessage);
                } else {
                    AdSlot.track(StringDecoder2.decode(new byte[]{}, 154), AdSlot.TrackEvent.FAIL, SplashAd.this.adUnitId);
                }
                SplashAd.this.finishAd();
            }
        });
    }

    public void detach(AdSlot slot) {
    }

    public final void finishAd() {
        // The close is reported by slot id and the slot released. parent is not cleared, so later
        // calls on this instance still route to the same slot.
        AdSlot adSlot = this.parent;
        if (adSlot != null) {
            AdStats.getInstance().reportClose(adSlot.getSlotId());
            this.parent.release();
        } else {
            AdSlot.track(StringDecoder2.decode(new byte[]{}, 184), AdSlot.TrackEvent.CLOSE, this.adUnitId);
        }
        // The container is detached in both branches, removing the splash from the screen.
        ContainerUtils.detachLayout(this.splashContainer);
    }
}
