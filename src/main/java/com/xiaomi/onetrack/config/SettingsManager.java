/*
 * Keeps the uploader's server settings. start runs refresh on the task executor, and refresh
 * fetches only when isUpdateDue allows it. fetchConfig posts device and app parameters to
 * RequestParams' URL and hands the reply to saveConfig. saveConfig stores the config JSON and its
 * sign through AppInfo, updates RequestParams from the base object, and sets the next expiry one
 * to two days ahead. getIntervals fills an in-memory priority-to-interval cache lazily from the
 * stored config, and saveConfig clears it so the next call rereads the new config.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.onetrack.params.AppContext;
import com.xiaomi.onetrack.http.HttpUtils;
import com.xiaomi.onetrack.http.NetworkUtils;
import com.xiaomi.onetrack.util.AppInfo;
import com.xiaomi.onetrack.util.ConfigUtil;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.RequestParams;
import com.xiaomi.onetrack.thread.TaskExecutor;
import com.xiaomi.onetrack.util.oaid.OaidHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class SettingsManager {

    /**
     * Shared across threads. Empty means it has not been loaded yet, or saveConfig has just
     * cleared it.
     */
    private static ConcurrentHashMap<Integer, Integer> intervalCache = new ConcurrentHashMap<>();
    private static final String STORED_NAME = StringDecoder2.decode(new byte[]{}, 250);
    public static final String EXPORTED_NAME = StringDecoder2.decode(new byte[]{}, 66);
    private static final String STORED_FIELD = StringDecoder.decode(new byte[]{}, 102);
    private static final String STORED_ENTRY = StringDecoder2.decode(new byte[]{}, 201);
    private static final String STORED_LABEL = StringDecoder.decode(new byte[]{}, 71);
    /**
     * Two days in ms (172,800,000). An expiry further ahead than this is treated as due in
     * isUpdateDue.
     */
    private static final long EXPIRE_MS = 2 * 24 * 60 * 60 * 1000L;


    public static void start() {
        TaskExecutor.execute(new ConfigRefreshTask());
    }

    public static void refresh() {
        if (isUpdateDue()) {
            fetchConfig();
        } else {
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 143), StringDecoder.decode(new byte[]{}, 253));
        }
    }

    /**
     * Returns the live cache map itself when it has entries, and a fresh defaults map otherwise.
     */
    public static Map<Integer, Integer> getIntervals() {
        try {
            if (!intervalCache.isEmpty()) {
                return intervalCache;
            }
            String cache = AppInfo.getConfigCache();
            if (!TextUtils.isEmpty(cache)) {
                JSONObject json = new JSONObject(cache);
                JSONArray arr = json.optJSONArray(StringDecoder.decode(new byte[]{}, 186));
                // A stored config without the array, or with a non-object element, throws here.
                // The catch logs it, and the method returns whatever entries were cached before
                // the throw, or the defaults if none were.
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject item = arr.getJSONObject(i);
                    int priority = item.optInt(StringDecoder2.decode(new byte[]{}, 237));
                    int interval = item.optInt(StringDecoder2.decode(new byte[]{}, 8));
                    // optInt gives 0 for a missing field, so entries with a missing, zero or
                    // negative priority or interval are skipped.
                    if (priority > 0 && interval > 0) {
                        intervalCache.put(priority, interval);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 49), StringDecoder2.decode(new byte[]{}, 178) + e.toString());
        }

        if (intervalCache.isEmpty()) {
            return defaultIntervals();
        } else {
            return intervalCache;
        }
    }

    public static void forceUpdate() {
        fetchConfig();
    }

    /**
     * Not connected gives false, and no cached config gives true. Otherwise a fetch is due when
     * the expiry has passed or lies more than two days ahead. For example, an expiry three days
     * away after the clock is set back also triggers a fetch. A never-saved expiry reads as 0 and
     * is treated as passed.
     */
    private static boolean isUpdateDue() {
        if (!NetworkUtils.isConnected()) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, 40), StringDecoder.decode(new byte[]{}, 185));
            return false;
        }
        if (TextUtils.isEmpty(AppInfo.getConfigCache())) {
            return true;
        }
        long expire = AppInfo.getExpireTime();
        return expire < System.currentTimeMillis() || (expire - System.currentTimeMillis() > EXPIRE_MS);
    }

    private static void fetchConfig() {
        // ConfigUtil.isBlocked returns false for every tag, so execution always continues.
        if (ConfigUtil.isBlocked(StringDecoder.decode(new byte[]{}, 174))) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        try {
            Context context = AppContext.getContext();
            params.put(StringDecoder.decode(new byte[]{}, 128), OaidHelper.getInstance().getOaid(context));
            params.put(StringDecoder.decode(new byte[]{}, 253), ConfigUtil.getRegion());
            params.put(StringDecoder.decode(new byte[]{}, 6), ConfigUtil.getChannel());
            params.put(StringDecoder2.decode(new byte[]{}, 224),
                    ConfigUtil.isTablet() ? StringDecoder2.decode(new byte[]{}, 44) : StringDecoder.decode(new byte[]{}, 183));
            params.put(StringDecoder2.decode(new byte[]{}, 77), StringDecoder.decode(new byte[]{}, 159));
            params.put(StringDecoder2.decode(new byte[]{}, 50), AppContext.getAppKey());
            params.put(StringDecoder.decode(new byte[]{}, 76), ConfigUtil.getBrand());
            params.put(StringDecoder2.decode(new byte[]{}, 203), DeviceUtil.getDeviceName());
            params.put(StringDecoder.decode(new byte[]{}, 230), ConfigUtil.getLocale());
            params.put(StringDecoder2.decode(new byte[]{}, 0), StringDecoder2.decode(new byte[]{}, 151));
            String url = RequestParams.getInstance().getUrl();
            // An IOException here skips saveConfig and leaves the cache and expiry as they were,
            // so the next refresh tries again.
            String resp = HttpUtils.post(url, params, true);
            Logger2.debug(StringDecoder.decode(new byte[]{}, 103), StringDecoder2.decode(new byte[]{}, 122) + url + StringDecoder.decode(new byte[]{}, 55) + resp);
            saveConfig(resp);
        } catch (IOException e) {
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 211), StringDecoder2.decode(new byte[]{}, 152) + e.toString());
        }
    }

    /**
     * Used when nothing valid is cached: priority 1 every 1,000 ms, 2 every 15,000 ms, 3 every
     * 900,000 ms (15 minutes). Each call builds a new map.
     */
    private static HashMap<Integer, Integer> defaultIntervals() {
        HashMap<Integer, Integer> map = new HashMap<>();
        map.put(1, 1000);
        map.put(2, 15000);
        map.put(3, 15 * 60 * 1000);
        return map;
    }

    private static void saveConfig(String resp) {
        if (TextUtils.isEmpty(resp)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(resp);
            int code = obj.optInt(StringDecoder2.decode(new byte[]{}, 6));
            // Only code 0 is kept. Other codes and unparsable replies leave the stored config and
            // expiry untouched, so an expired config stays due.
            if (code == 0) {
                String sign = obj.optString(StringDecoder2.decode(new byte[]{}, 19));
                JSONObject config = obj.optJSONObject(StringDecoder.decode(new byte[]{}, 186));
                if (config != null) {
                    JSONObject base = config.optJSONObject(StringDecoder2.decode(new byte[]{}, 111));
                    if (base != null) {
                        RequestParams.getInstance().updateFromJson(base);
                    }
                    AppInfo.saveConfigCache(config.toString());
                    // Cleared after saving so getIntervals rebuilds from the new config on its
                    // next call.
                    intervalCache.clear();
                    AppInfo.saveSign(sign);
                }
                // Now plus one day plus a random 0 to just under one day, so 24 to 48 hours ahead,
                // which stays within EXPIRE_MS. This runs on code 0 even when the config object is
                // absent.
                AppInfo.saveExpireTime(System.currentTimeMillis() + 24 * 60 * 60 * 1000 + new Random().nextInt(24 * 60 * 60 * 1000));
            }
        } catch (JSONException e) {
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 138), StringDecoder.decode(new byte[]{}, 172) + e.toString());
        }
    }
}
