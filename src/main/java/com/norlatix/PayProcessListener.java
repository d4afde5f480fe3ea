/*
 * Turns the payment SDK's finish code into an order outcome. The order gets a message and a
 * status, and then goes to payment.onPayFinish. Status 0 is success, 2 is for codes -18004 and
 * -12, and 1 is for every other code. Code -102 starts a login-and-retry through
 * LoginRetryCallback only when showRetry is set. On success the order result is also reported
 * afterwards.
 */
package com.norlatix;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import app.ad.pay.order.AdPlugin;
import app.ad.promo.util.net.Logger2;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class PayProcessListener implements OnPayProcessListener {

    public final MiSdkPayment payment;

    public final AdPlugin order;

    public final boolean showRetry;

    public final Activity activity;

    public final MiBuyInfo buyInfo;

    public PayProcessListener(MiSdkPayment payment, AdPlugin order, boolean showRetry, Activity activity, MiBuyInfo buyInfo) {
        this.payment = payment;
        this.order = order;
        this.showRetry = showRetry;
        this.activity = activity;
        this.buyInfo = buyInfo;
    }

    @Override
    public void finishPayProcess(int code) {
        // The raw code is logged before any branching, so every outcome, including ignored ones,
        // leaves a trace.
        Logger2.packageTag(StringDecoder.packageTag(new byte[]{},73),
                StringDecoder2.timer(new byte[]{},9) + code);
        String message;
        switch (code) {
            case -18004:
            case -12:
                message = StringDecoder2.timer(new byte[]{},108);
                order.setMessage(message);
                order.setStatus(2);
                payment.onPayFinish(order);
                break;
            // When showRetry is false this case ends without onPayFinish, so the order is not
            // reported from here.
            case -102:
                // Log in again, then retry the payment once
                if(showRetry) {
                    MiSdkPayment.loginWithCallback(payment, activity, new LoginRetryCallback(this));
                }
                break;
            case 0:
                message = StringDecoder2.timer(new byte[]{},80);
                order.setMessage(message);
                order.setStatus(0);
                payment.onPayFinish(order);
                message = StringDecoder2.timer(new byte[]{},39);
                // The result is reported only after onPayFinish has received the successful order.
                MiSdkPayment.reportOrderResult(payment, order.getOrderId(), message, true);
                break;
            // Any code not listed, including unexpected positive values, counts as a failure.
            default:
                message = StringDecoder2.timer(new byte[]{},188);
                order.setMessage(message);
                order.setStatus(1);
                payment.onPayFinish(order);
                break;
        }
    }
}
