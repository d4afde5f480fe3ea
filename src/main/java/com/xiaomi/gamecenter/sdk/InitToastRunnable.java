/*
 * Shows a short toast on the init task's context when run, unless the patch proxy reports that a
 * patch handles the call.
 */
package com.xiaomi.gamecenter.sdk;

import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import app.internal.util.asset.StringDecoder;

public class InitToastRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SdkInitRunnable initTask;

    public InitToastRunnable(SdkInitRunnable sdkInitRunnable) {
        this.initTask = sdkInitRunnable;
    }

    @Override
    public void run() {
        // When isSupported is true the proxy has taken over, so the built-in toast is skipped.
        // Toast.makeText needs a thread with a Looper, such as the main thread.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 190, new Class[0], Void.TYPE);
        if (!proxyResult.isSupported) {
            Toast.makeText(this.initTask.context, StringDecoder.decode(new byte[]{}, 115), Toast.LENGTH_SHORT).show();
        }
    }
}
