// Stand-in for the game's own server (net cash, invite, PVP, rank, points, CD keys, surveys, notices, player data,
// orders): on loopback, it answers each POST to /<member> whose body is the call's arguments as a JSON array with
// {"member": <member>, "args": <those arguments>, "before": [every earlier request, as {"member", "args"}]}.
package com.gameserver;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class GameServerStandIn {
    private final HttpServer server;
    private final JSONArray received = new JSONArray();

    private GameServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            int status = 200;
            byte[] answer;
            try {
                JSONObject request = new JSONObject().put("member", exchange.getRequestURI().getPath().substring(1))
                        .put("args", new JSONArray(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                answer = new JSONObject(request.toString()).put("before", new JSONArray(received.toString())).toString()
                        .getBytes(StandardCharsets.UTF_8);
                received.put(request);
            } catch (Exception e) {
                status = 400;
                answer = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    /** Starts a server on a free loopback port. */
    public static GameServerStandIn start() throws IOException {
        return new GameServerStandIn();
    }

    /** The server's address, for the script's setGameSystemUrl. */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
