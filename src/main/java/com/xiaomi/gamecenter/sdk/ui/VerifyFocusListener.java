/*
 * Logs which view gained focus on the verify screen, at error level, and ignores focus loss.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import app.internal.util.asset.StringDecoder;

public class VerifyFocusListener implements View.OnFocusChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiVerifyActivity activity;

    public VerifyFocusListener(MiVerifyActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean hasFocus) {
        // The flag is boxed as a Byte of 1 or 0 for the patch redirect's argument array. A handled
        // redirect or a focus loss ends the call here.
        if (PatchProxy.proxy(new Object[]{view, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1043, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported || !hasFocus) {
            return;
        }
        // The view's string form is appended to a fixed prefix.
        Logger.e(StringDecoder.db(new byte[]{}, 204), StringDecoder.db(new byte[]{}, 30) + view);
    }
}
