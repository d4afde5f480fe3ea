package com.xiaomi.onetrack.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The upload scheduler's connectivity receiver: on a change it schedules the flushes again. */
public class NetworkReceiver extends BroadcastReceiver {
    public final UploadScheduler scheduler;

    public NetworkReceiver(UploadScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new ScheduleTask(this).run();
    }
}
