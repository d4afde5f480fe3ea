package app.feed.loader;

import android.app.Activity;
import android.content.Intent;

import com.velnelin.RewardActivity;

import ads.manager.AdSlot;
import ads.manager.NativeAdProxy;
import app.core.ads.app.AdWrapper;
import app.core.ads.manager.AdHost;
import app.internal.util.asset.StringDecoder2;
import app.stats.report.SdkBootstrap;

/** The handler of the reward video: its native data is drawn by the reward screen, which closes it after a countdown. */
public class RewardVideoManager {
    public void init() {
    }

    public void loadAd(AdSlot slot) {
        NativeAdProxy.getInstance().putNativeData(slot.getId(), new AdWrapper(SdkBootstrap.getInstance().getApplication(), slot));
        slot.markLoaded();
    }

    public void showAd(AdSlot slot, AdHost host) {
        if (NativeAdProxy.getInstance().getNativeDataById(slot.getId()) == null) {
            loadAd(slot);
        }
        Activity activity = host.getActivity();
        // the extra's name is the one the reward screen reads
        activity.startActivity(new Intent(activity, RewardActivity.class).putExtra(StringDecoder2.timer(new byte[]{}, 105), slot.getId()));
        slot.onShown();
    }

    public void releaseAd(AdSlot slot) {
        slot.onClosed();
    }

    public void destroyAd(AdSlot slot) {
        NativeAdProxy.getInstance().removeNativeData(slot.getId());
    }
}
