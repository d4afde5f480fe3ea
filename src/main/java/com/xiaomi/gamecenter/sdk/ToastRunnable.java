/*
 * Runnable that shows one short toast with a fixed message over the given activity.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import app.internal.util.asset.StringDecoder;

public class ToastRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;

    public ToastRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Toast needs a thread with a Looper, so wrapping it as a Runnable lets a caller post it
        // to one.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 313, new Class[0], Void.TYPE);
        if (!result.isSupported) {
            Toast.makeText(activity, StringDecoder.decode(new byte[]{},180), Toast.LENGTH_SHORT).show();
        }
    }
}
