/*
 * Drives an app update. show builds the window on the UI thread, and its buttons lead to
 * showDialogUpdate. That method installs an APK already on disk, or downloads one into the cache
 * through FileDownloader and installs it when done. The last offer and window are kept in fields
 * so hide and getUpdateInfo can reach them.
 */
package app.update.dialog.ui.click.listener;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ex.ttccy.mi.R;

import java.io.File;

import app.ad.promo.util.file.FileHelperBase;
import app.ad.promo.util.net.FileNameHasher;

/** The update window: offers a new version, downloads its APK with progress and hands it to the installer. */
public class UpdateDialog extends FileHelperBase {
    public final FileDownloader fileDownloader = new FileDownloader();
    public UpdateInfo info;
    public Dialog window;

    public static UpdateDialog getInstance() {
        // The instance comes from FileHelperBase.getInstance for this class and is cast back.
        return (UpdateDialog) getInstance(UpdateDialog.class);
    }

    public void show(Activity activity, UpdateInfo info, int position) {
        this.info = info;
        // info is stored before posting, so getUpdateInfo sees it at once. The Dialog itself must
        // be built on the UI thread.
        activity.runOnUiThread(new UpdateDialogRunnable(this, activity, info, position));
    }

    public void hide() {
        if (window != null) {
            window.dismiss();
        }
    }

    public String getUpdateInfo() {
        // Returns the JSON text of UpdateInfo.toString, which UpdateInfo.parse reads back, or ""
        // when no offer was shown.
        return info == null ? "" : info.toString();
    }

    public static void startUpdate(UpdateDialog dialog, Activity activity, UpdateInfo info, int position) {
        // With an empty path and no views, it always downloads and shows no progress.
        dialog.showDialogUpdate(activity, "", info, null, null, position);
    }

    public void showProgressUpdate(Activity activity, String path, UpdateInfo info, TextView titleView,
                                   TextView messageView, ProgressBar progressBar, int position) {
        titleView.setText(R.string.update_downloading);
        progressBar.setVisibility(View.VISIBLE);
        showDialogUpdate(activity, path, info, messageView, progressBar, position);
    }

    /** Installs the APK at path if it is there, else downloads it first, showing the progress in the given views. */
    public void showDialogUpdate(final Activity activity, String path, UpdateInfo info, final TextView messageView,
                                 final ProgressBar progressBar, int position) {
        if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
            install(activity, new File(path));
            return;
        }
        File apk = new File(activity.getCacheDir(), FileNameHasher.hash(info.getUrl()) + ".apk");
        fileDownloader.download(info.getUrl(), apk, new FileDownloader.Listener() {
            @Override
            public void onProgress(int percent) {
                // FileDownloader posts these callbacks to the main thread, so the views can be
                // changed here. Null views, as passed by startUpdate, are skipped.
                if (progressBar != null) {
                    progressBar.setProgress(percent);
                }
                if (messageView != null) {
                    messageView.setText(percent + "%");
                }
            }

            @Override
            public void onDone(File file) {
                install(activity, file);
            }

            @Override
            public void onFailed(String message) {
                // A failure only shows its message; nothing else in the window changes.
                if (messageView != null) {
                    messageView.setText(message);
                }
            }
        });
    }

    static void install(Activity activity, File apk) {
        // getUriForFile needs a FileProvider declared with the authority packageName + ".files"
        // that covers the cache folder. The read grant lets the installer open the content URI.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".files", apk),
                        "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // When no app takes the package, the exception is dropped and nothing happens.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
