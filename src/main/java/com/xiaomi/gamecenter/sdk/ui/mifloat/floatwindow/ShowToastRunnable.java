/*
 * Shows a long Toast with text from StringDecoder, using the context of the held manager.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import app.internal.util.asset.StringDecoder;

/**
 * Toast
 */
public class ShowToastRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager floatManager;

    public ShowToastRunnable(MiFloatManager manager) {
        this.floatManager = manager;
    }

    @Override
    public void run() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Toast.makeText needs a thread with a Looper, so run must execute on one such as the main
        // thread; a supported patch-proxy result above skips it.
        Toast.makeText(MiFloatManager.getContext(floatManager), StringDecoder.decode(new byte[]{}, 166), Toast.LENGTH_LONG).show();

    }
}
