package com.xiaomi.gamecenter.sdk.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The SDK's threads: workers for its calls, and one background thread for its service connection. */
public final class AppExecutors {
    private static final AppExecutors INSTANCE = new AppExecutors();
    private final Executor worker = Executors.newCachedThreadPool();
    private final Executor background = Executors.newSingleThreadExecutor();

    private AppExecutors() {
    }

    public static AppExecutors getInstance() {
        return INSTANCE;
    }

    public Executor workerExecutor() {
        return worker;
    }

    public Executor backgroundExecutor() {
        return background;
    }
}
