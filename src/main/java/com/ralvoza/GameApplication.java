package com.ralvoza;

import android.app.Application;

import app.stats.report.SdkBootstrap;
import com.velverex.SettingsStore;

/** The app's Application: starts the parts that must run before the first screen. */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SdkBootstrap.getInstance().init(this);
        SettingsStore.init();
    }
}
