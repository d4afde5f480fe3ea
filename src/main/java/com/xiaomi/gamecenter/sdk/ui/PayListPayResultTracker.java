/*
 * Counts the outcome of a payment attempt and forwards it to the pay list screen, using its own
 * event numbers 3083 to 3085. Each callback records one event through the shared data collector
 * before calling PayListActivity's static success or error handler with its arguments unchanged.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.hy.dj.PayResultCallback;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class PayListPayResultTracker implements PayResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;

    public PayListPayResultTracker(PayListActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void onError(int code, String errMsg) {
        // A handled patch redirect skips both the counting and the forwarding.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), errMsg}, this, changeQuickRedirect, false, 1071, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Code 185 is counted as 3085 and any other error as 3084, which splits that one failure
        // from the rest.
        if (code == 185) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3085).eventType(StringDecoder2.timer(new byte[]{}, 97)).build());
        } else {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3084).eventType(StringDecoder.db(new byte[]{}, 141)).build());
        }
        PayListActivity.handlePayError(this.activity, code, errMsg);
    }

    @Override 
    public void onSuccess(String status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 1072, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Success is counted as 3083, then the status string goes to the success handler.
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3083).eventType(StringDecoder.db(new byte[]{}, 35)).build());
        PayListActivity.handlePaySuccess(this.activity, status);
    }
}
