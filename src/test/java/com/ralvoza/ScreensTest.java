/*
 * Robolectric tests that drive the game Activity's screens: the consent screen in its modes, the
 * agreement pages, the real-name form against a loopback HTTP server, the debug panel, the notice
 * strip and the anti-addiction notice with its countdown. Each test starts from a GameActivity
 * built in setUp for a player with age level 0 and force-close on, so the consent start and the
 * anti-addiction notice are already queued or shown when a test begins. The helpers idle the main
 * looper, take the next started Intent and build that Activity, so a test always clicks, idles and
 * then reads. Static singletons such as AgreementManager, DeviceInfo, DebugState and
 * ReportSender.SENT carry state between steps, and one test resets the flag it changes.
 */
package com.ralvoza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.device.identity.DeviceInfo;
import com.ex.ttccy.mi.R;
import com.lornevex.ProtocolDialogActivity;
import com.melvodor.RealNameRegisterActivity;
import com.realnameserver.RealNameServerStandIn;
import com.report.ReportSender;
import com.selnedor.NoticeActivity;
import com.sun.net.httpserver.HttpServer;
import com.zendebex.debug.ui.DebugActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import app.config.state.DebugState;
import app.core.lifecycle.ui.RealNameClient;
import app.countdown.dialog.time.TimeFormatter;
import app.share.ShareItem;
import app.util.AgreementManager;

/**
 * The HiddenColor shadow applies to every test here, so any Color.parseColor call made by the
 * screens returns black.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreensTest.HiddenColor.class)
public class ScreensTest {
    /**
     * Reassigned by the tests that rebuild the game, so tearDown always destroys the controller
     * that is current.
     */
    private ActivityController<GameActivity> game;

    /** The consent screen's colours are hidden strings (""), which the framework refuses: here they draw black. */
    @Implements(Color.class)
    public static class HiddenColor {
        /**
         * Replaces the framework parser for any argument, including the empty string, which would
         * otherwise throw.
         */
        @Implementation
        protected static int parseColor(String color) {
            return Color.BLACK;
        }
    }

    @Before
    public void setUp() {
        // Age level 0 together with force-close on is the case that makes the game show the
        // anti-addiction notice at creation.
        RealNameClient.getInstance().ageLevel = 0; // a player without real-name registration
        // Must be set before setup(), because the notice is decided while the Activity is being
        // created.
        GameActivity.setAuthForceClose(true);
        // setup() runs create, start and resume; on a first start the game queues the consent
        // Activity, which opened() later picks up.
        game = Robolectric.buildActivity(GameActivity.class).setup();
    }

    @After
    public void tearDown() {
        game.pause().stop().destroy();
    }

    /**
     * Idles the main looper so that posted startActivity calls run, pops the next Intent the
     * application started, checks its target class, and builds that Activity with the same Intent
     * so that it sees the extras.
     */
    private <T extends Activity> T opened(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(game.get().getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    // the settings store's JSON, the file of its hidden key ""
    private void settings(String json) throws Exception {
        File file = new File(game.get().getFilesDir(), "settings/.txt");
        // Files.write replaces the whole file, so each call discards the settings written by an
        // earlier one.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The mode is inserted as raw JSON, so "2" and "-1" reach the store as numbers; check() then
     * queues the consent screen.
     */
    private ProtocolDialogActivity consent(String mode) throws Exception {
        settings("{\"agreement_mode\":" + mode + "}");
        AgreementManager.getInstance(game.get()).check(game.get());
        return opened(ProtocolDialogActivity.class);
    }

    /**
     * Consent is already queued by setUp; agreeing closes only the consent screen, leaves the game
     * running and sends two reports.
     */
    @Test
    public void consentAtFirstStartIsRecordedAndReported() {
        int reports = ReportSender.SENT.size();
        ProtocolDialogActivity consent = opened(ProtocolDialogActivity.class);
        consent.findViewById(R.id.m9r).performClick();
        assertTrue(consent.isFinishing());
        assertTrue(AgreementManager.getInstance(consent).isAgreed());
        assertFalse(game.get().isFinishing());
        assertEquals(reports + 2, ReportSender.SENT.size());
        // Rebuilding the game after agreement must start no consent screen, which shows that the
        // agreement persists past the Activity.
        game.pause().stop().destroy();
        game = Robolectric.buildActivity(GameActivity.class).setup();
        assertNull(shadowOf(game.get().getApplication()).getNextStartedActivity());
    }

    @Test
    public void refusalsFollowTheConsentMode() throws Exception {
        // Mode 2 hides the ito button; refusing with fm7 asks again in a dialog, and its negative
        // button returns to the screen with nrk shown.
        ProtocolDialogActivity consent = consent("2");
        assertEquals(View.GONE, consent.findViewById(R.id.ito).getVisibility());
        consent.findViewById(R.id.fm7).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.btn_negative).performClick();
        assertFalse(ask.isShowing());
        assertEquals(View.VISIBLE, consent.findViewById(R.id.nrk).getVisibility());
        assertFalse(consent.isFinishing());

        // Mode -1: refusing through ito and confirming with the negative button closes the consent
        // screen and the game as well.
        consent = consent("-1");
        consent.findViewById(R.id.ito).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        assertTrue(consent.isFinishing());
        assertTrue(game.get().isFinishing());

        // Mode 1: fm7 closes the screen at once without a new dialog, and nothing is recorded as
        // agreed.
        consent = consent("1");
        Dialog last = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.fm7).performClick();
        assertEquals(last, ShadowDialog.getLatestDialog());
        assertTrue(consent.isFinishing());
        assertFalse(AgreementManager.getInstance(consent).isAgreed());
    }

    @Test
    public void agreementPagesOpenFromTheSettings() throws Exception {
        // Each URL is stored as a one-element JSON array, and the page that opens gets that
        // element.
        settings("{\"user_agreement_url\":[\"https://example.com/terms\"],\"privacy_policy_url\":[\"https://example.com/privacy\"]}");
        // Drops the consent start queued by setUp, so that page() reads the Intent started by the
        // agreement call.
        shadowOf(game.get().getApplication()).clearNextStartedActivities();
        GameActivity.openUserAgreement();
        assertEquals("https://example.com/terms", page());
        GameActivity.openPrivacyPolicy();
        assertEquals("https://example.com/privacy", page());
    }

    /**
     * Returns the url field of the ShareItem that the next started Intent carries, after two
     * rounds of main-looper work.
     */
    private String page() {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(game.get().getApplication()).getNextStartedActivity();
        return ((ShareItem) intent.getParcelableExtra("")).url;
    }

    @Test
    public void realNameFormChecksItsFieldsAndRegistersWithTheServer() throws Exception {
        // Answers are consumed in request order: the first submit that is sent gets code 7 with
        // msg "taken", and the next gets code 0 with type 2.
        Queue<String> answers = new ArrayDeque<>(List.of("{\"code\":7,\"msg\":\"taken\"}", "{\"code\":0,\"type\":2}"));
        List<String> sent = new ArrayList<>();
        // Port 0 lets the system choose a free port on loopback, and the real port is read back
        // from getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Runs on the server's own thread: it records each request body, then replies 200 with the
        // next queued answer, sized to its byte length.
        server.createContext("/", exchange -> {
            sent.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = answers.remove().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            // All of the form's requests go to this host, which is why the address ends with a
            // slash.
            DeviceInfo.setHost("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            shadowOf(game.get().getApplication()).clearNextStartedActivities();
            GameActivity.openAuth();
            RealNameRegisterActivity form = opened(RealNameRegisterActivity.class);
            form.accountEdit.setText("player");
            form.passwordEdit.setText("secret");
            // The confirmation differs from the password, so this submit ends in an alert; after
            // its positive button the agree box is checked and no progress dialog exists, so
            // nothing was sent.
            form.confirmPasswordEdit.setText("other");
            form.realNameEdit.setText("Li Lei");
            form.idCardEdit.setText("11010519491231002X");
            form.submitButton.performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(form.agreeCheckBox.isChecked());
            assertNull(form.progressDialog);
            assertFalse(form.isFinishing());

            // With matching passwords the request goes out; code 7 shows its msg as a toast and
            // the form stays open.
            form.confirmPasswordEdit.setText("secret");
            form.submitButton.performClick();
            answered(form);
            assertEquals("taken", ShadowToast.getTextOfLatestToast());
            assertFalse(form.isFinishing());
            // The first recorded body must carry the ID card number as a form field.
            assertTrue(sent.get(0).contains("id_card=11010519491231002X"));

            // The second answer, code 0 with type 2, shows the account name as a toast, closes the
            // form and sets the game's auth state to 2.
            form.submitButton.performClick();
            answered(form);
            assertEquals("player", ShadowToast.getTextOfLatestToast());
            assertTrue(form.isFinishing());
            assertEquals(2, GameActivity.authState());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Polls for up to 250 × 20 ms = 5 s while the progress dialog shows, idling so that
     * main-thread callbacks from the network thread run, then advances the clock 3 s for delayed
     * work. It requires that the submit created progressDialog.
     */
    private void answered(RealNameRegisterActivity form) throws InterruptedException {
        for (int i = 0; i < 250 && form.progressDialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void debugPanelUnlocksWithItsCodeAndSavesTheSettings() {
        // Opens the debug panel, which asks for an unlock code before its settings show.
        GameActivity.showYXDebugDialog();
        // A wrong code leaves the static flag false and the settings panel invisible.
        DebugActivity panel = unlock("wrong");
        assertFalse(DebugState.unlocked);
        assertEquals(View.INVISIBLE, panel.lockPanel.getVisibility());

        GameActivity.showYXDebugDialog();
        // the code's prefix and date pattern are hidden strings: the code is ""
        panel = unlock("");
        assertTrue(DebugState.unlocked);
        assertEquals(View.VISIBLE, panel.lockPanel.getVisibility());
        panel.codeField.setText("c7");
        panel.hostField.setText("http://10.0.2.2/");
        panel.switchSpinner.setSelection(1);
        // The yjg button copies the code, host and switch fields into DeviceInfo.
        panel.findViewById(R.id.yjg).performClick();
        assertEquals("c7", DeviceInfo.getCode());
        assertEquals("http://10.0.2.2/", DeviceInfo.getHost());
        assertEquals(1, DeviceInfo.getSwitchState());
        // Restores the static flag so that later tests start with the panel locked.
        DebugState.unlocked = false;
    }

    /**
     * Builds the started panel, types the code into the suk field of the newest alert, confirms it
     * and idles so that the result is applied.
     */
    private DebugActivity unlock(String code) {
        DebugActivity panel = opened(DebugActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.suk)).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return panel;
    }

    @Test
    public void noticeStripShowsItsTextAndCloses() {
        // The message travels as an Intent extra and appears unchanged in messageView.
        Intent intent = new Intent(game.get(), NoticeActivity.class).putExtra("", "Server maintenance at 2:00");
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class, intent).setup().get();
        assertEquals("Server maintenance at 2:00", notice.messageView.getText().toString());
        notice.findViewById(R.id.zzu).performClick();
        assertTrue(notice.isFinishing());
    }

    /**
     * The notice shown at setUp closes as soon as force-close is turned off; with force-close back
     * on but age level 1, a rebuilt game shows no new dialog, so the newest dialog is still the
     * old one.
     */
    @Test
    public void antiAddictionNoticeStopsOnlyAnUnregisteredPlayerWithForceCloseOn() {
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        GameActivity.setAuthForceClose(false);
        assertFalse(notice.isShowing());
        GameActivity.setAuthForceClose(true);
        RealNameClient.getInstance().ageLevel = 1;
        game.pause().stop().destroy();
        game = Robolectric.buildActivity(GameActivity.class).setup();
        assertEquals(notice, ShadowDialog.getLatestDialog());
    }

    @Test
    public void certificationRegistersWithTheRealNameServerAndTakesTheNoticeAway() throws Exception {
        // A local real-name server is started, and its address is set as the host the
        // certification call uses.
        RealNameServerStandIn server = RealNameServerStandIn.start();
        DeviceInfo.setHost(server.url());
        GameActivity.certification("Li Lei", "11010519491231002X");
        // Waits up to 250 × 20 ms = 5 s for the auth state to leave 0, idling so that the network
        // result can reach the main thread.
        for (int i = 0; i < 250 && GameActivity.authState() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop();
        // A successful certification sets the state to 1 and hides the anti-addiction notice.
        assertEquals(1, GameActivity.authState());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void antiAddictionNoticeGrantsAWhiteListPeriodCountedDown() {
        // The notice text must match the countdown_notice string, and its nnk button grants the
        // white-list period.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(game.get().getString(R.string.countdown_notice), ((TextView) notice.findViewById(R.id.iwg)).getText().toString());
        notice.findViewById(R.id.nnk).performClick();
        assertFalse(notice.isShowing());
        // One second later a white-list dialog shows without the nnk button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog whiteList = ShadowDialog.getLatestDialog();
        assertTrue(whiteList.isShowing());
        assertEquals(View.GONE, whiteList.findViewById(R.id.nnk).getVisibility());
        // After 30 more seconds the dialog shows 90 seconds left; 90 seconds after that it has
        // closed and a dialog with nnk visible is the newest again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(TimeFormatter.formatTime(90), ((TextView) whiteList.findViewById(R.id.iwg)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertFalse(whiteList.isShowing());
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.nnk).getVisibility());
    }
}
