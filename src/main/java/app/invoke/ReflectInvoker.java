package app.invoke;

import android.app.Activity;
import android.content.Intent;

import app.stats.report.SdkBootstrap;

/** Opens the debug panel, found by its class name so that the game does not link to it. */
public class ReflectInvoker {
    private static final ReflectInvoker INSTANCE = new ReflectInvoker();
    private static final String DEBUG_ACTIVITY = "com.zendebex.debug.ui.DebugActivity";

    public static ReflectInvoker getInstance() {
        return INSTANCE;
    }

    public void showDebugDialog() {
        Activity activity = SdkBootstrap.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent().setClassName(activity, DEBUG_ACTIVITY));
        }
    }
}
