/*
 * Sends analytics events from the SdkAdapter callbacks to the AppHolder singleton's track call.
 * Both string overloads end in the map overload. The payment and lifecycle callbacks do nothing,
 * and init reports success without doing any setup.
 */
package com.talmetec.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;

import app.analytics.SdkAdapter;
import app.analytics.AppHolder;

public class AnalyticsAdapter extends SdkAdapter {


    @Override
    public void event(Context c, String event) {
        // Passing an empty label means no entry is added, so the event is tracked with an empty
        // map.
        event(c, event, "");
    }



    @Override
    public void event(Context c, String event, String label) {

        // Any Throwable from building the map or from tracking is printed and swallowed, so
        // callers of the label overloads never see a failure.
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            // The label is stored under the event name as its key. For example, event(c, "open",
            // "home") tracks "open" with {open=home}, while a null or empty label leaves the map
            // empty.
            if (!TextUtils.isEmpty(label)) {
                map.put(event, label);
            }
            event(c, event, map);
        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    @Override
    public void event(Context c, String event, HashMap<String, String> params) {

        AppHolder.getInstance().track(event, params);

    }


    @Override
    public void pay(double amount, String orderId, int payChannel, double amountReal, int payType) {
    }

    @Override
    public void pay(double cash, double coin, int source) {

    }

    @Override
    public boolean init(Context c) {
        return true;
    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate(Activity activity) {
    }

}
