/*
 * Handles the re-login that a payment result can trigger. A login error marks the order failed
 * with status 1 and reports it. A login success relaunches the same purchase.
 */
package com.norlatix;

import app.internal.util.asset.StringDecoder2;

public class LoginRetryCallback implements MiSdkPayment.LoginCallback {
    public final PayProcessListener listener;

    public LoginRetryCallback(PayProcessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(int code, String message) {
        String logMsg = StringDecoder2.timer(new byte[]{},8);
        listener.order.setMessage(logMsg);
        listener.order.setStatus(1);
        listener.payment.onPayFinish(listener.order);
    }

    @Override
    public void onSuccess(String snToken) {
        // Passing false as the retry flag means a second login-required result will not start
        // another login, so the retry happens at most once.
        MiSdkPayment.launchNorlaTix(listener.payment, listener.activity, listener.order, listener.buyInfo, false);
    }
}
