package com.xiaomi.onetrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.ralvoza.GameActivity;
import com.xiaomi.onetrack.config.ConfigManager;
import com.xiaomi.onetrack.database.EventDatabase;
import com.xiaomi.onetrack.thread.TaskExecutor;
import com.xiaomi.onetrack.util.oaid.OaidHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The uploader's jobs as far as they do not rest on hidden strings (its keys, table names, cipher and
 * HTTP method names are all ""): the device ids the script asks for, the server-pushed config check, and
 * the retry rule of the tracking-URL queue.
 */
@RunWith(RobolectricTestRunner.class)
public class OneTrackTest {

    @Test
    public void theScriptReadsTheOaidFromTheDeviceSettings() throws Exception {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = controller.get();
        Field instance = OaidHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null); // a fresh helper: earlier reads may have used up its tries
        Settings.Global.putString(activity.getContentResolver(), "", "oaid-1");

        assertEquals("oaid-1", GameActivity.getOaid());
        Settings.Global.putString(activity.getContentResolver(), "", "oaid-2");
        assertEquals("oaid-1", GameActivity.getOaid()); // read once, then cached
        // Without the phone-state permission there is no IMEI or IMSI to give.
        assertEquals("", GameActivity.getImei());
        assertEquals("", GameActivity.getImsi());
        controller.pause().stop().destroy();
    }

    @Test
    public void aNewerConfigPushedByTheServerIsFetchedOnceAfterADelay() throws Exception {
        // The upload answer lists {appId, version} under hidden keys: "" for both.
        JSONObject answer = new JSONObject().put("", new JSONArray().put(new JSONObject().put("", "7")));
        ConfigManager.submitObject(answer);
        drainTaskExecutor();
        assertTrue(ConfigManager.getFlags().get("7"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        drainTaskExecutor();
        assertFalse(ConfigManager.getFlags().containsKey("7"));
    }

    @Test
    public void aFailedPingIsRetriedAfterItsLevelsIntervalAndDroppedAtTheLimit() {
        EventDatabase database = EventDatabase.getInstance();
        long now = System.currentTimeMillis();
        assertTrue(database.isRetryDue(now, now, 0));
        assertFalse(database.isRetryDue(now, now - 999, 1));
        assertTrue(database.isRetryDue(now, now - 1000, 1));
        assertFalse(database.isRetryDue(now, now - 14999, 2));
        assertTrue(database.isRetryDue(now, now - 900000, 3));
        assertFalse(database.isRetryDue(now, 0, 4));
    }

    private static void drainTaskExecutor() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        TaskExecutor.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }
}
