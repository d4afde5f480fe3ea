/*
 * Submits Runnables to one process-wide cached thread pool, which reuses idle threads and starts
 * new ones as needed, so tasks do not wait behind one another.
 */
package app.ad.promo.util.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs background tasks on a shared pool. */
public final class TaskRunner {
    private static final TaskRunner INSTANCE = new TaskRunner();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
