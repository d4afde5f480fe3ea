/*
 * Starts a local HTTP server on a free loopback port before each test and checks HttpClientManager
 * and HttpRequestClient against it: a synchronous GET, a plain GET, a POST body, a refused
 * connection, and the IP city lookup that feeds GameActivity. The server echoes method, path and
 * body, answers 404 for any path containing "missing", and sends a fixed city JSON for paths that
 * start with /city. tearDown clears the shared HttpClientManager.instance so that each test starts
 * from a fresh singleton or its own override, then stops the server.
 */
package app.http.client;

import static org.junit.Assert.assertEquals;

import com.ralvoza.GameActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.ad.promo.util.net.IpCityHelper;

@RunWith(RobolectricTestRunner.class)
public class HttpClientManagerTest {
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; base is built from the port actually bound,
        // once the server has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The whole request body is read before the reply is built, so the echo includes it:
            // posting "hello" to /p gives "POST /p hello".
            in.transferTo(body);
            String path = exchange.getRequestURI().toString();
            // A GET with no body still keeps the trailing space, so /a echoes as "GET /a ", which
            // is exactly what the first assertion expects.
            String reply = path.startsWith("/city") ? "{\"\":\"Hangzhou\"}"
                    : exchange.getRequestMethod() + " " + path + " " + body.toString(StandardCharsets.UTF_8.name());
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The length sent is the UTF-8 byte count, not the character count, so a reply with
            // multi-byte text still matches its header.
            exchange.sendResponseHeaders(path.contains("missing") ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // Without this reset, the anonymous override installed by the city test would stay in the
        // shared field and redirect later tests' requests.
        HttpClientManager.instance = null;
        server.stop(0);
    }

    @Test
    public void getAndPostReachTheServer() {
        HttpClientManager client = HttpClientManager.getInstance();
        HttpResponse get = client.getSync(base + "/a", null);
        assertEquals(200, get.getStatusCode());
        assertEquals("GET /a ", get.getText());
        assertEquals(404, client.get(base + "/missing").getStatusCode());
        HttpResponse post = new HttpRequestClient().postText(base + "/p", "hello");
        assertEquals("POST /p hello", post.getText());
    }

    @Test
    public void aRequestThatCannotConnectReportsTheFailureCode() throws Exception {
        int port;
        // Binding port 0 and closing the socket at once leaves a port with nothing listening, so
        // the connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        // A one-element array lets the lambda store the response, since a lambda can only capture
        // effectively final locals.
        final HttpResponse[] result = new HttpResponse[1];
        HttpClientManager.getInstance().getAsync("http://127.0.0.1:" + port + "/", null, response -> result[0] = response, "t");
        // The callback arrives on another thread, so the test polls at most 100 times at 50 ms,
        // about five seconds.
        for (int i = 0; i < 100 && result[0] == null; i++) {
            Thread.sleep(50);
        }
        assertEquals(HttpClientManager.FAILURE_CODE, result[0].getStatusCode());
    }

    @Test
    public void ipCityComesFromTheServerAndReachesTheScript() throws Exception {
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        // the city service's address is a hidden string: the test points the request at this machine
        HttpClientManager.instance = new HttpClientManager() {
            @Override
            public void getAsync(String url, Map<String, String> params, RequestListeners.OnFinishListener listener, String tag) {
                super.getAsync(base + "/city", params, listener, tag);
            }
        };
        IpCityHelper.getInstance().requestIpCity();
        // The server's reply carries "Hangzhou" under an empty key, and the loop waits until
        // GameActivity.getCity() is no longer empty.
        for (int i = 0; i < 100 && GameActivity.getCity().isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("Hangzhou", GameActivity.getCity());
        // The activity built for this test is taken through pause, stop and destroy so that it
        // does not outlive the test.
        game.pause().stop().destroy();
    }
}
