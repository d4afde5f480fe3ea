/*
 * Closes the pay list screen once real-name verification finishes, reporting back through a
 * payment callback instead of the screen's own error handler. Both outcomes take three steps. They
 * remove the call entry keyed by the activity's call key from CallModel, notify the optional
 * callback with the stored pay code and an outcome message, and finish the activity without a
 * transition animation.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.pay.PayCallback;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class PayListRealNameCallback implements OnRealNameVerifyProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;
    /**
     * May be null; the callbacks then only clear the call entry and close the screen.
     */
    public final PayCallback payCallback;
    /**
     * Result code handed back to payCallback unchanged on either outcome.
     */
    public final int payCode;

    public PayListRealNameCallback(PayListActivity activity, PayCallback payCallback, int payCode) {
        this.activity = activity;
        this.payCallback = payCallback;
        this.payCode = payCode;
    }

    @Override 
    public void closeProgress() {
    }

    @Override 
    public void onFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1076, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The pending call is removed before the callback runs, so whoever is notified no longer
        // finds it in CallModel.
        CallModel.remove(PayListActivity.getCallKey(this.activity));
        PayCallback payCallback = this.payCallback;
        if (payCallback != null) {
            payCallback.onResult(this.payCode, StringDecoder2.timer(new byte[]{}, 20));
        }
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }

    @Override 
    public void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1075, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Mirrors onFailure step for step; only the message handed to the callback differs.
        CallModel.remove(PayListActivity.getCallKey(this.activity));
        PayCallback payCallback = this.payCallback;
        if (payCallback != null) {
            payCallback.onResult(this.payCode, StringDecoder.db(new byte[]{}, 187));
        }
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }
}
