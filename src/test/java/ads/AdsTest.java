/*
 * Drives each ad manager of the shared router under Robolectric with a slot built from a parameter
 * map, then runs the main looper and checks what reached the script bridge and which results were
 * posted on EventBus. setUp builds a resumed GameActivity, empties the bridge record and registers
 * for ItemRecord events; tearDown unregisters and destroys the activity. The router, AdConfigState
 * and ReportCache are singletons shared by all tests, so tests that set a config put it back to
 * null at the end. The last test also runs a local HTTP server to watch the event queue send its
 * batch.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ralvoza.GameActivity;
import com.sun.net.httpserver.HttpServer;
import com.velnelin.RewardActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import ads.manager.AdManager;
import ads.manager.AdSlot;
import ads.manager.NativeAdProxy;
import app.ad.manager.slot.ReportCache;
import app.ad.core.sdk.config.Dispatcher;
import app.ad.core.sdk.queue.EventQueue;
import app.ad.nativeview.NativeAdLayout;
import app.ad.promo.util.net.PrefsStore;
import app.ad.promo.view.banner.AdConfig;
import app.data.item.ItemRecord;
import app.feed.loader.AdConfigState;

/** Each ad type shown by its handler as the router hands it on, with its click and close reaching the script. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private ActivityController<GameActivity> controller;
    private GameActivity activity;
    /**
     * The router is the singleton instance, so its managers keep their state from one test to the
     * next.
     */
    private final app.feed.loader.AdManager router = app.feed.loader.AdManager.getInstance();
    /** The results the slots send to the script: 0 a success. */
    private final ArrayList<Integer> results = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it can host the ads.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        // Empties the bridge's record so that each test's assertions see only the calls it caused.
        Cocos2dxJavascriptJavaBridge.clear();
        // Registration lets result() receive posted ItemRecords; tearDown must unregister, or this
        // test object would keep receiving events from later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        controller.pause().stop().destroy();
    }

    @Subscribe
    public void result(ItemRecord record) {
        // Only records of size 3 count as slot results; their priority field carries the result
        // value.
        if (record.size == 3) {
            results.add(record.priority);
        }
    }

    /**
     * Every slot uses the key "pos" and the unit "unit1", so clickAndClose's default key matches
     * it; only the ad type varies.
     */
    private static AdSlot slot(String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put(AdSlot.KEY, "pos");
        params.put(AdSlot.TYPE, type);
        params.put(AdSlot.UNIT_ID, "unit1");
        return new AdSlot(params);
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so work the ad handlers posted takes effect
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickAndClose(Activity screen) {
        clickAndClose(screen, "pos");
    }

    /** Taps the placeholder ad, then its close button: the script gets the click, then the result. */
    private void clickAndClose(Activity screen, String key) {
        idle();
        // Looks the controls up by content description, tapping "ad" first and "close" second;
        // each must match exactly one view.
        for (String control : new String[]{"ad", "close"}) {
            ArrayList<View> views = new ArrayList<>();
            screen.getWindow().getDecorView().findViewsWithText(views, control, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            assertEquals(control, 1, views.size());
            views.get(0).performClick();
            idle();
        }
        assertEquals(Arrays.asList(key, ""), Cocos2dxJavascriptJavaBridge.evaluated());
        ArrayList<View> left = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(left, "ad", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertTrue(left.isEmpty());
    }

    @Test
    public void splash() {
        router.splashAd.attachWithHost(slot("splash"), AdManager.getDefault());
        clickAndClose(activity);
    }

    @Test
    public void banner() {
        router.bannerAdManager.scheduleLoad(slot("banner"), AdManager.getDefault());
        clickAndClose(activity);
    }

    @Test
    public void interstitialOfTheConfigLoadedBeforeItOpens() {
        // Showing before any config is loaded sends only the empty string to the script; the
        // bridge is cleared before the real run.
        router.interstitialAdManager.showAd(slot("plaque"), AdManager.getDefault());
        idle();
        assertEquals(Arrays.asList(""), Cocos2dxJavascriptJavaBridge.evaluated());
        Cocos2dxJavascriptJavaBridge.clear();
        GameActivity.updateADCfg(); // the app's own config (none here) is read once
        // every key of the config is a hidden string (""), so the placement's name, type and unit are all "plaque"
        AdConfigState.getInstance().config = AdConfig.fromJson("{\"\":[{\"\":[{\"\":\"plaque\"}]}]}");
        // The second update builds the placement from the config set above and puts its slot into
        // ReportCache under "plaque".
        GameActivity.updateADCfg();
        AdSlot slot = ReportCache.getInstance().get("plaque");
        router.interstitialAdManager.loadAd(slot); // the router's load branch for the slot's type
        idle();
        assertTrue(GameActivity.isAdReady("plaque"));
        router.interstitialAdManager.showAd(slot, AdManager.getDefault());
        // idleFor moves the looper clock 500 ms ahead, so tasks posted with a delay of up to that
        // long run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        clickAndClose(activity, "plaque");
        // Two results arrive in all: 1, then 0 once the ad has been shown, clicked and closed.
        assertEquals(Arrays.asList(1, 0), results);
        assertNotSame(slot, ReportCache.getInstance().get("plaque")); // loaded again once closed
        // Puts the shared config back so that later tests start without one.
        AdConfigState.getInstance().config = null;
    }

    @Test
    public void eventRecordedBeforeTheConfigLoadsIsShownOnceItLoads() throws Exception {
        // Forces the singleton's private ready flag to false through reflection, so the event
        // below is recorded while the config counts as not loaded.
        java.lang.reflect.Field ready = AdConfigState.class.getDeclaredField("ready");
        ready.setAccessible(true);
        ready.setBoolean(AdConfigState.getInstance(), false);
        // A fresh router instance, not the shared singleton, records the event.
        new app.feed.loader.AdManager().recordEvent("splash", "user", "game", "");
        idle();
        assertTrue(AdConfigState.getInstance().isReady());
        assertEquals(Arrays.asList(1), results); // its splash (with no ad unit) ran and answered its error
        AdConfigState.getInstance().config = null;
    }

    @Test
    public void templateShownClickedAndClosedWithSuccess() {
        router.templateAdManager.loadAsync(slot("yuans"));
        clickAndClose(activity);
        assertEquals(Arrays.asList(0), results);
    }

    @Test
    public void nativeDataIsTheLoadedAdsData() {
        AdSlot slot = slot("natBanner");
        // Registering the slot under "pos" lets GameActivity.getNativeData find it by key.
        ReportCache.getInstance().put("pos", slot);
        router.nativeAdManager.queue(slot);
        ((app.core.ads.app.AdWrapper) NativeAdProxy.getInstance().getNativeDataById(slot.getId())).setData("{\"title\":\"t\"}");
        assertEquals("{\"title\":\"t\"}", GameActivity.getNativeData("pos"));
    }

    @Test
    public void nativeAdDrawnAndClosed() {
        AdSlot slot = slot("natBanner");
        router.nativeAdManager.activate(slot, AdManager.getDefault());
        // The activated ad is drawn as a NativeAdLayout, which is the first child of the host's
        // container for that ad type.
        ViewGroup container = AdManager.getDefault().getContainer("natBanner");
        ((NativeAdLayout) container.getChildAt(0)).mediaContainer.performClick();
        // Pausing removes the ad: the script gets the click key and then the empty result, and the
        // container ends up empty.
        router.nativeAdManager.pause(slot);
        idle();
        assertEquals(Arrays.asList("pos", ""), Cocos2dxJavascriptJavaBridge.evaluated());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardScreenClosesAfterItsCountdown() {
        router.rewardVideoManager.showAd(slot("video"), AdManager.getDefault());
        // The show starts RewardActivity through an intent; Robolectric does not launch it, so the
        // test builds it from that intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityController<RewardActivity> reward = Robolectric.buildActivity(RewardActivity.class, intent).setup();
        View close = reward.get().findViewById(com.ex.ttccy.mi.R.id.close_button);
        idle();
        // The countdown starts at 15 with the close button hidden; advancing the clock 15 s makes
        // the button visible, and tapping it finishes the screen and sends the empty string to the
        // script.
        assertEquals("15", ((android.widget.TextView) reward.get().findViewById(com.ex.ttccy.mi.R.id.countdown_view)).getText().toString());
        assertEquals(View.GONE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        idle();
        assertTrue(reward.get().isFinishing());
        assertEquals(Arrays.asList(""), Cocos2dxJavascriptJavaBridge.evaluated());
        reward.destroy();
    }

    @Test
    public void onlyTypesOfTheParsedConfigExist() {
        // every key of the config is a hidden string, so each one is ""
        AdConfigState.getInstance().config = AdConfig.fromJson("{\"\":[{\"\":[{\"\":\"banner\"}]}]}");
        // The type lookup answers from the config set above: "banner" is listed and "video" is
        // not.
        assertTrue(GameActivity.isAdTypeExist("banner"));
        assertFalse(GameActivity.isAdTypeExist("video"));
        // A config whose list is empty parses to null.
        assertEquals(null, AdConfig.fromJson("{\"\":[]}"));
        AdConfigState.getInstance().config = null;
    }

    @Test
    public void trackedEventsAreStoredThenSentTogether() throws Exception {
        // Each request body the local server receives is queued here; port 0 lets the system
        // choose a free port.
        ArrayBlockingQueue<String> received = new ArrayBlockingQueue<>(4);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // the tracking is locked while the lock date (under a hidden key) is ""
        PrefsStore.putString("", "2024-01-01");
        EventQueue queue = EventQueue.getInstance();
        // With no URL the tracked events stay in the queue, so pendingCount counts them.
        queue.url = null;
        Dispatcher.getInstance().track("first", null);
        int pending = queue.pendingCount();
        assertTrue(pending > 0);
        queue.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // After the server's URL is set, tracks more events until 30 have been recorded in all,
        // counting the pending ones.
        for (int i = pending; i < 30; i++) {
            Dispatcher.getInstance().track("e" + i, null);
        }
        // The first body must be one JSON array holding all 30 events, and it must arrive within 5
        // s.
        assertEquals(30, new JSONArray(received.poll(5, TimeUnit.SECONDS)).length());
        // Waits up to 250 × 20 ms, which is 5 s, for the queue to drain after the send.
        for (int i = 0; i < 250 && queue.pendingCount() > 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(0, queue.pendingCount());
        // Clears the URL and stops the server, so the shared queue sends nowhere in later tests.
        queue.url = null;
        server.stop(0);
    }
}
