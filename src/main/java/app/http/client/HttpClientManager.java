/*
 * Sends GET and POST requests through one shared OkHttpClient, which is built with timeouts from
 * RequestConfig and with proxies turned off, and kept in a lazily created singleton. GET requests
 * first pass through buildUrl to append query parameters. Each request either blocks on
 * Call.execute or is queued on OkHttp's dispatcher with a callback. A fresh HttpResponse is filled
 * with the status code, message and either the text or the raw bytes of the response. Synchronous
 * methods return it and asynchronous ones pass it to an OnFinishListener, while the small post
 * helpers only wrap text or bytes into a RequestBody and delegate.
 */
package app.http.client;

import java.io.IOException;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.ad.promo.util.net.Logger2;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class HttpClientManager {

    public static String TAG = "HttpClientManager";

    /**
     * Status code that the asynchronous callbacks store when the request fails before any HTTP
     * response exists, so a listener can tell a transport failure from a real HTTP status.
     */
    public static int FAILURE_CODE = -1;

    /**
     * Volatile so that the unlocked read in getInstance sees a fully built object when another
     * thread created it.
     */
    public static volatile HttpClientManager instance;

    public RequestConfig config;

    public OkHttpClient client;

    public static ReentrantLock lock = new ReentrantLock();

    public static String getTag() {
        return TAG;
    }

    /**
     * Double-checked locking: the first check keeps the common path free of the lock, and the
     * second check under the lock stops two threads that both saw null from each building a
     * client.
     */
    public static HttpClientManager getInstance() {
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new HttpClientManager();
            }
            lock.unlock();
        }
        return instance;
    }

    public HttpClientManager() {
        try {
            config = new RequestConfig();
            // RequestConfig values are taken as seconds for all three timeouts.
            OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(config.readTimeout, TimeUnit.SECONDS)    //读取超时
                    .writeTimeout(config.writeTimeout,TimeUnit.SECONDS);  //写入超时
            // NO_PROXY makes OkHttp connect directly and ignore any system proxy settings.
            builder.proxy(Proxy.NO_PROXY);

            client = builder.build();
        } catch (Exception err){

        }
    }

    /**
     * Returns url unchanged when params is null, and an unchanged copy for an empty map. Otherwise
     * it appends each entry in the map's iteration order as separator, key, key/value separator,
     * value. Only the first entry can get the leading separator, and only when url lacks the
     * marker string checked below. Every other entry gets the joining separator. Keys and values
     * are appended without encoding. For example, a marker-free url with entries a=1 and b=2 gives
     * url + lead + "a" + kv + "1" + join + "b" + kv + "2".
     */
    public final String buildUrl(String url, Map<String, String> params){
        if(params == null){
            return url;
        }

        StringBuilder urlBuilder = new StringBuilder(url);

        boolean isFirstParam = true;

        for (Map.Entry<String, String> entry : params.entrySet()) {
            if(isFirstParam && !url.contains(StringDecoder2.packageTag(new byte[]{}, 0x88))) {
                urlBuilder.append(StringDecoder2.packageTag(new byte[]{}, 0x5D));
                urlBuilder.append(entry.getKey());
                urlBuilder.append(StringDecoder.packageTag(new byte[]{}, 0xF7));
                urlBuilder.append(entry.getValue());
                isFirstParam = false;
            } else {
                urlBuilder.append(StringDecoder2.packageTag(new byte[]{}, 0x7D));
                urlBuilder.append(entry.getKey());
                urlBuilder.append(StringDecoder2.packageTag(new byte[]{}, 0x97));
                urlBuilder.append(entry.getValue());
            }
        }

        return urlBuilder.toString();
    }

    /**
     * Passes null params, so buildUrl returns the url unchanged.
     */
    public HttpResponse get(String url){
        return getSync(url, null);
    }

    public HttpResponse getSync(String url, Map<String, String> params){
        String finalUrl = buildUrl(url, params);

        Request request = new Request.Builder()
                .url(finalUrl)
                .get()
                .build();

        // Created before the try so the caller always gets a non-null object; if the call throws,
        // it comes back with none of its fields set.
        final HttpResponse httpResponse = new HttpResponse();

        try{
            Call call = client.newCall(request);
            Response response = call.execute();
            httpResponse.setStatusCode(response.code());
            httpResponse.setMessage(response.message());
            // string() reads the whole body into memory and closes it, which also releases the
            // connection.
            httpResponse.setText(response.body().string());
        } catch (Exception err){
            err.printStackTrace();
        }

        return httpResponse;
    }

    /**
     * Returns at once; the result arrives later on an OkHttp dispatcher thread, not the caller's
     * thread. The tag is stored on the Request and can be read back from the Call.
     */
    public void getAsync(String url, Map<String, String> params, final RequestListeners.OnFinishListener listener, String tag){
        try{
            String finalUrl = buildUrl(url, params);

            Request request = new Request.Builder()
                    .url(finalUrl)
                    .tag(tag)
                    .get()
                    .build();

            final HttpResponse httpResponse = new HttpResponse();

            Call call = client.newCall(request);

            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger2.i(TAG, StringDecoder.packageTag(new byte[]{}, 0x27) + e.toString());

                    // With no listener, a failure is only logged.
                    if (listener != null) {
                        httpResponse.setStatusCode(FAILURE_CODE);
                        httpResponse.setMessage(e.getMessage());

                        listener.onRequestFinish(httpResponse);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Logger2.i(TAG, StringDecoder2.packageTag(new byte[]{}, 0x0A) + response.toString());

                    // The body is read only when a listener exists, so close below is what
                    // releases the connection when there is none.
                    if (listener != null) {
                        httpResponse.setStatusCode(response.code());
                        httpResponse.setMessage(response.message());
                        httpResponse.setText(response.body().string());

                        listener.onRequestFinish(httpResponse);
                    }
                    response.close();
                }
            });

        } catch (Exception err){
            err.printStackTrace();
        }
    }

    /**
     * Same callback flow as getAsync, but posts the body to url as given, without buildUrl.
     */
    public final void enqueuePost(String url, RequestBody body, final RequestListeners.OnFinishListener listener, String tag){
        Logger2.i(TAG, StringDecoder2.packageTag(new byte[]{}, 0xE6) + url + StringDecoder2.packageTag(new byte[]{}, 0xA5) + body.toString());
        try{
            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .tag(tag)
                    .build();

            final HttpResponse httpResponse = new HttpResponse();

            Call call = client.newCall(request);

            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger2.i(TAG, StringDecoder2.packageTag(new byte[]{}, 0x50) + e.toString());

                    // The status becomes FAILURE_CODE and the message is the exception's message;
                    // no text is set.
                    if (listener != null) {
                        httpResponse.setStatusCode(FAILURE_CODE);
                        httpResponse.setMessage(e.getMessage());

                        listener.onRequestFinish(httpResponse);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Logger2.i(TAG, StringDecoder.packageTag(new byte[]{}, 0x09) + response.toString());

                    if (listener != null) {
                        httpResponse.setStatusCode(response.code());
                        httpResponse.setMessage(response.message());
                        httpResponse.setText(response.body().string());

                        listener.onRequestFinish(httpResponse);
                    }
                    response.close();
                }
            });
        } catch (Exception err){

        }
    }

    /**
     * Blocks the calling thread and stores the response as decoded text; exceptions are logged
     * through Logger2.e instead of being thrown.
     */
    public HttpResponse executePost(String url, RequestBody body){
        Logger2.i(TAG, StringDecoder2.packageTag(new byte[]{}, 0xF9) + url + StringDecoder.packageTag(new byte[]{}, 0x80) + body.toString());

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        final HttpResponse httpResponse = new HttpResponse();

        try{
            Call call = client.newCall(request);
            Response response = call.execute();
            httpResponse.setStatusCode(response.code());
            httpResponse.setMessage(response.message());
            httpResponse.setText(response.body().string());
        } catch (Exception err){
            Logger2.e(TAG, err.getMessage());
        }

        return httpResponse;
    }

    /**
     * Same as executePost, but keeps the raw bytes through setBody, so binary payloads are not
     * decoded as text.
     */
    public HttpResponse execute(String url, RequestBody body){
        Logger2.i(TAG, StringDecoder.packageTag(new byte[]{}, 0x82) + url + StringDecoder2.packageTag(new byte[]{}, 0x48) + body.toString());

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        final HttpResponse httpResponse = new HttpResponse();

        try{
            Call call = client.newCall(request);
            Response response = call.execute();
            httpResponse.setStatusCode(response.code());
            httpResponse.setMessage(response.message());
            httpResponse.setBody(response.body().bytes());
        } catch (Exception err){
            Logger2.e(TAG, err.getMessage());
        }

        return httpResponse;
    }

    public void postText(String url, String text, final RequestListeners.OnFinishListener listener, String tag){
        // RequestBody.create with a String encodes the text in the media type's charset, or in
        // UTF-8 when none is given.
        RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.packageTag(new byte[]{}, 0x9C)), text);
        enqueuePost(url, body, listener, tag);
    }

    /**
     * Synchronous form of postText; the response is read as text.
     */
    public HttpResponse postTextSync(String url, String text){
        RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.packageTag(new byte[]{}, 0x09)), text);
        return executePost(url, body);
    }

    /**
     * Sends bytes but reads the reply as text through executePost.
     */
    public HttpResponse postBytesSync(String url, byte[] bytes){
        RequestBody body = RequestBody.create(MediaType.parse(StringDecoder2.packageTag(new byte[]{}, 0x29)), bytes);
        return executePost(url, body);
    }

    /**
     * Sends bytes and keeps the reply as raw bytes through execute.
     */
    public HttpResponse postBytes(String url, byte[] bytes){
        RequestBody body = RequestBody.create(MediaType.parse(StringDecoder2.packageTag(new byte[]{}, 0x82)), bytes);
        return execute(url, body);
    }
}
