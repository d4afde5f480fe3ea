/*
 * Runs one payment request and reports a result code through
 * OnPayProcessListener.finishPayProcess. On ROMs other than the two it tests for, it first
 * launches a component in the host package and waits half a second. It then checks the purchase
 * info and the service connection, and calls miUniPay. Every path into the payment part resets the
 * platform's touch flag, and the finally block does so again. Failures report -18003; other
 * service codes pass through unchanged unless checkUserChanged returns true. The sleep and the
 * service call make run blocking.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class PayProcessTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final MiBuyInfo info;
    public final OnPayProcessListener listener;

    public PayProcessTask(Activity activity, MiBuyInfo info, OnPayProcessListener listener) {
        this.activity = activity;
        this.info = info;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 317, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        OSUtils.ROM rom = OSUtils.getRom();
        // On the remaining ROMs, start the host component first and give it time to come up
        if (!StringDecoder.decode(new byte[]{}, 71).equalsIgnoreCase(rom.name())
                && !StringDecoder2.decode(new byte[]{}, 30).equalsIgnoreCase(rom.name())) {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName(
                    SdkEnvironment.hostPackageName,
                    StringDecoder.decode(new byte[]{}, 232));
            // Any exception while starting the component or sleeping is printed and ignored, so
            // payment goes ahead even if the component never started.
            try {
                intent.setComponent(comp);
                intent.setAction(StringDecoder2.decode(new byte[]{}, 218));
                activity.startActivity(intent);
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        MiCommplatform instance = MiCommplatform.getInstance();
        // Starts at -18003, which is the code the two early-exit checks below report.
        int paymentResult = -18003;
        try {
            if (!info.isValid()) {
                instance.setTouch(false);
                SDKPaymentUtil.onPayFailed();
                listener.finishPayProcess(paymentResult);
                return;
            }
            // Any connect state other than 0 is treated as not connected.
            if (0 != SDKConnection.getConnectState()) {
                instance.setTouch(false);
                SDKPaymentUtil.onPayFailed();
                listener.finishPayProcess(paymentResult);
                return;
            }
            paymentResult = SDKConnection.getService().miUniPay(info, instance.getVersion(), null);
            instance.setTouch(false);
            // A -18008 from the service is shown as a toast and reported to the listener as
            // -18003, not as -18008.
            if (-18008 == paymentResult) {
                instance.sendToastMsg();
                SDKPaymentUtil.onPayFailed();
                listener.finishPayProcess(-18003);
                return;
            }
            // When checkUserChanged returns true, neither the listener nor the result log is
            // called; only the finally block runs.
            if (!instance.checkUserChanged(activity, paymentResult)) {
                // Only code 0 counts as success and records two tracking events before
                // onPaySuccess; any other code goes to onPayFailed but is still passed through
                // unchanged.
                if (0 == paymentResult) {
                    DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(153).eventType(StringDecoder2.decode(new byte[]{}, 123)).build());
                    DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3091).eventType(StringDecoder2.decode(new byte[]{}, 214)).build());
                    SDKAccountUtil.onPaySuccess(activity);
                } else {
                    SDKPaymentUtil.onPayFailed();
                }

                listener.finishPayProcess(paymentResult);
                instance.sendLogToSDKSerivce(StringDecoder2.decode(new byte[]{}, 233) + paymentResult);
            }
        } catch (Exception e) {
            instance.sendLogToSDKSerivce(StringDecoder2.decode(new byte[]{}, 110) + e.toString());
            e.printStackTrace();
            // The inner try keeps a failure during this cleanup from escaping run.
            try {
                instance.setTouch(false);
                SDKPaymentUtil.onPayFailed();
                listener.finishPayProcess(-18003);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } finally {
            // Resets touch on every exit, including the early returns and the user-changed path.
            instance.setTouch(false);
        }
    }
}
