/*
 * Handles the exit control. It reports and cancels exactly as the dismiss listener does, but then
 * finishes the activity and ends the whole process instead of closing only the dialog.
 */
package app.update.dialog.ui.click.listener;

import android.view.View;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

import com.report.ReportSender;

import java.util.HashMap;
import java.util.Map;

public class ExitAfterUpdateClickListener implements View.OnClickListener {

    public final UpdateDialogRunnable runnable;
    public final int position;

    public ExitAfterUpdateClickListener(UpdateDialogRunnable runnable, int position) {
        this.runnable = runnable;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Map<String, Object> params = new HashMap<>();

        String event;
        // The event name and parameter key depend on whether the update is forced, with the
        // position as the value.
        if (runnable.info.isForceUpdate()) {
            params.put(StringDecoder2.decode(new byte[]{}, 4), position);
            event = StringDecoder2.decode(new byte[]{}, 111);
        } else {
            params.put(StringDecoder.decode(new byte[]{}, 64), position);
            event = StringDecoder.decode(new byte[]{}, 11);
        }

        ReportSender.sendEvent(event, params);

        // Cancelling happens before exiting, and the null check covers the case where no
        // downloader exists.
        if (runnable.dialog.fileDownloader != null) {
            runnable.dialog.fileDownloader.cancelByKey(runnable.info.getUrl());
        }

        // Close the activity and terminate the process
        runnable.activity.finish();
        // The process ends with status 0 right after finish is requested.
        System.exit(0);
    }
}
