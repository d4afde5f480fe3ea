/*
 * Reacts to app and activity lifecycle events from the watcher. When an activity comes forward, it
 * attaches the float and message UI to that activity and records it as the foreground activity.
 * When the activity goes back, the dialog is dismissed, the float is detached and the connection
 * is paused. On app exit, the shared UI singletons are torn down. The static foreground activity
 * and crash notice in MiCommplatform are shared with SdkInitRunnable, which writes the notice and
 * reads the activity.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.jar.watcher.WatcherListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.ui.ForceInterceptActivity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.FloatMenuConfig;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.SDKMessageManager;

import java.lang.ref.WeakReference;

import app.internal.util.asset.StringDecoder;

public class ActivityWatcherListener implements WatcherListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;

    public ActivityWatcherListener(MiCommplatform miCommplatform) {
        this.commplatform = miCommplatform;
    }

    @Override
    public void onAppExit() {
        // The same PatchProxy guard opens every method in these files: when the result reports
        // isSupported, the body below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 199, new Class[0], Void.TYPE);
        if (!proxyResult.isSupported) {
            // Undoes what onActivityForeground set up: the activity given to the anti SDK is
            // cleared, and the message, float and menu singletons are released, destroyed or
            // reset.
            MiAntiSDK.setActivity(null);
            SDKMessageManager.getInstance().release();
            MiFloatManager.getInstance().destroy();
            FloatMenuConfig.getInstance().reset();
        }
    }

    @Override
    public void onActivityForeground(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 197, new Class[]{Activity.class}, Void.TYPE);
        if (!proxyResult.isSupported) {
            MiFloatManager.getInstance().attach(activity);
            MiMsgManager.getInstance().attach(activity);
            // Kept as a WeakReference so the static field does not keep the activity alive.
            // SdkInitRunnable reads it to show a crash notice that arrives after this activity
            // came forward.
            MiCommplatform.foregroundActivity = new WeakReference(activity);
            // show the crash notice on any activity other than the intercept screen itself
            if (!activity.getLocalClassName().equals(StringDecoder.decode(new byte[]{}, 16)) && MiCommplatform.crashNotice != null && MiCommplatform.crashNotice.getStatus() == 1) {
                // Covers the other ordering: a notice already stored by SdkInitRunnable is shown
                // when any later activity comes forward. The activity, the ForceInterceptActivity
                // class and the notice are passed to access$200.
                MiCommplatform.access$200(activity, ForceInterceptActivity.class, MiCommplatform.crashNotice);
            }
        }
    }

    /**
     * App-level foreground and background events are ignored; only the activity-level callbacks do
     * work.
     */
    @Override
    public void onAppForeground(String str) {
    }

    @Override
    public void onActivityBackground(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 198, new Class[]{Activity.class}, Void.TYPE);
        if (!proxyResult.isSupported) {
            // Mirrors onActivityForeground: the dialog is dismissed and the float detached as the
            // activity leaves, and the SDK connection is paused rather than closed.
            AntiDialogManager.getInstance().dismissDialog();
            SDKConnection.getInstance().pause();
            MiFloatManager.getInstance().detach();
        }
    }

    @Override
    public void onAppBackground(String str) {
    }
}
