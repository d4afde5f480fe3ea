/*
 * Tracks the running Application and the Activity most recently created or resumed, by listening
 * to the Application's activity lifecycle callbacks. Other code reads both through the single
 * INSTANCE. An Activity created before init registered the listener is only picked up when it
 * resumes.
 */
package app.stats.report;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/** Holds the Application and the Activity in front; set up by the Application when it starts. */
public final class SdkBootstrap implements Application.ActivityLifecycleCallbacks {
    private static final SdkBootstrap INSTANCE = new SdkBootstrap();

    private Application application;
    private Activity currentActivity;
    /** The SDK's config, once one was loaded. */
    public sdk.core.base.main.config.SdkConfig appContext;

    public static SdkBootstrap getInstance() {
        return INSTANCE;
    }

    public static SdkBootstrap get() {
        return INSTANCE;
    }

    public void init(Application app) {
        // Registering the same Application twice would deliver every callback twice, so a repeat
        // call does nothing. A different Application replaces the stored one and is registered as
        // well.
        if (application != app) {
            application = app;
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public sdk.core.base.main.config.SdkConfig getAppContext() {
        return appContext;
    }

    public Activity getActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Pausing does not clear the field, so after onPause it still names the paused Activity
        // until another one resumes or this one is destroyed.
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked Activity is cleared, so destroying an older Activity in the back stack
        // leaves the front one in place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
