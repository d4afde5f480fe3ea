/*
 * Collects service objects once, at class initialisation, from four module maps and then three
 * directly created services, into one list in that order. get() returns the first entry of the
 * asked type, and each lifecycle method walks the list in the same order, calling every callback
 * interface the entry implements. Services see an Application or Activity event only if the host
 * forwards it to the matching method here.
 */
package app.ad.promo.util.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import com.app.handler.HandlerRegistry;
import com.component.ComponentRegistry;
import com.tordevio.LocalServiceMap;
import com.welbemex.ServerServiceMap;

import java.util.ArrayList;
import java.util.List;

import app.ad.promo.util.lifecycle.LifecycleService;
import app.bridge.core.lifecycle.api.service.AntiAddictionService;
import app.bridge.core.lifecycle.api.service.PluginLifecycleService;
import app.core.base.common.service.lifecycle.ModuleLifecycleService;

/**
 * The modules' service locator: it gathers the services each module's map registers and hands the app's and the
 * screen's lifecycle to every lifecycle service among them.
 */
public final class ServiceRegistry {
    /**
     * Filled only by the static block; its order decides both get() lookups and callback order.
     */
    private static final List<Object> SERVICES = new ArrayList<>();

    static {
        // Each map's values are per-interface SparseArrays and every implementation in them is
        // added, so an object listed under two interfaces or in two maps appears twice and
        // receives each callback twice.
        for (ServiceProvider map : new ServiceProvider[]{new LocalServiceMap(), new HandlerRegistry(), new ComponentRegistry(),
                new ServerServiceMap()}) {
            for (SparseArray<Object> impls : map.getMap().values()) {
                for (int i = 0; i < impls.size(); i++) {
                    SERVICES.add(impls.valueAt(i));
                }
            }
        }
        // @ServiceImpl services whose module maps are not in the tree
        SERVICES.add(new app.pay.order.LifecycleServiceImpl());
        SERVICES.add(new app.analytics.AdStatistics());
        SERVICES.add(new app.core.lifecycle.ui.ModuleServiceImpl());
    }

    private ServiceRegistry() {
    }

    /** The registered service of this type, or null. */
    public static <T> T get(Class<T> type) {
        // Linear scan; with several matches the earliest registered wins, so an entry from a
        // module map is found before the three services added by hand.
        for (Object s : SERVICES) {
            if (type.isInstance(s)) return type.cast(s);
        }
        return null;
    }

    public static void attachBaseContext(Application app, Context base) {
        for (Object s : SERVICES) {
            // The three checks are independent rather than else-if, so an object implementing more
            // than one interface is called once for each.
            if (s instanceof PluginLifecycleService) ((PluginLifecycleService) s).onAttachBaseContext(app, base);
            if (s instanceof LifecycleService) ((LifecycleService) s).onAttachBaseContext(app, base);
            if (s instanceof ModuleLifecycleService) ((ModuleLifecycleService) s).attachApplicationContext(app, base);
        }
    }

    /** The app is created: each service is warmed up, told, then initialised. */
    public static void applicationCreate(Application app) {
        for (Object s : SERVICES) {
            // Within each interface the three calls run in a fixed order: warm-up or preload, then
            // the create notification, then initialisation.
            if (s instanceof PluginLifecycleService) {
                ((PluginLifecycleService) s).warmUp();
                ((PluginLifecycleService) s).onApplicationCreate(app);
                ((PluginLifecycleService) s).initApp(app);
            }
            if (s instanceof LifecycleService) {
                ((LifecycleService) s).warmUp();
                ((LifecycleService) s).onApplicationCreate(app);
                ((LifecycleService) s).init2(app);
            }
            if (s instanceof ModuleLifecycleService) {
                ((ModuleLifecycleService) s).preload();
                ((ModuleLifecycleService) s).applicationCreated(app);
                ((ModuleLifecycleService) s).initialize(app);
            }
        }
    }

    public static void activityCreate(Activity activity) {
        for (Object s : SERVICES) {
            if (s instanceof PluginLifecycleService) ((PluginLifecycleService) s).onActivityCreate(activity);
            if (s instanceof LifecycleService) ((LifecycleService) s).onActivityCreate(activity);
            if (s instanceof ModuleLifecycleService) ((ModuleLifecycleService) s).activityCreated(activity);
            // initModule may block; an interrupt is caught, the thread's interrupt flag is set
            // again, and the loop goes on to the remaining services.
            if (s instanceof AntiAddictionService) {
                try {
                    ((AntiAddictionService) s).initModule(activity);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    public static void activityResume(Activity activity) {
        for (Object s : SERVICES) {
            if (s instanceof PluginLifecycleService) ((PluginLifecycleService) s).onActivityResume(activity);
            if (s instanceof LifecycleService) ((LifecycleService) s).onActivityResume(activity);
            if (s instanceof ModuleLifecycleService) ((ModuleLifecycleService) s).activityResumed(activity);
        }
    }

    /**
     * Pause callbacks follow the same list order as resume callbacks.
     */
    public static void activityPause(Activity activity) {
        for (Object s : SERVICES) {
            if (s instanceof PluginLifecycleService) ((PluginLifecycleService) s).onActivityPause(activity);
            if (s instanceof LifecycleService) ((LifecycleService) s).onActivityPause(activity);
            if (s instanceof ModuleLifecycleService) ((ModuleLifecycleService) s).activityPaused(activity);
        }
    }

    /**
     * Only LifecycleService implementations are told of new intents and activity results.
     */
    public static void newIntent(Intent intent) {
        for (Object s : SERVICES) {
            if (s instanceof LifecycleService) ((LifecycleService) s).onNewIntent(intent);
        }
    }

    public static void activityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (Object s : SERVICES) {
            if (s instanceof LifecycleService) ((LifecycleService) s).onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
