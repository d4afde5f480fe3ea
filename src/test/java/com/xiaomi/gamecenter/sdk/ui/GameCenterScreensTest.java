/*
 * Tests the game-center screens and the listeners the SDK attaches to them by building each screen
 * with Robolectric and calling the listener callbacks directly. The real-name test waits, for a
 * bounded time, for the account state to reach the anti-addiction SDK from another thread. The
 * sign-in tests run LoginTask while the activity is up: once on a separate thread, to watch the
 * verify flag while the task waits for the screen, and once inline under the legacy looper, where
 * a watchdog interrupts the test thread after five seconds. assertError checks the payment
 * screen's finishing state, its cancel result and its error code.
 */
package com.xiaomi.gamecenter.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ralvoza.GameActivity;
import com.xiaomi.gamecenter.sdk.LoginTask;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;
import com.xiaomi.hy.dj.HyDJ;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.atomic.AtomicBoolean;

/** The game-center service's real-name and payment screens (stand-ins) and the SDK's listeners on them. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterScreensTest {
    private ActivityController<GameActivity> game;

    @After
    public void tearDown() {
        if (game != null) {
            game.pause().stop().destroy();
        }
    }

    @Test
    public void theRealNameStateOfTheAccountGoesToAntiAddiction() throws InterruptedException {
        game = Robolectric.buildActivity(GameActivity.class).setup(); // starts the SDK
        // Cleared so the wait below can tell the new state from one left by an earlier test.
        MiAntiSDK.setUserInfo(null);
        // A user id of 42 and a session of "s" are passed to the screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiVerifyActivity.class)
                .putExtra(MiVerifyActivity.EXTRA_USER_ID, 42L).putExtra(MiVerifyActivity.EXTRA_SESSION, "s");
        Robolectric.buildActivity(MiVerifyActivity.class, intent).setup();
        long end = System.currentTimeMillis() + 5_000;
        // The state arrives from another thread, so this polls every 10 ms for up to five seconds.
        while (MiAntiSDK.getUserInfo() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        UserInfo user = MiAntiSDK.getUserInfo();
        assertNotNull(user);
        // The long 42 becomes the uid "42", and the account is reported as not verified.
        assertEquals("42", user.getUid());
        assertFalse(user.isVerified());
    }

    @Test
    public void aPayChannelsAnswerEndsThePaymentScreen() {
        PayListActivity screen = payScreen();
        // The payment goes on after the real-name check, and its unpaid answer closes the screen
        // with HyDJ.UNPAID.
        new PayListVerifyListener(screen).onSuccess(); // real name passed: the payment goes on, and is not paid
        assertError(HyDJ.UNPAID, screen);

        PayListActivity paid = payScreen();
        new PayListAltResultTracker(paid).onSuccess("paid"); // the channel answers paid (only a test does)
        assertTrue(paid.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
        // A paid answer closes the screen with RESULT_OK and hands back the channel's message.
        assertEquals("paid", shadowOf(paid).getResultIntent().getStringExtra(PayListActivity.EXTRA_MESSAGE));
    }

    @Test
    public void thePaymentLimitNoticeCancelsThePaymentOrTriesItAgain() {
        PayListActivity.PayListHolder holder = new PayListActivity.PayListHolder();
        holder.activity = payScreen();
        // Cancelling the notice closes the screen with code 3106, whatever the action.
        new PayLimitNoticeListener(holder, "").onCancel();
        assertError(3106, holder.activity);

        holder.activity = payScreen();
        // A confirm with an action that does not match leaves the screen open.
        new PayLimitNoticeListener(holder, "other").onConfirm();
        assertFalse(holder.activity.isFinishing());
        // The action that confirms is a hidden text (""): this one matches, and the retried payment is not paid.
        new PayLimitNoticeListener(holder, "").onConfirm();
        assertError(HyDJ.UNPAID, holder.activity);
    }

    @Test
    public void theVerifyFlagIsUpWhileTheSignInScreenIsOpen() throws InterruptedException {
        game = Robolectric.buildActivity(GameActivity.class).setup();
        Activity activity = game.get();
        // The task runs on its own thread so the test can look at the flag while the task waits
        // for the screen's answer.
        Thread login = new Thread(new LoginTask(false, activity, (code, account) -> { }));
        login.start();
        long end = System.currentTimeMillis() + 5_000;
        // WAITING means the task is blocked on the answer. The loop gives up after five seconds.
        while (login.getState() != Thread.State.WAITING && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(VerifyStateCache.isEnabled(false, MiClassKey.LOGIN));
        shadowOf(Looper.getMainLooper()).idle(); // the sign-in screen answers
        login.join(5_000);
        // Once the task has ended, the flag is down again.
        assertFalse(VerifyStateCache.isEnabled(false, MiClassKey.LOGIN));
    }

    @Test
    @LooperMode(LooperMode.Mode.LEGACY)
    public void aSignInScreenThatAnswersAtOnceStillEndsTheSignIn() throws InterruptedException {
        // A running main looper takes the hand-over's answer on the main thread at once, before the task waits.
        game = Robolectric.buildActivity(GameActivity.class).setup();
        Thread main = Thread.currentThread();
        AtomicBoolean stuck = new AtomicBoolean();
        // If run() has not returned within five seconds, the watchdog marks the run as stuck and
        // interrupts the test thread.
        Thread watchdog = new Thread(() -> {
            try {
                Thread.sleep(5_000);
                stuck.set(true);
                main.interrupt();
            } catch (InterruptedException e) {
                // the sign-in ended in time
            }
        });
        watchdog.start();
        int[] answer = {1};
        // Runs on the test thread, which is the main thread here.
        new LoginTask(false, game.get(), (code, account) -> answer[0] = code).run();
        // Stops the watchdog, and join waits until it has actually ended.
        watchdog.interrupt();
        watchdog.join();
        // Clears any interrupt the watchdog may have set just before it was stopped, so it does
        // not leak into later tests.
        Thread.interrupted();
        assertFalse(stuck.get());
        // The callback set the code to 0, replacing the initial 1.
        assertEquals(0, answer[0]);
    }

    private static PayListActivity payScreen() {
        // setup runs create, start and resume.
        return Robolectric.buildActivity(PayListActivity.class).setup().get();
    }

    private static void assertError(int code, PayListActivity screen) {
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // The code defaults to 0 when the result carries no code extra.
        assertEquals(code, shadowOf(screen).getResultIntent().getIntExtra(PayListActivity.EXTRA_CODE, 0));
    }
}
