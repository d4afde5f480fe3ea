/*
 * Runs batch uploads on a Handler bound to the given Looper: each message's what value is an
 * upload type passed to EventUploader.flushBatch, and what 1000 marks a retry. The constructor
 * registers a NetworkReceiver holding this scheduler as a broadcast receiver. scheduleUpload
 * queues one message per type, and handleMessage flushes when the config checks pass. A failed
 * flush queues a retry, whose delay backOff doubles until a success resets it.
 */
package com.xiaomi.onetrack.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.atomic.AtomicBoolean;

import com.xiaomi.onetrack.config.UploadConfig;
import com.xiaomi.onetrack.params.AppContext;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.thread.TaskExecutor;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class UploadScheduler extends Handler {
    private static final String TAG = null;
    private final int retryMessage;
    private final int initialInterval;
    private final int maxInterval;
    private static final int LONG_DELAY = 1200000;
    private static final int MEDIUM_DELAY = 15000;
    private static final int SHORT_DELAY = 5000;
    /**
     * Current retry delay in ms. It starts at 10000, doubles on each failed retry up to 1200000,
     * and returns to 10000 after a successful retry.
     */
    private int interval = 10000;
    private AtomicBoolean started = new AtomicBoolean(false);
    private BroadcastReceiver receiver;

    public UploadScheduler(Looper looper) {
        super(looper);
        this.retryMessage = 1000;
        this.initialInterval = 10000;
        this.maxInterval = 1200000;
        this.receiver = new NetworkReceiver(this);
        registerConnectivityReceiver(AppContext.getContext());
    }

    /**
     * Static accessor that lets other classes read or flip the started flag; this class itself
     * never reads it.
     */
    public static AtomicBoolean getStartedFlag(UploadScheduler scheduler) {
        return scheduler.started;
    }

    // Retries the batch; on failure doubles the retry interval up to the maximum.
    private void backOff() {
        // A retry always flushes type 2, whatever type first failed.
        if (!EventUploader.getInstance().flushBatch(2)) {
            // Clearing first leaves at most one retry message queued.
            removeMessages(retryMessage);
            // Example: 10000, 20000, 40000 and on to 640000; the next doubling gives 1280000,
            // which is clamped to 1200000.
            interval *= 2;
            if (interval > maxInterval) {
                interval = maxInterval;
            }
            Logger2.log(StringDecoder.decode(new byte[]{}, 205), StringDecoder2.decode(new byte[]{}, 145) + this.interval);
            sendEmptyMessageDelayed(retryMessage, this.interval);
            return;
        }
        this.interval = initialInterval;
        Logger2.log(StringDecoder.decode(new byte[]{}, 10), StringDecoder.decode(new byte[]{}, 20));
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // When any check fails, the message is dropped and no retry is scheduled.
        if (!UploadConfig.isUploadAllowed() || !UploadConfig.isNetworkConnected() || UploadConfig.getEnabled()) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 111), StringDecoder.decode(new byte[]{}, 60) + UploadConfig.isUploadAllowed() + StringDecoder2.decode(new byte[]{}, 22) + UploadConfig.isNetworkConnected() + StringDecoder.decode(new byte[]{}, 99) + UploadConfig.getEnabled());
            return;
        } else if (msg.what == retryMessage) {
            backOff();
            return;
        } else {
            boolean success = EventUploader.getInstance().flushBatch(msg.what);
            Logger2.log(StringDecoder2.decode(new byte[]{}, 16), StringDecoder2.decode(new byte[]{}, 27) + success + StringDecoder.decode(new byte[]{}, 147) + msg.what);
            if (!success) {
                Logger2.log(StringDecoder.decode(new byte[]{}, 140), StringDecoder.decode(new byte[]{}, 219));
                // An already pending retry is kept as is, so further failures neither add a second
                // retry nor restart its timer.
                if (!hasMessages(retryMessage)) {
                    sendEmptyMessageDelayed(retryMessage, this.interval);
                    Logger2.log(StringDecoder.decode(new byte[]{}, 55), StringDecoder2.decode(new byte[]{}, 195) + this.interval);
                    return;
                }
                return;
            }
            return;
        }
    }

    public void scheduleUpload(int eventCode, boolean isImmediate) {
        // While a retry is pending, new upload requests are ignored entirely.
        if (hasMessages(retryMessage)) {
            Logger2.log(StringDecoder2.decode(new byte[]{}, 106), StringDecoder2.decode(new byte[]{}, 159) + eventCode);
            return;
        }
        if (isImmediate) {
            // An immediate request cancels the pending message of its type so it can be re-queued
            // with zero delay.
            removeMessages(eventCode);
        }
        if (!hasMessages(eventCode)) {
            // A non-immediate request waits the interval UploadConfig gives for this type.
            long intervalMs = isImmediate ? 0 : UploadConfig.getIntervalMs(eventCode);
            Logger2.log(StringDecoder2.decode(new byte[]{}, 180), StringDecoder2.decode(new byte[]{}, 30) + eventCode + StringDecoder.decode(new byte[]{}, 51) + intervalMs);
            sendDelayedMessage(eventCode, intervalMs);
        }
    }

    private void sendDelayedMessage(int eventCode, long delay) {
        // Clears any earlier message of this type so only one stays queued.
        removeMessages(eventCode);
        Logger2.log(StringDecoder2.decode(new byte[]{}, 79), StringDecoder.decode(new byte[]{}, 24) + eventCode + StringDecoder2.decode(new byte[]{}, 205) + delay);
        sendEmptyMessageDelayed(eventCode, delay);
    }

    private void registerConnectivityReceiver(Context context) {
        // Without a context no receiver is registered, and connectivity broadcasts never reach
        // this scheduler.
        if (context == null) {
            return;
        }
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(StringDecoder.decode(new byte[]{}, 101));
            // Passing this handler makes the receiver's callbacks run on this handler's looper;
            // the null permission lets any sender deliver the broadcast.
            context.registerReceiver(this.receiver, intentFilter, null, this);
        } catch (Exception e) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 11), StringDecoder.decode(new byte[]{}, 161) + e);
        }
    }

    public void start() {
        // StartTask runs on TaskExecutor rather than on the caller's thread.
        TaskExecutor.execute(new StartTask(this));
    }
}
