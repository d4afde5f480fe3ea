package com.xiaomi.gamecenter.sdk;

import android.view.View;

/** "Cancel" of the SDK's confirm dialog: lets the game take touches again. */
public class ConfirmDialogCancelListener implements View.OnClickListener {
    public final ConfirmDialogTask task;

    public ConfirmDialogCancelListener(ConfirmDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        task.commplatform.setTouch(false);
    }
}
