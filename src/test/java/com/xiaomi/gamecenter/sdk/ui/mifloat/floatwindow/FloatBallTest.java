/*
 * Tests the float ball that the SDK puts on the game screen for a signed-in player: its menu,
 * dragging it to an edge, edge hiding, hiding it from the menu and putting it back. setUp starts
 * the activity, signs in, idles until the script gets an answer, then shows the ball again. The
 * MiFloatManager singleton and its static ball persist between tests, and the tests reach the
 * menu, overlay and sensor parts through the manager's accessors. Touches are fed in as down, move
 * and up events, and timed steps are run by idling the main looper for a set time.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.hardware.Sensor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralvoza.GameActivity;
import com.xiaomi.gamecenter.sdk.SDKConnection;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

/** The float ball of a signed-in player on the game screen, put there by the SDK's Activity watcher. */
@RunWith(RobolectricTestRunner.class)
public class FloatBallTest {
    /**
     * The singleton outlives each test, so state such as a hidden ball carries over, which is why
     * setUp shows the ball again.
     */
    private final MiFloatManager manager = MiFloatManager.getInstance();
    private ActivityController<GameActivity> controller;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        Cocos2dxJavascriptJavaBridge.clear();
        GameActivity.login(1);
        long end = System.currentTimeMillis() + 10_000;
        // Idles until sign-in has answered the script, for up to 10 seconds, so the ball exists
        // before each test starts.
        while (Cocos2dxJavascriptJavaBridge.evaluated().isEmpty() && System.currentTimeMillis() < end) {
            idle();
        }
        manager.showFloat(); // a ball hidden by an earlier test
        idle();
    }

    @After
    public void tearDown() {
        // The connection is closed before the activity is destroyed.
        SDKConnection.getInstance().close();
        controller.pause().stop().destroy();
    }

    @Test
    public void theBallShowsForTheSignedInPlayerAndItsMenuOpensAndCloses() {
        MiFloatView ball = MiFloatManager.mFloatView;
        // The ball sits directly in the activity's content frame.
        assertSame(controller.get().findViewById(android.R.id.content), ball.getParent());

        ball.performClick();
        idle();
        View menu = MiFloatManager.getMenuView(manager);
        assertSame(ball.getParent(), menu.getParent());
        // The menu is put in the same frame, with a left margin equal to the ball's width, so it
        // starts at the ball's right side.
        assertEquals(ball.getFloatWidth(), ((FrameLayout.LayoutParams) menu.getLayoutParams()).leftMargin);

        MiFloatManager.getOverlayView(manager).performClick();
        idle();
        assertNull(menu.getParent());
        // Closing removes the menu from its parent and clears the manager's reference to it.
        assertNull(MiFloatManager.getMenuView(manager));
    }

    @Test
    public void aTapOpensTheMenuAgainAfterItClosed() {
        MiFloatView ball = MiFloatManager.mFloatView;
        // Two rounds show that the menu opens again after it has been closed.
        for (int i = 0; i < 2; i++) {
            // Equal start and end points make a tap, not a move.
            drag(ball, 5, 5, 5, 5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertSame(ball.getParent(), MiFloatManager.getMenuView(manager).getParent());
            MiFloatManager.getOverlayView(manager).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertNull(MiFloatManager.getMenuView(manager));
        }
    }

    @Test
    public void aBallDraggedToAnEdgeHidesThereAndKeepsItsPlaceAcrossARestart() {
        MiFloatView ball = MiFloatManager.mFloatView;
        int width = ((View) ball.getParent()).getWidth();
        // The drag ends at x 250, then the ball snaps to the right edge at the container width
        // minus the ball width, and is still in the normal state.
        drag(ball, 10, 100, 250, 160);
        assertEquals(width - ball.getFloatWidth(), ball.getFloatX());
        assertEquals(MiFloatView.STATUS.NORMAL, ball.status);

        // After four idle seconds the ball half-hides at the right edge. For example, a 1080-wide
        // frame and an 80-wide ball give x 1040 instead of 1000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(MiFloatView.STATUS.RIGHT_HIDE, ball.status);
        assertEquals(width - ball.getFloatWidth() / 2, ball.getFloatX());
        drag(ball, 5, 5, 5, 5); // a tap
        // A tap brings the ball back to the normal state at the edge.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MiFloatView.STATUS.NORMAL, ball.status);
        assertEquals(width - ball.getFloatWidth(), ball.getFloatX());

        int y = ball.getFloatY();
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        idle();
        // The restart makes a new ball object, which takes the old x and y, so the place is stored
        // beyond the activity.
        assertNotSame(ball, MiFloatManager.mFloatView);
        assertEquals(width - ball.getFloatWidth(), MiFloatManager.mFloatView.getFloatX());
        assertEquals(y, MiFloatManager.mFloatView.getFloatY());
    }

    @Test
    public void hidingTheBallAsksWhetherAShakeBringsItBack() {
        MiFloatView ball = MiFloatManager.mFloatView;
        ViewGroup content = (ViewGroup) ball.getParent();
        // Hiding with the dialog's second button keeps shake support.
        hideFromMenu(ball, 1);
        assertNull(ball.getParent());

        // Feeding the listener a reading of 30 on the x axis counts as a shake and puts the ball
        // back in the same frame.
        MiFloatManager.getSensorListener(manager).onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{30, 0, 0}).build());
        idle();
        assertSame(content, ball.getParent());

        // The accelerometer is looked up under a hidden service name, so none is registered: the setting is kept
        // and the ball hidden all the same.
        hideFromMenu(ball, 0);
        assertNull(MiFloatManager.getSensorManager(manager));
        assertNull(ball.getParent());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theBallPutBackOnTheScreenKeepsItsSizeAndPlace() {
        MiFloatView ball = MiFloatManager.mFloatView;
        int left = ((FrameLayout.LayoutParams) ball.getLayoutParams()).leftMargin;
        // Running the reattach directly keeps the ball's width, height and left margin.
        new ReattachViewRunnable(manager).run();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ball.getLayoutParams();
        assertEquals(ball.getFloatWidth(), params.width);
        assertEquals(ball.getFloatHeight(), params.height);
        assertEquals(left, params.leftMargin);
    }

    private static void hideFromMenu(MiFloatView ball, int button) {
        ball.performClick();
        idle();
        ((ViewGroup) MiFloatManager.getMenuView(MiFloatManager.getInstance())).getChildAt(0).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(button)
                .performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        // All three events share the same down time, 10 ms apart, with no modifier keys.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }

    private static void idle() {
        // Runs only what is due now. The tests that need delayed work to run use idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
