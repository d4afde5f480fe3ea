/*
 * Creates one HttpRequestClient when the class loads and returns that same instance to every
 * caller.
 */
package app.ad.promo.util.http;

import app.http.client.HttpRequestClient;

/** Hands out the app's HTTP client. */
public final class HttpRequestExecutor {
    private static final HttpRequestClient CLIENT = new HttpRequestClient();

    private HttpRequestExecutor() {
    }

    public static HttpRequestClient getClient() {
        return CLIENT;
    }
}
