/*
 * Keeps a single self-reposting main-thread runnable that flushes the event queue every 60
 * seconds, from start until stop.
 */
package app.ad.core.sdk.config;

import app.ad.core.sdk.queue.EventQueue;
import app.ad.promo.util.net.UiHandler;

/** Sends the waiting tracked events once a minute while the tracking runs. */
public class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();
    private final Runnable flush = new Runnable() {
        @Override
        public void run() {
            EventQueue.getInstance().flushPending();
            // Reposts itself after each flush, so the cycle goes on until stop removes it.
            UiHandler.postDelayed(this, 60_000);
        }
    };

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public void start() {
        // Removing any queued flush first means calling start twice still leaves one timer.
        stop();
        UiHandler.postDelayed(flush, 60_000);
    }

    public void stop() {
        UiHandler.getMainHandler().removeCallbacks(flush);
    }
}
