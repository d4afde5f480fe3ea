/*
 * Builds and shows a modal confirmation dialog on the given activity, using a layout and two
 * buttons looked up by resource name. Clicks on each button go to a listener that is handed this
 * task. Because it creates and shows an AlertDialog, run must execute on the activity's UI thread.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class ConfirmDialogTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;
    public final Activity activity;

    public ConfirmDialogTask(MiCommplatform commplatform, Activity activity) {
        this.commplatform = commplatform;
        this.activity = activity;
    }

    @Override
    public void run() {
        // When PatchProxy reports the call as supported, the whole body is skipped and no dialog
        // appears.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 175, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Touch is switched off on the singleton returned by getInstance, not on the commplatform
        // field passed in.
        MiCommplatform.getInstance().setTouch(false);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View v = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity, StringDecoder2.decode(new byte[]{}, 203)), null);
        // If either id is missing from the inflated layout, findViewById returns null and setting
        // that button's listener below throws.
        Button btObtain = (Button) v.findViewById(ResourceUtils.getId(activity, StringDecoder2.decode(new byte[]{}, 64)));
        Button btCancel = (Button) v.findViewById(ResourceUtils.getId(activity, StringDecoder.decode(new byte[]{}, 10)));

        AlertDialog alert = builder.create();
        alert.show();
        // The window's content view is set after show() because AlertDialog installs its own
        // content when first shown, which would replace a view set earlier.
        alert.getWindow().setContentView(v);
        alert.getWindow().setGravity(Gravity.CENTER);
        alert.setCancelable(false); //点击空布局和返回键弹框不消失
        alert.setCanceledOnTouchOutside(false);
        // Listeners are attached only after the dialog is visible; each receives this task, whose
        // public fields carry the activity and the platform.
        btCancel.setOnClickListener(new ConfirmDialogCancelListener(this));
        btObtain.setOnClickListener(new ConfirmDialogObtainListener(this));
    }
}
