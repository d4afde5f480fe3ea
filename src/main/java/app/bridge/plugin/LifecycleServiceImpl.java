/*
 * Forwards host application and activity lifecycle callbacks to the PluginBridge singleton, and is
 * registered as a service implementation through the @ServiceImpl annotation. Every method except
 * warmUp fetches the singleton and makes exactly one delegate call. Any ordering between these
 * callbacks is left to the bridge.
 */
package app.bridge.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.bridge.core.lifecycle.api.service.PluginLifecycleService;

@ServiceImpl
public class LifecycleServiceImpl implements PluginLifecycleService {
    @Override
    public void initApp(Context context) {
        // The context argument is ignored, because the bridge's init takes no parameters.
        PluginBridge.getInstance().init();
    }

    @Override
    public void onActivityCreate(Activity activity) {
        PluginBridge.getInstance().activityOnCreate(activity);
    }

    @Override
    public void warmUp() {
        // Fetching the singleton and discarding it only makes sure the bridge exists before later
        // callbacks use it.
        PluginBridge.getInstance();
    }

    @Override
    public void onAttachBaseContext(Application application, Context base) {
        // Only the application is passed on, and the base context is dropped.
        PluginBridge.getInstance().applicationAttachBaseContext(application);
    }

    @Override
    public void onApplicationCreate(Application application) {
        PluginBridge.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onActivityPause(Activity activity) {
        PluginBridge.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        PluginBridge.getInstance().activityOnResume(activity);
    }
}
