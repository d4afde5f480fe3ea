/*
 * Loads and shows a bottom-anchored banner ad for an ad slot through a mediation SDK, keeping each
 * slot's banner object and container in maps keyed by slot id. init clamps the configured width
 * once. scheduleLoad then posts loadBanner, which attaches a container through the hooker and
 * starts the load. A successful load passes the first returned ad to showBanner, which forwards
 * display, click, render-failure and dismissal callbacks to the slot. queueSlot, removeSlot and
 * releaseBanners drop map entries and detach containers from their parents.
 */
package ad.feed.loader;

import android.app.Activity;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

import ad.sdk.api.slot.ActivityHooker;
import ads.manager.AdSlot;
import ad.sdk.core.app.context.SdkContext;
import ad.sdk.core.common.util.AdSizeConfig;
import ad.sdk.core.common.util.AdSizeConfigLoader;
import app.ad.promo.util.net.Logger2;
import ad.sdk.core.common.util.TaskScheduler;
import app.ad.promo.util.toast.DensityUtils;
import ad.sdk.core.common.view.ViewUtils;
import app.internal.util.asset.PayloadDecoder;
import app.internal.util.asset.PayloadDecoder2;

public class BannerAdManager {
	/**
	 * Width in dp, converted to pixels in loadBanner; it stays 0 unless init runs first.
	 */
	public int bannerWidth;
	public SparseArray<MMAdBanner> banners = new SparseArray<>();
	public SparseArray<FrameLayout> containers = new SparseArray<>();
	public SparseArray<AdSlot> pendingSlots = new SparseArray<>();
	/**
	 * Wait handed to the scheduler before loadBanner runs; 0 unless changed.
	 */
	public int delay = 0;

	public boolean init(String... params) {
		AdSizeConfig config = AdSizeConfigLoader.load(SdkContext.getInstance().getApplication());

		bannerWidth = config.getBannerWidth();
		int maxWidth = config.getMaxBannerWidth();
		// Clamps to the configured maximum, e.g. a width of 400 with a maximum of 360 becomes 360.
		if (bannerWidth > maxWidth) {
			bannerWidth = maxWidth;
		}
		return true;
	}

	public void scheduleLoad(AdSlot slot, ActivityHooker hooker) {
		Logger2.info(PayloadDecoder.decode(new byte[]{}, 162),
				PayloadDecoder2.decode(new byte[]{}, 83));
		TaskScheduler.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadBanner(slot, hooker);
			}
		}, delay);
	}

	public void loadBanner(final AdSlot slot, final ActivityHooker hooker) {
		Activity activity = hooker.getActivity();
		// Without an activity the slot gets an error and nothing is created or stored.
		if (activity == null) {
			Logger2.error(PayloadDecoder.decode(new byte[]{}, 198),
					PayloadDecoder.decode(new byte[]{}, 156));
			slot.reportError(PayloadDecoder.decode(new byte[]{}, 46),
					PayloadDecoder2.decode(new byte[]{}, 136), "", "");
			return;
		}
		Logger2.info(PayloadDecoder2.decode(new byte[]{}, 255),
				PayloadDecoder2.decode(new byte[]{}, 42));
		MMAdConfig adConfig = new MMAdConfig();
		FrameLayout bannerContainer = new FrameLayout(activity);

		FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		bannerParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		bannerContainer.setLayoutParams(bannerParams);
		hooker.attachView(bannerContainer,
				PayloadDecoder2.decode(new byte[]{}, 48));
		adConfig.supportDeeplink = true;

		adConfig.imageWidth = 640;
		adConfig.imageHeight = 100;

		adConfig.viewWidth = DensityUtils.dpToPx(activity, bannerWidth);
		// Height keeps a 360:54 ratio using integer division: at 2x density a 360 dp width gives
		// 720 px, and 720 * 54 / 360 = 108 px tall.
		adConfig.viewHeight = (adConfig.viewWidth * 54) / 360;

		adConfig.setBannerContainer(bannerContainer);
		adConfig.setBannerActivity(activity);
		MMAdBanner adBanner = new MMAdBanner(activity, slot.getPlacementId());
		adBanner.onCreate();
		adBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
			@Override
			public void onBannerAdLoaded(List<MMBannerAd> ad) {
				// markLoaded runs before the state check, so the slot is marked even when the
				// result is then reported as an error.
				slot.markLoaded();

				// Only a slot still in the loading state is shown, and only the first returned ad;
				// any other state, or an empty or null list, reports an error.
				if (slot.getState() == AdSlot.STATE_LOADING) {
					if (ad != null && ad.size() > 0) {
						Logger2.info(PayloadDecoder.decode(new byte[]{}, 141),
								PayloadDecoder2.decode(new byte[]{}, 150));
						showBanner(slot, ad.get(0));
					} else {
						Logger2.error(PayloadDecoder2.decode(new byte[]{}, 125),
								PayloadDecoder2.decode(new byte[]{}, 161));
						slot.reportError(PayloadDecoder.decode(new byte[]{}, 135),
								PayloadDecoder.decode(new byte[]{}, 43), "", "");
					}
				} else {
					slot.reportError(PayloadDecoder2.decode(new byte[]{}, 214),
							PayloadDecoder2.decode(new byte[]{}, 26), "", "");
				}
			}

			@Override
			public void onBannerAdLoadError(MMAdError error) {
				String errorMsg = PayloadDecoder2.decode(new byte[]{}, 155) + error.errorCode
						+ PayloadDecoder.decode(new byte[]{}, 60) + error.externalErrorCode
						+ PayloadDecoder.decode(new byte[]{}, 24) + error.errorMessage;
				Logger2.error(PayloadDecoder2.decode(new byte[]{}, 189), errorMsg);
				slot.reportError(PayloadDecoder.decode(new byte[]{}, 193), "", error.errorCode + "",
						PayloadDecoder.decode(new byte[]{}, 0) + error.externalErrorCode
								+ PayloadDecoder.decode(new byte[]{}, 105) + error.errorMessage);

			}
		});
		// Both entries are stored after the load has started, and a later load for the same slot
		// id overwrites them.
		banners.put(slot.getId(), adBanner);
		containers.put(slot.getId(), bannerContainer);
	}

	public final void showBanner(final AdSlot slot, MMBannerAd bannerAd) {
		bannerAd.show(new MMBannerAd.AdBannerActionListener() {

			@Override
			public void onAdShow() {
				slot.notifyShowStarted();

				// Slots queued while waiting for this banner are re-queued once it shows
				for (int i = 0; i < pendingSlots.size(); i++) {
					int id = pendingSlots.keyAt(i);
					AdSlot pendingSlot = pendingSlots.get(id);
					// queueSlot releases every banner and writes the same key back into
					// pendingSlots, so the map size does not change during the loop; the clear
					// below then drops those entries too.
					if (pendingSlot.getId() == slot.getId()) {
						String msg = PayloadDecoder.decode(new byte[]{}, 214) + id;
						Logger2.info(PayloadDecoder2.decode(new byte[]{}, 8), msg);
						queueSlot(pendingSlot);
					}
				}
				pendingSlots.clear();

				slot.notifyShowCompleted();

			}

			@Override
			public void onAdClicked() {
				Logger2.info(PayloadDecoder.decode(new byte[]{}, 24),
						PayloadDecoder2.decode(new byte[]{}, 118));
				slot.notifyClicked();

			}

			@Override
			public void onAdRenderFail(int code, String msg) {
				Logger2.error(PayloadDecoder.decode(new byte[]{}, 37),
						PayloadDecoder2.decode(new byte[]{}, 128));
				slot.reportError(PayloadDecoder.decode(new byte[]{}, 36), "", code + "", msg);
				// A render failure both reports the error and closes the slot.
				slot.notifyClosed();
			}

			@Override
			public void onAdDismissed() {
				Logger2.info(PayloadDecoder.decode(new byte[]{}, 71),
						PayloadDecoder.decode(new byte[]{}, 248));
				slot.notifyClosed();
			}
		});

	}

	public void queueSlot(AdSlot slot) {
		// This runs even when slot is null, so every banner and its container are released first.
		releaseBanners();
		if (slot != null) {

			MMAdBanner currAd = banners.get(slot.getId());
			if (currAd != null) {

				banners.remove(slot.getId());
			}
			// The slot is parked under its id, replacing any earlier entry for that id, and closed
			// at once.
			pendingSlots.put(slot.getId(), slot);
			slot.notifyClosed();
		}
	}

	public void prepareSlot(AdSlot slot) {
		slot.prepare();
	}

	public void removeSlot(AdSlot slot) {
		// Any exception, including the one a null slot raises, is caught and ignored, so removal
		// may stop partway through the three maps.
		try {
			int id = slot.getId();
			banners.remove(id);
			FrameLayout container = containers.get(id);
			if (container != null) {
				ViewUtils.removeFromParent(container);
				containers.remove(id);
			}
			pendingSlots.remove(id);
		} catch (Exception e) {

		}

	}

	public void releaseBanners() {
		// The loop walks backwards so that removing the current key does not shift the indices
		// still to be visited. Only containers whose id also has a banner are detached; a
		// container without a banner entry stays attached and mapped.
		for (int i = banners.size() - 1; i >= 0; i--) {
			int id = banners.keyAt(i);
			banners.remove(id);
			FrameLayout container = containers.get(id);
			if (container != null) {
				ViewUtils.removeFromParent(container);
				containers.remove(id);
			}

		}
	}
}
