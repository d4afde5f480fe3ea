/*
 * Moves a LifecycleRegistry by hand from an Activity's callbacks, so the Activity can serve it as
 * its Lifecycle. It also passes the create, resume, pause, new-intent and result calls to the
 * payment SDK, the agreement check, the ad Dispatcher and ServiceRegistry. Each on* method is
 * meant to be called from the matching Activity callback, so that observers of the registry see
 * the Activity's own state.
 */
package app.data.item;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.norlatix.MiSdkPayment;
import app.ad.promo.util.service.ServiceRegistry;
import app.util.AgreementManager;

/**
 * GameActivity's lifecycle relay: holds the registry the Activity returns from getLifecycle(), moves it through
 * the states, and hands each lifecycle call on to the parts that take them.
 */
public class LifecycleRelay {
    /**
     * This class owns the registry and getRegistry returns it. Its state changes only through the
     * handleLifecycleEvent calls below.
     */
    private final LifecycleRegistry registry;

    public LifecycleRelay(LifecycleOwner owner) {
        registry = new LifecycleRegistry(owner);
    }

    public Lifecycle getRegistry() {
        return registry;
    }

    /**
     * The steps run in a fixed order. The payment SDK is set up before observers see ON_CREATE,
     * and the Dispatcher gets initSdk before onActivityCreated.
     */
    public void onCreate(Bundle bundle, Activity activity) {
        MiSdkPayment.getInstance().init(activity);
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        AgreementManager.getInstance(activity).check(activity);
        app.ad.core.sdk.config.Dispatcher.getInstance().initSdk(activity);
        app.ad.core.sdk.config.Dispatcher.getInstance().onActivityCreated(activity);
        ServiceRegistry.activityCreate(activity);
    }

    public void onStart() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    public void onResume(Activity activity) {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        ServiceRegistry.activityResume(activity);
    }

    /**
     * Observers get ON_PAUSE before the Dispatcher and ServiceRegistry hear of the pause.
     */
    public void onPause(Activity activity) {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        app.ad.core.sdk.config.Dispatcher.getInstance().onActivityPaused(activity);
        ServiceRegistry.activityPause(activity);
    }

    public void onStop() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    public void onDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        ServiceRegistry.newIntent(intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        ServiceRegistry.activityResult(activity, requestCode, resultCode, intent);
    }

    public void onBackPressed() {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
