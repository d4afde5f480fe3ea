/*
 * Stores native ad data by int ad id, and draws a stored wrapper as a layout into the host's
 * container, recording that layout under the same id. The open calls report whether a layout is
 * recorded, and the close calls drop the record and hide the layout, so data must be put under an
 * id before its ad is dispatched.
 */
package app.ads.nativeview;

import android.util.SparseArray;
import android.view.View;

import ads.manager.AdContainer;
import ads.manager.AdManager;
import ads.manager.AdSlot;
import ads.manager.AnalyticsManager;
import app.ad.core.sdk.config.Dispatcher;
import app.ad.nativead.core.NativeAdConfig;
import app.ad.nativeview.NativeAdLayout;
import app.ad.render.widget.AdWrapper;

/** The native ads' data by ad id, and the native views drawn from it into the screen's containers. */
public class NativeAdBridge {
    private final SparseArray<Object> data = new SparseArray<>();
    private final SparseArray<NativeAdLayout> views = new SparseArray<>();

    public void putNativeData(int id, Object nativeData) {
        data.put(id, nativeData);
    }

    public Object getNativeDataById(int id) {
        return data.get(id);
    }

    public void removeNativeData(int id) {
        data.remove(id);
    }

    /** Draws the ad's native view into the host's container of its type; a tap on its media views is a click. */
    public void dispatchNativeAd(AnalyticsManager ad, AdContainer host) {
        // The stored object is cast to the render wrapper, so only such wrappers should be put
        // under an ad's id.
        AdWrapper wrapper = (AdWrapper) data.get(ad.getAdId());
        NativeAdLayout view = new NativeAdLayout(host.getActivity(), wrapper);
        // When binding fails, nothing is added, recorded or counted as shown. A media view takes
        // precedence, and the big bitmap is used only when there is none.
        if (view.bindAd()) {
            if (wrapper.mediaView() != null) {
                view.setMediaViewParams(wrapper.mediaView());
            } else if (wrapper.bigBitmap() != null) {
                view.setImageViewParams(wrapper.bigBitmap());
            }
            for (View clickable : view.mediaViews) {
                clickable.setOnClickListener(v -> view.onClick());
            }
            host.addView(view, wrapper.slot.getContainerId());
            views.put(ad.getAdId(), view);
            wrapper.registerAd(view, view.mediaViews, null);
            wrapper.slot.onShown();
        }
    }

    public boolean openEmbeddedAd(NativeAdConfig config, AdContainer host) {
        dispatchNativeAd(config, host);
        // True when a layout is recorded for the id, which also holds for one left from an earlier
        // dispatch.
        return views.get(config.getAdId()) != null;
    }

    public void closeNativeAdById(int id) {
        NativeAdLayout view = views.get(id);
        views.remove(id);
        if (view != null) {
            view.hideAd();
        }
    }

    public boolean closeEmbeddedAd(AnalyticsManager ad) {
        // Read before closing, so the result says whether the ad was open.
        boolean open = views.get(ad.getAdId()) != null;
        closeNativeAdById(ad.getAdId());
        return open;
    }

    public void closeNativeAD(String name) {
        AdSlot slot = AdManager.getDefault().fetchAd(name);
        if (slot != null) {
            // The slot's id is used as the ad id under which its layout was recorded.
            closeNativeAdById(slot.getId());
        }
    }

    /** An event of the ad's native view goes to the event tracking. */
    public void eventCallBack(int id, int event, Object extra) {
        Dispatcher.getInstance().reportEvent(event, String.valueOf(id), String.valueOf(extra));
    }
}
