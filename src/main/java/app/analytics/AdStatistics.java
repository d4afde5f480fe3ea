/*
 * Forwards module lifecycle callbacks to the UsageMonitor singleton, so application and activity
 * events reach it without it being registered on its own. Each callback passes its arguments on
 * unchanged, and calls arrive in whatever order the lifecycle service dispatches them.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.core.base.common.service.lifecycle.ModuleLifecycleService;

@ServiceImpl
public class AdStatistics implements ModuleLifecycleService {

    @Override
    public void preload() {
        // Only obtains the instance, so the singleton is built before the first real callback; no
        // other work is done here.
        UsageMonitor.getInstance();
    }

    @Override
    public void applicationCreated(Application application) {
        UsageMonitor.getInstance().applicationOnCreate(application);
    }

    @Override
    public void attachApplicationContext(Application application, Context base) {
        UsageMonitor.getInstance().applicationAttachBaseContext(application, base);
    }

    @Override
    public void initialize(Context context) {
        // The context argument is not passed on, because init takes no arguments.
        UsageMonitor.getInstance().init();
    }

    @Override
    public void activityCreated(Activity activity) {
        UsageMonitor.getInstance().activityOnCreate(activity);
    }

    @Override
    public void activityResumed(Activity activity) {
        UsageMonitor.getInstance().activityOnResume(activity);
    }

    @Override
    public void activityPaused(Activity activity) {
        UsageMonitor.getInstance().activityOnPause(activity);
    }

    @Override
    public void activityDestroyed(Activity activity) {
        UsageMonitor.getInstance().activityOnDestroy(activity);
    }

}
