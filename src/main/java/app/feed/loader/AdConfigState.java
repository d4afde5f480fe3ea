package app.feed.loader;

import app.ad.promo.view.banner.AdConfig;
import app.stats.report.SdkBootstrap;

/** The ad config the router waits for: read once by load(), then the router is ready. */
public class AdConfigState {
    private static final AdConfigState INSTANCE = new AdConfigState();
    public AdConfig config;
    private boolean ready;

    public interface SuccessCallback {
        void onSuccess();
    }

    public static AdConfigState getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return ready;
    }

    public void load(String key, SuccessCallback callback) {
        config = AdConfig.load(SdkBootstrap.getInstance().getContext());
        ready = true;
        callback.onSuccess();
    }

    /** The config's ad placement of this name, or null. */
    public AdConfig.Placement placement(String name) {
        if (config != null) {
            for (AdConfig.AdSource source : config.getSources()) {
                AdConfig.Placement placement = source.findManager(name);
                if (placement != null) {
                    return placement;
                }
            }
        }
        return null;
    }
}
