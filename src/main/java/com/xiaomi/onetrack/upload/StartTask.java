package com.xiaomi.onetrack.upload;

/** Starts the upload scheduler once: the first flush of each event type is scheduled. */
public class StartTask implements Runnable {
    private final UploadScheduler scheduler;

    public StartTask(UploadScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        if (UploadScheduler.getStartedFlag(scheduler).compareAndSet(false, true)) {
            for (int type = 0; type <= 2; type++) {
                scheduler.scheduleUpload(type, false);
            }
        }
    }
}
