/*
 * Forwards clicks on a MiFloatView to the view's controller, but only when the view is not being
 * dragged, its status is not NOTHING_CAN_DO and a controller exists; each guard just returns, so a
 * click that ends a drag or comes in a blocked state does nothing.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import app.internal.util.asset.StringDecoder;

/**
 * description:悬浮球的点击监听
 */
public class FloatClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    

    public final MiFloatView view;

    public FloatClickListener(MiFloatView pFloatView) {
        view = pFloatView;
    }

    

    @Override
    public void onClick(View v) {
        // If the PatchProxy call reports itself as supported, the rest of this body is skipped.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1309, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatView.TAG,  StringDecoder.decode(new byte[]{}, 208) + MiFloatView
                .getController(this.view));
        if (MiFloatView.isDragging(view)) {
            return;
        }

        if (view.status == MiFloatView.STATUS.NOTHING_CAN_DO) {
            return;
        }
        if (MiFloatView.getController(view) != null) {
            MiFloatView.getController(view).onFloatClick();
        }
    }
}
