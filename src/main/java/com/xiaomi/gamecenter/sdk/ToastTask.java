/*
 * Shows a long toast with a string resource looked up by name, using the context of the
 * MiFloatMessageListener that created it; that listener posts this task to the main handler from
 * onError. Any exception from the lookup or the toast is logged and swallowed.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.UiUtils;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

import app.internal.util.asset.StringDecoder2;

public class ToastTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatMessageListener owner;

    public ToastTask(MiFloatMessageListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 187, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        try {
            // The context is read from the owner when run executes, so it is the listener's own
            // context rather than the application.
            Context context = owner.context;
            UiUtils.showToast(context, ResourceUtils.getString(context, StringDecoder2.decode(new byte[]{}, 193)), Toast.LENGTH_LONG);
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
        }
    }
}
