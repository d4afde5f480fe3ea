package app.bridge.core.lifecycle.api.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** A module's lifecycle service, as the plugin bridge's module registers it. */
public interface PluginLifecycleService {
    void initApp(Context context);

    void onActivityCreate(Activity activity);

    void warmUp();

    void onAttachBaseContext(Application application, Context base);

    void onApplicationCreate(Application application);

    void onActivityPause(Activity activity);

    void onActivityResume(Activity activity);
}
