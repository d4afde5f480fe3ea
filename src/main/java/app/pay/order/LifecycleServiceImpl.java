package app.pay.order;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.razerdp.annotations.modules.ServiceImpl;

import app.ad.promo.util.lifecycle.LifecycleService;

@ServiceImpl
public class LifecycleServiceImpl implements LifecycleService {
    @Override
    public void init2(Context context) {
        AnalyticsManager.getInstance().init(context);
    }

    @Override
    public void warmUp() {
        AnalyticsManager.getInstance();
    }

    @Override
    public void onAttachBaseContext(Application application, Context context) {
        AnalyticsManager.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void onApplicationCreate(Application application) {
        AnalyticsManager.getInstance().applicationOnCreate(application);

    }

    @Override
    public void onNewIntent(Intent intent) {
        AnalyticsManager.getInstance().activityOnNewIntent(intent);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        AnalyticsManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        AnalyticsManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        AnalyticsManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        AnalyticsManager.getInstance().activityOnActivityResult(activity, requestCode, resultCode, intent);
    }
}
