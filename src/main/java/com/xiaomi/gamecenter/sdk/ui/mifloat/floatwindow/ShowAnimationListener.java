/*
 * Sets a MiFloatView's status to NORMAL when its show animation starts, so the view counts as
 * shown while it is still animating in; the end callback only logs at info level, and repeats do
 * nothing.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.animation.Animation;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import app.internal.util.asset.StringDecoder2;

/**
 * description:悬浮球恢复显示
 */
public class ShowAnimationListener implements Animation.AnimationListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    

    public final MiFloatView view;

    public ShowAnimationListener(MiFloatView pFloatView) {
        view = pFloatView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.status = MiFloatView.STATUS.NORMAL;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        // The log call is skipped when the PatchProxy call reports it as supported.
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1306, new Class[]{Animation.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.i(MiFloatView.TAG,  StringDecoder2.decode(new byte[]{}, 233));
    }
}
