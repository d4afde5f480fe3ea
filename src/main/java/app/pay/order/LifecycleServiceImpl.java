/*
 * Forwards each application and activity lifecycle callback it receives to the shared EventHub
 * instance, one call per callback, so that EventHub sees those lifecycle events. The class keeps
 * no state of its own, and every method passes its arguments through to EventHub unchanged.
 */
package app.pay.order;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.razerdp.annotations.modules.ServiceImpl;
import com.talmetec.hub.EventHub;

import app.ad.promo.util.lifecycle.LifecycleService;

@ServiceImpl
public class LifecycleServiceImpl implements LifecycleService {
    @Override
    public void init2(Context context) {
        EventHub.getInstance().init(context);
    }

    @Override
    public void warmUp() {
        // The returned instance is thrown away; the call only makes sure the singleton exists
        // before any callback needs it.
        EventHub.getInstance();
    }

    @Override
    public void onAttachBaseContext(Application application, Context context) {
        EventHub.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void onApplicationCreate(Application application) {
        EventHub.getInstance().applicationOnCreate(application);

    }

    @Override
    public void onNewIntent(Intent intent) {
        EventHub.getInstance().activityOnNewIntent(intent);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        EventHub.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        EventHub.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        EventHub.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        // The request code, result code and intent are passed on exactly as received, with no
        // filtering or checks.
        EventHub.getInstance().activityOnActivityResult(activity, requestCode, resultCode, intent);
    }
}
