/*
 * Turns message callbacks into changes to the floating window. An error posts a toast to the main
 * handler. A message updates the marquee, the float's point indicator and the float menu. Show and
 * hide calls make the float visible or hidden. The floatHidden flag is the only state shared
 * between callbacks: onHide sets it, onShow clears it, and onMessage reads it to hold back marquee
 * text while the float is hidden. onMessage, onShow and onHide catch and log their own exceptions
 * instead of passing them to the caller.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.FloatMenuConfig;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgCallback;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgEntity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatUtils;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class MiFloatMessageListener implements MiMsgCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;
    public final Context context;
    /**
     * Starts false, so marquee messages are shown until onHide is first called.
     */
    private boolean floatHidden;

    public MiFloatMessageListener(MiCommplatform commplatform, Context context) {
        this.commplatform = commplatform;
        this.context = context;
        this.floatHidden = false;
    }

    @Override
    public void onError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 183, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Logger.d(MiCommplatform.TAG, StringDecoder2.decode(new byte[]{}, 237));
        // Posting to MainHandler makes the toast run on that handler's thread, whichever thread
        // delivers onError; ToastTask reads the context back through this listener.
        MiCommplatform.MainHandler.post(new ToastTask(this));
    }

    @Override
    public void onMessage(MiMsgEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 184, new Class[]{MiMsgEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        Logger.d(MiCommplatform.TAG, StringDecoder.decode(new byte[]{}, 128) + entity);
        // A null entity is still logged above, then dropped without touching the float UI.
        if (entity == null) {
            return;
        }
        try {
            // No marquee while the float is hidden
            if (entity.getMarqueeMsg() != null && !this.floatHidden) {
                // The current marquee is cleared before the new text is shown.
                MiMsgManager.getInstance().clearMarquee();
                MiMsgManager.getInstance().showMarquee(entity.getMarqueeMsg());
            }

            // The point is set from every message, so a message without the flag hides a point
            // that an earlier message showed.
            if (entity.isMifloatPoint()) {
                MiFloatManager.getInstance().showPoint();
            } else {
                MiFloatManager.getInstance().hidePoint();
            }

            // One try covers all three steps, so an exception in the marquee or point step also
            // skips this menu update.
            FloatMenuConfig.getInstance().updateMessage(entity);
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, StringDecoder.decode(new byte[]{}, 25) + Logger.getStackTraceString(e));
        }
    }

    @Override
    public void onShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 185, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Logger.d(MiCommplatform.TAG, StringDecoder.decode(new byte[]{}, 54));
        try {
            // The flag is cleared before showFloat, so marquees are allowed again even if showing
            // the float throws.
            floatHidden = false;
            MiFloatManager.getInstance().showFloat();
            // The refresh uses the application context, not the context this listener was built
            // with.
            FloatUtils.refresh(MiCommplatform.sApplication);
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
        }
    }

    @Override
    public void onHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 186, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Logger.d(MiCommplatform.TAG, StringDecoder2.decode(new byte[]{}, 94));
        try {
            // Set before hiding, so marquees stay held back even if hideMenu or hideFloat throws;
            // the menu is hidden before the float itself.
            floatHidden = true;
            MiFloatManager.getInstance().hideMenu();
            MiFloatManager.getInstance().hideFloat();
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
        }
    }
}
