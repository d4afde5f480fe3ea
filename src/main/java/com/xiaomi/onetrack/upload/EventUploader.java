/*
 * Sends stored events to the server from one background HandlerThread. postUpload hands an event
 * type to the UploadScheduler, and flushBatch loads batches from EventStore, uploads each one and
 * deletes the rows it sent. upload turns a batch into JSON text, gzips it, AES-encrypts it with
 * the first credential from RemoteConfig, posts it, and passes the reply to handleResponse. Reply
 * code 0 forwards the reply to ConfigManager; code -3 makes RemoteConfig fetch its config again.
 */
package com.xiaomi.onetrack.upload;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.xiaomi.onetrack.config.ConfigManager;
import com.xiaomi.onetrack.crypto.AesCipher;
import com.xiaomi.onetrack.crypto.Base64Codec;
import com.xiaomi.onetrack.crypto.RemoteConfig;
import com.xiaomi.onetrack.http.HttpUtils;
import com.xiaomi.onetrack.util.IOUtil;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.RequestParams;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import app.internal.util.asset.PayloadDecoder;
import app.internal.util.asset.PayloadDecoder2;

public class EventUploader {
    public static final String PREF_KEY_A = null;
    public static final String PREF_KEY_B = null;
    public static final String PREF_KEY_C = null;
    private static final String PREF_KEY_D = null;
    private static final String PREF_KEY_E = null;
    private static final String PREF_KEY_F = null;
    /**
     * Set once, by startWorker in the constructor; it runs on the worker thread's looper.
     */
    private UploadScheduler handler;

    public static EventUploader getInstance() {
        // InstanceHolder is loaded on the first call, so the worker thread starts then, and class
        // initialisation ensures the instance is built only once across threads.
        return InstanceHolder.getInstance();
    }

    private void startWorker() {
        HandlerThread handlerThread = new HandlerThread(PayloadDecoder.decode(new byte[]{}, 168));
        // The thread must be started before getLooper, which waits until the looper exists.
        handlerThread.start();
        this.handler = new UploadScheduler(handlerThread.getLooper());
    }

    private EventUploader() {
        startWorker();
    }

    public synchronized void postUpload(int eventType, boolean immediate) {
        UploadScheduler uploadScheduler = this.handler;
        if (uploadScheduler != null) {
            uploadScheduler.scheduleUpload(eventType, immediate);
        } else {
            Logger.e(PayloadDecoder.decode(new byte[]{}, 17),
                    PayloadDecoder2.decode(new byte[]{}, 245));
        }
    }

    /**
     * Returns true only for code 0, and optInt reads a reply with no code field as 0, so that
     * reply also counts as success. Replies that are not JSON give false.
     */
    private boolean handleResponse(String response) {
        boolean z = false;
        try {
            JSONObject jSONObject = new JSONObject(response);
            int optInt = jSONObject.optInt(PayloadDecoder2.decode(new byte[]{}, 224));
            if (optInt == 0) {
                Logger.d(PayloadDecoder.decode(new byte[]{}, 127), PayloadDecoder.decode(new byte[]{}, 226));
                ConfigManager.submitObject(jSONObject);
                return true;
            } else if (optInt == -3) {
                Logger.e(PayloadDecoder.decode(new byte[]{}, 2), PayloadDecoder2.decode(new byte[]{}, 203));
                RemoteConfig.getInstance().fetchConfig();
                return false;
            } else {
                Logger.e(PayloadDecoder2.decode(new byte[]{}, 253), PayloadDecoder.decode(new byte[]{}, 107) + optInt);
                return false;
            }
        } catch (Exception e2) {
            Logger.e(PayloadDecoder2.decode(new byte[]{}, 69), PayloadDecoder.decode(new byte[]{}, 53), e2);
            return z;
        }
    }

    /**
     * Returns true when the store has nothing left or a batch was marked last. It returns false on
     * a failed upload, leaving the remaining rows for a later flush. Example: of three batches,
     * the second fails, so the first is deleted, the second and third stay, and the result is
     * false.
     */
    public boolean flushBatch(int i) {
        Logger.d(PayloadDecoder2.decode(new byte[]{}, 24), PayloadDecoder2.decode(new byte[]{}, 21));
        // Uploads batches until the store marks one as the last.
        while (true) {
            EventBatch batch = EventStore.getInstance().loadEvents(i);
            if (batch == null) {
                Logger.d(PayloadDecoder.decode(new byte[]{}, 197), PayloadDecoder.decode(new byte[]{}, 243) + i);
                return true;
            }
            ArrayList<Long> ids = batch.ids;
            boolean success = upload(batch.events);
            Logger.d(PayloadDecoder.decode(new byte[]{}, 183), PayloadDecoder2.decode(new byte[]{}, 228) + success);
            if (!success) {
                return false;
            }
            // Deleting nothing would make the next loop reload and resend the same rows, so the
            // flush stops here.
            if (EventStore.getInstance().deleteEvents(ids) == 0) {
                Logger.e(PayloadDecoder2.decode(new byte[]{}, 228), PayloadDecoder2.decode(new byte[]{}, 18), new Throwable());
                return true;
            } else if (batch.isLast) {
                Logger.d(PayloadDecoder.decode(new byte[]{}, 228), PayloadDecoder.decode(new byte[]{}, 49) + i);
                return true;
            }
        }
    }

    private boolean upload(JSONArray events) {
        boolean z = false;
        try {
            String url = RequestParams.getInstance().getUploadUrl();
            String data = events.toString();
            Logger.d(PayloadDecoder.decode(new byte[]{43, 111, 114, 109, 105, 101, 105, 77, 54, 90, 118, 101, 115, 78, 101, 43, 48, 76, 85, 61, 10}, 175), PayloadDecoder2.decode(new byte[]{}, 186) + data);
            // If compression fails, compress returns null and encrypt passes null on. Reading
            // body.length then throws, and the catch turns that into false.
            byte[] body = encrypt(compress(data));
            Logger.d(PayloadDecoder2.decode(new byte[]{}, 41), PayloadDecoder2.decode(new byte[]{}, 224) + data.length() + PayloadDecoder.decode(new byte[]{}, 188) + body.length);
            String response = HttpUtils.postBytes(url, body);
            Logger.d(PayloadDecoder.decode(new byte[]{98, 66, 120, 119, 72, 51, 52, 97, 102, 119, 49, 73, 74, 107, 69, 111, 82, 105, 77, 61, 10}, 57), PayloadDecoder.decode(new byte[]{}, 138) + response);
            // An empty reply counts as a failure without being parsed.
            if (!TextUtils.isEmpty(response)) {
                z = handleResponse(response);
            }
        } catch (Exception e2) {
            Logger.e(PayloadDecoder.decode(new byte[]{}, 39), PayloadDecoder2.decode(new byte[]{}, 123), e2);
        }
        return z;
    }

    private static byte[] compress(String str) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPOutputStream gZIPOutputStream = null;
        try {
            // Sized to the raw byte count as a first guess; the buffer grows if the output needs
            // more.
            byteArrayOutputStream = new ByteArrayOutputStream(str.getBytes(PayloadDecoder2.decode(new byte[]{}, 218)).length);
            gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gZIPOutputStream.write(str.getBytes(PayloadDecoder.decode(new byte[]{}, 50)));
            // finish writes the gzip trailer before the bytes are read; reading without it would
            // cut off the stream.
            gZIPOutputStream.finish();
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            Logger.e(PayloadDecoder2.decode(new byte[]{}, 74), PayloadDecoder.decode(new byte[]{}, 26) + e.toString());
            return null;
        } finally {
            IOUtil.closeQuietly(byteArrayOutputStream);
            IOUtil.closeQuietly(gZIPOutputStream);
        }
    }

    private byte[] encrypt(byte[] data) {
        if (data == null) {
            Logger.e(PayloadDecoder2.decode(new byte[]{}, 241), PayloadDecoder2.decode(new byte[]{}, 81));
            return null;
        }
        // The key is the Base64-decoded first element of RemoteConfig's credentials; null comes
        // back here only when compression failed.
        return AesCipher.encrypt(data, Base64Codec.decode(RemoteConfig.getInstance().getCredentials()[0]));
    }

    public static class InstanceHolder {
        private static final EventUploader INSTANCE = new EventUploader();

        private InstanceHolder() {
        }

        public static EventUploader getInstance() {
            return INSTANCE;
        }
    }
}
