package com.xiaomi.onetrack.config;

/** Fetches one app's config off the caller's thread. */
public class FetchTask implements Runnable {
    private final String appId;

    public FetchTask(String appId) {
        this.appId = appId;
    }

    @Override
    public void run() {
        ConfigManager.fetch(appId);
    }
}
