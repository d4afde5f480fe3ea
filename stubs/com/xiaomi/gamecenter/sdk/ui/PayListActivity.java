/*
 * Stand-in for the game-center service's payment screen, which is not rebuilt. It pays through the pay SDK's
 * stand-in (which answers unpaid) once the real-name check lets it go on or the limit notice is confirmed, and ends
 * with the channel's answer: RESULT_OK with the status, or RESULT_CANCELED with the error code and message.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.content.Intent;

import com.xiaomi.hy.dj.HyDJ;

public class PayListActivity extends Activity {
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_CALL_KEY = "callKey";

    public static class PayListHolder {
        public PayListActivity activity;
    }

    public static void continuePay(PayListActivity activity) {
        HyDJ.pay(activity, new PayListPayResultTracker(activity));
    }

    public static void retryPay(PayListActivity activity) {
        HyDJ.pay(activity, new PayListAltResultTracker(activity));
    }

    public static void handlePaySuccess(PayListActivity activity, String status) {
        activity.setResult(RESULT_OK, new Intent().putExtra(EXTRA_MESSAGE, status));
        activity.finish();
    }

    public static void handlePayError(PayListActivity activity, int code, String message) {
        activity.setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_CODE, code).putExtra(EXTRA_MESSAGE, message));
        activity.finish();
    }

    public static String getCallKey(PayListActivity activity) {
        return activity.getIntent().getStringExtra(EXTRA_CALL_KEY);
    }
}
