/*
 * Replays today's offline records to a listener, passing each record's name and data, then deletes
 * every log file. Last, it clears the uploading flag that uploadPending set.
 */
package com.xiaomi.onetrack.upload;

import java.util.List;

import org.json.JSONObject;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;
import com.xiaomi.onetrack.api.OnEventListener;
import com.xiaomi.onetrack.util.Logger2;

public final class PendingEventSender implements Runnable {
        public final OnEventListener listener;

        public PendingEventSender(OnEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            try {
                List<JSONObject> list = OfflineLogger.readRecords();
                if (list != null && list.size() > 0)
                    for (JSONObject jSONObject : list) {
                        String name = jSONObject.optString(StringDecoder.decode(new byte[]{}, 115));
                        String data = jSONObject.optString(StringDecoder2.decode(new byte[]{}, 183));
                        this.listener.onEvent(name, data);
                    }
                // This runs even when readRecords returned null. An exception thrown by the
                // listener skips it and leaves the files in place.
                OfflineLogger.deleteLogs(true);
            } catch (Exception e) {
                Logger2.w(StringDecoder.decode(new byte[]{}, 92), StringDecoder2.decode(new byte[]{}, 244) + e.toString());
            }
            // This sits outside the try, so the flag is always reset and a later uploadPending
            // call can start a new send.
            OfflineLogger.setUploading(false);
        }
    }
