package com.android.vinterface.util.ad;

import app.core.ads.manager.AnalyticsManager;

/** An ad's request as the "V" adapters see it. */
public class ADParam {
    private final AnalyticsManager params;

    public ADParam(AnalyticsManager params) {
        this.params = params;
    }

    public AnalyticsManager getADParams() {
        return params;
    }
}
