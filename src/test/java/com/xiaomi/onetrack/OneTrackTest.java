/*
 * Tests parts of the OneTrack uploader under Robolectric, one job per test: GameActivity's static
 * device-id getters, the handling of a config answer by ConfigManager through TaskExecutor and the
 * main looper, and the retry schedule of EventDatabase. Further tests cover the failure and
 * boolean paths of the binder proxies, AesCipher given a wrong key, the IMEI loading in
 * DeviceUtil, and how a strategy is merged into a default AppConfigStore record. Several tests
 * reach private static state by reflection (OaidHelper.instance, DeviceUtil.imeiListMethod and
 * imei1, HandlerWorker.handler). The DeviceUtil and HandlerWorker fields are put back in finally
 * blocks, so a later test does not inherit the swapped values.
 */
package com.xiaomi.onetrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.provider.Settings;

import com.ralvoza.GameActivity;
import com.xiaomi.onetrack.config.ConfigManager;
import com.xiaomi.onetrack.config.AppConfigStore;
import com.xiaomi.onetrack.config.SaveConfigsTask;
import com.xiaomi.onetrack.config.StoredRecord;
import com.xiaomi.onetrack.crypto.AesCipher;
import com.xiaomi.onetrack.database.EventDatabase;
import com.xiaomi.onetrack.thread.TaskExecutor;
import com.xiaomi.onetrack.upload.HandlerWorker;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.oaid.OaidHelper;
import com.xiaomi.onetrack.util.oaid.aidl.IdLookupService;
import com.xiaomi.onetrack.util.oaid.aidl.IdProvider;
import com.xiaomi.onetrack.util.oaid.aidl.SupplierIdService;
import com.xiaomi.onetrack.util.oaid.aidl.TrackingService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The uploader's jobs as far as they do not rest on hidden strings (its keys, table names, cipher and
 * HTTP method names are all ""): the device ids the script asks for, the server-pushed config check, and
 * the retry rule of the tracking-URL queue.
 */
@RunWith(RobolectricTestRunner.class)
public class OneTrackTest {

    @Test
    public void theScriptReadsTheOaidFromTheDeviceSettings() throws Exception {
        // setup() takes the activity through create, start and resume before the static getters
        // are called, and the controller is torn down at the end of the test.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = controller.get();
        Field instance = OaidHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null); // a fresh helper: earlier reads may have used up its tries
        Settings.Global.putString(activity.getContentResolver(), "", "oaid-1");

        assertEquals("oaid-1", GameActivity.getOaid());
        Settings.Global.putString(activity.getContentResolver(), "", "oaid-2");
        assertEquals("oaid-1", GameActivity.getOaid()); // read once, then cached
        // Without the phone-state permission there is no IMEI or IMSI to give.
        assertEquals("", GameActivity.getImei());
        // A missing permission yields empty strings, not null, for both the IMEI and the IMSI.
        assertEquals("", GameActivity.getImsi());
        controller.pause().stop().destroy();
    }

    @Test
    public void aNewerConfigPushedByTheServerIsFetchedOnceAfterADelay() throws Exception {
        // The upload answer lists {appId, version} under hidden keys: "" for both.
        JSONObject answer = new JSONObject().put("", new JSONArray().put(new JSONObject().put("", "7")));
        // The flag for appId 7 is read only after drainTaskExecutor returns, so the check waits
        // for executor work that ran before the latch task.
        ConfigManager.submitObject(answer);
        drainTaskExecutor();
        assertTrue(ConfigManager.getFlags().get("7"));

        // idleFor advances the main looper's clock by 30 minutes and runs every message due by
        // then, so the test reaches the delayed fetch without waiting in real time. After that,
        // and a second drain, the entry for 7 is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        drainTaskExecutor();
        assertFalse(ConfigManager.getFlags().containsKey("7"));
    }

    @Test
    public void aFailedPingIsRetriedAfterItsLevelsIntervalAndDroppedAtTheLimit() {
        EventDatabase database = EventDatabase.getInstance();
        // Every call passes the same now, so each case depends only on the gap (now minus the
        // second argument) and on the level.
        long now = System.currentTimeMillis();
        // Traced cases: level 0 is due at once. Level 1 is not due at 999 ms but is due at 1000
        // ms. Level 2 is still not due at 14999 ms. Level 3 is due at 900000 ms (15 minutes).
        assertTrue(database.isRetryDue(now, now, 0));
        assertFalse(database.isRetryDue(now, now - 999, 1));
        assertTrue(database.isRetryDue(now, now - 1000, 1));
        assertFalse(database.isRetryDue(now, now - 14999, 2));
        assertTrue(database.isRetryDue(now, now - 900000, 3));
        // Level 4 is refused even with a last attempt at time 0, the largest possible gap, so past
        // the limit a ping is never due again.
        assertFalse(database.isRetryDue(now, 0, 4));
    }

    @Test
    public void aRemoteCallThatThrowsRecyclesEachParcelOnce() {
        // Every transaction on this binder throws, so each proxy call below must swallow the
        // failure and return its fallback (false or null), and the void reset must not throw.
        Binder dead = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                throw new RemoteException("service died");
            }
        };
        // Clearing the log first means only Parcel entries from these calls are inspected.
        ShadowLog.clear();
        assertFalse(new IdProvider.Proxy(dead).isSupported());
        assertNull(new IdProvider.Proxy(dead).getOaid());
        assertNull(new IdLookupService.Proxy(dead).getOaid());
        assertNull(new SupplierIdService.Proxy(dead).getSupplierId());
        assertNull(new TrackingService.Stub.Proxy(dead).getTrackingId());
        new TrackingService.Stub.Proxy(dead).reset();
        // An ASSERT-level entry under the Parcel tag marks a parcel that was recycled more than
        // once, so the test fails if any proxy's error path recycles a parcel twice.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Parcel")) {
            assertNotEquals(item.msg, Log.ASSERT, item.type); // "recycle twice?"
        }
    }

    @Test
    public void aRemoteAnsweringTrueIsReadAsTrue() {
        Binder yes = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // The proxy reads the exception header before the boolean, so without this call
                // the reply's first int would be taken as that header.
                reply.writeNoException();
                reply.writeInt(1); // a boolean crosses a binder as 1 or 0
                return true;
            }
        };
        // One binder serves both proxies because this reply ignores the transaction code.
        assertTrue(new IdProvider.Proxy(yes).isSupported());
        assertTrue(new TrackingService.Stub.Proxy(yes).isLimited());
    }

    @Test
    public void theSupplierStubGivesARemoteBinderAProxyAndALocalOneItself() {
        // asBinder returns the stub itself, so asInterface can recognise its own binder and return
        // the stub unchanged, while any other binder gets wrapped in a Proxy.
        SupplierIdService.Stub local = new SupplierIdService.Stub() {
            @Override
            public String getSupplierId() {
                return "local";
            }

            @Override
            public IBinder asBinder() {
                return this;
            }
        };
        assertTrue(local.asInterface(new Binder()) instanceof SupplierIdService.Proxy);
        assertSame(local, local.asInterface(local));
    }

    @Test
    public void decryptingWithAWrongKeyGivesNull() {
        // A wrong key gives null rather than an exception, for both the Base64 entry point and the
        // hex entry point.
        assertNull(AesCipher.decryptFromBase64("AAECAwQFBgcICQoLDA0ODw", "wrong-key-123456"));
        assertNull(AesCipher.decryptHex("000102030405060708090a0b0c0d0e0f1", "wrong-key-123456"));
    }

    @Test
    public void theImeisLoadedOnceAreStillGivenOnALaterCall() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The phone-state permission is granted so that DeviceUtil gets as far as the IMEI lookup.
        // It is denied again in the finally block.
        app.grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Field method = DeviceUtil.class.getDeclaredField("imeiListMethod");
        method.setAccessible(true);
        Object before = method.get(null);
        // The stored Method is replaced with this class's public static phoneServiceImeis, so the
        // lookup returns a known list. The previous Method is saved and restored afterwards.
        method.set(null, OneTrackTest.class.getMethod("phoneServiceImeis")); // the phone service's answer
        Field imei1 = DeviceUtil.class.getDeclaredField("imei1");
        imei1.setAccessible(true);
        try {
            // A second identical call must still return the same list after the first call has
            // stored its result. imei1 is reset in the finally block so that value does not carry
            // into other tests.
            assertEquals(phoneServiceImeis(), DeviceUtil.loadImeis(RuntimeEnvironment.getApplication()));
            // getHashedImeiList hashes this list
            assertEquals(phoneServiceImeis(), DeviceUtil.loadImeis(RuntimeEnvironment.getApplication()));
        } finally {
            method.set(null, before);
            imei1.set(null, null);
            app.denyPermissions(Manifest.permission.READ_PHONE_STATE);
        }
    }

    /**
     * Public and static so that it can be stored as the lookup Method and invoked without a
     * target. Each call returns a new mutable list.
     */
    public static List<String> phoneServiceImeis() {
        return new ArrayList<>(Collections.singletonList("490154203237518"));
    }

    @Test
    public void aStrategyForAnAppWithADefaultRecordKeepsTheIncomingRules() throws Exception {
        // The record is placed directly into the store's private map under appId 2 and has no
        // config JSON, so the parse has to fill one in.
        StoredRecord stored = new StoredRecord(); // saved as a default: no config JSON
        stored.packageName = "2";
        Field configs = AppConfigStore.class.getDeclaredField("configs");
        configs.setAccessible(true);
        ((Map<String, StoredRecord>) configs.get(AppConfigStore.getInstance())).put("2", stored);
        List<Runnable> posted = new ArrayList<>();
        Field worker = HandlerWorker.class.getDeclaredField("handler");
        worker.setAccessible(true);
        Object before = worker.get(null);
        // This handler's sendMessageAtTime only records each message's callback. post and
        // postDelayed both end there, so the Runnable the parse posts is captured instead of run.
        worker.set(null, new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                return posted.add(msg.getCallback());
            }
        });
        try {
            // {code 0, data {items [{appId "2", version 2, type 2 (merge rules)}]}}, every key hidden as ""
            JSONObject answer = new JSONObject().put("", new JSONObject().put("", new JSONArray().put(new JSONObject().put("", 2))));
            ConfigManager.parseResponse(answer.toString(), new ArrayList<>(Collections.singletonList("2")));
        } finally {
            // The original handler is restored as soon as the parse returns, even if the parse
            // throws.
            worker.set(null, before);
        }
        // The first captured Runnable must be a SaveConfigsTask, and its first record is the one
        // for appId 2, which now carries config JSON that the stored default lacked.
        StoredRecord saved = (StoredRecord) ((SaveConfigsTask) posted.get(0)).configs.get(0);
        assertEquals("2", saved.packageName);
        assertNotNull(saved.configJson);
    }

    /**
     * Queues a task that counts the latch down and waits up to 10 seconds for it, failing the test
     * on timeout, so that work queued before it has had its turn.
     */
    private static void drainTaskExecutor() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        TaskExecutor.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }
}
