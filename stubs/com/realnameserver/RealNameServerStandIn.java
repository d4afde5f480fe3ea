// Stand-in for the real-name server (the account registration RealNameClient posts to the debug settings' host): on
// loopback, it takes the form of account, password, name and id_card, registers a new account with
// {"code":0,"msg":"registered","type":1}, refuses a repeated account (code 1) and a form without those fields
// (code 2), and prints each answer.
package com.realnameserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class RealNameServerStandIn {
    private final HttpServer server;
    private final Set<String> accounts = new HashSet<>();

    private RealNameServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] field = pair.split("=", 2);
                if (field.length == 2) {
                    form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), URLDecoder.decode(field[1], StandardCharsets.UTF_8));
                }
            }
            String answer;
            if (!form.keySet().containsAll(Arrays.asList("account", "password", "name", "id_card"))) {
                answer = "{\"code\":2,\"msg\":\"account, password, name and id_card are needed\"}";
            } else if (!accounts.add(form.get("account"))) {
                answer = "{\"code\":1,\"msg\":\"account already registered\"}";
            } else {
                answer = "{\"code\":0,\"msg\":\"registered\",\"type\":1}";
            }
            System.out.println("real-name server: " + answer);
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** Starts a server on a free loopback port. */
    public static RealNameServerStandIn start() throws IOException {
        return new RealNameServerStandIn();
    }

    /** The server's address, for the debug settings' host. */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
