/*
 * Tests the promo helpers under Robolectric: SessionTimer's install time, TimeSync before any
 * sync, AnalyticsManager's device helpers, JsonUtils' defaults, and MessageDispatcher's delivery
 * to its listeners.
 */
package app.ad.promo.util.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.ad.promo.util.MessageDispatcher;

@RunWith(RobolectricTestRunner.class)
public class PromoUtilTest {

    @Test
    public void sessionTimerCountsFromTheStoredInstallTime() {
        long installed = System.currentTimeMillis() - 60_000;
        // Stores an install time one minute in the past; init must adopt it rather than write a
        // new one.
        Prefs.putLong("", installed);
        SessionTimer timer = SessionTimer.getInstance();
        timer.init();
        assertEquals(installed, timer.installMillis);
        assertTrue(timer.getElapsedMillis() >= 60_000);
        assertEquals(0, timer.getElapsedSeconds());
    }

    @Test
    public void sessionTimerStoresTheInstallTimeOnFirstRun() {
        SessionTimer timer = SessionTimer.getInstance();
        // With no stored value, init writes a positive install time, so the elapsed time starts
        // near zero.
        timer.init();
        assertTrue(Prefs.getLong("", 0) > 0);
        assertTrue(timer.getElapsedMillis() < 5_000);
    }

    @Test
    public void networkTimeFollowsTheDeviceClockBeforeAnySync() {
        long now = TimeSync.getInstance().getNow().getTime();
        // Before any sync, the network time is the device clock to within 2 s.
        assertTrue(Math.abs(now - System.currentTimeMillis()) < 2_000);
    }

    @Test
    public void deviceHelpersAnswerFromTheApp() {
        Context context = RuntimeEnvironment.getApplication();
        // divide(1, 3, 2) keeps two decimals, so 1/3 gives 0.33, compared here with zero
        // tolerance.
        assertEquals(0.33, AnalyticsManager.divide(1, 3, 2), 0.0);
        assertEquals(com.ex.ttccy.mi.R.string.app_name, AnalyticsManager.getResourceId(context, "app_name", "string"));
        // A missing meta-data key gives "" rather than null.
        assertEquals("", AnalyticsManager.getMetaDataString(context, "missing"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnalyticsManager.hideSystemUi(activity);
        // hideSystemUi must set the fullscreen bit in the decor view's system UI flags.
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void jsonUtilsFallBackToTheDefault() throws Exception {
        JSONObject entry = new JSONObject("{\"n\":\"x\",\"i\":3,\"bad\":\"y\"}");
        assertEquals("x", JsonUtils.getString(entry, "n", "d"));
        assertEquals("d", JsonUtils.getString(entry, "absent", "d"));
        assertEquals(3, JsonUtils.getInt(entry, "i", -1));
        // Text that is not a number falls back to the default, -1 here.
        assertEquals(-1, JsonUtils.getInt(entry, "bad", -1));
    }

    @Test
    public void dispatcherHandsEachMessageToItsListeners() {
        MessageDispatcher dispatcher = MessageDispatcher.getInstance();
        dispatcher.sendEmptyMessage(1); // no listener yet: only logged
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        ArrayList<Integer> got = new ArrayList<>();
        dispatcher.listeners.add(msg -> got.add(msg.what));
        dispatcher.sendEmptyMessage(2);
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, (int) got.get(0));
        // Only message 2 reaches the new listener; message 1 was handled before the listener was
        // added and is not replayed.
        assertEquals(1, got.size());
    }
}
