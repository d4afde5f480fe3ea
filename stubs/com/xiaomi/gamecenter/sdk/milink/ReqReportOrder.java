/* Stand-in for the game-center server's order report; not rebuilt: there is no server to report to. */
package com.xiaomi.gamecenter.sdk.milink;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;

public class ReqReportOrder {
    public static void report(Context context, MiReportOrder order, MiAppInfo appInfo) {
    }
}
