/*
 * When run, records a tracking event and then reports the order captured at construction. The
 * report uses the application and app info held statically in MiCommplatform.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.milink.ReqReportOrder;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import app.internal.util.asset.StringDecoder;

public class ReportOrderRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;
    /**
     * Captured at construction, so the order reported is the one passed in, whenever run executes.
     */
    public final MiReportOrder order;

    public ReportOrderRunnable(MiCommplatform miCommplatform, MiReportOrder miReportOrder) {
        this.commplatform = miCommplatform;
        this.order = miReportOrder;
    }

    @Override
    public void run() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 193, new Class[0], Void.TYPE);
        if (!proxyResult.isSupported) {
            // Both calls share one try block, so a throw from the tracking call also skips the
            // report. Nothing is retried or logged.
            try {
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(10000).eventType(StringDecoder.decode(new byte[]{}, 196)).build());
                ReqReportOrder.report(MiCommplatform.sApplication, this.order, MiCommplatform.appInfo);
            } catch (Throwable e) {
                // reporting failures are ignored
            }
        }
    }
}
