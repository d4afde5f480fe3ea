package com.xiaomi.gamecenter.sdk;

import android.app.AlertDialog;
import android.view.View;

/** "Cancel" of the connect-timeout dialog: closes it and goes on waiting. */
public class TimeoutCancelClickListener implements View.OnClickListener {
    public final AntiDialogManager manager;
    private final AlertDialog dialog;

    public TimeoutCancelClickListener(AntiDialogManager manager, AlertDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
