package com.xiaomi.onetrack.config;

import java.util.ArrayList;

/** The server has a newer config for the app: fetch it now, then let a later version be pushed again. */
public class ConfigRefetchTask implements Runnable {
    private final String appId;

    public ConfigRefetchTask(ConfigManager.ConfigHandler handler, String appId) {
        this.appId = appId;
    }

    @Override
    public void run() {
        ArrayList<String> appIds = new ArrayList<>();
        appIds.add(appId);
        ConfigManager.fetchAll(appIds);
        ConfigManager.getFlags().remove(appId);
    }
}
