/*
 * Payment result callback for one pay request. Both outcomes first disable a verify-state entry
 * and log the outcome. Success records tracking events, runs the account's post-pay step and
 * reports 0 to the listener. Failure shows the message, resets payment state and reports a mapped
 * error code.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.pay.PayCallback;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.VerifyStateCache;
import com.xiaomi.gamecenter.sdk.utils.AccountType;
import com.xiaomi.gamecenter.sdk.utils.PackgeInfoHelper;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class PayProcessCallback implements PayCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String packageName;
    public final Activity activity;
    public final OnPayProcessListener payListener;

    public PayProcessCallback(String packageName, Activity activity, OnPayProcessListener payListener) {
        this.packageName = packageName;
        this.activity = activity;
        this.payListener = payListener;
    }

    @Override
    public void onSuccess(String data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 314, new Class[]{String.class}, Void.TYPE);
        if (!result.isSupported) {
            VerifyStateCache.disable(StringDecoder2.decode(new byte[]{},137));
            Logger.d(Logger.DEF_TAG, StringDecoder2.decode(new byte[]{},49) + data);
            // The account type's ordinal becomes the step string, so ordinal 2 is sent as "2".
            // Without an account type, event 153 goes out under another event type with no step.
            AccountType accountType = PackgeInfoHelper.getInstance().getAccountType(packageName);
            if (accountType != null) {
                String accountStr = accountType.ordinal() + "";
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(153).eventType(StringDecoder2.decode(new byte[]{},105)).step(accountStr).build());
            } else {
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(153).eventType(StringDecoder2.decode(new byte[]{},73)).build());
            }
            SDKAccountUtil.onPaySuccess(activity);
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3090).eventType(StringDecoder.decode(new byte[]{},129)).build());
            // Code 0 is reported only after the account step and both tracking events.
            SDKPaymentUtil.notifyResult(0, payListener);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(errorCode), msg}, this, changeQuickRedirect, false, 315, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        if (!result.isSupported) {
            VerifyStateCache.disable(StringDecoder2.decode(new byte[]{},24));
            Logger.d(Logger.DEF_TAG, StringDecoder.decode(new byte[]{},143) + errorCode + StringDecoder2.decode(new byte[]{},89) + msg);
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            // State is reset before the listener hears the result.
            SDKPaymentUtil.reset();
            // The raw code is not passed on: 713 or 606 becomes -18005, and anything else becomes
            // -18003. For example, 500 is reported as -18003.
            if (errorCode == 713 || errorCode == 606) {
                errorCode = -18005;
            } else {
                errorCode = -18003;
            }
            SDKPaymentUtil.notifyResult(errorCode, payListener);
        }
    }
}
