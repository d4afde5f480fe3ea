/*
 * Drives the UpdateDialog singleton in a Robolectric activity by showing it with an UpdateInfo,
 * clicking its buttons and reading what it started or changed. An optional update closes the
 * window and hands off to a browser or an app store, depending on the second UpdateInfo value.
 * "Later" closes the window and adds one entry to ReportSender.SENT. A forced update keeps the
 * window open, downloads from a local HTTP server while showing progress, and then starts an
 * install intent.
 */
package app.update.dialog.ui.click.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ex.ttccy.mi.R;
import com.report.ReportSender;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The dialog is shown with 1 as its third argument, and performClick runs the update_now
     * handler at once, on the test thread.
     */
    private UpdateDialog click(UpdateInfo info) {
        UpdateDialog dialog = UpdateDialog.getInstance();
        dialog.show(activity, info, 1);
        dialog.window.findViewById(R.id.update_now).performClick();
        return dialog;
    }

    /**
     * Queued main-looper work runs first, so that a startActivity posted there is recorded;
     * getNextStartedActivity then takes the oldest recorded intent, which means each call returns
     * a different one.
     */
    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    @Test
    public void anOptionalUpdateHandsOffToTheBrowserOrTheStore() {
        UpdateDialog dialog = click(new UpdateInfo("https://example.com/app.apk", 2, false, "new"));
        assertFalse(dialog.window.isShowing());
        // With 2 as the second UpdateInfo value, the intent opens the APK URL itself.
        assertEquals("https://example.com/app.apk", nextStarted().getDataString());
        click(new UpdateInfo("https://example.com/app.apk", 1, false, "new"));
        // With 1, the intent opens a market link built from the app's package id instead of the
        // URL.
        assertEquals("market://details?id=com.ex.ttccy.mi", nextStarted().getDataString());
    }

    @Test
    public void laterClosesTheWindowAndIsReported() {
        // The count is taken first, so the check compares against it and does not depend on
        // reports left by earlier tests.
        int reports = ReportSender.SENT.size();
        UpdateDialog dialog = UpdateDialog.getInstance();
        dialog.show(activity, new UpdateInfo("https://example.com/app.apk", 2, false, "new"), 1);
        dialog.window.findViewById(R.id.update_later).performClick();
        assertFalse(dialog.window.isShowing());
        assertEquals(reports + 1, ReportSender.SENT.size());
    }

    @Test
    public void aForcedUpdateDownloadsWithProgressAndInstalls() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            // A declared length of 20000 bytes gives the download a known total, so the progress
            // can reach 100%.
            exchange.sendResponseHeaders(200, 20000);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[20000]);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
            // A forced update, with true as the third value and 0 as the second, keeps the window
            // showing and switches it to the download view.
            UpdateDialog dialog = click(new UpdateInfo(url, 0, true, "new"));
            assertTrue(dialog.window.isShowing());
            assertEquals("Downloading", ((TextView) dialog.window.findViewById(R.id.update_title)).getText().toString());
            assertEquals(View.VISIBLE, dialog.window.findViewById(R.id.update_progress).getVisibility());
            Intent install = null;
            // nextStarted also idles the main looper, so the progress updates and the install
            // intent posted there run while the loop waits, for about five seconds at most.
            for (int i = 0; i < 100 && install == null; i++) {
                Thread.sleep(50);
                install = nextStarted();
            }
            assertNotNull(install);
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The downloaded file reaches the installer as a content URI, not a file path.
            assertEquals("content", install.getData().getScheme());
            assertEquals("100%", ((TextView) dialog.window.findViewById(R.id.update_message)).getText().toString());
        } finally {
            // The server is stopped in finally, so its port is released even when an assertion
            // fails.
            server.stop(0);
        }
    }
}
