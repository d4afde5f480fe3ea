/*
 * Keeps one shared monitor whose timer is driven by the screen's resume and pause. The other
 * lifecycle hooks do nothing.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** Times the game's foreground use: the screen's resume starts a stretch, its pause banks it in the usage timer. */
public class UsageMonitor {
    private static final UsageMonitor INSTANCE = new UsageMonitor();

    public final UsageTimer timer = new UsageTimer();

    public static UsageMonitor getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public void applicationOnCreate(Application application) {
    }

    public void applicationAttachBaseContext(Application application, Context base) {
    }

    public void activityOnCreate(Activity activity) {
    }

    public void activityOnResume(Activity activity) {
        timer.onActivityResume();
    }

    public void activityOnPause(Activity activity) {
        // The timer is flushed before resumeTime is zeroed and then told of the pause. Swapping
        // the first two steps would flush with the field already cleared.
        timer.flush();
        timer.resumeTime = 0;
        timer.onActivityPause();
    }

    public void activityOnDestroy(Activity activity) {
        timer.onActivityDestroy();
    }
}
