/*
 * Routes analytics events from the host app through one shared Dispatcher. track filters each
 * event with shouldSkip and enriches it with fillCommon. Before initSdk has finished, it holds the
 * event in ConfigStore; afterwards it uploads the event directly when TrackingPolicy.isTrusted
 * accepts it, or otherwise hands it to EventQueue as JSON. initSdk runs a fixed start-up sequence
 * across the config, policy, time, queue, core and scheduler singletons, and sets initialized only
 * if every step returns normally. The activity callbacks time the stretch from creating an IBase
 * activity to pausing one and report it to TrackingState.
 */
package app.ad.core.sdk.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.qq.e.base.IBase;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import app.ad.core.sdk.SdkCore;
import app.ad.core.sdk.queue.EventQueue;
import app.config.storage.ConfigStore;
import app.ad.promo.util.net.Logger2;
import app.ad.promo.util.net.PrefsStore;
import app.ad.promo.util.net.TimeSync;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class Dispatcher {
    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    public static Dispatcher instance;
    /**
     * Set only at the end of a fully successful initSdk; while false, track keeps events in
     * ConfigStore instead of sending them.
     */
    public boolean initialized = false;
    /**
     * TimeSync time at which the current timed stretch began, with 0 meaning none is running;
     * onActivityCreated and updateSessionTime set it, and onActivityPaused clears it.
     */
    public long startTime = 0;
    public long pauseTime = 0;
    public Context context;

    public static Dispatcher getInstance() {
        if (instance == null) {
            instance = new Dispatcher();
        }
        return instance;
    }
    
    /**
     * Returns at once after a success; after a failure initialized stays false, so a later call
     * reruns the whole sequence, including the steps that already ran.
     */
    public void initSdk(Context context) {
        if (initialized) return;
        
        Logger2.log(StringDecoder.timer(new byte[]{}, 210), StringDecoder.timer(new byte[]{}, 82));
        this.context = context;
        
        try {
            loadConfig();
            ConfigStore.getInstance().fetch(StringDecoder2.timer(new byte[]{}, 47), 0);
            TrackingPolicy.getInstance().markStart();
            TimeSync.instance().sync();
            EventQueue.getInstance().attach(context);
            SdkCore.getInstance().init();
            TrackingState.getInstance().markReady();
            TaskScheduler.getInstance().start();
            ConfigStore.getInstance().queueEarlyEvents();
            ConfigStore.getInstance().restart();
            EventQueue.getInstance().flushQueue();
            
            initialized = true;
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.log(StringDecoder2.timer(new byte[]{}, 127), StringDecoder2.timer(new byte[]{}, 50) + e);
        }
    }
    

    
    public void onActivityCreated(Activity activity) {
        Logger2.log(StringDecoder2.timer(new byte[]{}, 74), StringDecoder.timer(new byte[]{}, 3) + activity.getLocalClassName());
        // Only the first IBase activity starts the clock; further creations leave a nonzero
        // startTime unchanged.
        if (activity instanceof IBase && startTime == 0) {
            startTime = TimeSync.instance().now().getTime();
        }
    }
    
    public void onActivityPaused(Activity activity) {
        Logger2.log(StringDecoder2.timer(new byte[]{}, 37), StringDecoder.timer(new byte[]{}, 201) + activity.getLocalClassName());
        if (activity instanceof IBase) {
            Logger2.log(StringDecoder2.timer(new byte[]{}, 33), StringDecoder.timer(new byte[]{}, 12) + startTime);
            // The read and reset of startTime share the instance lock with track, so one stretch
            // is reported at most once.
            synchronized (this) {
                if (startTime > 0) {
                    // The cast keeps the low 32 bits, so a gap above Integer.MAX_VALUE ms (about
                    // 24.8 days) turns negative and is dropped by the check below; startTime is
                    // reset first, so a zero or negative delta also discards the stretch.
                    int delta = (int)(TimeSync.instance().now().getTime() - startTime);
                    startTime = 0;
                    if (delta > 0) {
                        TrackingState.getInstance().reportStatus(delta);
                    }
                }
            }

            // Runs for every paused IBase activity, even when no duration was reported.
            EventQueue.getInstance().flushPending();
        }
    }
    
    /**
     * Prepares TrackingPolicy and ConfigStore without touching initialized or the event path.
     */
    public void init(Application application) {
        TrackingPolicy.getInstance().ensureReady();
        ConfigStore.getInstance().init();
    }
    
    /**
     * The whole pipeline runs under the instance lock, so events are enriched and routed one at a
     * time; any Throwable drops the event after logging.
     */
    public void track(String event, Map<String, Object> map) {
        synchronized (this) {
            try {
                if (shouldSkip(event, map)) return;

                Map<String, Object> data;
                // A caller's map is modified in place by the puts below; an unmodifiable map makes
                // put throw, and the event is lost in the catch.
                if (map == null) {
                    data = new HashMap<>();
                } else {
                    data = map;
                }

                // For these two event names the ConfigStore map is merged before fillCommon, so
                // the common keys override any same keys it contains.
                if (StringDecoder2.timer(new byte[]{}, 215).equals(event) || StringDecoder.timer(new byte[]{}, 191).equals(event)) {
                    HashMap<String, Object> settings = ConfigStore.getInstance().buildMap(event, 0);
                    data.putAll(settings);
                }

                fillCommon(event, data);

                // before the SDK is initialized, events go to the config store instead of the queue
                if (!initialized) {
                    ConfigStore.getInstance().keepEarlyEvent(event, data);
                    return;
                }
                
                // Every event that passes the initialized check is handed to TrackingState,
                // whichever way it is sent.
                TrackingState.getInstance().storeTrack(event, data);
                
                if (!tryUpload(event, data)) {
                    EventQueue.getInstance().sendJson(event, new JSONObject(data).toString());
                }
                
                // flush once enough events are pending
                if (EventQueue.getInstance().pendingCount() >= 30) {
                    EventQueue.getInstance().flushPending();
                }
                
            } catch (Throwable e) {
                e.printStackTrace();
                Logger2.logError(StringDecoder.timer(new byte[]{}, 224), StringDecoder.timer(new byte[]{}, 203) + e);
            }
        }
    }
    
    /**
     * Bypasses shouldSkip, fillCommon and the initialized check.
     */
    public void report(Map<String, Object> data) {
        ConfigStore.getInstance().sendAll(data);
    }
    
    public void reportEvent(int eventType, String eventName, String extra) {
        HashMap<String, Object> event = TrackingState.getInstance().buildEntry(eventType, eventName, extra);
        // Goes through the full track pipeline under one fixed event name.
        track(StringDecoder2.timer(new byte[]{}, 254), event);
    }
    
    public String getLaunchType() {
        long now = TimeSync.instance().now().getTime();
        long lastLaunch = PrefsStore.getLong(StringDecoder2.timer(new byte[]{}, 116), 0);
        // 86400000 ms is 24 hours: a gap of 90000000 ms takes the first result, one of 3600000 ms
        // the second; with no stored value lastLaunch is 0, so the first result is returned.
        if (now - lastLaunch >= 86400000) return StringDecoder.timer(new byte[]{}, 25);
        return StringDecoder2.timer(new byte[]{}, 48);
    }
    
    /**
     * Checks run in order and the first match returns true; a schema version of 0 skips every
     * event.
     */
    public boolean shouldSkip(String event, Map<String, Object> data) {
        if (ConfigStore.getInstance().getSchemaVersion() == 0) {
            Logger2.log(StringDecoder.timer(new byte[]{}, 92), StringDecoder.timer(new byte[]{}, 63));
            return true;
        }
        
        String lockTime = PrefsStore.getString(StringDecoder2.timer(new byte[]{}, 89), "");
        if (StringDecoder2.timer(new byte[]{}, 115).equals(lockTime) && !TrackingPolicy.getInstance().isAllowedWhileLocked(event)) {
            Logger2.log(StringDecoder.timer(new byte[]{}, 139), event + StringDecoder2.timer(new byte[]{}, 154) + lockTime + StringDecoder.timer(new byte[]{}, 37));
            return true;
        }
        
        // events with a retry slot are stored for later instead of sent now
        int queueIdx = TrackingPolicy.getInstance().indexOf(event);
        if (queueIdx != -1) {
            Logger2.log(StringDecoder2.timer(new byte[]{}, 115), StringDecoder.timer(new byte[]{}, 218) + event + StringDecoder2.timer(new byte[]{}, 41) + data);
            TrackingPolicy.getInstance().storeRetry(queueIdx, event, data);
            return true;
        }
        
        return false;
    }
    
    public final boolean tryUpload(String event, Map<String, Object> data) {
        if (TrackingPolicy.getInstance().isTrusted(event)) {
            // Uploads the map itself; the JSON conversion in track is used only when this returns
            // false.
            EventQueue.getInstance().uploadDirect(event, data);
            return true;
        }
        return false;
    }
    
    /**
     * Common fields overwrite same-named caller keys, and the ConfigStore settings are merged
     * last, so they win over both; each call adds a fresh timestamp and random UUID.
     */
    public void fillCommon(String event, Map<String, Object> data) {
        data.put(StringDecoder2.timer(new byte[]{}, 142), event);
        data.put(StringDecoder2.timer(new byte[]{}, 119), TimeSync.instance().now().getTime());
        data.put(StringDecoder2.timer(new byte[]{}, 231), UUID.randomUUID().toString());
        data.put(StringDecoder2.timer(new byte[]{}, 238), ConfigStore.getInstance().getChannelId(StringDecoder2.timer(new byte[]{}, 175), 1));
        data.put(StringDecoder.timer(new byte[]{}, 55), ConfigStore.getInstance().getChannelId(StringDecoder.timer(new byte[]{}, 240), 1));
        // The flag is stored as 1 or 0, not as a boolean.
        data.put(StringDecoder2.timer(new byte[]{}, 118), TimeSync.instance().isFirst ? 1 : 0);
        data.put(StringDecoder.timer(new byte[]{}, 218), PrefsStore.getString(StringDecoder.timer(new byte[]{}, 53), ""));
        data.put(StringDecoder2.timer(new byte[]{}, 182), TimeSync.instance().getSession());
        
        HashMap<String, Object> settings = ConfigStore.getInstance().settings;
        if (settings != null && settings.size() > 0) {
            Logger2.log(StringDecoder.timer(new byte[]{}, 179), StringDecoder2.timer(new byte[]{}, 170) + settings);
            data.putAll(settings);
        }
    }
    
    public void saveUserId(String userId) {
        PrefsStore.putString(StringDecoder2.timer(new byte[]{}, 61), userId);
    }
    
    public void ensureFirstLaunch() {
        long firstLaunch = PrefsStore.getLong(StringDecoder2.timer(new byte[]{}, 220), 0);
        if (firstLaunch == 0) {
            // Writes only when the stored value reads as 0.
            PrefsStore.putLong(StringDecoder2.timer(new byte[]{}, 25), TimeSync.instance().now().getTime());
        }
    }
    
    public void updateSessionTime() {
        // Two separate now() calls, so startTime can be a few milliseconds later than pauseTime;
        // startTime is set only when no stretch is running, and without the lock.
        pauseTime = TimeSync.instance().now().getTime();
        if (startTime == 0) {
            startTime = TimeSync.instance().now().getTime();
        }
    }
    
    public void flush() {
        // Stops only the TaskScheduler; no pending events are sent here.
        TaskScheduler.getInstance().stop();
    }
    
    public void loadConfig() {
        ConfigStore.getInstance().loadSettings();
    }
    
    public void logAction(String action) {
        ConfigStore.getInstance().recordAction(action);
    }
    
    public void sendEvent(String eventId, HashMap<String, String> params) {
        ConfigStore.getInstance().sendString(eventId, params);
    }
    
    public void storeEvent(String eventId, HashMap<String, Object> data) {
        // Stored and flushed immediately, with no filtering, common fields or initialized check.
        String json = new JSONObject(data).toString();
        EventQueue.getInstance().storeJson(eventId, json);
        EventQueue.getInstance().flushQueue();
    }
    
    public void trackTo(String eventId, HashMap<String, Object> data) {
        // Direct upload with no filtering or common fields.
        EventQueue.getInstance().uploadDirect(eventId, data);
    }
}
