/*
 * Loads and shows full-screen interstitial ads through MMAdFullScreenInterstitial for an AdSlot.
 * Each loaded ad is kept in loadedAds under its slot id until it closes, fails to render, or is
 * destroyed or released. loadAd needs the current Activity and sizes the ad from AdBannerConfig's
 * orientation. showAd needs a stored ad and an Activity; it attaches the interaction listener and
 * shows the ad 500 ms later. The shown flag ties onAdShown to onAdClosed.
 */
package app.feed.loader;

import android.app.Activity;
import android.util.SparseArray;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import app.ad.manager.slot.AdContext;
import ads.manager.AdSlot;
import app.ad.manager.slot.ReportCache;
import app.ad.promo.util.net.Logger2;
import app.ad.promo.util.net.UiHandler;
import app.ad.promo.view.banner.AdBannerConfig;
import app.stats.report.SdkBootstrap;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class InterstitialAdManager {
	/**
	 * Entries are keyed by slot id. A second load for the same id replaces the entry without
	 * destroying the earlier ad.
	 */
	public SparseArray<MMFullScreenInterstitialAd> loadedAds = new SparseArray<>();
	/**
	 * This flag is shared by every showAd call. It is reset at each show and read when that ad
	 * closes.
	 */
	public boolean shown;

	public boolean isSupported(String... args) {
		return true;
	}

	public void loadAd(final AdSlot slot) {
		Logger2.log(StringDecoder2.packageTag(new byte[]{}, 83), StringDecoder2.packageTag(new byte[]{}, 213) + slot.getSlotId());
		final Activity activity = SdkBootstrap.getInstance().getCurrentActivity();
		// Without an Activity nothing is created, and the slot gets a failure report instead of a
		// load callback.
		if (activity == null) {
			Logger2.logError(StringDecoder.packageTag(new byte[]{}, 121), StringDecoder.packageTag(new byte[]{}, 211));
			slot.reportFail(StringDecoder2.packageTag(new byte[]{}, 231), StringDecoder2.packageTag(new byte[]{}, 160), "", "");
			return;
		}
		final MMAdConfig adConfig = new MMAdConfig();
		adConfig.supportDeeplink = true;
		adConfig.setInsertActivity(activity);

		// orientation 0 means landscape
		boolean vertical = AdBannerConfig.getConfig().getOrientation() != 0;
		// Any non-zero orientation counts as vertical. For example, 1 gives a 1080 by 1920 view,
		// while 0 gives 1920 by 1080 with horizontal video.
		if (vertical) {
			adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;

			adConfig.imageHeight = 1920;
			adConfig.imageWidth = 1080;
			adConfig.viewWidth = 1080;
			adConfig.viewHeight = 1920;
		} else {
			adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;

			adConfig.imageHeight = 1080;
			adConfig.imageWidth = 1920;
			adConfig.viewWidth = 1920;
			adConfig.viewHeight = 1080;
		}

		MMAdFullScreenInterstitial ad = new MMAdFullScreenInterstitial(SdkBootstrap.getInstance().getApplication(), slot.getPlacementId());
		ad.onCreate();
		ad.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
			@Override
			public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
				Logger2.log(StringDecoder.packageTag(new byte[]{}, 185), StringDecoder.packageTag(new byte[]{}, 177) + mmAdError.errorCode + StringDecoder2.packageTag(new byte[]{}, 14) + mmAdError.toString() + StringDecoder.packageTag(new byte[]{}, 86) + mmAdError.errorMessage);
				// A load error only reports. Nothing is stored, so a later showAd for this slot
				// finds no ad and reports a failure.
				slot.reportError(StringDecoder.packageTag(new byte[]{}, 19), "", "" + mmAdError.errorCode, StringDecoder2.packageTag(new byte[]{}, 71) + mmAdError.externalErrorCode + StringDecoder2.packageTag(new byte[]{}, 37) + mmAdError.errorMessage);
			}

			@Override
			public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
				Logger2.log(StringDecoder.packageTag(new byte[]{}, 124), StringDecoder.packageTag(new byte[]{}, 149) + slot.getSlotId());
				// The ad is stored before the slot is told, so loadedAds already holds it when
				// onLoaded runs.
				loadedAds.put(slot.getSlotId(), ad);
				slot.onLoaded();
				slot.onLoadComplete();
			}
		});
	}

	public void showAd(final AdSlot slot, final AdContext context) {
		final String slotId = StringDecoder2.packageTag(new byte[]{}, 76) + slot.getSlotId();
		Logger2.log(StringDecoder2.packageTag(new byte[]{}, 198), slotId);

		final MMFullScreenInterstitialAd ad = loadedAds.get(slot.getSlotId());
		if (context.getActivity() == null) {
			Logger2.log(StringDecoder.packageTag(new byte[]{}, 101), StringDecoder2.packageTag(new byte[]{}, 132));
			slot.reportFail(StringDecoder2.packageTag(new byte[]{}, 146), StringDecoder.packageTag(new byte[]{}, 188), "", "");
			return;
		}
		if (ad == null || context.getActivity() == null) {
			Logger2.log(StringDecoder2.packageTag(new byte[]{}, 0), StringDecoder2.packageTag(new byte[]{}, 185));
			slot.reportFail(StringDecoder2.packageTag(new byte[]{}, 37), StringDecoder.packageTag(new byte[]{}, 92), "", "");
			return;
		}
		//注册广告互动回调
		shown = false;

		// The listener is attached before the delayed show below, so callbacks from that show
		// reach it.
		ad.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
			@Override
			public void onAdShown(MMFullScreenInterstitialAd mmFullInterstitialAd) {
				Logger2.log(StringDecoder2.packageTag(new byte[]{}, 187), StringDecoder2.packageTag(new byte[]{}, 254) + slot.getSlotId());
				shown = true;
				slot.onShown();
			}

			@Override
			public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullInterstitialAd) {
				Logger2.log(StringDecoder2.packageTag(new byte[]{}, 79), StringDecoder2.packageTag(new byte[]{}, 199));
			}

			@Override
			public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullInterstitialAd) {
				Logger2.log(StringDecoder.packageTag(new byte[]{}, 99), StringDecoder2.packageTag(new byte[]{}, 242));
			}


			@Override
			public void onAdRenderFail(MMFullScreenInterstitialAd mmFullInterstitialAd, int i, String s) {
				String message = StringDecoder2.packageTag(new byte[]{}, 42) + i + StringDecoder2.packageTag(new byte[]{}, 143) + s;
				Logger2.log(StringDecoder.packageTag(new byte[]{}, 212), message);
				// A render failure reports, then drops and destroys the ad, so the slot needs a
				// new load before another show.
				slot.reportFail(StringDecoder.packageTag(new byte[]{}, 119), "", "" + i, s);
				//渲染失败去除缓存
				loadedAds.remove(slot.getSlotId());
				mmFullInterstitialAd.onDestroy();
			}

			@Override
			public void onAdClicked(MMFullScreenInterstitialAd mmFullInterstitialAd) {
				Logger2.log(StringDecoder.packageTag(new byte[]{}, 223), StringDecoder2.packageTag(new byte[]{}, 189));
				slot.onClicked();
			}

			@Override
			public void onAdClosed(MMFullScreenInterstitialAd mmFullInterstitialAd) {
				Logger2.log(StringDecoder.packageTag(new byte[]{}, 34), StringDecoder.packageTag(new byte[]{}, 95));
				// notifyRewarded runs only if onAdShown fired for this show. A close without it
				// still calls onClosed and frees the ad.
				if (shown) {
					slot.notifyRewarded();
				}
				slot.onClosed();

				loadedAds.remove(slot.getSlotId());
				mmFullInterstitialAd.onDestroy();

			}
		});
		// The show runs on UiHandler 500 ms later and reads context.getActivity() again at that
		// moment.
		UiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ad.showAd(context.getActivity());
			}
		}, 500L);
	}

	public void destroy(AdSlot slot) {
		// The entry is removed before onDestroy is called. A missing ad or a null slot makes this
		// block throw, and the exception is caught and ignored.
		try {
			int slotId = slot.getSlotId();
			MMFullScreenInterstitialAd ad = loadedAds.get(slotId);
			loadedAds.remove(slotId);
			ad.onDestroy();
		} catch (Exception e) {

		}
	}

	/**
	 * A null slot is ignored. Otherwise the slot is told it closed, then its ad is dropped and
	 * destroyed if present, and its ReportCache entry is cleared by key.
	 */
	public void release(AdSlot slot) {
		if (slot != null) {
			slot.onClosed();
			MMFullScreenInterstitialAd mmFullInterstitialAd = loadedAds.get(slot.getSlotId());
			loadedAds.remove(slot.getSlotId());
			if (mmFullInterstitialAd != null) {
				mmFullInterstitialAd.onDestroy();

			}
			ReportCache.getInstance().remove(slot.getKey());
		}
	}
}
