package app.ad.render.widget;

import android.content.Context;

import ads.manager.AnalyticsManager;

/** An ad's native data under the name its native view uses. */
public class AdWrapper extends app.ad.promo.view.AdWrapper {
    public AdWrapper(Context context, AnalyticsManager ad) {
        super(context, ad);
    }
}
