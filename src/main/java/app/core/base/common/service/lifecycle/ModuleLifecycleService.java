package app.core.base.common.service.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** A module's lifecycle service, called on the main thread as the app and its screen go through their states. */
public interface ModuleLifecycleService {
    void preload();

    void applicationCreated(Application application);

    void attachApplicationContext(Application application, Context base);

    void initialize(Context context);

    void activityCreated(Activity activity);

    void activityResumed(Activity activity);

    void activityPaused(Activity activity);

    void activityDestroyed(Activity activity);
}
