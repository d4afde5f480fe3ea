/*
 * Runs GameActivity under Robolectric and checks how it answers EventBus events by sending script
 * text through Cocos2dxJavascriptJavaBridge, whose evaluated() list records what was sent. Each
 * test starts with a cleared bridge list and empty static payList and tradeList. post compares
 * only the strings one event adds, so earlier output does not matter. tearDown destroys the
 * activity only while it is still registered on EventBus, because the lifecycle test destroys it
 * itself.
 */
package com.ralvoza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import app.data.item.ActiveState;
import app.data.item.ItemRecord;
import app.data.item.ScriptEvent;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private ActivityController<GameActivity> controller;
    private GameActivity activity;

    @Before
    public void setUp() {
        // The bridge record and both pay lists are static, so they are cleared before each new
        // activity is built.
        Cocos2dxJavascriptJavaBridge.clear();
        GameActivity.payList.clear();
        GameActivity.tradeList.clear();
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        if (EventBus.getDefault().isRegistered(activity)) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theHostRunsTheScreenThroughItsLifecycle() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        // After setup, the activity has registered itself with ActiveState, added one lifecycle
        // observer and subscribed to EventBus.
        assertSame(activity, ActiveState.getInstance().activity);
        assertEquals(1, ((androidx.lifecycle.LifecycleRegistry) activity.getLifecycle()).getObserverCount());
        assertTrue(EventBus.getDefault().isRegistered(activity));

        // After destroy it has left EventBus, which is also the condition tearDown checks before
        // destroying it again.
        controller.pause().stop().destroy();
        assertEquals(Lifecycle.State.DESTROYED, activity.getLifecycle().getCurrentState());
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void eachResultEventReachesTheScript() {
        // The first character holds the result flag: true becomes "0" and false becomes "1", as
        // codes 0, 1 and 2 show.
        post(new ScriptEvent(0, true), "0");
        post(new ScriptEvent(1, false, "abc"), "1YWJj");
        post(new ScriptEvent(2, true, "abc"), "0YWJj");
        post(new ScriptEvent(4, "param", 7), "7");
        post(new ScriptEvent(5, 1, 2, "abc"), "12YWJj");
        post(new ScriptEvent(6, "a", "b"), "ab");
        // The apostrophe in "it's" arrives backslash-escaped in the script text.
        post(new ScriptEvent(7, 1, "it's", "abc"), "1it\\'sYWJj");
        post(new ScriptEvent(8, 1, "a", "abc"), "1aYWJj");
        post(new ScriptEvent(12, 1, "a", "abc"), "1aYWJj");
        // Codes 14 and 22 send their text arguments in a different order from the constructor:
        // "a", "b", "c" gives "bac", and "a", "b" gives "ba".
        post(new ScriptEvent(14, "a", "b", "c"), "bac");
        post(new ScriptEvent(15, 1, "a", "abc"), "1aYWJj");
        post(new ScriptEvent(16, "a", "abc"), "0YWJja");
        post(new ScriptEvent(22, "a", "b"), "ba");
        post(new ScriptEvent(23, "a", 0, "b"), "ab");
        post(new ScriptEvent(26, "a", "abc"), "aYWJj");
        // An unhandled code such as 99 sends nothing to the script.
        post(new ScriptEvent(99, "ignored"), null);
    }

    @Test
    public void adEventsReachTheScript() {
        // Only the eighth ItemRecord value differs between the three events: 0 sends the id, 3
        // sends an empty string and 1 sends nothing.
        post(new ItemRecord("banner1", 1, "a", "t", "d", "banner", 0, 0, 0, "c", false), "banner1");
        post(new ItemRecord("banner1", 1, "a", "t", "d", "banner", 0, 3, 0, "c", false), "");
        post(new ItemRecord("banner1", 1, "a", "t", "d", "banner", 0, 1, 0, "c", false), null);
    }

    @Test
    public void paidResultsFillThePayListsThatTheScriptReadsAndClears() {
        // An empty status gives "0" followed by amount, item and trade id, Base64-encoded with
        // flag 2 (NO_WRAP, no line breaks); the amount and trade id are also added to the pay
        // lists.
        post(new ScriptEvent(11, "", 3, "gem", "T1"), "0" + android.util.Base64.encodeToString("3gemT1".getBytes(), 2));
        post(new ScriptEvent(11, "", 5, "gem", "T2"), "0" + android.util.Base64.encodeToString("5gemT2".getBytes(), 2));
        // A non-empty status gives "-1" followed by only the encoded trade id, and adds nothing to
        // either list.
        post(new ScriptEvent(11, "failed", 6, "gem", "T3"), "-1" + android.util.Base64.encodeToString("T3".getBytes(), 2));
        assertEquals(Arrays.asList(3, 5), GameActivity.payList);
        // Each tradeList entry is the trade id followed by the amount, for example "T1" and 3 give
        // "T13".
        assertEquals(Arrays.asList("T13", "T25"), GameActivity.tradeList);

        // ClearPayList removes the amount 3, and ClearTradeIdList is given the bare id "T2", which
        // removes the stored entry "T25".
        GameActivity.ClearPayList(3);
        GameActivity.ClearTradeIdList("T2");
        assertEquals(Arrays.asList(5), GameActivity.payList);
        assertEquals(Arrays.asList("T13"), GameActivity.tradeList);
        GameActivity.ClearPayList(5);
        GameActivity.ClearTradeIdList("T1");
        // Once both lists are empty, both getters return an empty string.
        assertEquals("", GameActivity.GetPayList());
        assertEquals("", GameActivity.GetLostTradeIdList());
    }

    @Test
    public void backKeyIsTakenOnlyWhenKeysAreEnabled() {
        // With keys disabled, the back key is not consumed, either on key down or on key up.
        GameActivity.setKeyEnable(false);
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));

        // Pausing and resuming turns keys off at once; they come back on only after the main
        // looper's clock has moved on 600 ms.
        controller.pause().resume();
        assertFalse(ActiveState.getInstance().getKeyEnable());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertTrue(GameActivity.getKeyEnable());
    }

    /**
     * Queued main-looper work runs between the two snapshots, so that subscribers on the main
     * thread send their text; a null expected value means the event must send nothing.
     */
    private void post(Object event, String expected) {
        List<String> before = Cocos2dxJavascriptJavaBridge.evaluated();
        EventBus.getDefault().post(event);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> after = Cocos2dxJavascriptJavaBridge.evaluated();
        List<String> sent = after.subList(before.size(), after.size());
        assertEquals(expected == null ? Arrays.asList() : Arrays.asList(expected), sent);
    }
}
