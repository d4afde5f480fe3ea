package app.stats.sdk.common.executor;

import java.util.concurrent.Executor;

import app.ad.promo.util.thread.TaskRunner;

/** The reporters' background executor: the app's shared pool. */
public final class TaskExecutor {
    private static final Executor EXECUTOR = TaskRunner.getInstance()::execute;

    private TaskExecutor() {
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
