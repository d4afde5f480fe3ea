/*
 * Registers a shared network-change receiver for two broadcast actions. On its first call, init
 * creates the single instance, whose constructor hands the application context to a RegisterTask
 * run on TaskExecutor. register instead registers the receiver immediately on the given context.
 */
package com.xiaomi.onetrack.params;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.xiaomi.onetrack.thread.TaskExecutor;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class ReceiverRegistrar {
    private static ReceiverRegistrar instance;
    private static BroadcastReceiver actionReceiver = new NetworkChangeReceiver();
    private static final String TAG = StringDecoder.decode(new byte[]{}, 142);

    private ReceiverRegistrar(Context context) {
        // Uses the application context so the registration is not tied to the caller's
        // shorter-lived context.
        Context mAppContext = context.getApplicationContext();
        TaskExecutor.execute(new RegisterTask(this, mAppContext));
    }

    public static void init(Context context) {
        // Later calls do nothing once an instance exists.
        if (instance == null) {
            instance = new ReceiverRegistrar(context);
        }
    }

    public static void register(Context context) {
        registerActions(context);
    }


    private static void registerActions(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder2.decode(new byte[]{}, 147));
        intentFilter.addAction(StringDecoder2.decode(new byte[]{}, 2));
        context.registerReceiver(actionReceiver, intentFilter);
    }
}
