package app.ad.promo.util.task;

/** A task for {@link TaskExecutor}: its work runs off the main thread. */
public abstract class BackgroundTask implements Runnable {
    public abstract void doInBackground();

    @Override
    public void run() {
        doInBackground();
    }
}
