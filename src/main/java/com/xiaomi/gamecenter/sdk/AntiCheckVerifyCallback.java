package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;

import java.util.concurrent.CountDownLatch;

/** The real-name check's answer for AntiCheckListener: keeps it and lets the waiting check go on. */
public class AntiCheckVerifyCallback implements VerifyID.Callback {
    public final AntiCheckListener owner;
    private final boolean[] verified;
    private final CountDownLatch latch;

    public AntiCheckVerifyCallback(AntiCheckListener owner, boolean[] verified, CountDownLatch latch) {
        this.owner = owner;
        this.verified = verified;
        this.latch = latch;
    }

    @Override
    public void onResult(boolean verified) {
        this.verified[0] = verified;
        latch.countDown();
    }
}
