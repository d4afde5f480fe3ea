package com.xiaomi.onetrack.upload;

/** Appends one event to the offline cache, off the caller's thread. */
public class WriteLogTask implements Runnable {
    private final String name;
    private final String data;

    public WriteLogTask(String name, String data) {
        this.name = name;
        this.data = data;
    }

    @Override
    public void run() {
        OfflineLogger.writeLog(name, data);
    }
}
