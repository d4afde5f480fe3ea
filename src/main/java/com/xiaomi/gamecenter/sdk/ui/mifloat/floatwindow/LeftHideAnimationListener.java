/*
 * Tracks the left-hide animation of a MiFloatView: the status switches to LEFT_HIDE as soon as the
 * animation starts, not when it ends, so code reading status during the animation already sees the
 * hidden state. The end callback only logs, and repeats are ignored.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.animation.Animation;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import app.internal.util.asset.StringDecoder2;

/**
 * description:悬浮球左侧隐藏动画的监听
 */
public class LeftHideAnimationListener implements Animation.AnimationListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    

    public final MiFloatView view;

    public LeftHideAnimationListener(MiFloatView pFloatView) {
        view = pFloatView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.status = MiFloatView.STATUS.LEFT_HIDE;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The log call is skipped when the PatchProxy call reports it as supported.
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1314, new Class[]{Animation.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatView.TAG,  StringDecoder2.decode(new byte[]{}, 59));
    }

}
