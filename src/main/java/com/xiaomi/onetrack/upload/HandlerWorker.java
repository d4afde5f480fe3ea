/*
 * Runs posted tasks one after another on a single background HandlerThread, created lazily with
 * double-checked locking on the first post and reused afterwards.
 */
package com.xiaomi.onetrack.upload;

import android.os.Handler;
import android.os.HandlerThread;

import app.internal.util.asset.StringDecoder2;

public class HandlerWorker {
  private static Handler handler;
  private static String threadName = StringDecoder2.decode(new byte[0], 1);
  private static final String TAG = StringDecoder2.decode(new byte[0], 113);

  private static void ensureHandler() {
    if (handler == null) {
      synchronized (HandlerWorker.class) {
        if (handler == null) {
          HandlerThread thread = new HandlerThread(threadName);
          thread.start();
          handler = new Handler(thread.getLooper());
        }
      }
    }
  }

  public static void post(Runnable runnable) {
    ensureHandler();
    // Tasks run on that thread's looper in the order they were posted.
    handler.post(runnable);
  }
}
