/*
 * Handles a click on the update dialog's confirm control by closing the dialog, looking up a value
 * stored in FileRegistry under the update URL, and then choosing a route by the update info's
 * type. Type 0 goes straight to showDialogUpdate on the runnable's dialog, along with the message
 * view, progress bar and position captured at construction.
 */
package app.update.dialog.ui.click.listener;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ad.promo.util.net.FileRegistry;
import app.ad.promo.util.net.Logger2;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

import com.device.identity.DeviceInfo;

public class DialogUpdateClickListener implements View.OnClickListener {
    public final UpdateDialogRunnable runnable;
    public final Dialog dialog;
    public final TextView messageView;
    public final ProgressBar progressBar;
    public final int position;

    public DialogUpdateClickListener(UpdateDialogRunnable runnable, Dialog dialog, TextView messageView, ProgressBar progressBar, int position) {
        this.runnable = runnable;
        this.dialog = dialog;
        this.messageView = messageView;
        this.progressBar = progressBar;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens before any branching, so the dialog closes even when the click ends in
        // an early return.
        this.dialog.dismiss();
        String url = this.runnable.info.getUrl();
        // The update URL is the lookup key, and the result is passed on unchanged to
        // showDialogUpdate.
        String path = FileRegistry.getString(StringDecoder2.decode(new byte[]{}, 94), url, "");
        // Types 1 and 2 try an external hand-off first; on failure the in-app update runs
        if (this.runnable.info.getType() != 0) {
            if (this.runnable.info.getType() == 1) {
                Logger2.log(StringDecoder.decode(new byte[]{}, 208), StringDecoder.decode(new byte[]{}, 242));
                // DeviceInfo is initialized with the activity before the call below, which
                // receives the app's own package name, not the update URL.
                DeviceInfo.initialize(this.runnable.activity);
                // A true result ends the click here, so the in-app update never starts.
                if (DeviceInfo.openUrlInBrowser(this.runnable.activity.getPackageName())) {
                    return;
                }
            } else if (this.runnable.info.getType() == 2) {
                Logger2.log(StringDecoder2.decode(new byte[]{}, 134), StringDecoder.decode(new byte[]{}, 126));
                if (DeviceInfo.openUrl(this.runnable.info.getUrl())) {
                    return;
                }
            } else {
                // Any type other than 0, 1 or 2 ends the click with nothing done beyond the
                // dismissal.
                return;
            }
        }
        // This line is reached for type 0, or for type 1 or 2 when the external call returned
        // false.
        this.runnable.dialog.showDialogUpdate(this.runnable.activity, path, this.runnable.info, this.messageView, this.progressBar, this.position);
    }
}
