package com.ralvoza;

import android.app.Application;
import android.content.Context;

import app.ad.promo.util.service.ServiceRegistry;
import app.stats.report.SdkBootstrap;
import com.velverex.SettingsStore;

/** The app's Application: starts the parts that must run before the first screen. */
public class GameApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        SdkBootstrap.getInstance().init(this);
        ServiceRegistry.attachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SettingsStore.init();
        ServiceRegistry.applicationCreate(this);
    }
}
