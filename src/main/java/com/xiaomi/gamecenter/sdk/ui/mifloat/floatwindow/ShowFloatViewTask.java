/*
 * A Runnable that puts the shared float view into the manager's container, at the position
 * captured at construction, and marks the manager as showing. First it detaches the view, drops
 * queued handler messages and resets state, visibility and animation, so each show starts from a
 * reset view. It then tracks page-view events, adds the view, moves it and relayouts, and reports
 * the show last.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.NativeActivity;
import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.report.MiFloatDataReport;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class ShowFloatViewTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured when the task is created and applied only after the view is added.
     */
    public final MiFloatPosition position;
    public final MiFloatManager manager;

    public ShowFloatViewTask(MiFloatManager manager, MiFloatPosition layoutParams) {
        this.manager = manager;
        this.position = layoutParams;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1264, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Detach before the addView below so the view never has two parents.
        ViewUtils.removeFromParent(MiFloatManager.mFloatView);
        // Pending messages with these codes are removed, so work queued earlier is not delivered
        // against the view being shown.
        MiFloatManager.getHandler(manager).removeMessages(1003);
        MiFloatManager.getHandler(manager).removeMessages(1001);
        MiFloatManager.getHandler(manager).removeMessages(1012);
        MiFloatManager.mFloatView.resetState();
        // The view is forced VISIBLE and any running animation is cancelled, so neither a hidden
        // state nor an old animation carries over into the new show.
        MiFloatManager.mFloatView.setVisibility(View.VISIBLE);
        MiFloatManager.mFloatView.clearAnimation();
        DataCollectFactory.getInstance().trackPV(
                new OneTrackEventBean.Builder()
                        .curpageName(StringDecoder.decode(new byte[0], 163))
                        .curpageEventName(StringDecoder.decode(new byte[0], 8))
                        .curpageEventId(StringDecoder.decode(new byte[0], 59)).build());
        // This event is tracked only for a NativeActivity container, in addition to the event
        // above.
        if (MiFloatManager.getContainer(manager).getContext() instanceof NativeActivity) {
            DataCollectFactory.getInstance().trackPV(
                    new OneTrackEventBean.Builder()
                            .curpageName(StringDecoder.decode(new byte[0], 216))
                            .curpageEventName(StringDecoder.decode(new byte[0], 0))
                            .curpageEventId(StringDecoder2.timer(new byte[0], 11))
                            .build());
        }
        MiFloatManager.getContainer(manager).addView(MiFloatManager.mFloatView);
        // The position is set after the view is attached and before updateLayout, so the layout
        // update runs with these coordinates.
        MiFloatManager.mFloatView.setPosition(this.position.getX(), this.position.getY());
        MiFloatManager.updateLayout(manager);
        Logger.d(MiFloatManager.getLogTag(), StringDecoder2.timer(new byte[0], 95) + position);
        // Showing becomes true only once the view is attached and placed; the show report follows
        // last.
        MiFloatManager.setShowing(manager, true);

        MiFloatDataReport.reportShow();
    }
}
