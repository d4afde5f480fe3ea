package app.ad.promo.util.net;

import android.content.Context;

import com.report.ReportSender;

import java.util.HashMap;

/** Hands a plugin's data for an SDK on to the report sender. */
public final class ReportBridge {
    private ReportBridge() {
    }

    public static void report(Context context, String sdkName, HashMap<String, String> data) {
        ReportSender.sendEvent(sdkName, data);
    }
}
