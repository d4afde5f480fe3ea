/*
 * Handles the end of a real-name verification started from the pay list screen by closing that
 * screen without a transition animation, then reporting a payment error with code -1001. Success
 * and failure take the same path and differ only in the message passed along.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import app.internal.util.asset.StringDecoder2;

public class PayListFinishListener implements OnRealNameVerifyProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;

    public PayListFinishListener(PayListActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void closeProgress() {
    }

    @Override 
    public void onFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1080, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The finish is requested before the error is reported, and the two zero arguments
        // suppress the enter and exit animations.
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
        PayListActivity payListActivity = this.activity;
        PayListActivity.handlePayError(payListActivity, -1001, StringDecoder2.timer(new byte[]{}, 226));
    }

    @Override 
    public void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1081, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Even a successful verification ends the screen and is reported through the error handler
        // with -1001, just like onFailure.
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
        PayListActivity payListActivity = this.activity;
        PayListActivity.handlePayError(payListActivity, -1001, StringDecoder2.timer(new byte[]{}, 41));
    }
}
