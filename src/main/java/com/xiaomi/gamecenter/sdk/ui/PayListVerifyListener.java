/*
 * Continues or aborts a payment depending on the outcome of real-name verification. Success
 * resumes the payment flow through PayListActivity.continuePay. Failure reports a payment error
 * with code -1001 without finishing the activity here.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import app.internal.util.asset.StringDecoder;

public class PayListVerifyListener implements OnRealNameVerifyProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;

    public PayListVerifyListener(PayListActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void closeProgress() {
    }

    @Override 
    public void onFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1069, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PayListActivity payListActivity = this.activity;
        // This listener does not finish the activity before reporting the error, unlike
        // PayListFinishListener.
        PayListActivity.handlePayError(payListActivity, -1001, StringDecoder.db(new byte[]{}, 136));
    }

    @Override 
    public void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1070, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Verification passed, so payment resumes in the same activity.
        PayListActivity.continuePay(this.activity);
    }
}
