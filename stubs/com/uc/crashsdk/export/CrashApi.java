// Stand-in for the crash SDK's front: on an uncaught exception it writes the stack trace to a log file in the
// app's cache folder, tells the client, and hands the exception on to the handler that was there before.
package com.uc.crashsdk.export;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public final class CrashApi {
    private CrashApi() {
    }

    public static void createInstance(Context context, ICrashClient client) {
        final File dir = context.getCacheDir();
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            File log = new File(dir, "crash_" + System.currentTimeMillis() + ".log");
            try (PrintWriter out = new PrintWriter(new FileWriter(log))) {
                error.printStackTrace(out);
            } catch (IOException ignored) {
                // the client still hears of the crash
            }
            client.onLogGenerated(client.onBeforeUploadLog(log), "java");
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }
}
