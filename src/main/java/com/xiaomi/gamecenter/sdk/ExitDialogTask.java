/*
 * Shows a one-button alert dialog over the given activity when run, unless PatchProxy reports that
 * it handled the call. The button's listener receives this task, and through it the platform and
 * activity fields.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class ExitDialogTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform platform;
    public final Activity activity;

    public ExitDialogTask(MiCommplatform platform, Activity activity) {
        this.platform = platform;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 216, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Building and showing a dialog needs the activity's UI thread, so run() must be executed
        // there.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(StringDecoder.decode(new byte[]{}, 81));
        builder.setMessage(StringDecoder.decode(new byte[]{}, 41));
        builder.setPositiveButton(StringDecoder2.decode(new byte[]{}, 114), new ExitDialogClickListener(this));
        builder.create().show();
    }
}
