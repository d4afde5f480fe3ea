/*
 * Runs on a background thread once the game center service is bound. It records the host package's
 * version code, asks the bound service to connect with the app info and connect parameters, and
 * acts on the integer code it returns. A code of 0 registers the callback and stores the service
 * on the SDKConnection. Any other code looks up the service's last connect error and either shows
 * it or reports denial or error. Once the try block is entered, the connect latch is always
 * released and any non-zero outcome is reported as a failed connection.
 */
package com.xiaomi.gamecenter.sdk;

import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class ConnectServiceTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SdkServiceConnection owner;
    public final IGameCenterSDK sdk;

    public ConnectServiceTask(SdkServiceConnection owner, IGameCenterSDK sdk) {
        this.owner = owner;
        this.sdk = sdk;
    }

    @Override
    public void run() {
        // Starts at -1 so that an exception thrown before ConnServiceNew returns leaves a non-zero
        // value, and the finally block then treats the attempt as failed.
        int result = -1;
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 290, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Stored in a static field on MiAppInfo before the connect call, read for the host
            // package through the SDK context held by the connection.
            MiAppInfo.sServiceVerCode = SdkEnvironment.getVersionCode(SDKConnection.getSdkContext(owner.connection), SdkEnvironment.hostPackageName);
            result = sdk.ConnServiceNew(SDKConnection.getAppInfo(owner.connection), SDKConnection.getConnectParam(owner.connection));
            if (result == 0) {
                sdk.registCallback(SDKConnection.getCallback(owner.connection), SDKConnection.getConnectParam(owner.connection));
                SDKConnection.setService(owner.connection, sdk);
            } else if (result == 2) {
                ErrorInfo errorInfo = sdk.getLastConnectError(SDKConnection.getAppInfo(owner.connection).getAppId());
                if (errorInfo == null) {
                    owner.connection.onConnectDenied();
                } else {
                    owner.connection.showErrorInfo(errorInfo);
                }
            } else {
                ErrorInfo errorInfo = sdk.getLastConnectError(SDKConnection.getAppInfo(owner.connection).getAppId());
                if (errorInfo == null) {
                    owner.connection.onConnectError();
                } else {
                    owner.connection.showErrorInfo(errorInfo);
                }
            }
            Log.i(StringDecoder.decode(new byte[]{}, 42), StringDecoder.decode(new byte[]{}, 165) + result);
        } catch (Exception e) {
            Logger.e(StringDecoder2.decode(new byte[]{}, 118), Logger.getStackTraceString(e));
        } finally {
            // Counted down on success, failure and exception alike, so a thread waiting on the
            // latch is never left blocked; the null check allows connections made without a latch.
            if (SDKConnection.getConnectLatch(owner.connection) != null) {
                SDKConnection.getConnectLatch(owner.connection).countDown();
            }

            // Covers both a non-zero code from the service and an exception, since an exception
            // leaves the initial -1.
            if (result != 0) {
                SDKConnection.onConnectFailed(owner.connection);
            }
        }
    }
}
