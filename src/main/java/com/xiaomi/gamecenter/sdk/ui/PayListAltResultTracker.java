/*
 * Counts the outcome of one payment attempt and hands it on to the pay list screen. Each callback
 * first records a numbered event through the shared data collector. It then calls
 * PayListActivity's static error or success handler with its arguments unchanged, so the count is
 * recorded before the screen reacts.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.hy.dj.PayResultCallback;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class PayListAltResultTracker implements PayResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;

    public PayListAltResultTracker(PayListActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void onError(int code, String errMsg) {
        // A handled patch redirect skips both the counting and the forwarding.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), errMsg}, this, changeQuickRedirect, false, 1073, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Error code 185 is counted under its own number, 3082, and every other code falls to
        // 3081, so that one failure can be told apart from the rest.
        if (code == 185) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3082).eventType(StringDecoder.db(new byte[]{}, 108)).build());
        } else {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3081).eventType(StringDecoder2.timer(new byte[]{}, 100)).build());
        }
        // The code and message pass through unchanged, whichever counter was hit.
        PayListActivity.handlePayError(this.activity, code, errMsg);
    }

    @Override 
    public void onSuccess(String status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 1074, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Success is counted as 3080 before the status string is forwarded.
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3080).eventType(StringDecoder.db(new byte[]{}, 210)).build());
        PayListActivity.handlePaySuccess(this.activity, status);
    }
}
