/*
 * Caches per-package configuration records from a SQLite table and answers typed lookups against
 * them. Database work runs on the HandlerWorker thread: saves are posted and return at once, while
 * deletes and loads post a FutureTask and block, loads for at most five seconds. Each save marks
 * its packages in reloadFlags, and the next getConfig or item lookup for such a package reloads it
 * first, so memory catches up with writes lazily. Typed getters find an item by id in the record's
 * parameter array and fall back to the caller's default on any miss or error.
 */
package com.xiaomi.onetrack.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.onetrack.params.AppContext;
import com.xiaomi.onetrack.upload.HandlerWorker;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

/**
 * 配置管理类，负责配置的存取、查询与加载
 */
public class AppConfigStore {
    private static final String logTag = null;
    /**
     * The upper bound for a percentage and the value returned whenever none can be read.
     */
    private static final int MAX_PERCENT = 100; // 百分比上限值
    /**
     * Written only by loadConfigWithTimeout, which adds or replaces a record and never removes
     * one.
     */
    private ConcurrentHashMap<String, StoredRecord> configs = new ConcurrentHashMap<>(); // 内存配置缓存 包名→配置对象
    /**
     * True means the row was saved after the cached copy was loaded; a missing key counts as
     * false.
     */
    private ConcurrentHashMap<String, Boolean> reloadFlags = new ConcurrentHashMap<>(); // 配置刷新标记 包名→是否需要刷新
    private ConfigDbHelper dbHelper; // 数据库助手

    private AppConfigStore() {
        // AppContext must already hold a context, because the helper is built from it when the
        // holder class first creates the store.
        Context context = AppContext.getContext();
        this.dbHelper = new ConfigDbHelper(context);
    }

    /**
     * These static bridges let the worker tasks, which are constructed with this store, reach the
     * helper and the private save routine.
     */
    public static ConfigDbHelper getDbHelper(AppConfigStore mgr) {
        return mgr.dbHelper;
    }

    public static void writeConfigs(AppConfigStore mgr, ArrayList<StoredRecord> cfgList) {
        mgr.saveConfigs(cfgList);
    }


    /**
     * 获取单例
     */
    public static AppConfigStore getInstance() {
        // The holder class is initialised on the first call, so the store and its helper are
        // created once, lazily, under the JVM's class-initialisation locking.
        return SingletonHolder.get();
    }

    /**
     * 异步写库
     */
    public void saveConfigsAsync(final List<StoredRecord> cfgList) {
        // The list is copied before posting, so the caller may change or reuse it once this
        // returns; reloadFlags change only when the worker runs the save.
        HandlerWorker.post(new SaveConfigsTask(this, new ArrayList<>(cfgList)));
    }

    /**
     * 在工作线程删除该包名的配置，并等待其完成
     */
    public void deleteConfig(String pkgName) {
        DeleteConfigTask deleteTask = new DeleteConfigTask(this, pkgName);
        // Wrapping the runnable in a FutureTask lets this thread wait for it; any failure,
        // interruption included, is only printed and the call returns normally.
        FutureTask<Object> task = new FutureTask<>(deleteTask, null);
        HandlerWorker.post(task);
        try {
            task.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 真正的写库操作
     */
    private void saveConfigs(final ArrayList<StoredRecord> cfgList) {
        // Stays null if opening the database throws, and the code after the try relies on that to
        // skip endTransaction.
        SQLiteDatabase db = null;
        boolean failed = false;
        try {
            try {
                db = dbHelper.getWritableDatabase();
                db.beginTransaction();

                // One where clause, bound to each record's package name, serves both the existence
                // count and the update.
                String whereClause = StringDecoder2.timer(new byte[]{}, 198);
                for (StoredRecord cfg : cfgList) {
                    ContentValues values = new ContentValues();
                    values.put(StringDecoder.db(new byte[]{},166), cfg.packageName);
                    values.put(StringDecoder2.timer(new byte[]{}, 54), cfg.expireAt);
                    // Null JSON fields are left out of the values, so an update keeps the stored
                    // column and an insert leaves that column unset.
                    if (cfg.configJson != null) {
                        values.put(StringDecoder2.timer(new byte[]{},24), cfg.configJson.toString());
                    }
                    if (cfg.rawJson != null) {
                        values.put(StringDecoder.db(new byte[]{}, 102), cfg.rawJson);
                    }

                    // Count, then write, per record: any matching row means every matching row is
                    // updated; zero means a fresh insert.
                    boolean existingRecord = DatabaseUtils.queryNumEntries(db,StringDecoder2.timer(new byte[]{},45),
                            whereClause, new String[]{cfg.packageName}) > 0;
                    if (existingRecord) {
                        int res = db.update(StringDecoder.db(new byte[]{},91), values, whereClause, new String[]{cfg.packageName});
                        Logger2.log(StringDecoder.db(new byte[]{}, 105), StringDecoder2.timer(new byte[]{}, 184) + res);
                    } else {
                        long res = db.insert(StringDecoder2.timer(new byte[]{},242), null, values);
                        Logger2.log(StringDecoder2.timer(new byte[]{}, 112), StringDecoder2.timer(new byte[]{}, 127) + res);
                    }

                    // 标记该包名的内存缓存需要重新加载
                    reloadFlags.put(cfg.packageName, true);
                }

                // Reached only if every record was written; an exception on any record skips this,
                // so endTransaction rolls back the whole batch, while flags already set for
                // earlier records stay true.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // The exception ends here; callers of the async save are never told.
                failed = true;
                Logger2.logError(StringDecoder2.timer(new byte[]{}, 23), StringDecoder2.timer(new byte[]{}, 213), e);
            }
        } catch (Throwable t) {
            // 出现非 Exception 的错误时也要结束事务，然后原样抛出
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    Logger2.logError(StringDecoder2.timer(new byte[]{}, 138), StringDecoder.db(new byte[]{}, 147) + e);
                }
            }
            throw t;
        }
        // Opening the database failed, so there is no transaction to end.
        if (db == null) {
            return;
        }
        try {
            db.endTransaction();
        } catch (Exception e) {
            if (failed) {
                Logger2.logError(StringDecoder2.timer(new byte[]{}, 111), StringDecoder.db(new byte[]{}, 136) + e);
            } else {
                Logger2.logError(StringDecoder.db(new byte[]{}, 1), StringDecoder.db(new byte[]{}, 166) + e);
            }
        }
    }

    /**
     * 按包名取整份配置
     */
    public StoredRecord getConfig(String pkgName) {

        Logger2.log(StringDecoder2.timer(new byte[]{}, 69), StringDecoder2.timer(new byte[]{}, 90) + pkgName);
        // A null or empty name answers null without touching the cache or the database.
        if (TextUtils.isEmpty(pkgName)) {
            return null;
        }
        Logger2.log(StringDecoder2.timer(new byte[]{}, 215), StringDecoder.db(new byte[]{}, 204) + reloadFlags+ StringDecoder.db(new byte[]{}, 241) + String.valueOf(configs.get(pkgName)));

        try {
            // Reloads when nothing is cached or a save flagged the package; a failed or timed-out
            // load leaves the older cached record, or null, to be returned.
            if (configs.get(pkgName) == null || (reloadFlags.containsKey(pkgName) && reloadFlags.get(pkgName))) {
                loadConfigWithTimeout(pkgName); // 无内存记录或需重载 → 阻塞刷新
            }
        } catch (Exception e) {
            Logger2.logError(StringDecoder.db(new byte[]{}, 15), StringDecoder2.timer(new byte[]{}, 245) + e.getMessage());
        }
        return configs.get(pkgName);
    }


    /**
     * 从内存缓存中按 id 查找配置项
     */
    private JSONObject findConfigItem(String pkgName,
                                      String id) {
        // Returns the first element of the record's parameter array whose id, read with optString
        // so a missing id compares as empty, equals the argument; with ids "a", "b", "a", asking
        // for "a" gives the first.
        if (TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(id)) {
            return null;
        }
        try {
            if (configs.get(pkgName) == null || (reloadFlags.containsKey(pkgName) && reloadFlags.get(pkgName))) {
                loadConfigWithTimeout(pkgName);
            }
            StoredRecord cfg = configs.get(pkgName);
            JSONObject ret = null;
            if (cfg != null && cfg.configJson != null) {
                JSONArray params = cfg.configJson.optJSONArray(StringDecoder.db(new byte[]{}, 77));
                if (params != null) {
                    for (int i = 0; i < params.length(); i++) {
                        // getJSONObject throws if an element is not an object, and the catch below
                        // then turns the whole lookup into null.
                        JSONObject item = params.getJSONObject(i);
                        if (TextUtils.equals(id, item.optString(StringDecoder2.timer(new byte[]{},109)))) {
                            ret = item;
                            if (Logger2.debugEnabled) {
                                Logger2.log(StringDecoder2.timer(new byte[]{}, 7), StringDecoder.db(new byte[]{17,116,0,69,51,86,56,76,15,96,14,104,1,102,92},118) + (ret != null ? ret.toString() : ""));
                            }
                            return ret;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(StringDecoder.db(new byte[]{}, 194), StringDecoder.db(new byte[]{}, 177) + e.toString());
        }
        return null;
    }

    /**
     * 读取配置项中指定键的布尔值，取不到时返回默认值
     */
    public boolean getBooleanValue(String pkgName, String configID, String key, boolean defaultVal) {
        try {
            JSONObject item = findConfigItem(pkgName, configID);
            if (item == null) {
                Logger2.log(StringDecoder.db(new byte[]{}, 31), StringDecoder.db(new byte[]{}, 181));
                return defaultVal;
            }
            // A missing or non-boolean value makes getBoolean throw, which also yields defaultVal;
            // the strings "true" and "false" are accepted, ignoring case.
            return item.getBoolean(key);
        } catch (Exception e) {
            Logger2.logError(StringDecoder2.timer(new byte[]{}, 27), StringDecoder.db(new byte[]{}, 148) + e.toString());
            return defaultVal;
        }
    }

    /**
     * 返回指定包名配置中的字符串字段
     */
    public String getJsonString(String pkg) {
        StoredRecord cfg = getConfig(pkg);
        if (cfg != null && cfg.configJson != null) {
            // optString gives "" for a missing key, and the method also answers "" rather than
            // null when there is no record or parsed JSON.
            return cfg.configJson.optString(StringDecoder.db(new byte[]{}, 162));
        }
        return "";
    }

    /**
     * 同 getBooleanValue，取字符串值
     */
    public String getStringValue(String pkgName, String configID, String key, String defaultVal) {
        try {
            JSONObject item = findConfigItem(pkgName, configID);
            if (item == null) {
                Logger2.log(StringDecoder.db(new byte[]{}, 69), StringDecoder2.timer(new byte[]{}, 212));
                return defaultVal;
            }
            // getString converts non-string values, so a number 5 comes back as "5"; only a
            // missing key falls back to defaultVal.
            return item.getString(key);
        } catch (Exception e) {
            Logger2.logError(StringDecoder2.timer(new byte[]{}, 181), StringDecoder2.timer(new byte[]{}, 80) + e.toString());
            return defaultVal;
        }
    }

    /**
     * 同上，取 int 值
     */
    public int getIntValue(String pkgName, String configID, String key, int defaultVal) {
        try {
            JSONObject item = findConfigItem(pkgName, configID);
            if (item == null) {
                Logger2.log(StringDecoder.db(new byte[]{}, 210), StringDecoder2.timer(new byte[]{}, 35));
                return defaultVal;
            }
            // getInt truncates doubles, so 2.9 gives 2, and parses numeric strings such as "7";
            // any other type falls back to defaultVal.
            return item.getInt(key);
        } catch (Exception e) {
            Logger2.logError(StringDecoder.db(new byte[]{}, 94), StringDecoder2.timer(new byte[]{}, 254) + e.toString());
            return defaultVal;
        }
    }

    /**
     * 同上，取 long 值
     */
    public long getLongValue(String pkgName, String configID, String key, long defaultVal) {
        try {
            JSONObject item = findConfigItem(pkgName, configID);
            if (item == null) {
                Logger2.log(StringDecoder2.timer(new byte[]{}, 53), StringDecoder.db(new byte[]{}, 73));
                return defaultVal;
            }
            return item.getLong(key);
        } catch (Exception e) {
            Logger2.logError(StringDecoder.db(new byte[]{}, 76), StringDecoder.db(new byte[]{}, 113) + e.toString());
            return defaultVal;
        }
    }

    /**
     * 同上，取 double 值
     */
    public double getDoubleValue(String pkgName, String configID, String key, double defaultVal) {
        try {
            JSONObject item = findConfigItem(pkgName, configID);
            if (item == null) {
                Logger2.log(StringDecoder.db(new byte[]{}, 157), StringDecoder.db(new byte[]{}, 216));
                return defaultVal;
            }
            // Numbers and numeric strings become doubles; any other value falls back to
            // defaultVal.
            return item.getDouble(key);
        } catch (Exception e) {
            Logger2.logError(StringDecoder2.timer(new byte[]{}, 161), StringDecoder.db(new byte[]{}, 238) + e.toString());
            return defaultVal;
        }
    }




    /**
     * 阻塞查询库并更新内存 查询表中的指定包名数据，并放到内存缓存中
     */
    public void loadConfigWithTimeout(final String pkgName) {
        // RecordQuery runs on the worker thread while this thread waits up to five seconds; a
        // timeout leaves the task running and the cache untouched.
        RecordQuery task = new RecordQuery(this, pkgName);
        FutureTask<StoredRecord> futureTask = new FutureTask<>(task);
        HandlerWorker.post(futureTask);
        try {
            StoredRecord cfg = futureTask.get(5, TimeUnit.SECONDS);
            // A null result neither caches anything nor clears the reload flag, so the next lookup
            // queries again.
            if (cfg != null) {
                configs.put(pkgName, cfg);
                reloadFlags.put(pkgName, false);
                if (Logger2.debugEnabled) {
                    Logger2.log(StringDecoder.db(new byte[]{}, 151), StringDecoder2.timer(new byte[]{}, 226) + pkgName + StringDecoder2.timer(new byte[]{}, 55) + cfg.toString());
                }
            }
        } catch (Exception e) {
            Logger2.logError(StringDecoder.db(new byte[]{}, 8), StringDecoder.db(new byte[]{}, 103) + e.toString());
        }
    }

    /**
     * 在配置文件中读取指定包名、包名下指定字段的 boolean 值
     */
    public boolean getBooleanField(String pkg, String field) {
        try {
            StoredRecord cfg = getConfig(pkg);
            // Reads a top-level field rather than a parameter item; a present non-boolean value
            // still reads false unless it is the string "true", and any absence or error answers
            // false.
            if (cfg != null && cfg.configJson != null && cfg.configJson.has(field)) {
                return cfg.configJson.optBoolean(field);
            }
        } catch (Exception e) {
            Logger2.logError(StringDecoder2.timer(new byte[]{}, 170), StringDecoder.db(new byte[]{}, 168) + e.toString());
        }
        return false;
    }


    /**
     * 读取配置里的 percent 兜底逻辑
     */
    private static int parsePercent(JSONObject item) {
        int percent = MAX_PERCENT; // 默认 100%
        try {
            // Missing, non-numeric or out-of-range values become 100: -5 and 150 both give 100,
            // while 0 and 37 pass through.
            percent = item.optInt(StringDecoder.db(new byte[]{},111), MAX_PERCENT);
            if (percent < 0 || percent > 100) {
                percent = MAX_PERCENT;
            }
        } catch (Exception e) {
            Logger2.log(StringDecoder2.timer(new byte[]{}, 221), StringDecoder.db(new byte[]{}, 197) + e.getMessage());
        }
        return percent;
    }
    public static int getPercent(JSONObject item) {
        return parsePercent(item);
    }


    /**
     * 取 percent 值，取不到时返回 100
     */
    public long getPercentValue(String pkgName, String configID) {

        // Fallback order: the item's own percent, then the record's top-level percent, then 100.
        if (TextUtils.isEmpty(pkgName)) {
            return MAX_PERCENT;
        }
        try {
            // Only a missing entry triggers a load here; a pending reload flag is still honoured
            // inside the getIntValue call below.
            if (configs.get(pkgName) == null) { // 没有缓存就同步加载一次
                loadConfigWithTimeout(pkgName);
            }
            if (configs.get(pkgName) != null) {
                // -1 doubles as the not-found marker, so an item whose percent is literally -1
                // also falls to the record's value; no range check is made, so 250 comes back as
                // 250.
                int percent = getIntValue(pkgName, configID, StringDecoder.db(new byte[]{}, 232), -1);
                if (percent == -1) { // 配置项中没有时取外层的值
                    StoredRecord cfg = configs.get(pkgName);
                    if (cfg != null) {
                        Logger2.log(StringDecoder.db(new byte[]{}, 204), StringDecoder.db(new byte[]{}, 37) + cfg.percent);
                        return cfg.percent;
                    }
                }
                Logger2.log(StringDecoder.db(new byte[]{}, 223), StringDecoder2.timer(new byte[]{}, 246) + percent);
                return (long) percent;
            }
        } catch (Exception e) {
            Logger2.logError(StringDecoder2.timer(new byte[]{}, 221), StringDecoder.db(new byte[]{}, 241) + e.toString());
        }
        Logger2.log(StringDecoder.db(new byte[]{}, 238), StringDecoder2.timer(new byte[]{}, 114));
        return MAX_PERCENT;
    }

    public String getConfigString(String pkg) {
        StoredRecord cfg = getConfig(pkg);
        // Returns the stored raw text, which may itself be null; "" only when there is no record.
        return cfg != null ? cfg.rawJson : "";
    }

    public int getConfigVersion(String pkg) {
        StoredRecord cfg = getConfig(pkg);
        if (cfg != null && cfg.configJson != null) {
            // 0 stands for no record, no parsed JSON or a missing field alike.
            return cfg.configJson.optInt(StringDecoder2.timer(new byte[]{}, 97));
        }
        return 0;
    }


    /**
     * 单例持有者
     */
    public static class SingletonHolder {
        private static final AppConfigStore INSTANCE = new AppConfigStore();

        private SingletonHolder() {}

        public static AppConfigStore get()
        {
            return INSTANCE;
        }
    }
}
