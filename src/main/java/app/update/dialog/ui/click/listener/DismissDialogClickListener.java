/*
 * Handles the dismiss control. It reports an event with the position as its value, cancels any
 * download keyed by the update URL, and then closes the dialog.
 */
package app.update.dialog.ui.click.listener;

import android.app.Dialog;
import android.view.View;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

import com.report.ReportSender;

import java.util.HashMap;
import java.util.Map;

public class DismissDialogClickListener implements View.OnClickListener {

    public final UpdateDialogRunnable runnable;
    public final int position;
    public final Dialog dialog;

    public DismissDialogClickListener(UpdateDialogRunnable runnable, int position, Dialog dialog) {
        this.runnable = runnable;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String event;
        Map<String, Object> params = new HashMap<>();

        // Forced and optional updates use different event names and parameter keys, so reports can
        // tell the two cases apart.
        if (runnable.info.isForceUpdate()) {
            params.put(StringDecoder2.decode(new byte[]{}, 135), position);
            event = StringDecoder.decode(new byte[]{}, 90);
        } else {
            params.put(StringDecoder2.decode(new byte[]{}, 60), position);
            event = StringDecoder2.decode(new byte[]{}, 183);
        }

        ReportSender.sendEvent(event, params);

        // The downloader can be null when no download was set up, and the check skips cancelling
        // in that case.
        if (runnable.dialog.fileDownloader != null) {
            runnable.dialog.fileDownloader.cancelByKey(runnable.info.getUrl());
        }

        // The dialog is closed last, after the report has been sent and the download cancelled.
        dialog.dismiss();
    }
}
