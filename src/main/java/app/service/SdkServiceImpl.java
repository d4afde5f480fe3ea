/*
 * Passes each Activity lifecycle event from the SDK host to the social agent manager without
 * changing it. Four hooks (init2, warmUp, onAttachBaseContext, onApplicationCreate) are empty, so
 * nothing happens there.
 */
package app.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.SolteFen.OOo.social.SocialAgentManager;

import app.core.base.api.registry.services.SdkService;
import app.stats.report.SdkBootstrap;

/** Hands the screen's lifecycle to the social agents; the first screen loads them. */
public class SdkServiceImpl implements SdkService {
    @Override
    public void init2(Context context) {
    }

    @Override
    public void warmUp() {
    }

    @Override
    public void onAttachBaseContext(Application application, Context context) {
    }

    @Override
    public void onApplicationCreate(Application application) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The new-intent hook gets no Activity, so it passes the one SdkBootstrap last saw created
        // or resumed. That is null when no Activity has been tracked yet, such as before
        // SdkBootstrap.init ran.
        SocialAgentManager.getInstance().activityOnNewIntent(SdkBootstrap.getInstance().getCurrentActivity(), intent);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        // The create, resume, pause and result hooks carry their own Activity, which is passed on
        // as given.
        SocialAgentManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        SocialAgentManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        SocialAgentManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        SocialAgentManager.getInstance().activityOnActivityResult(activity, requestCode, resultCode, intent);
    }
}
