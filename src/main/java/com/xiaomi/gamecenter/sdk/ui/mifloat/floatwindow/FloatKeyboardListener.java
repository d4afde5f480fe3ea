/*
 * Relays keyboard show and hide events from AndroidBug54971Workaround to the listener that
 * MiFloatView.getWorkaroundListener returns for the wrapped view, logging the height first. The
 * listener is looked up on each event rather than stored, so a listener replaced on the view is
 * used from the next event on, and a null listener leaves the event as a log line only.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround;

import app.internal.util.asset.StringDecoder;

// 将键盘回调转发给MiFloatView的监听器
public class FloatKeyboardListener implements
        AndroidBug54971Workaround.KeyboardListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatView view;

    public FloatKeyboardListener(MiFloatView pFloatView) {
        view = pFloatView;
    }

    @Override
    public void onKeyboardShow(int pNeedHeight) {
        // The body is skipped when the PatchProxy call reports it as supported; the int is boxed
        // to fit the Object array.
        if (PatchProxy.proxy(new Object[]{new Integer(pNeedHeight)}, this, changeQuickRedirect, false, 1303, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatView.TAG, StringDecoder.decode(new byte[]{}, 159) + pNeedHeight);
        if (MiFloatView.getWorkaroundListener(view)!=null){
            MiFloatView.getWorkaroundListener(view).onKeyboardShow(pNeedHeight);
        }
    }

    @Override
    public void onKeyboardHide(int pNeedHeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(pNeedHeight)}, this, changeQuickRedirect, false, 1304, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatView.TAG, StringDecoder.decode(new byte[]{}, 59) + pNeedHeight);
        if (MiFloatView.getWorkaroundListener(view)!=null) {
            MiFloatView.getWorkaroundListener(view).onKeyboardHide(pNeedHeight);
        }

    }
}
