/*
 * Adds the POST forms its callers use on top of HttpClientManager: a synchronous text post, an
 * asynchronous text post, and an asynchronous form post. Each one forwards to an inherited method.
 */
package app.http.client;

import java.util.Map;

import okhttp3.FormBody;

/** The HTTP client under the name its callers use, with their forms of the POST calls. */
public class HttpRequestClient extends HttpClientManager {

    public abstract static class ResponseCallback implements RequestListeners.OnFinishListener {
    }

    public HttpResponse postText(String url, String text) {
        return postTextSync(url, text);
    }

    public void postTextAsync(String url, String text, ResponseCallback callback, String tag) {
        postText(url, text, callback, tag);
    }

    public void postFormAsync(String url, Map<String, String> form, ResponseCallback callback, String tag) {
        FormBody.Builder body = new FormBody.Builder();
        // A null form posts an empty FormBody. Fields are added in the map's iteration order.
        if (form != null) {
            for (Map.Entry<String, String> entry : form.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        enqueuePost(url, body.build(), callback, tag);
    }
}
