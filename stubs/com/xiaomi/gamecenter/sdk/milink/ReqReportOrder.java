/* Stand-in for the game-center server's order report: there is no server to report to, so it keeps each order. */
package com.xiaomi.gamecenter.sdk.milink;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReqReportOrder {
    public static final List<MiReportOrder> REPORTED = new CopyOnWriteArrayList<>();

    public static void report(Context context, MiReportOrder order, MiAppInfo appInfo) {
        REPORTED.add(order);
    }
}
