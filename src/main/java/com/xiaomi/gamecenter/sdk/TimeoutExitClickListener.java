/*
 * Handles the exit button of the connect-timeout dialog. It dismisses the dialog, then finishes
 * the activity MiAntiSDK reports as current.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;

/** "Exit" of the connect-timeout dialog: closes it and the game's screen. */
public class TimeoutExitClickListener implements View.OnClickListener {
    public final AntiDialogManager manager;
    private final AlertDialog dialog;

    public TimeoutExitClickListener(AntiDialogManager manager, AlertDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The activity is looked up at click time rather than stored. A null result skips finish,
        // leaving only the dismissed dialog.
        Activity activity = MiAntiSDK.getCurrentActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
