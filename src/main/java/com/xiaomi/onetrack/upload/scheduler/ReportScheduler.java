/*
 * Runs a single background thread whose handler schedules and fires event uploads. requestUpload
 * posts message type 0 after the interval from UploadConfig, and a pending type 0 is left alone
 * rather than pushed back. When type 0 fires, or any type other than MSG_UPLOAD, the handler runs
 * UploadTask.upload on that thread. MSG_UPLOAD instead checks connectivity and, if connected,
 * replaces any pending type 0 with one due in 1000 ms. A network-change receiver is registered
 * once, when the singleton is built.
 */
package com.xiaomi.onetrack.upload.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.xiaomi.onetrack.params.AppContext;
import com.xiaomi.onetrack.config.UploadConfig;
import com.xiaomi.onetrack.http.NetworkUtils;
import com.xiaomi.onetrack.util.Logger2;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

/**
 * 上报定时任务
 */
public class ReportScheduler {

    private static final String TAG = null;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile ReportScheduler instance;
    private BroadcastReceiver receiver;
    private static final int MSG_UPLOAD = 10;
    private ScheduleHandler handler;

    private ReportScheduler() {
        receiver = new NetworkChangeReceiver(this);
        // The thread must be started before getLooper, which returns null for a thread that has
        // not started.
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, 229));
        handlerThread.start();
        handler = new ScheduleHandler(handlerThread.getLooper());
        // With a null context, no receiver is registered and only requestUpload can trigger
        // uploads.
        registerNetworkReceiver(AppContext.getContext());

    }

    /**
     * Returns at once; the upload itself runs later on the handler thread.
     */
    public void requestUpload() {
        handler.scheduleTask(0);
    }

    public static ReportScheduler getInstance() {
        if (instance == null) {
            synchronized (ReportScheduler.class) {
                if (instance == null) {
                    instance = new ReportScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * Static accessor that gives outside code the handler without a getter on the instance.
     */
    public static ScheduleHandler getHandler(ReportScheduler scheduler) {
        return scheduler.handler;
    }

    private void registerNetworkReceiver(Context context) {
        if (context == null) {
            return;
        }

        // Registration failures are only logged, so building the singleton still succeeds.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringDecoder2.decode(new byte[]{}, 56));
            context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 95), StringDecoder.decode(new byte[]{}, 86)
                    + e);
        }
    }

    public static final class ScheduleHandler extends Handler {

        public ScheduleHandler(Looper looper) {
            super(looper);
        }

        /**
         * The message type doubles as the schedule key, so each type has at most one pending
         * timer.
         */
        public void scheduleTask(int type) {
            // 已存在相同的定时任务，则放弃
            if (hasMessages(type)) {
                Logger2.log(StringDecoder.decode(new byte[]{}, 95),
                        StringDecoder.decode(new byte[]{}, 252) + type);
                return;
            }

            long intervalMs = UploadConfig.getIntervalMs(type);
            Logger2.log(StringDecoder2.decode(new byte[]{}, 108),
                    StringDecoder.decode(new byte[]{}, 230) + type + StringDecoder2.decode(new byte[]{}, 85) + intervalMs);
            // Example: if the configured interval for type 0 is 60000 ms, the upload fires a
            // minute later unless MSG_UPLOAD brings it forward.
            sendDelayed(type, intervalMs);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger2.log(StringDecoder2.decode(new byte[]{}, 68),
                    StringDecoder.decode(new byte[]{}, 178) + msg.what);
            if (msg.what == MSG_UPLOAD) {
                boolean connected = NetworkUtils.isConnected();
                Logger2.log(StringDecoder.decode(new byte[]{}, 25),
                        StringDecoder2.decode(new byte[]{}, 254) + connected);
                // 网络连接，立马定时开始定时循环上报
                if (connected) {
                    // Pulls the next upload forward to one second, replacing a longer pending
                    // delay from scheduleTask.
                    sendDelayed(0, 1000);
                }
            } else {
                // Uploading is synchronous here, so other messages wait until it returns.
                UploadTask.upload();
            }
        }

        public void cancelAll() {
            // A null token removes every pending message and callback of this handler.
            removeCallbacksAndMessages(null);
        }

        private void sendDelayed(int type, long delayed) {
            // Removing first makes this call replace any pending message of the same type.
            removeMessages(type);
            Logger2.log(StringDecoder.decode(new byte[]{}, 117),
                    StringDecoder.decode(new byte[]{}, 114) + type + StringDecoder2.decode(new byte[]{}, 177) + delayed);
            sendEmptyMessageDelayed(type, delayed);

        }
    }


}
