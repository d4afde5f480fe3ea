package com.xiaomi.onetrack.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.onetrack.thread.TaskExecutor;

/** The event store's receiver: each broadcast it gets is handled off the main thread. */
public class BroadcastDispatcher extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        TaskExecutor.execute(new NetworkChangeTask(this, intent));
    }
}
