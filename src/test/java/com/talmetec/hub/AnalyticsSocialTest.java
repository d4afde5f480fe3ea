/*
 * Drives the game activity's static script entry points and checks that each call reaches the
 * analytics listeners, the report sender, the pay and error logs, the event queue, the social
 * agents or the script bridge, read back from static lists on the library classes. Each test
 * starts with the agreement recorded and an empty script bridge, launches the activity through
 * Robolectric where it needs one, and the launched activity is torn down afterwards. The analytics
 * adapters are loaded once per process by reflection on the hub's private loader, and the same
 * reflective helper loads a social agent by class name. Where work is posted to the main thread
 * before it is reported, the tests idle the main looper first.
 */
package com.talmetec.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.SolteFen.OOo.social.SocialAgentManager;
import com.android.vinterface.util.TJManager;
import com.ralvoza.GameActivity;
import com.report.ReportSender;
import com.socialsdk.api.agent.SocialAgent;
import com.sun.net.httpserver.HttpServer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.ad.core.sdk.queue.EventQueue;
import app.ad.listener.TrackerListener;
import app.ad.promo.util.net.PrefsStore;
import app.ad.promo.util.net.EventTracker;
import app.ad.promo.util.net.SessionTimer;
import app.analytics.AppHolder;
import app.analytics.UsageMonitor;
import app.bridge.plugin.ModuleInitializer;
import app.bridge.plugin.PluginBridge;
import app.stats.report.StatsReporter;
import app.util.AgreementManager;

/**
 * The analytics hub, its adapters and the usage timer, the crash and stats reports, the social agents, and the
 * service maps that start them. Loading adapters and agents from their XML config rests on hidden tag names, so
 * the tests hand the hub and the social manager their class names the way that config would.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsSocialTest {
    /** A social platform the test config names. */
    public static class TestAgent extends SocialAgent {
        @Override
        public int getType() {
            // The type number the social test looks this agent up by, through getAgent(3) and
            // isSupportSocialAgent(3).
            return 3;
        }
    }

    /** A plugin module of the plugin bridge. */
    static class Module extends ModuleInitializer {
        /**
         * Records each callback in call order, so a test can check which of init and reInit ran
         * and how often.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void init(Context context) {
            calls.add("init");
        }

        @Override
        public void reInit(Context context) {
            calls.add("reInit");
        }
    }

    /**
     * Static because JUnit makes a new test object for each test while the hub singleton keeps its
     * adapters, so this flag keeps each adapter to a single load per process.
     */
    private static boolean adaptersLoaded;
    private ActivityController<GameActivity> controller;

    @Before
    public void setUp() {
        // Runs before every test, so each launch starts with the agreement recorded and with no
        // script evaluations left over from an earlier test.
        AgreementManager.getInstance(null).recordAgreement();
        Cocos2dxJavascriptJavaBridge.clear();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // The controller stays null for tests that never launch an activity, such as the stats
            // report test. Otherwise it steps down through pause, stop and destroy in lifecycle
            // order.
            controller.pause().stop().destroy();
        }
    }

    private GameActivity launch() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        return controller.get();
    }

    private static void load(Object target, String method, Class<?>[] types, Object... args) throws Exception {
        // getDeclaredMethod finds methods of any visibility, but only those declared on the
        // runtime class itself, not inherited ones. A wrong name or parameter list throws
        // NoSuchMethodException.
        Method m = target.getClass().getDeclaredMethod(method, types);
        m.setAccessible(true);
        // Anything the invoked method throws comes back wrapped in InvocationTargetException,
        // which fails the test.
        m.invoke(target, args);
    }

    private static String lastReport() {
        // The key of the newest entry the report sender recorded. It throws if nothing has been
        // sent yet.
        return ReportSender.SENT.get(ReportSender.SENT.size() - 1).getKey();
    }

    private Context launchWithAdapters() throws Exception {
        Context context = launch();
        // Only the first launch in the process loads the adapters. Later calls just launch,
        // because the hub singleton still holds them.
        if (!adaptersLoaded) {
            adaptersLoaded = true;
            for (String name : new String[]{"com.brireria.UmengAdapter", "com.talmetec.bridge.AnalyticsAdapter"}) {
                load(EventHub.getInstance(), "loadListener", new Class<?>[]{String.class, Context.class}, name, context);
            }
        }
        return context;
    }

    @Test
    public void scriptEventsReachEachAdapterAndTheAllowList() throws Exception {
        launchWithAdapters();
        List<HashMap<String, String>> allowed = new ArrayList<>();
        // The listener collects the parameters of each event that gets past the allow list.
        AppHolder.getInstance().setListener((event, params) -> allowed.add(params));
        // The event name "" is not on the list, so the first call below collects nothing.
        AppHolder.getInstance().setAllowedEvents(new ArrayList<>(Arrays.asList("other")));
        HashMap<String, String> params = new HashMap<>();
        params.put("name", "coins");
        params.put("count", "12");
        GameActivity.TJCustomEvent("", params);
        assertEquals(0, allowed.size());
        // With "" allowed, the same call passes once, and the listener receives the same map that
        // was sent.
        AppHolder.getInstance().setAllowedEvents(new ArrayList<>(Arrays.asList("")));
        GameActivity.TJCustomEvent("", params);
        assertEquals(Arrays.asList(params), allowed);
        java.util.Map.Entry<String, java.util.Map<String, Object>> umeng = MobclickAgent.EVENTS.get(MobclickAgent.EVENTS.size() - 1);
        assertEquals("", umeng.getKey());
        // The string "12" reaches Umeng as the integer 12 while "coins" stays a string, so numeric
        // parameter values are converted on the way.
        assertEquals(12, umeng.getValue().get("count"));
        assertEquals("coins", umeng.getValue().get("name"));

        GameActivity.TJPayAndBuy("6", "gem", 2, "3", 1);
        // The recorded arguments show the string amounts "6" and "3" turned into 6.0 and 3.0, with
        // the ints 2 and 1 passed through unchanged.
        assertEquals(Arrays.asList(6.0, "gem", 2, 3.0, 1), UMGameAgent.PAYS.get(UMGameAgent.PAYS.size() - 1));
        GameActivity.startLevel("7");
        // The level report is only recorded after the main looper runs the work queued for it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("7", lastReport());

        // the ad plugins' statics reach the same hub and the report sender
        int umengEvents = MobclickAgent.EVENTS.size();
        TJManager.event("", params);
        // Exactly one more Umeng event, so the ad plugin's static call goes through the same hub.
        assertEquals(umengEvents + 1, MobclickAgent.EVENTS.size());
        TJManager.reportX2Data("x2", params);
        assertEquals("x2", lastReport());
    }

    @Test
    public void chargeAbTestPayAndRealTimeReportsReachTheHub() throws Exception {
        launchWithAdapters();
        GameActivity.TJChargeResult("charge 6");
        // The charge and A/B test reports are also only recorded once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("charge 6", lastReport());
        GameActivity.reportAbTestAction("variant b");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("variant b", lastReport());

        // With this value stored and the queue's URL cleared, the exposure below is expected to
        // stay in the queue, raising the pending count by exactly one.
        PrefsStore.putString("", "2024-01-01"); // the ad tracking's lock date, under a hidden key
        EventQueue.getInstance().url = null;
        int pending = EventQueue.getInstance().pendingCount();
        GameActivity.xyxAdClickExposure(true, "game 7");
        assertEquals(pending + 1, EventQueue.getInstance().pendingCount());

        // After setPayZfbFirst, a charge of 600 for price 500 is expected to be recorded as 600.0,
        // the order id, 2, 500.0 and 2.
        GameActivity.setPayZfbFirst();
        GameActivity.TJPayCharge("order-9", 600, 500);
        assertEquals(Arrays.asList(600.0, "order-9", 2, 500.0, 2), UMGameAgent.PAYS.get(UMGameAgent.PAYS.size() - 1));

        List<String> realTime = new ArrayList<>();
        // A dynamic proxy stands in for the listener, so the test does not have to implement every
        // method of TrackerListener.
        TrackerListener recorder = (TrackerListener) Proxy.newProxyInstance(TrackerListener.class.getClassLoader(),
                new Class<?>[]{TrackerListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("realTimeUpload")) {
                        realTime.add(args[0] + " " + args[1]);
                    }
                    // A boolean method gets false, because returning null from a proxy method with
                    // a primitive return type throws NullPointerException. Every other method gets
                    // null.
                    return method.getReturnType() == boolean.class ? false : null;
                });
        // The hub's private listener list is reached by reflection so the recorder can be added to
        // the live singleton.
        Field listeners = EventHub.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<TrackerListener>) listeners.get(EventHub.getInstance())).add(recorder);
        try {
            GameActivity.kafkaReport(3, "{\"level\":9}");
            // The JSON text arrives as a map printed as "{level=9}", so it is parsed before
            // realTimeUpload is called with the type 3.
            assertEquals(Arrays.asList("3 {level=9}"), realTime);
        } finally {
            ((List<TrackerListener>) listeners.get(EventHub.getInstance())).remove(recorder);
        }
    }

    @Test
    public void aReturningLaunchStartsTheStatistics() {
        // Zero means no session has started in this process, so this launch is the one that starts
        // the session clock.
        SessionTimer.getInstance().sessionStartMillis = 0; // no session started in this process yet
        launch();
        GameActivity.TJCustomEvent("level");
        // the event's session seconds (under a hidden key)
        assertEquals("0", ReportSender.SENT.get(ReportSender.SENT.size() - 1).getValue().get(""));
    }

    @Test
    public void firstLaunchSendsTheFirstLaunchEventOnce() {
        Context context = launch();
        // Clearing the preferences makes the next init look like a first launch.
        context.getSharedPreferences("app_prefs", 0).edit().clear().commit();
        int before = ReportSender.SENT.size();
        new EventHub().init(context);
        // The first init sends two reports, and the second only one more, so the first-launch
        // report is sent once and is not repeated.
        assertEquals(before + 2, ReportSender.SENT.size());
        new EventHub().init(context);
        assertEquals(before + 3, ReportSender.SENT.size());
    }

    @Test
    public void theServiceMapsStartThePluginsAndTheUsageTimerCountsOnlyForegroundTime() {
        Module module = new Module();
        // The module is added only around this launch, so it sees this single start, which calls
        // reInit and never init.
        PluginBridge.getInstance().modules.add(module);
        launch();
        PluginBridge.getInstance().modules.remove(module);
        assertEquals(Arrays.asList("reInit"), module.calls);

        long total = UsageMonitor.getInstance().timer.totalTime;
        // The 90 seconds resumed and the 10 seconds after resuming add up to 100. The 30 seconds
        // while paused are left out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        controller.pause();
        // The timer is read after a pause, when the foreground time has been added to the total.
        assertEquals(total + 100, UsageMonitor.getInstance().timer.totalTime);
        // Resumed again so tearDown's pause runs on a resumed activity.
        controller.resume();
    }

    @Test
    public void anUncaughtCrashIsReportedThroughTheCrashClient() {
        launch();
        int before = MobclickAgent.ERRORS.size();
        // The installed handler is called directly instead of throwing, so the test thread stays
        // alive, and exactly one error tagged "java" is expected.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertEquals(Arrays.asList("java"), MobclickAgent.ERRORS.subList(before, MobclickAgent.ERRORS.size()));
    }

    @Test
    public void theStatsReportIsPostedAndItsAnswerHandedBack() throws Exception {
        // Port 0 asks the system for any free port on the loopback address, and the URL below
        // reads the chosen port back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<String> methods = new ArrayList<>();
        server.createContext("/", exchange -> {
            methods.add(exchange.getRequestMethod());
            byte[] reply = "https://example.test/page".getBytes();
            // The length is sent ahead so the client gets a fixed-length body instead of a chunked
            // one.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        try {
            CountDownLatch done = new CountDownLatch(1);
            String[] answer = new String[1];
            // The callback runs on another thread, so the answer goes through a one-element array,
            // which the lambda can write to, and a latch the test thread waits on.
            StatsReporter.reportWithCallback("http://127.0.0.1:" + server.getAddress().getPort() + "/stats", url -> {
                answer[0] = url;
                done.countDown();
            });
            // A bounded wait makes a missing callback fail the test after 10 seconds instead of
            // hanging it.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertEquals("https://example.test/page", answer[0]);
            assertEquals(Arrays.asList("POST"), methods);
        } finally {
            // Stopping with no delay in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void aSocialAgentSignsInSharesAndAnswersTheScript() throws Exception {
        launch();
        // The agent is loaded by class name, the same way the manager's own config would name it.
        load(SocialAgentManager.getInstance(), "loadAgent", new Class<?>[]{String.class}, TestAgent.class.getName());
        SocialAgent agent = SocialAgentManager.getInstance().getAgent(3);
        HashMap<String, String> user = new HashMap<>();
        user.put("nick", "Ann");
        // This map is what the script is expected to receive, as JSON, from the info request
        // below.
        agent.setUserInfo(user);
        assertTrue(GameActivity.isSupportSocialAgent(3));

        GameActivity.login(3);
        GameActivity.getWeChatInfo(3);
        HashMap<String, String> content = new HashMap<>();
        content.put("", "3");
        content.put("title", "Come play");
        // The whole content map is expected to reach the agent unchanged, as the calls check below
        // shows.
        GameActivity.share(content);
        shadowOf(Looper.getMainLooper()).idle();
        String info = new JSONObject(user).toString();
        // Login answers "0". The info request answers "0" followed by the encoded JSON of the user
        // map, in that order.
        assertEquals(Arrays.asList("0", "0" + EventTracker.encode(info.getBytes())), Cocos2dxJavascriptJavaBridge.evaluated());
        assertEquals(Arrays.asList(content), agent.calls);
    }

    @Test
    public void theWeChatCustomerPageAnswersTheScriptEvenWithoutAnAgent() {
        launch();
        // No agent of this kind is loaded here, yet the page call still sends the script exactly
        // one evaluation.
        GameActivity.openWxCustomer("https://work.example.test/kf", "123");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(""), Cocos2dxJavascriptJavaBridge.evaluated());
    }
}
