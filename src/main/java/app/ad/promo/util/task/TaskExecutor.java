package app.ad.promo.util.task;

import app.ad.promo.util.thread.TaskRunner;

/** Runs background tasks on the app's shared pool ({@link TaskRunner}). */
public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(BackgroundTask task) {
        TaskRunner.getInstance().execute(task);
    }
}
