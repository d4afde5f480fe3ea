/*
 * Answers the anti state listener's verify request by starting VerifyID and waiting on a latch.
 * This turns the asynchronous callback into a boolean returned from verify.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.anti.AppAntiStateChangeListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;

import java.util.concurrent.CountDownLatch;

import app.internal.util.asset.StringDecoder2;

public class AntiCheckListener implements AppAntiStateChangeListener.Verifier {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;

    public AntiCheckListener(MiCommplatform miCommplatform) {
        this.commplatform = miCommplatform;
    }

    @Override
    public boolean verify() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 194, new Class[0], Boolean.TYPE);
        // A patched implementation's boolean replaces the whole verification.
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // The one-element array lets AntiCheckVerifyCallback write the outcome from inside its
        // callback. It starts false, so a callback that counts down without setting it reports
        // failure.
        final boolean[] verified = new boolean[]{false};
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        VerifyID.verify(MiCommplatform.getApplicationContext(), StringDecoder2.decode(new byte[]{}, 214), 404, new AntiCheckVerifyCallback(this, verified, countDownLatch));
        // blocks until the callback has counted down
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            // On interruption the flag is restored and verified[0] is returned as it stands. That
            // value is false unless the callback had already set it.
            Thread.currentThread().interrupt();
        }
        return verified[0];
    }
}
