package app.ad.promo.util.net;

import android.content.Context;

/** The project id, from the app's manifest meta-data "prjid". */
public final class ProjectIdReader {
    private ProjectIdReader() {
    }

    public static String getPrjId(Context context) {
        return AnalyticsManager.getMetaDataString(context, "prjid");
    }
}
