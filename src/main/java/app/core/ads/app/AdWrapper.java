package app.core.ads.app;

import android.content.Context;

import app.core.ads.manager.AnalyticsManager;

/** An ad's native data under the name the ad plugins use. */
public class AdWrapper extends app.ad.manager.model.AdWrapper {
    public AdWrapper(Context context, AnalyticsManager ad) {
        super(context, ad);
    }
}
