/*
 * A Runnable that re-attaches the manager's shared float view to the manager's container only when
 * the container's context has float-window permission, and tracks page-view events for both
 * outcomes. The float view is a static field on MiFloatManager, so each run works on the single
 * view shared across managers, detaching it from any current parent before adding it.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.NativeActivity;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.PermissionUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class CheckAndAddFloatTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public CheckAndAddFloatTask(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // If a hot patch is registered for this method, the proxy reports it as supported and the
        // original body is skipped entirely.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (PermissionUtils.hasFloatPermission(MiFloatManager.getContainer(manager).getContext())) {
            // Detach first, because Android's ViewGroup.addView throws IllegalStateException for a
            // view that still has a parent.
            ViewUtils.removeFromParent(MiFloatManager.mFloatView);
            // The extra event is tracked only when the container runs inside a NativeActivity; the
            // event below is tracked in either case.
            if (MiFloatManager.getContainer(manager).getContext() instanceof NativeActivity) {
                DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                        .curpageName(StringDecoder2.timer(new byte[0], 135))
                        .curpageEventName(StringDecoder.decode(new byte[0], 78))
                        .curpageEventId(StringDecoder.decode(new byte[0], 215)).build());
            }
            DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                    .curpageName(StringDecoder2.timer(new byte[0], 82))
                    .curpageEventName(StringDecoder.decode(new byte[0], 21))
                    .curpageEventId(StringDecoder.decode(new byte[0], 243)).build());
            MiFloatManager.getContainer(manager).addView(MiFloatManager.mFloatView);
        } else {
            // Without permission the view is neither detached nor added; only a separate event is
            // tracked.
            DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                    .curpageName(StringDecoder.decode(new byte[0], 222))
                    .curpageEventName(StringDecoder2.timer(new byte[0], 120))
                    .curpageEventId(StringDecoder2.timer(new byte[0], 12)).build());
        }
    }
}
