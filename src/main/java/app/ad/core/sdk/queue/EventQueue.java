/*
 * Holds the pending event JSON lines in memory and mirrors them to the file event_queue in the
 * app's files directory. attach loads that file and has to run first, or save writes nothing.
 * sendJson appends a line and saves. flushPending posts a snapshot on a background task and, on
 * HTTP 200, drops that many lines from the front. uploadDirect posts one event at once and queues
 * it if the post fails.
 */
package app.ad.core.sdk.queue;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ad.promo.util.thread.TaskRunner;
import app.http.client.HttpClientManager;

/**
 * The tracked events waiting to be sent, one JSON text a line in a file of the app, sent together as a JSON
 * array to the collector at {@link #url} (a setting; without it they wait).
 */
public class EventQueue {
    private static final EventQueue INSTANCE = new EventQueue();
    public String url;
    private final List<String> pending = new ArrayList<>();
    private File file;

    public static EventQueue getInstance() {
        return INSTANCE;
    }

    public synchronized void attach(Context context) {
        file = new File(context.getFilesDir(), "event_queue");
        // Replaces the list with the file's lines; a read failure leaves it empty.
        pending.clear();
        try {
            if (file.exists()) {
                pending.addAll(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized int pendingCount() {
        return pending.size();
    }

    public synchronized void sendJson(String event, String json) {
        pending.add(json);
        save();
    }

    public void storeJson(String event, String json) {
        sendJson(event, json);
    }

    public void flushQueue() {
        flushPending();
    }

    /** Sends the waiting events; those the collector took leave the queue. */
    public void flushPending() {
        final List<String> batch;
        synchronized (this) {
            // With no url nothing is sent and the events stay queued.
            if (url == null || pending.isEmpty()) {
                return;
            }
            // The batch is copied under the lock, so the network call runs without holding it.
            batch = new ArrayList<>(pending);
        }
        TaskRunner.getInstance().execute(() -> {
            if (post("[" + String.join(",", batch) + "]")) {
                synchronized (EventQueue.this) {
                    // Removes only the batch's count from the front: if 3 were sent and 2 added
                    // meanwhile, those 2 remain.
                    pending.subList(0, batch.size()).clear();
                    save();
                }
            }
        });
    }

    public void uploadDirect(String event, Map<String, Object> data) {
        String json = new JSONObject(data).toString();
        TaskRunner.getInstance().execute(() -> {
            // post returns false when url is null, so the event is queued for a later flush.
            if (!post("[" + json + "]")) {
                sendJson(event, json);
            }
        });
    }

    private boolean post(String body) {
        // Only status 200 counts as delivered; any other status keeps the events waiting.
        return url != null && HttpClientManager.getInstance().postTextSync(url, body).getStatusCode() == 200;
    }

    private void save() {
        try {
            if (file != null) {
                Files.write(file.toPath(), pending, StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
