/*
 * Defers UpdateDialog.startUpdate, passing the wrapped runnable's dialog, activity, info and
 * position, which are read when run executes.
 */
package app.update.dialog.ui.click.listener;

public class UpdateTaskRunnable implements Runnable {

    public final UpdateDialogRunnable runnable;

    public UpdateTaskRunnable(UpdateDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        UpdateDialog.startUpdate(runnable.dialog, runnable.activity, runnable.info, runnable.position);
    }
}
