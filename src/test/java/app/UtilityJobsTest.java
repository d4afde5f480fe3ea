/*
 * Checks several standalone helpers: the countdown text, the exit prompt worker, a ROM property
 * lookup, int switches read from an SdkConfig file, a shell command's output, and the notch check
 * on a window that is not yet shown. Tests that change global state restore it in finally blocks.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.ex.ttccy.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import app.countdown.dialog.time.ExitPromptWorker;
import app.detect.util.ShellExecutor;
import app.notch.SafeAreaUtils;
import app.countdown.dialog.time.TimeFormatter;
import app.rom.RomDetector;
import app.stats.report.SdkBootstrap;
import app.system.util.ProcessKiller;
import sdk.core.base.main.config.SdkConfig;

@RunWith(RobolectricTestRunner.class)
public class UtilityJobsTest {

    @Test
    public void countdownTextSplitsHoursMinutesAndSeconds() {
        // The expected text is hours, minutes and seconds written one after another with no
        // padding or separator: 3725 s is 1 h 2 min 5 s, giving "125", and 3659 s is 1 h 0 min 59
        // s, giving "1059".
        assertEquals("125", TimeFormatter.formatTime(3725));
        assertEquals("200", TimeFormatter.formatTime(7200));
        assertEquals("1059", TimeFormatter.formatTime(3659));
        assertEquals("025", TimeFormatter.formatTime(125));
    }

    @Test
    public void theExitWorkerShowsAPromptWhoseButtonEndsTheApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // doWork runs the worker directly on the test thread; the parameters hold only a fresh id
        // and empty input.
        new ExitPromptWorker(activity.getApplication(), new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.<String>emptyList(), new WorkerParameters.RuntimeExtras(), 0, null, null, null, null, null)).doWork();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.cvm), ((TextView) dialog.findViewById(R.id.iwg)).getText().toString());
        // The back key does not dismiss the prompt.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        SecurityManager previous = System.getSecurityManager();
        // guards the test JVM: the button's System.exit is stopped here and seen
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.findViewById(R.id.nnk).performClick();
            // Reached only if the button returned without calling exit.
            fail();
        } catch (SecurityException e) {
            // The message carries the exit status, so the button must exit with 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void aRomPropertyFallsBackToTheBuildDisplay() {
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "TestRom 2.0");
        // With Build.DISPLAY set, an unknown property reads as the display text in lower case, and
        // an empty key reads as "".
        assertEquals("testrom 2.0", RomDetector.getSystemProperty("ro.build.version.test"));
        assertEquals("", RomDetector.getSystemProperty(""));
    }

    @Test
    public void intSwitchesComeFromTheSdkConfig() throws Exception {
        File file = File.createTempFile("sdk", ".properties");
        Files.write(file.toPath(), "sound=0\nmusic=1\nbad=x\n".getBytes(StandardCharsets.UTF_8));
        try {
            // create stores the loaded config in SdkBootstrap.appContext, where the switch checks
            // below read it; the finally block clears it for other tests.
            SdkConfig.create(file.getPath());
            assertFalse(ProcessKiller.isConfigEnabled("sound"));
            assertTrue(ProcessKiller.isConfigEnabled("music"));
            // unreadable or missing switches read as -1: off
            assertFalse(ProcessKiller.isConfigEnabled("bad"));
            assertFalse(ProcessKiller.isConfigEnabled("absent"));
        } finally {
            SdkBootstrap.getInstance().appContext = null;
            file.delete();
        }
    }

    @Test
    public void aCommandWithLongOutputEnds() throws Exception {
        // Runs the pipe on another thread so that the 10 s limit on get turns a command that never
        // returns into a TimeoutException instead of a hung test; the output must keep all 200000
        // characters.
        FutureTask<String> run = new FutureTask<>(() -> ShellExecutor.INSTANCE.runCommand(
                new String[]{"sh", "-c", "yes | head -c 200000"}));
        new Thread(run).start();
        assertEquals(200000, run.get(10, TimeUnit.SECONDS).length());
    }

    @Test
    public void aWindowNotYetAttachedHasNoNotch() {
        // create() alone leaves the activity not yet resumed; hasNotch must answer false, and
        // getSafeAreaInsets must return without throwing.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertFalse(SafeAreaUtils.hasNotch(activity));
        SafeAreaUtils.getSafeAreaInsets(activity);
    }
}
