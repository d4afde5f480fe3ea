package app.ad.manager.model;

import android.content.Context;

import ads.manager.AnalyticsManager;

/** An ad's native data under the name the reward screen uses. */
public class AdWrapper extends app.ad.render.widget.AdWrapper {
    public AdWrapper(Context context, AnalyticsManager ad) {
        super(context, ad);
    }
}
