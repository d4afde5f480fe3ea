/*
 * Marks a MiFloatView as NORMAL when a restoring animation starts, so status shows the normal
 * state for the whole run of the animation rather than only after it ends. The end callback only
 * logs at info level, and repeats are ignored.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.animation.Animation;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import app.internal.util.asset.StringDecoder;

/**
 * description:复原正常显示
 */
public class NormalAnimationListener implements Animation.AnimationListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    

    public final MiFloatView view;

    public NormalAnimationListener(MiFloatView pFloatView) {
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
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1315, new Class[]{Animation.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.i(MiFloatView.TAG,  StringDecoder.decode(new byte[]{}, 242));
    }

}
