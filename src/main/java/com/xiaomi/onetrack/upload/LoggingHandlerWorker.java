/*
 * Works like HandlerWorker, with one lazily created background HandlerThread, but each post and
 * the one-time thread creation write a debug line carrying the calling thread's id. ensureHandler
 * is public, so callers can create the thread before the first post.
 */
package com.xiaomi.onetrack.upload;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class LoggingHandlerWorker {
  private static Handler handler;
  private static String threadName = StringDecoder2.decode(new byte[0], 25);
  private static final String TAG = StringDecoder.decode(new byte[0], 8);

  public static void ensureHandler() {
    if (handler == null) {
      synchronized (LoggingHandlerWorker.class) {
        if (handler == null) {
          Log.d(StringDecoder2.decode(new byte[0], 249), StringDecoder.decode(new byte[0], 25) + Thread.currentThread().getId());
          HandlerThread handlerThread = new HandlerThread(threadName);
          handlerThread.start();
          handler = new Handler(handlerThread.getLooper());
        }
      }
    }
  }

  public static void post(Runnable runnable) {
    Log.d(StringDecoder.decode(new byte[0], 157), StringDecoder2.decode(new byte[0], 2) + Thread.currentThread().getId());
    ensureHandler();
    // Runnables execute serially on the shared thread, not on the caller's thread.
    handler.post(runnable);
  }
}
