package com.xiaomi.onetrack.thread;

import android.os.Handler;
import android.os.HandlerThread;

import app.internal.util.asset.StringDecoder;

/**
 * Runs tasks one at a time, in the order they are posted, on a single background HandlerThread.
 * The thread is created on the first execute call, and this code never stops it.
 */
public class TaskExecutor {
    private static final String TAG = StringDecoder.decode(new byte[0], 134);
    private static Handler handler = null;
    private static String threadName = StringDecoder.decode(new byte[0], 110);

    /**
     * The outer null check skips locking once the handler exists. The inner check stops two
     * threads that both saw null from each starting a thread.
     */
    private static void ensureHandler() {
        if (handler == null) {
            synchronized (TaskExecutor.class) {
                if (handler == null) {
                    HandlerThread handlerThread = new HandlerThread(threadName);
                    // The thread must be started before getLooper, which waits until the thread's
                    // looper is ready.
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    public static void execute(Runnable runnable) {
        ensureHandler();
        handler.post(runnable);
    }
}
