/*
 * Closes the shared SDKConnection singleton when run, logging an error-level line before and after
 * the close.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import app.internal.util.asset.StringDecoder;

public class ConnectionCloseRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;

    public ConnectionCloseRunnable(MiCommplatform miCommplatform) {
        this.commplatform = miCommplatform;
    }

    @Override
    public void run() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 191, new Class[0], Void.TYPE);
        if (!proxyResult.isSupported) {
            // Holding serviceLock serialises the close with any other block that locks the same
            // object.
            synchronized (MiCommplatform.serviceLock) {
                Logger.e(MiCommplatform.TAG, StringDecoder.decode(new byte[]{}, 20));
                // If close throws, the second log line is skipped, the lock is released and the
                // exception propagates out of run.
                SDKConnection.getInstance().close();
                Logger.e(MiCommplatform.TAG, StringDecoder.decode(new byte[]{}, 201));
            }
        }
    }
}
