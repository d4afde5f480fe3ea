/*
 * Calls GameActivity's static server methods against a local server started by GameServerStandIn
 * and checks what reaches the script through Cocos2dxJavascriptJavaBridge. The expected replies
 * show the server answering each call with its member name, its arguments and a "before" list of
 * earlier calls, so the tests can check the order and arguments of chained requests. Replies reach
 * the script in several forms: a code and name followed by Base64 text, a name followed by JSON
 * with escaped quotes, or plain JSON. setUp points the game system URL at the server with domain
 * type 0, and tearDown stops the server and the activity.
 */
package com.ralvoza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.gameserver.GameServerStandIn;
import com.sun.net.httpserver.HttpServer;
import com.selnedor.NoticeActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;

import app.update.dialog.ui.click.listener.UpdateDialog;
import app.util.AgreementManager;

@RunWith(RobolectricTestRunner.class)
public class GameServerCallsTest {
    private ActivityController<GameActivity> controller;
    private GameServerStandIn server;

    @Before
    public void setUp() throws Exception {
        AgreementManager.getInstance(null).recordAgreement(); // agreed before: no consent screen
        Cocos2dxJavascriptJavaBridge.clear();
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        server = GameServerStandIn.start();
        // Domain type 0 selects the domain that setGameSystemUrl sets here; the last test shows
        // type 1 having no usable address.
        GameActivity.setDomainType(0);
        GameActivity.setGameSystemUrl(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
        controller.pause().stop().destroy();
    }

    // The next script text the app sends back, once the server has answered.
    private static String next() throws InterruptedException {
        // The count is taken on entry; the loop waits up to 100 × 50 ms for a new string, idling
        // the main looper so that replies posted there run. If nothing arrives, it returns
        // whatever string was last.
        int seen = Cocos2dxJavascriptJavaBridge.evaluated().size();
        for (int i = 0; i < 100 && Cocos2dxJavascriptJavaBridge.evaluated().size() == seen; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> evaluated = Cocos2dxJavascriptJavaBridge.evaluated();
        return evaluated.get(evaluated.size() - 1);
    }

    // An answer the script receives encoded, after its code and the call's name.
    private static String decoded(String prefix, String text) {
        // The full reply is the assertion message, so a wrong prefix shows what actually arrived.
        assertTrue(text, text.startsWith(prefix));
        // The part after the prefix is decoded with the basic java.util.Base64 decoder and read as
        // UTF-8.
        return new String(Base64.getDecoder().decode(text.substring(prefix.length())), StandardCharsets.UTF_8);
    }

    private static String escaped(String json) {
        // Some replies carry their JSON inside a script string, with each double quote
        // backslash-escaped, so the expected text is escaped the same way.
        return json.replace("\"", "\\\"");
    }

    @Test
    public void netCashLoginThenWithdraw() throws Exception {
        GameActivity.netCashLogin();
        // The first call of a fresh server has an empty before list; the reply starts with code 0
        // and the call's name.
        assertEquals("{\"member\":\"netCashLogin\",\"args\":[],\"before\":[]}", decoded("0netCashLogin", next()));
        GameActivity.netCashWithdraw(3, 1.5f);
        // The activity sends an empty string ahead of 3 and 1.5, and the before list records the
        // earlier login.
        assertEquals("{\"member\":\"netCashWithdraw\",\"args\":[\"\",3,1.5],\"before\":[{\"member\":\"netCashLogin\",\"args\":[]}]}",
                decoded("0netCashWithdraw", next()));
    }

    @Test
    public void inviteInfoPvpLoginGroupMessagesAndRank() throws Exception {
        GameActivity.getInviteInfo();
        assertTrue(decoded("0getInviteInfo", next()).startsWith("{\"member\":\"getInviteInfo\",\"args\":[]"));
        GameActivity.pvpLogin("u1", "nick", "head.png");
        assertTrue(decoded("0pvpLogin", next()).contains("\"args\":[\"u1\",\"nick\",\"head.png\"]"));
        GameActivity.getHbGroupMsg(2, "g7");
        assertTrue(decoded("0getHbGroupMsg", next()).contains("\"args\":[2,\"g7\"]"));
        GameActivity.sumbitRankData("week", 120, 1, 2, 3);
        // sumbitRankData's reply has no code: just the name, then the escaped JSON.
        assertTrue(next().startsWith("sumbitRankData" + escaped("{\"member\":\"sumbitRankData\",\"args\":[\"week\",120,1,2,3]")));
        GameActivity.rankListUserData("week", "10");
        // The rank list reply ends with the earlier sumbitRankData call, closing its before list.
        assertTrue(next().contains(escaped("{\"member\":\"sumbitRankData\",\"args\":[\"week\",120,1,2,3]}]}")));
    }

    @Test
    public void pointsCdKeySurveyStateAndNotice() throws Exception {
        GameActivity.getIntegralData();
        // getIntegralData's reply is the name followed by the escaped JSON of a call with no
        // earlier calls.
        assertEquals("getIntegralData" + escaped("{\"member\":\"getIntegralData\",\"args\":[],\"before\":[]}"), next());
        GameActivity.useCDKey("ABC-123");
        // Here the code 0 comes after the name, not before it.
        assertTrue(next().startsWith("useCDKey0" + escaped("{\"member\":\"useCDKey\",\"args\":[\"ABC-123\"]")));
        // After the successful calls above, the survey state is 1; the failed call in the last
        // test leaves it at 0.
        assertEquals(1, GameActivity.getSurveyResState());
        // The notice reply opens NoticeActivity, so the loop polls the game activity's started
        // intents, then builds NoticeActivity from that intent to read the text it shows.
        GameActivity.getGameNoticeConfig();
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(controller.get()).getNextStartedActivity();
        }
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class, started).setup().get();
        assertTrue(notice.messageView.getText().toString().startsWith("{\"member\":\"getGameNoticeConfig\",\"args\":[]"));
    }

    @Test
    public void playerDataReportThenGetAndGameSystemLogin() throws Exception {
        GameActivity.reportUserData("level 9");
        assertTrue(next().startsWith("reportUserData" + escaped("{\"member\":\"reportUserData\",\"args\":[\"level 9\"]")));
        GameActivity.getReportUserData();
        assertTrue(next().endsWith(escaped("{\"member\":\"reportUserData\",\"args\":[\"level 9\"]}]}")));
        HashMap<String, String> extra = new HashMap<>();
        extra.put("zone", "3");
        GameActivity.gameSystemLogin("u1", "tok", "nick", 1, 2, 3, 4, extra, "a", "b", "c");
        // The activity puts 1001 and an empty string ahead of the caller's arguments, and the
        // extra map arrives as a JSON object.
        assertTrue(next().startsWith("gameSystemLogin" + escaped("{\"member\":\"gameSystemLogin\",\"args\":[1001,\"\",\"u1\",\"tok\",\"nick\",1,2,3,4,{\"zone\":\"3\"},\"a\",\"b\",\"c\"]")));
    }

    @Test
    public void orderDataAndUnshippedOrders() throws Exception {
        GameActivity.getOrderData("order-1");
        // getOrderData's reply is the name followed by Base64 text, with no code.
        assertTrue(decoded("getOrderData", next()).startsWith("{\"member\":\"getOrderData\",\"args\":[\"order-1\"]"));
        // getUnshippedOrderList returns the server's JSON directly, while the InThread variant
        // sends it to the script.
        assertTrue(GameActivity.getUnshippedOrderList().startsWith("{\"member\":\"getUnshippedOrderList\",\"args\":[]"));
        GameActivity.getUnshippedOrderListInThread();
        assertTrue(decoded("getUnshippedOrderListInThread", next()).startsWith("{\"member\":\"getUnshippedOrderListInThread\""));
    }

    @Test
    public void configRequestsAndTheWeChatInfoReachTheServer() throws Exception {
        GameActivity.requestXyxConfig("box");
        // requestXyxConfig stores its reply for getXyxConfigString, so the loop polls that value
        // until it is filled.
        for (int i = 0; i < 100 && GameActivity.getXyxConfigString().isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("{\"member\":\"requestXyxConfig\",\"args\":[\"box\"],\"before\":[]}", GameActivity.getXyxConfigString());
        // Each next() waits for one call's script reply before the following call starts, so the
        // server records the three calls in order.
        next();
        GameActivity.gameHolidays();
        next();
        GameActivity.getBlackConfig("words");
        next();
        GameActivity.updateWxInfoUserData("id", "nick", "head.png", "1");
        // The before list holds requestXyxConfig, gameHolidays and getBlackConfig in the order
        // they were called.
        assertTrue(next().startsWith("updateWxInfoUserData" + escaped("{\"member\":\"updateWxInfoUserData\",\"args\":[\"id\",\"nick\",\"head.png\",\"1\"],"
                + "\"before\":[{\"member\":\"requestXyxConfig\",\"args\":[\"box\"]},{\"member\":\"gameHolidays\",\"args\":[]},{\"member\":\"getBlackConfig\",\"args\":[\"words\"]}]}")));
    }

    @Test
    public void aVersionAnswerThatOffersAnUpdateOpensTheUpdateWindow() throws Exception {
        // With the regular server, the version reply ends with the call's name and leaves
        // getUpdateInfo unchanged, so no update is offered.
        String shown = GameActivity.getUpdateInfo();
        GameActivity.getVerForNet();
        assertTrue(next().endsWith("getVerForNet"));
        assertEquals(shown, GameActivity.getUpdateInfo());

        HttpServer versions = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // This second server answers /getVerForNet with an update offer whose second value is 2
        // and which is not forced; the game system URL is pointed at it below.
        versions.createContext("/getVerForNet", exchange -> {
            byte[] reply = "{\"url\":\"https://example.com/app-2.apk\",\"type\":2,\"force\":false,\"message\":\"2.0\"}".getBytes();
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        versions.start();
        try {
            GameActivity.setGameSystemUrl("http://127.0.0.1:" + versions.getAddress().getPort());
            GameActivity.getVerForNet();
            next();
            // An extra idle runs the main-looper work that shows the update window after the
            // reply.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(UpdateDialog.getInstance().window.isShowing());
            assertEquals("2.0", UpdateDialog.getInstance().info.getMessage());
        } finally {
            versions.stop(0);
        }
    }

    @Test
    public void aRequestThatFindsNoServerReachesTheScriptAsItsFailure() throws Exception {
        // The trailing port of the working URL is replaced with a port that was bound and then
        // closed, so nothing listens there.
        try (ServerSocket closed = new ServerSocket(0)) {
            GameActivity.setGameSystemUrl(server.url().replaceAll(":\\d+$", ":" + closed.getLocalPort()));
        }
        GameActivity.netCashLogin();
        // A failed request reaches the script as "-1" followed by the call's name, with no
        // payload.
        assertEquals("-1netCashLogin", next());
        assertEquals(0, GameActivity.getSurveyResState());
        // the second domain has no address set
        GameActivity.setGameSystemUrl(server.url());
        GameActivity.setDomainType(1);
        // With type 1 selected, CDKeyIsSupport answers false even though setGameSystemUrl was just
        // given the working address.
        assertEquals(false, GameActivity.CDKeyIsSupport());
    }
}
