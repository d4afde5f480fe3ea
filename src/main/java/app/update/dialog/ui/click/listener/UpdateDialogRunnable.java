/*
 * Builds the update Dialog from its layout on the UI thread and fills in the offer's message. It
 * wires the two buttons according to whether the update is forced, then stores the window in the
 * UpdateDialog before showing it.
 */
package app.update.dialog.ui.click.listener;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ex.ttccy.mi.R;

/** Builds and shows the update window; a forced update shows its progress in place and only lets the player exit. */
public class UpdateDialogRunnable implements Runnable {
    public final UpdateDialog dialog;
    public final Activity activity;
    public final UpdateInfo info;
    public final int position;

    public UpdateDialogRunnable(UpdateDialog dialog, Activity activity, UpdateInfo info, int position) {
        this.dialog = dialog;
        this.activity = activity;
        this.info = info;
        this.position = position;
    }

    @Override
    public void run() {
        Dialog window = new Dialog(activity, R.style.mi1);
        window.setContentView(R.layout.update_dialog);
        TextView title = window.findViewById(R.id.update_title);
        TextView message = window.findViewById(R.id.update_message);
        ProgressBar progress = window.findViewById(R.id.update_progress);
        message.setText(info.getMessage());
        View update = window.findViewById(R.id.update_now);
        Button later = window.findViewById(R.id.update_later);
        // When forced, the update button gets the title, message and progress views, and the
        // second button becomes the exit choice. Otherwise the update and later listeners get this
        // window instead.
        if (info.isForceUpdate()) {
            update.setOnClickListener(new ProgressUpdateClickListener(this, title, message, progress, position));
            later.setText(R.string.exit_game);
            later.setOnClickListener(new ExitAfterUpdateClickListener(this, position));
        } else {
            update.setOnClickListener(new DialogUpdateClickListener(this, window, message, progress, position));
            later.setOnClickListener(new DismissDialogClickListener(this, position, window));
        }
        // A forced update cannot be closed with Back.
        window.setCancelable(!info.isForceUpdate());
        // Set before show so that UpdateDialog.hide can dismiss this window. Each run replaces the
        // previous reference.
        dialog.window = window;
        window.show();
    }
}
