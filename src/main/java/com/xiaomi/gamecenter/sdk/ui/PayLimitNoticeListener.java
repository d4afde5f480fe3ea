/*
 * Bridges the pay-limit notice dialog back to the pay list screen. Cancelling reports a payment
 * error with code 3106. Confirming retries the payment, but only when the stored action equals one
 * fixed string.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.verifyid.PayLimitNoticeDialog;

import app.internal.util.asset.StringDecoder;

public class PayLimitNoticeListener implements PayLimitNoticeDialog.PayLimitNoticeCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Action string chosen by whoever builds the listener; onConfirm compares it against a fixed
     * value to decide whether confirming should retry.
     */
    public final String action;
    public final PayListActivity.PayListHolder holder;

    public PayLimitNoticeListener(PayListActivity.PayListHolder holder, String action) {
        this.holder = holder;
        this.action = action;
    }

    @Override // com.xiaomi.gamecenter.sdk.verifyid.PayLimitNoticeDialog.PayLimitNoticeCallback
    public void onCancel() {
        // When the patch redirect reports that it handled the call, the body below is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1087, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PayListActivity.handlePayError(this.holder.activity, 3106, StringDecoder.db(new byte[]{}, 177));
    }

    @Override // com.xiaomi.gamecenter.sdk.verifyid.PayLimitNoticeDialog.PayLimitNoticeCallback
    public void onConfirm() {
        // Any other action makes confirm do nothing, and so does a null action, because
        // String.equals(null) is false.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1088, new Class[0], Void.TYPE).isSupported || !StringDecoder.db(new byte[]{}, 183).equals(this.action)) {
            return;
        }
        PayListActivity.retryPay(this.holder.activity);
    }
}
