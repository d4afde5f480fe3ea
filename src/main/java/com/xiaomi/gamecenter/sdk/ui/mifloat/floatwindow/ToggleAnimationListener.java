/*
 * Keeps a MiFloatView locked for the length of a toggle animation. At start it sets the animating
 * flag and DISABLE status and turns off enabled and clickable. At end it re-enables the view,
 * clears the flag, restores NORMAL and tells the controller the toggle has finished.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.graphics.Color;
import android.view.animation.Animation;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import app.internal.util.asset.StringDecoder2;

/**
 * description:切换动画的监听，动画期间悬浮球不可用
 */
public class ToggleAnimationListener implements Animation.AnimationListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    

    public final MiFloatView view;

    public ToggleAnimationListener(MiFloatView pFloatView) {
        view = pFloatView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // If the PatchProxy call reports it as supported, none of the locking below happens.
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1311, new Class[]{Animation.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.i(MiFloatView.TAG,  StringDecoder2.decode(new byte[]{}, 2));
        MiFloatView.setAnimating(view, true);
        view.status = MiFloatView.STATUS.DISABLE;
        view.setEnabled(false);
        view.setClickable(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1312, new Class[]{Animation.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.i(MiFloatView.TAG,  StringDecoder2.decode(new byte[]{}, 1));
        //重新设置enable状态
        view.setEnabled(true);
        MiFloatView.setAnimating(view, false);
        view.status = MiFloatView.STATUS.NORMAL;
        // getController is used here without a null check, unlike in FloatClickListener, so a
        // controller must be set before the animation ends.
        MiFloatView.getController(view).onToggleAnimationEnd();
        // The background is cleared to transparent last, after the controller has been notified.
        view.setBackgroundColor(Color.TRANSPARENT);
    }
}
