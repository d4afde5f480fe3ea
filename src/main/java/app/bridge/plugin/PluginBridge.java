/*
 * Holds one shared list of modules, filled from outside, and the last application stored. init and
 * activityOnCreate walk the list and skip any module whose flag is already set.
 */
package app.bridge.plugin;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/** Runs the app's plugin modules: each is set up once with the app, and set up again once its screen exists. */
public class PluginBridge {
    private static final PluginBridge INSTANCE = new PluginBridge();

    public final List<ModuleInitializer> modules = new ArrayList<>();
    private Application application;

    public static PluginBridge getInstance() {
        return INSTANCE;
    }

    public void applicationAttachBaseContext(Application application) {
        this.application = application;
    }

    public void applicationOnCreate(Application application) {
        this.application = application;
    }

    /**
     * Passes the application last stored by attach or onCreate, so this should run after one of
     * them. Modules added later are set up on the next call.
     */
    public void init() {
        for (ModuleInitializer module : modules) {
            if (!module.isExecInit) {
                module.isExecInit = true;
                module.init(application);
            }
        }
    }

    /**
     * The flag is set before reInit runs, so a module whose reInit throws is not retried.
     */
    public void activityOnCreate(Activity activity) {
        for (ModuleInitializer module : modules) {
            if (!module.isExecReInit) {
                module.isExecReInit = true;
                module.reInit(application);
            }
        }
    }

    public void activityOnPause(Activity activity) {
    }

    public void activityOnResume(Activity activity) {
    }
}
