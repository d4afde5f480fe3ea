/*
 * Tracks the right-hide animation of a MiFloatView: status becomes RIGHT_HIDE when the animation
 * starts, and when it ends the icon image is swapped for another drawable, but only if the icon is
 * visible at that moment. Repeats are ignored.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.view.animation.Animation;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

import app.internal.util.asset.StringDecoder2;

/**
 * description:悬浮球右侧隐藏动画的监听
 */
public class RightHideAnimationListener implements Animation.AnimationListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    

    public final MiFloatView view;

    public RightHideAnimationListener(MiFloatView pFloatView) {
        view = pFloatView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.status = MiFloatView.STATUS.RIGHT_HIDE;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // When the PatchProxy call reports it as supported, neither the icon swap nor the log
        // runs.
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1305, new Class[]{Animation.class}, Void.TYPE).isSupported) {
            return;
        }
        // The drawable is looked up by name through ResourceUtils at each end; an icon that is not
        // VISIBLE keeps its current image.
        if (MiFloatView.getIcon(view).getVisibility() == View.VISIBLE) {
            int drawableId = ResourceUtils
                    .getDrawableId(view.getContext(), StringDecoder2.decode(new byte[]{}, 150));
            MiFloatView.getIcon(view).setImageResource(drawableId);
        }
        Logger.d(MiFloatView.TAG,  StringDecoder2.decode(new byte[]{}, 18));
    }

}
