package app.feed.loader;

import ads.manager.AdSlot;
import ads.manager.NativeAdProxy;
import app.core.ads.app.AdWrapper;
import app.core.ads.manager.AdHost;
import app.stats.report.SdkBootstrap;

/** The handler of the native ad types: their data is kept, drawn and closed by the native bridge, through its proxy. */
public class NativeAdManager {
    public void init() {
    }

    public void queue(AdSlot slot) {
        NativeAdProxy.getInstance().putNativeData(slot.getId(), new AdWrapper(SdkBootstrap.getInstance().getApplication(), slot));
        slot.markLoaded();
    }

    public void prepare(AdSlot slot) {
        queue(slot);
    }

    public void activate(AdSlot slot, AdHost host) {
        if (NativeAdProxy.getInstance().getNativeDataById(slot.getId()) == null) {
            queue(slot);
        }
        NativeAdProxy.getInstance().dispatchNativeAd(slot, host);
    }

    public void pause(AdSlot slot) {
        NativeAdProxy.getInstance().closeNativeAdById(slot.getId());
    }

    public void stop(AdSlot slot) {
        pause(slot);
        NativeAdProxy.getInstance().removeNativeData(slot.getId());
    }
}
