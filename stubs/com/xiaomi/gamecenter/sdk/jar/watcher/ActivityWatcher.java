/* Stand-in for the game-center SDK's Activity watcher: tells its listener when an Activity comes to the front or leaves it. */
package com.xiaomi.gamecenter.sdk.jar.watcher;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;

public class ActivityWatcher implements Application.ActivityLifecycleCallbacks {
    private final WatcherListener listener;

    private ActivityWatcher(WatcherListener listener) {
        this.listener = listener;
    }

    public static void watch(Application application, WatcherListener listener) {
        application.registerActivityLifecycleCallbacks(new ActivityWatcher(listener));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        MiAntiSDK.setActivity(activity);
        listener.onActivityForeground(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        listener.onActivityBackground(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
