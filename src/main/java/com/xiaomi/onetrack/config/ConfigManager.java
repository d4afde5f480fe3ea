/*
 * Fetches per-app configuration from a remote endpoint and stores the results through
 * AppConfigStore. fetch and fetchAll lead into requestConfig, which admits one request at a time
 * through an atomic flag, builds the form parameters (including each app's stored config), posts
 * them on the calling thread and passes the reply to parseResponse. A successful reply stamps each
 * requested id with a 30-minute in-memory expiry, then handleItems compares versions per item and
 * dispatches to saveSimple, savePriority or saveStrategy. Requested ids missing from the reply get
 * default records. ConfigHandler runs on the main looper and hands refetch work for a given app id
 * to TaskExecutor.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.xiaomi.onetrack.http.HttpUtils;
import com.xiaomi.onetrack.http.NetworkUtils;
import com.xiaomi.onetrack.params.AppContext;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.ConfigUtil;
import com.xiaomi.onetrack.util.RequestParams;
import com.xiaomi.onetrack.thread.TaskExecutor;
import com.xiaomi.onetrack.util.oaid.OaidHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class ConfigManager {

    /**
     * 1,800,000 ms: the lifetime of an entry in expireTimes, and the upper bound isStale accepts
     * for how far ahead an expiry may lie.
     */
    private static final long THIRTY_MINUTES_MS = 30L * 60 * 1000;
    /**
     * 172,800,000 ms; handleItems never sets an expiry more than about two days ahead, so a stored
     * expiry beyond this from now makes needsUpdate request again.
     */
    private static final long TWO_DAYS_MS       = 2L * 24 * 3600 * 1000;

    /**
     * handleItem dispatches on these: types 0 and 1 go to savePriority, type 2 to saveStrategy,
     * and any other value is only logged.
     */
    private static final int TYPE_0    = 0;
    private static final int TYPE_1    = 1;
    private static final int TYPE_2    = 2;

    /**
     * Compared both with the response code in parseResponse and with Message.what in
     * ConfigHandler.
     */
    private static final int RESULT_OK        = 0;
    /**
     * Used as the fallback in parsePercent, as its upper bound, and as the percent of every
     * default record.
     */
    private static final int DEFAULT_PERCENT = 100;

    /**
     * Set by requestConfig through compareAndSet, so a call that arrives while another request is
     * running returns at once and its ids are not queued or retried.
     */
    private static java.util.concurrent.atomic.AtomicBoolean isSyncing =
            new java.util.concurrent.atomic.AtomicBoolean(false);

    // key: appId, value: 过期时间
    private static ConcurrentHashMap<String, Long> expireTimes =
            new ConcurrentHashMap<String, Long>();

    /**
     * Created at class load on the main looper, so handleMessage runs on the main thread.
     */
    private static ConfigHandler handler = new ConfigHandler(Looper.getMainLooper());

    private static ConcurrentHashMap<String, Boolean> flags =
            new ConcurrentHashMap<String, Boolean>();

    /**
     * These keys are decoded once, when the class initialises.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, 139);
    public static final String KEY_APP_ID = StringDecoder.decode(new byte[]{}, 188);
    public static final String KEY_CONFIG_VERSION = StringDecoder2.decode(new byte[]{}, 215);
    public static final String KEY_EVENTS = StringDecoder2.decode(new byte[]{}, 148);
    public static final String KEY_EVENT_NAME = StringDecoder2.decode(new byte[]{}, 142);
    public static final String KEY_SAMPLE_RATE = StringDecoder.decode(new byte[]{}, 193);
    public static final String KEY_DISABLED = StringDecoder2.decode(new byte[]{}, 193);
    public static final String KEY_STATUS = StringDecoder2.decode(new byte[]{}, 142);
    private static final String KEY_ITEMS = StringDecoder.decode(new byte[]{}, 189);
    private static final String KEY_DATA = StringDecoder.decode(new byte[]{}, 100);
    private static final String KEY_CODE = StringDecoder.decode(new byte[]{}, 45);
    public static final String KEY_TYPE = StringDecoder2.decode(new byte[]{}, 232);
    private static final String KEY_VERSION = StringDecoder2.decode(new byte[]{}, 22);
    private static final String KEY_LABEL = StringDecoder2.decode(new byte[]{}, 219);
    private static final String KEY_MAP = StringDecoder.decode(new byte[]{}, 158);
    private static final String KEY_RULE = StringDecoder.decode(new byte[]{}, 81);

    public static ConcurrentHashMap<String, Boolean> getFlags() {
        return flags;
    }

    public static ConfigHandler getHandler() {
        return handler;
    }

    /**
     * Checks only the in-memory 30-minute stamp from markRequested, not the stored record's
     * expiry.
     */
    public static boolean isDue(String appId) {
        return isStale(appId);
    }

    /**
     * Offline returns false, so no request is made. No stored record returns true. Otherwise the
     * result is true when the expiry has passed or lies more than two days ahead: with expiry
     * now+1 day it is false, with now-1 ms it is true, and with now+3 days it is true.
     */
    private static boolean needsUpdate(String appId) {
        if (!NetworkUtils.isConnected()) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 140),
                    StringDecoder.decode(new byte[]{}, 230));
            return false;
        }

        StoredRecord record = AppConfigStore.getInstance().getConfig(appId);
        if (record == null) {
            return true;
        }

        long expireAt = record.expireAt;
        return expireAt < System.currentTimeMillis()
                || expireAt - System.currentTimeMillis() > TWO_DAYS_MS;
    }

    /**
     * True for an id that was never stamped, whose stamp has passed, or whose stamp lies more than
     * 30 minutes ahead. Right after markRequested sets now+30 min the difference is exactly
     * 1,800,000, so the result is false until the stamp passes.
     */
    private static boolean isStale(String appId) {
        Long expireAt = expireTimes.get(appId);
        return expireAt == null
                || expireAt - System.currentTimeMillis() < 0
                || expireAt - System.currentTimeMillis() > THIRTY_MINUTES_MS;
    }

    /**
     * Skips both needsUpdate and isStale and requests every id given. removeStale may later call
     * removeAll on this same list.
     */
    public static void fetchAll(List appIds) {
        requestConfig(appIds);
    }

    /**
     * The single id goes into a new ArrayList because removeStale may remove entries from the list
     * it receives.
     */
    public static void fetch(String appId) {
        if (needsUpdate(appId)) {
            List<String> appIds = new ArrayList();
            appIds.add(appId);
            requestConfig(appIds);
        } else {
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 46),
                    StringDecoder.decode(new byte[]{}, 204));
        }
    }

    // 把 appId 列表构建为 JSON 数组字符串
    private static String buildItemsJson(List<String> appIds) {
        // Each element pairs an app id with the config string currently stored for it. An
        // exception ends the loop, but elements already added are still returned. An empty list
        // yields an empty JSON array.
        JSONObject item = null;
        JSONArray items = new JSONArray();
        try {
            for (int i = 0; i < appIds.size(); ++i) {
                item = new JSONObject();
                String appId = appIds.get(i);
                item.put(StringDecoder.decode(new byte[]{}, 235), appId);
                item.put(StringDecoder.decode(new byte[]{}, 121),
                        AppConfigStore.getInstance().getConfigString(appId));
                items.put(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return items.toString();
    }

    /**
     * Hands the data to a FetchTask on TaskExecutor, so the caller does not wait for it.
     */
    public static void submitTask(String data) {
        TaskExecutor.execute(new FetchTask(data));
    }

    /**
     * A null or empty reply and a non-OK code change nothing. On OK, markRequested runs before
     * handleItems, so the 30-minute stamp stays even if handling throws. A missing data object
     * makes the chained optJSONArray call throw, and the catch below logs it.
     */
    public static void parseResponse(String response, List<String> appIds) {
        if (TextUtils.isEmpty(response)) {
            return;
        }

        try {
            JSONObject obj = new JSONObject(response);
            if (obj.optInt(StringDecoder.decode(new byte[]{}, 159)) == RESULT_OK) {
                markRequested(appIds);
                handleItems(obj.optJSONObject(StringDecoder.decode(new byte[]{}, 134))
                        .optJSONArray(StringDecoder2.decode(new byte[]{}, 214)), appIds);
            }
        } catch (Exception e) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 85),
                    StringDecoder.decode(new byte[]{}, 206) + e.toString());
        }
    }

    // 记录本次请求过的 appId，三十分钟内视为未过期
    private static void markRequested(List<String> appIds) {
        // Every id gets now plus 30 minutes; a duplicate id just overwrites its own stamp.
        if (appIds == null || appIds.size() == 0) {
            return;
        }
        for (int i = 0; i < appIds.size(); ++i) {
            String appId = appIds.get(i);
            expireTimes.put(appId, System.currentTimeMillis() + THIRTY_MINUTES_MS);
        }
    }

    // 发送请求
    private static void requestConfig(List<String> appIds) {
        // Runs the HTTP post synchronously on the caller's thread. Returning because of the
        // setting happens before the flag is taken, so it leaves isSyncing untouched.
        Logger2.debug(StringDecoder.decode(new byte[]{}, 230),
                StringDecoder2.decode(new byte[]{}, 140) + appIds.toString());

        if (ConfigUtil.getBoolean(StringDecoder2.decode(new byte[]{}, 138))) {
            return;
        }

        // Only the caller that flips the flag from false to true continues; the finally block
        // below is what lets the next request through.
        if (!isSyncing.compareAndSet(false, true)) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        try {
            Context context = AppContext.getContext();
            params.put(StringDecoder2.decode(new byte[]{}, 177),
                    OaidHelper.getInstance().getOaid(context));
            params.put(StringDecoder.decode(new byte[]{}, 63), ConfigUtil.getSystemVersion());
            params.put(StringDecoder.decode(new byte[]{}, 43), ConfigUtil.getSystemRegion());
            params.put(StringDecoder2.decode(new byte[]{}, 205), ConfigUtil.isGlobalBuild()
                    ? StringDecoder.decode(new byte[]{}, 49)
                    : StringDecoder.decode(new byte[]{}, 212));
            params.put(StringDecoder2.decode(new byte[]{}, 9),
                    StringDecoder2.decode(new byte[]{}, 153));
            params.put(StringDecoder.decode(new byte[]{}, 22), AppContext.getAppId());
            params.put(StringDecoder2.decode(new byte[]{}, 229), ConfigUtil.getAppVersionName());
            params.put(StringDecoder.decode(new byte[]{}, 145), DeviceUtil.getModel());
            params.put(StringDecoder2.decode(new byte[]{}, 171), ConfigUtil.getRomVersion());
            // Carries each requested id together with its stored config string, built by
            // buildItemsJson.
            params.put(StringDecoder2.decode(new byte[]{}, 137), buildItemsJson(appIds));
            params.put(StringDecoder.decode(new byte[]{}, 94), AppContext.getChannel());
            params.put(StringDecoder2.decode(new byte[]{}, 102),
                    StringDecoder2.decode(new byte[]{}, 90));
            params.put(StringDecoder2.decode(new byte[]{}, 57),
                    StringDecoder.decode(new byte[]{}, 35));

            String requestUrl = RequestParams.getInstance().getConfigUrl();
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 124),
                    StringDecoder2.decode(new byte[]{}, 200) + requestUrl);
            // Blocks until the server replies or the call throws; an exception skips parsing and
            // is logged below.
            String response = HttpUtils.post(requestUrl, params, true);
            Logger2.debug(StringDecoder.decode(new byte[]{}, 50),
                    StringDecoder2.decode(new byte[]{}, 233) + response);
            parseResponse(response, appIds);
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 247),
                    StringDecoder2.decode(new byte[]{}, 199) + e.getMessage());
        } finally {
            // Cleared in finally so that a thrown exception cannot leave every later request
            // locked out.
            isSyncing.set(false);
        }
    }

    /**
     * One expiry is computed for the whole reply: now + 86,400,000 + nextInt(86,400,000), which is
     * between one day and 1 ms short of two days. For example, a random part of 43,200,000 gives
     * now + 36 h.
     */
    private static void handleItems(JSONArray items, List<String> appIds)
            throws JSONException {
        Logger2.debug(StringDecoder.decode(new byte[]{}, 156),
                StringDecoder2.decode(new byte[]{}, 127));

        // 过期时间：一天之后再加上零到一天的随机时长
        long expireAt = System.currentTimeMillis() + 86400000L + new Random().nextInt(86400000);
        // A reply with no items means every requested id is saved as a default record.
        if (items == null || items.length() <= 0) {
            saveDefault(appIds, expireAt);
            return;
        }

        List onRequested = new ArrayList<String>();

        for (int i = 0; i < items.length(); ++i) {
            JSONObject item = items.optJSONObject(i);
            // A null element yields an empty id and is skipped, so handleItem never receives a
            // null item from here.
            String appId = item == null ? ""
                    : item.optString(StringDecoder2.decode(new byte[]{}, 249));
            Logger2.debug(StringDecoder.decode(new byte[]{}, 217),
                    StringDecoder.decode(new byte[]{}, 76) + appId);
            if (TextUtils.isEmpty(appId)) {
                continue;
            }
            // Only ids that were actually handled count as responded; skipped ones can end up with
            // defaults through removeStale.
            onRequested.add(appId);
            handleItem(appId, item, expireAt);
        }

        // Runs after every item is handled, using the ids collected in onRequested.
        removeStale(appIds, expireAt, onRequested);
    }

    /**
     * Compares the reply's version with the stored one. For example, current 5 and new 5 only
     * refresh the expiry. When current is 0 the item is saved whatever the new version is. Because
     * optInt returns 0 for a missing type, an item without one is treated as type 0.
     */
    private static void handleItem(String appId, JSONObject item, long expireAt)
            throws JSONException {
        int newVersion = item == null ? 0
                : item.optInt(StringDecoder.decode(new byte[]{}, 17));
        int currentVersion = AppConfigStore.getInstance().getConfigVersion(appId);

        Logger2.debug(StringDecoder2.decode(new byte[]{}, 242),
                StringDecoder.decode(new byte[]{}, 117)
                + currentVersion + StringDecoder2.decode(new byte[]{}, 166) + newVersion);

        // 新值不高于本地已有值时，只更新过期时间
        if (currentVersion > 0 && newVersion <= currentVersion) {
            // Only the expiry is refreshed; the stored content is left as it is.
            saveSimple(item, expireAt);
            return;
        }

        int type = -1;
        if (item != null) {
            type = item.optInt(StringDecoder.decode(new byte[]{}, 89));
        }
        Logger2.debug(StringDecoder.decode(new byte[]{}, 86),
                StringDecoder2.decode(new byte[]{}, 183) + type);

        // Types 0 and 1 share the same save path.
        if (type == TYPE_0 || type == TYPE_1) {
            savePriority(item, expireAt, newVersion);
        } else if (type == TYPE_2) {
            saveStrategy(item, expireAt);
        } else {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 78),
                    StringDecoder.decode(new byte[]{}, 206));
        }
    }

    /**
     * Builds at most one record, and only when the item has the checked key. configJson comes from
     * mergeRules, which returns null when the merge throws, so the record may be saved without a
     * config.
     */
    private static void saveStrategy(JSONObject item, long expireAt) {
        List<StoredRecord> records = new ArrayList();
        if (item != null && item.has(StringDecoder.decode(new byte[]{}, 121))) {
            StoredRecord record = new StoredRecord();
            record.rawJson = item.optString(StringDecoder2.decode(new byte[]{}, 159));
            String appId = record.packageName = item.optString(StringDecoder.decode(new byte[]{}, 0));
            record.percent = parsePercent(item);
            record.expireAt = expireAt;
            record.configJson = mergeRules(appId, item);
            records.add(record);
        } else {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 226),
                    StringDecoder2.decode(new byte[]{}, 248));
        }

        if (!records.isEmpty()) {
            AppConfigStore.getInstance().saveConfigsAsync(records);
        } else {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 23),
                    StringDecoder2.decode(new byte[]{}, 220));
        }
    }

    /**
     * The record carries only the package name and the new expiry, and it is saved asynchronously.
     */
    private static void saveSimple(JSONObject item, long expireAt) {
        List<StoredRecord> records = new ArrayList();
        if (item != null) {
            StoredRecord record = new StoredRecord();
            record.packageName = item.optString(StringDecoder.decode(new byte[]{}, 3));
            record.expireAt = expireAt;
            records.add(record);
        }

        if (!records.isEmpty()) {
            AppConfigStore.getInstance().saveConfigsAsync(records);
        } else {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 173),
                    StringDecoder2.decode(new byte[]{}, 128));
        }
    }

    /**
     * The item object itself becomes the stored configJson, so any array copied into it below is
     * saved along with it.
     */
    private static void savePriority(JSONObject item, long expireAt, int version)
            throws JSONException {
        List<StoredRecord> records = new ArrayList();
        if (item != null) {
            StoredRecord existing = new StoredRecord();
            existing.rawJson = item.optString(StringDecoder.decode(new byte[]{}, 57));
            existing.packageName = item.optString(StringDecoder2.decode(new byte[]{}, 141));
            existing.percent = parsePercent(item);
            existing.expireAt = expireAt;

            // 新数据不带该字段时沿用本地已保存的数组
            if (!item.has(StringDecoder2.decode(new byte[]{}, 143))) {
                // Looked up by the package name read from the item, which optString turns into an
                // empty string when the key is absent.
                StoredRecord config = AppConfigStore.getInstance().getConfig(existing.packageName);
                if (config != null && config.configJson != null
                        && config.configJson.optJSONArray(StringDecoder2.decode(new byte[]{}, 211)) != null) {
                    JSONArray newData = config.configJson.optJSONArray(StringDecoder.decode(new byte[]{}, 209));
                    item.put(StringDecoder.decode(new byte[]{}, 161), newData);
                }
            }
            existing.configJson = item;
            records.add(existing);
        }

        if (!records.isEmpty()) {
            AppConfigStore.getInstance().saveConfigsAsync(records);
        } else {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 162),
                    StringDecoder.decode(new byte[]{}, 74));
        }
    }

    /**
     * optInt also falls back to 100 when the value is not numeric. For example, 50 gives 50, while
     * 150, -1 or a missing value all give 100.
     */
    private static int parsePercent(JSONObject item) {
        // 解析百分比，超出 0 到 100 时用默认值
        int percent = DEFAULT_PERCENT;
        try {
            int tmp = item.optInt(StringDecoder2.decode(new byte[]{}, 113), DEFAULT_PERCENT);
            if (tmp >= 0 && tmp <= DEFAULT_PERCENT)
                percent = tmp;
        } catch (Exception e) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 222),
                    StringDecoder.decode(new byte[]{}, 2) + e.getMessage());
        }
        return percent;
    }

    /**
     * Puts the merged array back into the incoming item, changing it in place, and returns that
     * item. Any exception returns null instead.
     */
    private static JSONObject mergeRules(String appId, JSONObject item) {
        try {
            StoredRecord existing = AppConfigStore.getInstance().getConfig(appId);
            // 获取现存规则
            JSONArray patchArray = existing != null && existing.configJson != null
                    ? existing.configJson.optJSONArray(StringDecoder2.decode(new byte[]{}, 245)) : null;
            // 获取传入规则
            JSONArray mapArray = item.optJSONArray(StringDecoder2.decode(new byte[]{}, 223));
            // 合并规则
            JSONArray mergedMap = mergeArrays(patchArray, mapArray);
            item.put(StringDecoder2.decode(new byte[]{}, 234), mergedMap);
            return item;
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 193),
                    StringDecoder.decode(new byte[]{}, 252) + e.toString());
            return  null;
        }
    }

    /**
     * Works on the stored array itself rather than a copy. For each incoming entry, the first
     * stored entry with the same key is removed, and the incoming one is appended only if it
     * passes the check below. With stored [A, B] and incoming B' matching B, the result is [A, B']
     * if B' passes and [A] if it does not. If both arrays are null, the result is null. A null
     * incoming element throws, and the catch returns what has been merged so far.
     */
    private static JSONArray mergeArrays(JSONArray patch, JSONArray map) {
        JSONArray result = patch;
        try {
            // 遍历传入的规则数组
            if (map != null) {
                for (int i = 0; i < map.length(); i++) {
                    JSONObject mapItem = map.optJSONObject(i);
                    String targetRule = mapItem.optString(StringDecoder2.decode(new byte[]{}, 178));

                    // 删除 result 中与当前项匹配的旧项
                    for (int j = 0; result != null && j < result.length(); j++) {
                        if (TextUtils.equals(targetRule, result.optJSONObject(j)
                                .optString(StringDecoder.decode(new byte[]{}, 94)))) {
                            // Only the first match is removed; breaking right away also avoids
                            // stepping over an index that the removal has shifted.
                            result.remove(j);
                            break;
                        }
                    }
                    // 满足条件的项追加到 result
                    if (!mapItem.has(StringDecoder2.decode(new byte[]{}, 77))
                            || (mapItem.has(StringDecoder2.decode(new byte[]{}, 58))
                                && !TextUtils.equals(
                                    mapItem.optString(StringDecoder2.decode(new byte[]{}, 96)),
                                    StringDecoder2.decode(new byte[]{}, 114)))) {

                        // Created lazily because there may be no stored array to start from.
                        if (result == null) {
                            result = new JSONArray();
                        }
                        result.put(mapItem);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 90),
                    StringDecoder.decode(new byte[]{}, 2) + e.toString());
        }
        return result;
    }

    /**
     * Compares only the counts. With requested [a, b, c] and responded [a, c], the sizes differ,
     * so appIds becomes [b] and b gets a default record. removeAll changes the caller's list, and
     * on a list that cannot be modified it throws, which the catch logs.
     */
    private static void removeStale(List appIds, long expireAt, List onRequested) {
        // 对比请求的 ID 以及收到响应的 ID
        // 数量不一致，说明有 ID 没有响应
        try {
            if (appIds.size() != onRequested.size()) {
                // 去掉已响应的，剩余的保存默认配置
                appIds.removeAll(onRequested);
                saveDefault(appIds, expireAt);
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 125),
                    StringDecoder.decode(new byte[]{}, 164) + e.toString());
        }
    }

    /**
     * Each id gets a record with percent 100 and the shared expiry, saved in one asynchronous
     * batch. A non-String element throws ClassCastException before anything is saved, and the
     * catch logs it.
     */
    private static void saveDefault(List appIds, long expireAt) {
        try {
            // 构建默认配置数据
            List<StoredRecord> onRequested = new ArrayList();
            for (int i = 0; i < appIds.size(); i++) {
                StoredRecord request = new StoredRecord();
                request.packageName = (String) appIds.get(i);
                request.percent = DEFAULT_PERCENT;
                request.expireAt = expireAt;
                onRequested.add(request);
            }

            // 保存默认配置
            AppConfigStore.getInstance().saveConfigsAsync(onRequested);
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 159),
                    StringDecoder.decode(new byte[]{}, 62) + e.toString());
        }
    }


    /**
     * Hands the object to a ConfigUpdateCheckTask on TaskExecutor.
     */
    public static void submitObject(JSONObject object) {
        TaskExecutor.execute(new ConfigUpdateCheckTask(object));
    }

    /**
     * Acts only on a message whose what is 0 and whose obj is set. obj must be a String app id, or
     * the cast throws and the error is logged. The refetch runs as a ConfigRefetchTask on
     * TaskExecutor, so it does not run on the main thread.
     */
    public static class ConfigHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 198),
                    StringDecoder2.decode(new byte[]{}, 142) + msg.what);
            if (msg.what == RESULT_OK) {
                if (msg.obj != null) {
                    try {
                        String appId = (String) msg.obj;
                        Logger2.debug(StringDecoder.decode(new byte[]{}, 33),
                                StringDecoder.decode(new byte[]{}, 50) + appId);
                        TaskExecutor.execute(new ConfigRefetchTask(this, appId));
                    } catch (Exception e) {
                        Logger2.error(StringDecoder2.decode(new byte[]{}, 143),
                                StringDecoder.decode(new byte[]{}, 216) + e.getMessage());
                    }
                } else {
                    Logger2.debug(StringDecoder2.decode(new byte[]{}, 115),
                            StringDecoder2.decode(new byte[]{}, 230));
                }
            }
        }

        /**
         * Private, so the only instance is the static handler built on the main looper above.
         */
        private ConfigHandler(Looper arg2) {
            super(arg2);
        }
    }
}
