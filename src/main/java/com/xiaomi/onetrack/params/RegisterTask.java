package com.xiaomi.onetrack.params;

import android.content.Context;

/** Registers the status receiver off the caller's thread. */
public class RegisterTask implements Runnable {
    private final Context context;

    public RegisterTask(ReceiverRegistrar registrar, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ReceiverRegistrar.register(context);
    }
}
