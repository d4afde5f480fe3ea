/*
 * Broadcast receiver that ignores any intent whose action matches neither of two decoded action
 * strings. For a matching action it compares the action with a third decoded string to choose one
 * of two status messages, then logs it. It keeps no state and its only effect is the log entry.
 */
package com.xiaomi.onetrack.params;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.onetrack.util.Logger2;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

/**
 * 收到两种指定的广播动作时，按动作记录对应的状态
 */
public final class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(!action.equals(StringDecoder.decode(new byte[]{}, 137))
                && !action.equals(StringDecoder2.timer(new byte[]{}, 50))) {
            return;
        }

        String newStatus;
        if (action.equals(StringDecoder2.timer(new byte[]{}, 163))) {
            newStatus = StringDecoder2.timer(new byte[]{}, 173);
        } else {
            newStatus = StringDecoder2.timer(new byte[]{}, 176);
        }
        Logger2.info(StringDecoder.decode(new byte[]{}, 167), newStatus);
    }

}
