/*
 * Runs one login round trip and blocks the calling thread until it finishes. It marks the platform
 * as logged out, sends a LOGIN DataAction through ActionTransferUtils, and waits on a local lock
 * until the callback flags completion. It then reads the account info and login type from that
 * action's bundle and branches on the result code. On success it records tracking numbers, stores
 * the account and notifies the float manager. Codes -15, -16 and -17 without an account restart
 * login through MiCommplatform.miLogin and return; every other path ends with finishLoginProcess.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.ActionTransferUtils;
import com.xiaomi.gamecenter.sdk.ui.ActionTransfor;
import com.xiaomi.gamecenter.sdk.ui.MiClassKey;
import com.xiaomi.gamecenter.sdk.ui.VerifyStateCache;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AccountInfoHolder;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class LoginTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passed to the login action as a boolean in its bundle.
     */
    public final boolean isLoginRetry;
    public final Activity activity;
    public final OnLoginProcessListener loginListener;


    public LoginTask(boolean isLoginRetry, Activity activity, OnLoginProcessListener loginListener) {
        this.isLoginRetry = isLoginRetry;
        this.activity = activity;
        this.loginListener = loginListener;
    }

    @Override
    public void run() {
        // When the PatchProxy result's a flag is true, the whole attempt is skipped, including the
        // logged-in reset below.
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 265, new Class[0], void.class).a) {
            return;
        }
        // Cleared before the attempt so the flag reads false during the wait. Only code 0 with an
        // account sets it back to true.
        MiCommplatform.IS_LOGGED_IN = false;
        // The empty array serves only as a monitor. completed is a one-element array so the
        // anonymous callback can set it, because a captured local must be effectively final.
        final byte[] lock = new byte[]{};
        final boolean[] completed = new boolean[]{false};
        ActionTransfor.DataAction action = new ActionTransfor.DataAction();
        action.bundle.putBoolean(StringDecoder.decode(new byte[]{},224), isLoginRetry);
        action.bundle.putString(StringDecoder2.decode(new byte[]{},210), SDKAccountUtil.accountId);
        Logger.e(StringDecoder2.decode(new byte[]{},32), StringDecoder2.decode(new byte[]{},106));
        // LOGIN verify state stays enabled only for the transfer and is disabled right after the
        // wait ends.
        VerifyStateCache.enable(MiClassKey.LOGIN);
        ActionTransfor.IDataCallBack callBack = new ActionTransfor.IDataCallBack() {
            @Override
            public void complete(ActionTransfor.DataAction action) {
                // The flag is written inside the same monitor the waiter holds, so the woken
                // waiter sees it. A single notify is enough because only run waits on this lock.
                synchronized (lock) {
                    completed[0] = true;
                    lock.notify();
                }
            }
        };
        ActionTransferUtils.transfer(activity, MiClassKey.LOGIN, action, callBack, true);
        // Blocks until the login callback has fired, unless it already has
        synchronized (lock) {
            try {
                // The loop re-checks the flag after each wakeup. If wait throws, for example on
                // interrupt, the exception is swallowed and execution continues with whatever the
                // bundle holds.
                while (!completed[0]) {
                    lock.wait();
                }
            } catch (Exception e) {
            }
        }
        VerifyStateCache.disable(MiClassKey.LOGIN);
        // Results are read from the local action passed to transfer, not from the one handed to
        // complete. getInt gives 0 when the login type key is absent.
        MiAccountInfo accountInfo = action.bundle.getParcelable(StringDecoder2.decode(new byte[]{},72));
        int loginType = action.bundle.getInt(StringDecoder2.decode(new byte[]{},179));
        if (accountInfo != null) {
            // With an account present, code 0 is success, -12 records tracking number 10, and any
            // other code records 2046.
            switch (action.resultCode) {
                case 0:
                    try {
                        Logger.e(StringDecoder2.decode(new byte[]{},126), StringDecoder2.decode(new byte[]{},71) + activity.getPackageName() + StringDecoder2.decode(new byte[]{},248) + action.resultCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The login type becomes the step string; for example, type 3 gives step "3".
                    // Numbers 20, 2045 and 2100 are tracked on every success.
                    OneTrackNumBean loginBean = new OneTrackNumBean.Builder().num(20).step(loginType + "").build();
                    DataCollectFactory.getInstance().trackNum(loginBean);

                    OneTrackNumBean floatBean = new OneTrackNumBean.Builder().num(2045).build();

                    DataCollectFactory.getInstance().trackNum(floatBean);
                    OneTrackNumBean orderShowBean = new OneTrackNumBean.Builder().num(2100).build();
                    DataCollectFactory.getInstance().trackNum(orderShowBean);

                    MiCommplatform.getInstance().getMiAppInfo().setAccount(accountInfo);
                    // User level and VIP info are cleared to null when a new account is stored.
                    AccountInfoHolder.getInstance().setUserLevelAndVipInfo(null);
                    MiCommplatform.IS_LOGGED_IN = true;
                    MiFloatManager.getInstance().onLoginSucceeded();
                    break;
                case -12:
                    DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(10).build());
                    break;
                default:
                    DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2046).build());
                    break;
            }

        } else {
            // Without an account, -15 and -16 retry login with two different string arguments and
            // -17 retries with null. Each retry uses the activity and listener held statically on
            // MiCommplatform, and the return means this task's listener is not called.
            switch (action.resultCode) {
                case -15:
                    // Each retry case calls setTouch(false) itself because its return skips the
                    // call after the switch.
                    MiCommplatform.getInstance().setTouch(false);
                    MiCommplatform.getInstance().miLogin(MiCommplatform.sLoginActivity, MiCommplatform.sOnLoginProcessListener, StringDecoder.decode(new byte[]{},59));
                    return;
                case -16:
                    MiCommplatform.getInstance().setTouch(false);
                    MiCommplatform.getInstance().miLogin(MiCommplatform.sLoginActivity, MiCommplatform.sOnLoginProcessListener, StringDecoder.decode(new byte[]{},170));
                    return;
                case -17:
                    MiCommplatform.getInstance().setTouch(false);
                    MiCommplatform.getInstance().miLogin(MiCommplatform.sLoginActivity, MiCommplatform.sOnLoginProcessListener, null);
                    return;
                default:
                    DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2047).build());
            }
        }
        // Reached by every case that did not return early.
        MiCommplatform.getInstance().setTouch(false);
        // The flag is set again from both conditions: an account with code 0 keeps it true, while
        // -12 or any other code leaves it false.
        if (accountInfo == null || action.resultCode != 0) {
            MiCommplatform.IS_LOGGED_IN = false;
            Logger.e(StringDecoder2.decode(new byte[]{},215), StringDecoder.decode(new byte[]{},104));
        } else {
            MiCommplatform.IS_LOGGED_IN = true;
            Logger.e(StringDecoder.decode(new byte[]{},179), StringDecoder2.decode(new byte[]{},190));
        }
        // The listener gets the raw code and the account, which can be null on failure or non-null
        // with a nonzero code.
        loginListener.finishLoginProcess(action.resultCode, accountInfo);
    }
}
