/*
 * Performs one sign-in against the game-center service and reports it to the
 * OnLoginProcessListener given at construction. It blocks the thread that runs it: it can sleep
 * 500 ms after starting a host component, holds MiCommplatform.serviceLock across the service
 * call, and after an exception can poll every 500 ms for the activity. When an account comes back,
 * shared SDK state is updated first: the app info account, AccountInfoHolder, IS_LOGGED_IN, the
 * float window and the fuid. Only then does the listener hear the code. Most failures are reported
 * as -102.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.anti.AntiAddictionManager;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.LoginType;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AccountInfoHolder;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class ServiceLoginTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final OnLoginProcessListener listener;
    public final LoginType loginType;
    public final String extraData;

    public ServiceLoginTask(Activity activity, OnLoginProcessListener listener, LoginType loginType, String extraData) {
        this.activity = activity;
        this.listener = listener;
        this.loginType = loginType;
        this.extraData = extraData;
    }

    @Override
    public void run() {
        // If a patch handles index 267, run returns at once. Then there is no listener call and no
        // state change, and, since this is before the try, the finally block does not run.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 267, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            Logger.d(Logger.DEF_TAG, StringDecoder2.decode(new byte[]{-27, -111, -16, -126, -10, -42, -70, -43, -78, -37, -75, -107, -9, -114, -82, -35, -72, -54, -68, -43, -74, -45}, 150));
            // The flag is cleared before any attempt, so a failed or interrupted sign-in leaves it
            // false. Only the account bookkeeping below sets it back to true.
            MiCommplatform.IS_LOGGED_IN = false;
            OSUtils.ROM mROM = OSUtils.getRom();
            // The ROM name is compared with two decoded names. On any other ROM, a host-package
            // component is started by explicit name and action, followed by a 500 ms pause. A
            // failure there is only printed, and sign-in goes on.
            if (!StringDecoder.decode(new byte[]{}, 114).equalsIgnoreCase(mROM.name()) && !StringDecoder2.decode(new byte[]{}, 163).equalsIgnoreCase(mROM.name())) {
                Intent intent = new Intent();
                ComponentName comp = new ComponentName(SdkEnvironment.hostPackageName, StringDecoder2.decode(new byte[]{}, 170));
                try {
                    intent.setComponent(comp);
                    intent.setAction(StringDecoder2.decode(new byte[]{}, 175));
                    this.activity.startActivity(intent);
                    Thread.sleep(500L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            MiCommplatform sdk = MiCommplatform.getInstance();
            LoginResult loginResult = null;
            MiAccountInfo miAccountInfo = null;
            // Connect state 0 means the service is connected. Any other state ends here without
            // calling the service: the listener gets -102, tracking code 4010 is recorded, and the
            // float window is told that sign-in failed.
            if (SDKConnection.getConnectState() != 0) {
                MiCommplatform.getInstance().setTouch(false);
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(4010).build());
                this.listener.finishLoginProcess(-102, miAccountInfo);
                MiFloatManager.getInstance().onLoginFailed();
            } else {
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2011).build());

                Bundle extraBundle = new Bundle();
                // The bundle always carries the login type and one fixed key-value pair. extraData
                // is added only when non-empty, so null and "" send the same bundle.
                extraBundle.putString(StringDecoder2.decode(new byte[]{}, 15), this.loginType.toString());
                if (!TextUtils.isEmpty(this.extraData)) {
                    extraBundle.putString(StringDecoder2.decode(new byte[]{}, 189), this.extraData);
                }
                extraBundle.putString(StringDecoder2.decode(new byte[]{}, 106), StringDecoder.decode(new byte[]{}, 214));
                // Holding serviceLock keeps this call from overlapping other code that takes the
                // lock. A null result or code -116 leaves miAccountInfo null and the app info
                // untouched. Otherwise any returned account is stored on the app info, even when
                // the code is not 0.
                synchronized (MiCommplatform.serviceLock) {
                    Logger.e(MiCommplatform.TAG, StringDecoder.decode(new byte[]{}, 98));
                    loginResult = SDKConnection.getService().miLogin(sdk.getVersion(), null, extraBundle);
                    Logger.e(MiCommplatform.TAG, StringDecoder.decode(new byte[]{}, 147));
                    if ((loginResult == null) || (loginResult.getErrcode() == -116)) {
                        //login error happen
                    } else {
                        miAccountInfo = loginResult.getAccount();
                        if (miAccountInfo != null) {
                            sdk.getMiAppInfo().setAccount(miAccountInfo);
                        }
                    }
                }
                Logger.d(StringDecoder.decode(new byte[]{}, 78) + loginResult);
                // The holder receives the result before it is checked, so a null result is stored
                // as null.
                AccountInfoHolder.getInstance().setLoginResult(loginResult);
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2012).build());
                sdk.setTouch(false);
                // A null result is reported as -102 with tracking code 4012.
                if (loginResult == null) {
                    DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(4012).build());
                    this.listener.finishLoginProcess(-102, miAccountInfo);
                    MiFloatManager.getInstance().onLoginFailed();
                } else {
                    // Code -18008 shows the SDK's toast and is reported to the listener as -102,
                    // together with whatever account came back.
                    if (loginResult.getErrcode() == -18008) {
                        sdk.sendToastMsg();
                        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(4011).build());
                        this.listener.finishLoginProcess(-102, miAccountInfo);
                        MiFloatManager.getInstance().onLoginFailed();
                    } else {
                        if (loginResult.getErrcode() == 0) {
                            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(20).step(loginResult.getAccount().getUid()).build());
                            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2100).step(loginResult.getAccount().getUid()).build());
                            //登录成功获取fuid
                            String fuid = sdk.getFuidFromService();
                            AntiAddictionManager.getInstance().start();
                            // The fuid goes to data collection exactly as fetched, while
                            // GeneralStatInfo gets it as a long. For example, "12345" becomes
                            // 12345, and an empty or non-numeric value becomes 0.
                            DataCollectFactory.getInstance().updateFuid(fuid);
                            //登录成功更新fuid
                            if (!TextUtils.isEmpty(fuid)) {
                                try {
                                    GeneralStatInfo.setFuid(Long.parseLong(fuid));
                                } catch (Exception e) {
                                    GeneralStatInfo.setFuid(0L);
                                }
                            } else {
                                GeneralStatInfo.setFuid(0L);
                            }
                        } else {
                            // Any other code is tracked as a failure, but it still reaches the
                            // listener call below with the service's own code.
                            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(4012).build());
                            MiFloatManager.getInstance().onLoginFailed();
                        }
                        // For codes other than -116, the listener gets the result's account. For
                        // -116 it gets whatever account the SDK already holds, and none of the
                        // account bookkeeping runs.
                        if (loginResult.getErrcode() != -116) {
                            // This bookkeeping runs for any code reaching here with an account. It
                            // sets IS_LOGGED_IN before the listener is called, so the listener
                            // already sees the signed-in state.
                            if (miAccountInfo != null) {
                                AccountInfoHolder.getInstance().setUserLevelAndVipInfo(null);
                                final MilinkAccountProps props = sdk.getMilinkAccountProps();
                                if (props != null) {
                                    AccountInfoHolder.getInstance().setMilinkAccountProps(props);
                                }
                                // LoginSuccessTask copies the uid into SDKAccountUtil.accountId
                                // through HyUtils' executor.
                                HyUtils.getExecutor().submit(new LoginSuccessTask(this, miAccountInfo));

                                SDKConnection.getInstance().onLogin();

                                SDKAccountUtil.onLoginSuccess();
                                MiCommplatform.IS_LOGGED_IN = true;
                                MiFloatManager.getInstance().onLoginSucceeded();
                            }
                            Logger.e(StringDecoder.decode(new byte[]{}, 35), StringDecoder.decode(new byte[]{}, 231) + loginResult.getErrcode() + StringDecoder2.decode(new byte[]{}, 249) + (null == loginResult.getAccount()));
                            this.listener.finishLoginProcess(loginResult.getErrcode(), loginResult.getAccount());
                        } else {
                            Logger.e(StringDecoder.decode(new byte[]{}, 167), StringDecoder.decode(new byte[]{}, 221) + loginResult.getErrcode() + StringDecoder2.decode(new byte[]{}, 72) + (null == sdk.getMiAccountInfo()));

                            this.listener.finishLoginProcess(loginResult.getErrcode(), sdk.getMiAccountInfo());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception in the steps above lands here. If the SDK service exists, the failure
            // is tracked as 4013 with its stack trace and reported as -102. Otherwise the task
            // first waits for the activity.
            Logger.e(Logger.getStackTraceString(e));

            MiCommplatform.getInstance().setTouch(false);
            if (MiCommplatform.isSdkServiceExist(this.activity)) {
                DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(4013).exStack(Logger.getStackTraceString(e)).build());
                this.listener.finishLoginProcess(-102, null);
                MiFloatManager.getInstance().onLoginFailed();
            } else {
                try {
                    while (true) {
                        // The loop polls every 500 ms while the activity has no window focus and
                        // is not finishing. An interrupt is only printed, so the loop leaves only
                        // once the activity has focus or is finishing.
                        if (!this.activity.hasWindowFocus() && !this.activity.isFinishing()) {
                            try {
                                Thread.sleep(500L);
                            } catch (InterruptedException e1) {
                                e1.printStackTrace();
                            }
                            continue;
                        }
                        // If the service exists now, the same activity, listener, type and
                        // extraData go to SDKAccountUtil.startLogin, and this task does not call
                        // the listener itself.
                        if (MiCommplatform.isSdkServiceExist(this.activity)) {
                            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2010).build());
                            SDKAccountUtil.startLogin(activity, listener, loginType, extraData);
                        } else {
                            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(4014).build());
                            this.listener.finishLoginProcess(-102, null);
                            MiFloatManager.getInstance().onLoginFailed();
                        }
                        break;
                    }
                } catch (Exception e2) {
                    this.listener.finishLoginProcess(-102, null);
                    MiFloatManager.getInstance().onLoginFailed();
                    e2.printStackTrace();
                }
            }
        } finally {
            // This runs after every path through the try, including exceptions and the wait loop,
            // so touch blocking is always lifted.
            MiCommplatform.getInstance().setTouch(false);
        }
    }
}
