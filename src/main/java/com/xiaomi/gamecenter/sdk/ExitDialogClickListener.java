/*
 * Handles a button click on a dialog for the ExitDialogTask it is built with: it calls
 * FloatUtils.open with that task's activity and then dismisses the dialog.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.DialogInterface;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatUtils;

import app.internal.util.asset.StringDecoder2;

public class ExitDialogClickListener implements DialogInterface.OnClickListener{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ExitDialogTask owner;
    public ExitDialogClickListener(ExitDialogTask owner){
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and the boxed button index go to PatchProxy; when its result's a flag is
        // true, the method returns without opening anything or dismissing the dialog.
        if (PatchProxy.a(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 217,
                new Class[]{DialogInterface.class, int.class}, void.class).a) {
            return;
        }
        FloatUtils.open(owner.activity, StringDecoder2.decode(new byte[]{},251), "");
        // Dismissal comes after the open call, so the dialog stays up if FloatUtils.open throws.
        dialog.dismiss();
    }
}
