/*
 * Streams a url into a file on OkHttp's worker threads and posts each progress step, the end and
 * any failure to the main thread through UiHandler. Each request is tagged with its url, so
 * cancelByKey can find it in the shared client's dispatcher, whether it is still queued or already
 * running.
 */
package app.update.dialog.ui.click.listener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.ad.promo.util.net.UiHandler;
import app.http.client.HttpClientManager;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Downloads a file with progress; each download is keyed by its url. Results come on the main thread. */
public class FileDownloader {

    public interface Listener {
        void onProgress(int percent);

        void onDone(File file);

        void onFailed(String message);
    }

    private final OkHttpClient client = HttpClientManager.getInstance().client;

    public void download(String url, final File dest, final Listener listener) {
        // The callbacks below run on an OkHttp thread, which is why every listener call is posted.
        client.newCall(new Request.Builder().url(url).tag(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The output file is opened, and so created or emptied, before the status is
                // checked. Try-with-resources closes both streams on every path.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(dest)) {
                    if (!response.isSuccessful()) {
                        // A non-success status becomes an IOException, so it takes the same
                        // onFailed path as a network error.
                        throw new IOException(response.message());
                    }
                    long total = response.body().contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; done += n) {
                        out.write(buffer, 0, n);
                        // done still holds the bytes written before this chunk, hence done + n.
                        // With total 20000 and a first read of 8192, the percent is 8192*100/20000
                        // = 40. An unknown length makes contentLength -1, so every step then
                        // reports 0.
                        final int percent = total > 0 ? (int) ((done + n) * 100 / total) : 0;
                        UiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(percent);
                            }
                        });
                    }
                } catch (IOException e) {
                    failed(listener, e.getMessage());
                    // Returning here keeps onDone from being posted after a failure.
                    return;
                }
                UiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDone(dest);
                    }
                });
            }
        });
    }

    private static void failed(final Listener listener, final String message) {
        UiHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed(message);
            }
        });
    }

    /**
     * A cancelled call ends in onFailure or in a failed read, so the listener still gets onFailed.
     */
    public void cancelByKey(String url) {
        for (Call call : client.dispatcher().runningCalls()) {
            if (url.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().queuedCalls()) {
            if (url.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
