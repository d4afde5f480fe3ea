/*
 * Tests sign-in, payment, the minors' payment limit, the exit prompt, the anti-addiction switch
 * and the reward query by calling the activity's script entry points and reading what the SDK
 * sends back to the script. The SDK answers on its own threads, so awaitScript polls the bridge
 * while idling the main looper. setUp clears the bridge and the static pay lists, starts the
 * activity and waits for the service connection. tearDown closes the connection before destroying
 * the activity. Tests that swap the service or change static SDK flags set the flags back
 * themselves.
 */
package com.xiaomi.gamecenter.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;

import com.ralvoza.GameActivity;
import com.xiaomi.gamecenter.sdk.anti.MiAntiConstants;
import com.xiaomi.gamecenter.sdk.anti.core.reporter.HeartBeatTimeReporter;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.milink.ReqReportOrder;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ad.promo.util.net.PrefsStore;
import app.system.util.ProcessKiller;

/** Sign-in, payment and the exit prompt of the game-center SDK, from the script's calls, against the service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterTest {
    private ActivityController<GameActivity> controller;
    private GameActivity activity;

    @Before
    public void setUp() {
        Cocos2dxJavascriptJavaBridge.clear();
        // Both lists are static on the activity and outlive a test, so they are cleared before
        // each one.
        GameActivity.payList.clear();
        GameActivity.tradeList.clear();
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        // Blocks until the service connection is up, so the first call of each test finds it
        // connected.
        SDKConnection.getInstance().awaitConnect();
    }

    @After
    public void tearDown() {
        SDKConnection.getInstance().close();
        controller.pause().stop().destroy();
    }

    @Test
    public void signInHandsTheLocalAccountToTheScript() {
        GameActivity.loginAndGetUserInfo(1);
        List<String> sent = awaitScript();
        String uid = MiCommplatform.getInstance().getMiAccountInfo().getUid();
        // A successful sign-in sends one evaluation: "0" followed by the Base64 of the account's
        // uid.
        assertEquals(Collections.singletonList("0" + base64(uid)), sent);

        // Cleared because awaitScript returns as soon as anything is there, and the old answer
        // would otherwise be returned again.
        Cocos2dxJavascriptJavaBridge.clear();
        GameActivity.getUserInfo(1);
        assertEquals(Collections.singletonList("0" + base64(uid)), awaitScript());
    }

    @Test
    public void signInFailsWhenTheServiceConnectionIsClosed() {
        // Running the close task directly drops the connection, and login then answers "1".
        new ConnectionCloseRunnable(MiCommplatform.getInstance()).run();
        GameActivity.login(1);
        assertEquals(Collections.singletonList("1"), awaitScript());
    }

    @Test
    public void anUnpaidAnswerNeverReachesThePayLists() throws Exception {
        // The default service answer is not a payment, so the script gets a result starting with
        // "-1" and neither list changes.
        GameActivity.orderPay(3, 600);
        assertTrue(awaitScript().get(0).startsWith("-1"));
        assertEquals(Collections.emptyList(), GameActivity.payList);
        assertEquals(Collections.emptyList(), GameActivity.tradeList);

        // Only a test makes the service answer paid.
        SDKConnection.setService(SDKConnection.getInstance(), new LocalGameCenterService() {
            @Override
            public int miUniPay(MiBuyInfo buyInfo, String version, String unused) {
                return 0;
            }
        });
        Cocos2dxJavascriptJavaBridge.clear();
        GameActivity.orderPay(3, 600);
        assertTrue(awaitScript().get(0).startsWith("0"));
        // The paid product id 3 goes into payList and a single trade record into tradeList.
        assertEquals(Arrays.asList(3), GameActivity.payList);
        assertEquals(1, GameActivity.tradeList.size());
        // the paid order is reported to the game center
        for (int i = 0; i < 100 && ReqReportOrder.REPORTED.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertTrue(ReqReportOrder.REPORTED.get(0).paid);
    }

    @Test
    public void theMinorsLimitRefusesAPaymentOverItsTier() throws Exception {
        // the limit's switch and the player's age tier sit under hidden keys, i.e. ""
        File settings = new File(activity.getFilesDir(), "settings/.txt");
        // The settings folder may not exist in a fresh files directory.
        settings.getParentFile().mkdirs();
        Files.write(settings.toPath(), "{\"\":\"on\"}".getBytes(StandardCharsets.UTF_8));
        PrefsStore.putString("", "12");
        // With the switch file in place and the stored value "12", a payment of 6000 is refused
        // before it reaches the service.
        GameActivity.orderPay(3, 6000);
        assertTrue(awaitScript().get(0).startsWith("-1"));
        assertEquals(Collections.emptyList(), GameActivity.payList);
        android.app.Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // The notice's OK button closes it.
        notice.findViewById(com.ex.ttccy.mi.R.id.tv_OK).performClick();
        assertFalse(notice.isShowing());
        // Removes the switch file so tests that run later pay without the limit.
        settings.delete();
    }

    @Test
    public void oneBackPressOpensTheExitPromptOnceOrExitsWithoutTheService() {
        // Back-key handling is off until the script enables it.
        GameActivity.setKeyEnable(true);
        int shown = ShadowDialog.getShownDialogs().size(); // with the anti-addiction notice of an unregistered player
        pressBack();
        // One press pair shows exactly one new dialog.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());

        // With the connection closed, the back key goes to the exit path instead of the prompt.
        SDKConnection.getInstance().close();
        try {
            pressBack();
            fail();
        } catch (NullPointerException e) {
            // applicationExit: ProcessKiller gets no ActivityManager under its hidden service name, so it stops
            // before it would end the process.
            assertEquals(ProcessKiller.class.getName(), e.getStackTrace()[0].getClassName());
        }
        // No further dialog was shown on the exit path.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theAntiAddictionSwitchGoesToTheServiceOnConnect() {
        LocalGameCenterService service = (LocalGameCenterService) SDKConnection.getService();
        // Connecting sent false for this package to the service.
        assertEquals(Boolean.FALSE, service.antiDisabled.get(activity.getPackageName()));

        // With anti-addiction turned off while the second service connects, nothing is sent for
        // this package and the heartbeat reporter is switched off. Both flags are set back
        // afterwards for later tests.
        MiAntiConstants.antiEnabled = false;
        LocalGameCenterService second = new LocalGameCenterService();
        SDKConnection.setService(SDKConnection.getInstance(), second);
        MiAntiConstants.antiEnabled = true;
        assertNull(second.antiDisabled.get(activity.getPackageName()));
        assertFalse(HeartBeatTimeReporter.enabled);
        HeartBeatTimeReporter.enabled = true;
    }

    @Test
    public void aRewardQueryWithNoAnswerEndsInAnError() {
        int[] error = {0};
        // Run on the test thread, so the listener has been called by the time run() returns. With
        // no answer it is expected to give error -1 and never succeed.
        new RewardQueryTask(MiCommplatform.getInstance(), "session", new PackageInfo(), new RewardListener() {
            @Override
            public void onSuccess(String name, String desc, boolean label) {
                fail();
            }

            @Override
            public void onError(int code) {
                error[0] = code;
            }
        }).run();
        assertEquals(-1, error[0]);
    }

    private void pressBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A full press needs both the down and the up event. Idling then runs whatever the key
        // posted.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the script has been sent something (the SDK answers on its own threads). */
    private static List<String> awaitScript() {
        // A 10-second deadline. On timeout the list comes back empty, and a caller's get(0) then
        // fails.
        long end = System.currentTimeMillis() + 10_000;
        while (Cocos2dxJavascriptJavaBridge.evaluated().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The pause gives the SDK threads time to post their answers before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of ending the wait silently.
                throw new AssertionError(e);
            }
        }
        return Cocos2dxJavascriptJavaBridge.evaluated();
    }

    private static String base64(String text) {
        // NO_WRAP leaves out the line breaks the default flags would add, so the text matches the
        // script's answer exactly.
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }
}
