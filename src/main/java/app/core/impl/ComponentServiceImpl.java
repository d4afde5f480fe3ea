package app.core.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.core.analytics.umeng.UmengReporter;
import app.core.base.api.registry.services.ComponentService;

/** Starts the analytics and crash reporting component when the app is created. */
public class ComponentServiceImpl implements ComponentService {
    @Override
    public void preload() {
    }

    @Override
    public void applicationCreated(Application application) {
        UmengReporter.init(application);
    }

    @Override
    public void attachApplicationContext(Application application, Context base) {
    }

    @Override
    public void initialize(Context context) {
    }

    @Override
    public void activityCreated(Activity activity) {
    }

    @Override
    public void activityResumed(Activity activity) {
    }

    @Override
    public void activityPaused(Activity activity) {
    }

    @Override
    public void activityDestroyed(Activity activity) {
    }
}
