package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/** After a service sign-in: the SDK keeps the account's id for its own sign-in screen. */
public class LoginSuccessTask implements Runnable {
    public final ServiceLoginTask task;
    private final MiAccountInfo account;

    public LoginSuccessTask(ServiceLoginTask task, MiAccountInfo account) {
        this.task = task;
        this.account = account;
    }

    @Override
    public void run() {
        SDKAccountUtil.accountId = account.getUid();
    }
}
