package com.xiaomi.onetrack.upload;

import java.util.List;

import org.json.JSONObject;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;
import com.xiaomi.onetrack.api.OnEventListener;
import com.xiaomi.onetrack.util.Logger2;

public final class PendingEventSender implements Runnable {
        public final OnEventListener listener;

        public PendingEventSender(OnEventListener param1OnEventListener) {
            this.listener = param1OnEventListener;
        }

        @Override
        public void run() {
            try {
                List<JSONObject> list = OfflineLogger.readRecords();
                if (list != null && list.size() > 0)
                    for (JSONObject jSONObject : list) {
                        String str2 = jSONObject.optString(StringDecoder.decode(new byte[]{}, 115));
                        String str1 = jSONObject.optString(StringDecoder2.decode(new byte[]{}, 183));
                        this.listener.onEvent(str2, str1);
                    }
                OfflineLogger.deleteLogs(true);
            } catch (Exception e) {
                Logger2.w(StringDecoder.decode(new byte[]{}, 92), StringDecoder2.decode(new byte[]{}, 244) + e.toString());
            }
            OfflineLogger.setUploading(false);
        }
    }
