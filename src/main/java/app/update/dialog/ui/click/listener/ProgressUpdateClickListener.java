/*
 * Handles a click that starts the progress-style update. It reads a FileRegistry value stored
 * under the update URL and routes by type just as the dialog listener does, but it dismisses no
 * dialog. Type 0 goes straight to showProgressUpdate, which also receives the title view captured
 * at construction.
 */
package app.update.dialog.ui.click.listener;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ad.promo.util.net.FileRegistry;
import app.ad.promo.util.net.Logger2;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

import com.device.identity.DeviceInfo;

public class ProgressUpdateClickListener implements View.OnClickListener {
    public final UpdateDialogRunnable runnable;
    public final TextView titleView;
    public final TextView messageView;
    public final ProgressBar progressBar;
    public final int position;

    public ProgressUpdateClickListener(UpdateDialogRunnable runnable, TextView titleView, TextView messageView, ProgressBar progressBar, int position) {
        this.runnable = runnable;
        this.titleView = titleView;
        this.messageView = messageView;
        this.progressBar = progressBar;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String url = this.runnable.info.getUrl();
        // The URL serves as the lookup key, and the result is passed to showProgressUpdate without
        // being checked.
        String path = FileRegistry.getString(StringDecoder.decode(new byte[]{}, 9), url, "");
        // Types 1 and 2 try an external hand-off first; on failure the in-app update runs
        if (this.runnable.info.getType() != 0) {
            if (this.runnable.info.getType() == 1) {
                Logger2.log(StringDecoder2.decode(new byte[]{}, 152), StringDecoder.decode(new byte[]{}, 112));
                // The package name is read before DeviceInfo is initialized, and it is the
                // argument passed to openUrlInBrowser.
                String packageName = this.runnable.activity.getPackageName();
                DeviceInfo.initialize(this.runnable.activity);
                // A true result returns at once, so no progress update is shown.
                if (DeviceInfo.openUrlInBrowser(packageName)) {
                    return;
                }
            } else if (this.runnable.info.getType() == 2) {
                Logger2.log(StringDecoder.decode(new byte[]{}, 245), StringDecoder2.decode(new byte[]{}, 195));
                // Here the update URL itself is passed, and a true result ends the click.
                if (DeviceInfo.openUrl(this.runnable.info.getUrl())) {
                    return;
                }
            } else {
                // Types other than 0, 1 or 2 return without doing anything.
                return;
            }
        }
        // This line is reached for type 0, or when a type 1 or 2 call returned false.
        this.runnable.dialog.showProgressUpdate(this.runnable.activity, path, this.runnable.info, this.titleView, this.messageView, this.progressBar, this.position);
    }
}
