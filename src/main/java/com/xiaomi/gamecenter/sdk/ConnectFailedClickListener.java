package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/** The retry button of the connect-failed dialog: closes it and connects to the service again. */
public class ConnectFailedClickListener implements View.OnClickListener {
    public final AntiDialogManager manager;
    public final Activity activity;
    private final AlertDialog dialog;

    public ConnectFailedClickListener(AntiDialogManager manager, Activity activity, AlertDialog dialog) {
        this.manager = manager;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        MiCommplatform.Init(activity, MiCommplatform.appInfo);
    }
}
