package com.xiaomi.onetrack.upload.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The ping scheduler's connectivity receiver: asks it to resume sending (message 10). */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private final ReportScheduler scheduler;

    public NetworkChangeReceiver(ReportScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ReportScheduler.getHandler(scheduler).sendEmptyMessage(10);
    }
}
