/*
 * Reacts to a received broadcast: when its action matches either of two decoded action strings, it
 * asks EventUploader to upload and ReportScheduler to request an upload; other actions do nothing.
 */
package com.xiaomi.onetrack.upload;

import android.content.Intent;

import com.xiaomi.onetrack.upload.scheduler.ReportScheduler;
import com.xiaomi.onetrack.util.Logger2;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class NetworkChangeTask implements Runnable {
    public final BroadcastDispatcher owner;
    public final Intent intent;

    public NetworkChangeTask(BroadcastDispatcher owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public void run() {
        // The intent must carry an action, since equals is called on it directly.
        String action = this.intent.getAction();

        if (action.equals(StringDecoder2.decode(new byte[0], 218)) || action.equals(StringDecoder.decode(new byte[0], 125))) {
            Logger2.log(StringDecoder2.decode(new byte[0], 67), StringDecoder.decode(new byte[0], 145));
            // The type passed on is 0 when the action equals a third decoded constant and 2
            // otherwise.
            int type = action.equals(StringDecoder.decode(new byte[0], 187)) ? 0 : 2;
            EventUploader.getInstance().postUpload(type, false);
            ReportScheduler.getInstance().requestUpload();
        }
    }
}
