/*
 * Starts the network receiver's scheduler and then, if the device reports a connection, makes sure
 * upload types 0, 1 and 2 each have a pending message, delayed by that type's configured interval.
 * A type that already has a message waiting is skipped, so repeated runs never stack duplicates or
 * push back an earlier timer. Any exception is logged and swallowed.
 */
package com.xiaomi.onetrack.upload;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

import com.xiaomi.onetrack.config.UploadConfig;
import com.xiaomi.onetrack.http.NetworkUtils;
import com.xiaomi.onetrack.util.Logger2;

public class ScheduleTask implements Runnable {
    public final NetworkReceiver receiver;

    public ScheduleTask(NetworkReceiver networkReceiver) {
        this.receiver = networkReceiver;
    }

    @Override
    public void run() {
        this.receiver.scheduler.start();
        try {
            boolean isConnected = NetworkUtils.isConnected();
            Logger2.log(StringDecoder.decode(new byte[]{49, 65, 45, 66, 35, 71, 19, 122, 23, 114, 0}, 100), StringDecoder.decode(new byte[]{}, 114) + isConnected);
            if (isConnected) {
                int i = 0;
                while (true) {
                    if (i < 3) {
                        // The loop index maps one to one onto types 0, 1 and 2, and the method
                        // returns once i reaches 3.
                        int type = new int[]{0, 1, 2}[i];
                        int intervalMs = UploadConfig.getIntervalMs(type);
                        if (!this.receiver.scheduler.hasMessages(type)) {
                            this.receiver.scheduler.sendEmptyMessageDelayed(type, intervalMs);
                        }
                        i++;
                    } else {
                        return;
                    }
                }
            }
        } catch (Exception e) {
            Logger2.log(StringDecoder2.decode(new byte[]{}, 139), StringDecoder2.decode(new byte[]{}, 242) + e);
        }
    }
}
