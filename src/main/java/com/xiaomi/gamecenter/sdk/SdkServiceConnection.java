/*
 * Receives Android's bind callbacks for one SDKConnection. On connect it wraps the binder as an
 * IGameCenterSDK proxy and hands the remote connect work to ConnectServiceTask on the background
 * executor, so those calls do not run inside the callback. On disconnect it clears the connecting
 * state and the stored service.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class SdkServiceConnection implements ServiceConnection {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SDKConnection connection;

    public SdkServiceConnection(SDKConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (PatchProxy.proxy(new Object[]{name, service}, this, changeQuickRedirect, false, 289, new Class[]{ComponentName.class, IBinder.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.i(StringDecoder2.decode(new byte[]{}, 200), StringDecoder2.decode(new byte[]{}, 251));
        OSUtils.ROM rom = OSUtils.getRom();
        // resetConnecting is skipped only when the detected ROM's enum name matches the
        // StringDecoder2 string, ignoring case; on every other ROM the connecting state is cleared
        // here.
        if (!StringDecoder2.decode(new byte[]{}, 15).equalsIgnoreCase(rom.name())) {
            connection.resetConnecting();
        }
        IGameCenterSDK proxy = IGameCenterSDK.Stub.asInterface(service);
        // The task is given this object rather than the SDKConnection and reaches the connection
        // through the connection field.
        AppExecutors.getInstance().backgroundExecutor().execute(new ConnectServiceTask(this, proxy));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 288, new Class[]{ComponentName.class}, Void.TYPE).isSupported) {
            return;
        }
        connection.resetConnecting();
        // With the service set to null, the connection holds no service until a later
        // ConnectServiceTask gets a result of 0 and stores a new one.
        SDKConnection.setService(connection, null);
        Logger.i(StringDecoder.decode(new byte[]{}, 138), StringDecoder.decode(new byte[]{}, 235));
    }
}
