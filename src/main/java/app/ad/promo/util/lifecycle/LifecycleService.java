/*
 * Declares the hooks a module implements: application attach and create, Activity create, resume,
 * pause and result, new intents, plus init2 and warmUp. There are no defaults, so an
 * implementation defines all nine.
 */
package app.ad.promo.util.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

/** A module's lifecycle service that also takes the screen's new intents and results. */
public interface LifecycleService {
    void init2(Context context);

    void warmUp();

    void onAttachBaseContext(Application application, Context context);

    void onApplicationCreate(Application application);

    void onNewIntent(Intent intent);

    void onActivityCreate(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);
}
