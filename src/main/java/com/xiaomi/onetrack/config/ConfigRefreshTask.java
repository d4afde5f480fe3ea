package com.xiaomi.onetrack.config;

/** Refreshes the uploader's settings off the caller's thread. */
public class ConfigRefreshTask implements Runnable {
    @Override
    public void run() {
        SettingsManager.refresh();
    }
}
