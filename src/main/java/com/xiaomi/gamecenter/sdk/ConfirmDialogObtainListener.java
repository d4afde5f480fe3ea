package com.xiaomi.gamecenter.sdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** "Obtain" of the SDK's confirm dialog: opens the game-center app's page in the app market. */
public class ConfirmDialogObtainListener implements View.OnClickListener {
    public final ConfirmDialogTask task;

    public ConfirmDialogObtainListener(ConfirmDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        task.commplatform.setTouch(false);
        task.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + SdkEnvironment.hostPackageName)));
    }
}
