/*
 * Removes the manager's float view from its container and adds it back with the layout params it
 * already had, then sets the dismiss callback again and reschedules handler message 1008 to arrive
 * 500 ms later.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.ViewGroup;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import app.internal.util.asset.StringDecoder2;

/**
 * description:将float view移除后重新add
 */
public class ReattachViewRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    

    public final MiFloatManager manager;

    public ReattachViewRunnable(MiFloatManager pFloatManager) {
        manager = pFloatManager;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MiFloatManager.getContainer(manager).removeView(MiFloatManager.getFloatView(manager));
        // The params come from the view itself, so the re-added view keeps the same layout
        // settings it had before removal.
        ViewGroup.LayoutParams layoutParams = MiFloatManager.getFloatView(manager).getLayoutParams();
        // A parent still present after removeView is logged as an error; the code carries on to
        // addView either way.
        if (MiFloatManager.getFloatView(manager).getParent() != null) {
            Logger.e(MiFloatManager.getLogTag(),  
                    StringDecoder2.decode(new byte[]{}, 95));
        }
        MiFloatManager.getContainer(manager)
                .addView(MiFloatManager.getFloatView(manager), layoutParams);
        MiFloatManager.getFloatView(manager).setDismissCallback(MiFloatManager.getDismissCallback(manager));

        // Removing before sending leaves at most one 1008 message queued, so repeated runs restart
        // the 500 ms delay instead of stacking messages.
        MiFloatManager.getHandler(manager).removeMessages(1008);
        MiFloatManager.getHandler(manager).sendEmptyMessageDelayed(1008, 500);
    }
}
