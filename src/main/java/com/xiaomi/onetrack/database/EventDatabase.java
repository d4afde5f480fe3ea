/*
 * Stores event records in a SQLite table and hands them back in batches, using each row's level to
 * decide when it may be returned again. A single, lazily created instance owns one
 * SQLiteOpenHelper, and creating it queues a cleanup task. postEvent queues inserts on
 * TaskExecutor, loadEvents reads due rows up to 100 at a time, and deleteByIds, updateByIds and
 * deleteExpired remove or rewrite rows. The read and write methods lock on the helper object, so
 * they run one at a time even from executor threads. Within this file, clearTable and countEvents
 * are called only from inside those locked sections.
 */
package com.xiaomi.onetrack.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xiaomi.onetrack.config.UploadConfig;
import com.xiaomi.onetrack.upload.scheduler.EventBatch;
import com.xiaomi.onetrack.event.EventRecord;
import com.xiaomi.onetrack.thread.TaskExecutor;
import com.xiaomi.onetrack.params.AppContext;
import com.xiaomi.onetrack.params.EventParams;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

/**
 * Singleton wrapper around one DatabaseHelper; the helper doubles as the monitor that serializes
 * database work across threads.
 */
public class EventDatabase {
    private static EventDatabase instance = null;
    private static final int maxDatabaseBytes = 204800;
    private static final int maxLevel = 4;
    private static final int maxRecords = 300;
    private static final int retentionDays = 7;
    private final DatabaseHelper helper;
    private static final String logTag = null;
    private static final String tableName = null;
    private static final int queryLimit = 100;

    /**
     * Runs asynchronously on TaskExecutor, so the caller never waits for the cleanup, and the task
     * gets a reference to this instance.
     */
    public void scheduleCleanup() {
        TaskExecutor.execute(new DatabaseCleanTask(this));
    }

    /**
     * Opens the database file under a decoded name and builds its schema the first time the file
     * is created.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        private static final String DB_NAME = null;
        private static final int DB_VERSION = 1;
        public static final String COLUMN_ID = null;
        public static final String COLUMN_STATUS = null;
        public static final String COLUMN_TIME = null;
        public static final String COLUMN_DATA = null;
        public static final String COLUMN_TYPE = null;
        public static final String COLUMN_CREATED = null;
        public static final String COLUMN_VALUE = null;
        public static final String COLUMN_NAME = null;
        public static final String COLUMN_LEVEL = null;

        /**
         * Passes a null cursor factory, so the default cursors are used, and fixes the schema
         * version at DB_VERSION.
         */
        public DatabaseHelper(Context context) {
            super(context, StringDecoder2.decode(new byte[]{}, 45), null, DB_VERSION);
        }

        @Override // android.database.sqlite.SQLiteOpenHelper
        public void onCreate(SQLiteDatabase database) {
            // SQLiteOpenHelper calls this once, when the database file does not yet exist, so the
            // decoded statement must create everything the other methods query.
            database.execSQL(StringDecoder2.decode(new byte[]{}, 6));
        }

        @Override // android.database.sqlite.SQLiteOpenHelper
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        }
    }

    /**
     * Reads its context from AppContext rather than from a caller, and schedules a cleanup every
     * time an instance is built.
     */
    private EventDatabase() {
        Context context = AppContext.getContext();
        this.helper = new DatabaseHelper(context);
        scheduleCleanup();
    }

    /**
     * Lazily creates the instance through init, which does the locking, so callers need no prior
     * setup beyond AppContext having a context.
     */
    public static EventDatabase getInstance() {
        if (instance == null) {
            init(AppContext.getContext());
        }
        return instance;
    }

    /**
     * Static entry point to the private insertRecord; returns the new row id, or -1 when the
     * record is invalid or the write fails.
     */
    public static long insert(EventDatabase database, EventRecord record) {
        return database.insertRecord(record);
    }

    /**
     * Exposes the helper so code outside the class can open the same database and lock on the same
     * monitor.
     */
    public static DatabaseHelper getHelper(EventDatabase database) {
        return database.helper;
    }

    /**
     * A record is due when it has never been retried, or when the interval of its
     * retry level has passed since it was stored. Records at the last level are never due.
     */
    public boolean isRetryDue(long currentTime, long generatedTime, int level) {
        if (level <= 0) {
            return true;
        }
        if (level >= maxLevel) {
            return false;
        }
        // Level 1 uses interval index 0, level 2 uses index 1, and so on up to level 3. For
        // example, level 2 with an interval of 60000 ms is due once 60000 ms have passed.
        int intervalMs = UploadConfig.getIntervalMs(level - 1);
        // The absolute difference means a stored time later than now is treated the same as an
        // equally old one.
        if (Math.abs(currentTime - generatedTime) >= intervalMs) {
            return true;
        }
        return false;
    }

    /**
     * Holds the helper lock so the insert cannot interleave with a batch read or delete.
     */
    private long insertRecord(EventRecord record) {
        synchronized (this.helper) {
            try {
                // Invalid records are rejected before the database is opened, and -1 tells the
                // caller that nothing was stored.
                if (!record.isValid()) {
                    Logger2.info(StringDecoder2.decode(new byte[]{}, 156), StringDecoder.decode(new byte[]{}, 206) + record.getCategory());
                    return -1L;
                }
                SQLiteDatabase writableDatabase = this.helper.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put(StringDecoder.decode(new byte[]{}, 115), record.getContent());
                contentValues.put(StringDecoder.decode(new byte[]{}, 226), record.getData());
                contentValues.put(StringDecoder.decode(new byte[]{}, 41), record.getCategory());
                contentValues.put(StringDecoder2.decode(new byte[]{}, 245), Long.valueOf(record.getTime()));
                contentValues.put(StringDecoder.decode(new byte[]{}, 149), record.getName());
                // SQLiteDatabase.insert returns the new row id, or -1 if the row could not be
                // written; that value is passed straight back.
                long insert = writableDatabase.insert(StringDecoder.decode(new byte[]{}, 187), null, contentValues);
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 60), StringDecoder.decode(new byte[]{}, 54) + insert);
                // The row count costs an extra query, so it is made only when debug logging is on.
                if (Logger2.debugEnabled) {
                    Logger2.debug(StringDecoder2.decode(new byte[]{}, 1), StringDecoder2.decode(new byte[]{}, 141) + countEvents());
                }
                return insert;
            } catch (Throwable th) {
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 31), StringDecoder2.decode(new byte[]{}, 245) + th.getMessage());
                return -1L;
            }
        }
    }

    /**
     * A null where clause deletes every row. This method does not lock itself and relies on its
     * caller, loadEvents, holding the helper lock.
     */
    private void clearTable() {
        try {
            this.helper.getWritableDatabase().delete(StringDecoder2.decode(new byte[]{}, 249), null, null);
            Logger2.debug(StringDecoder.decode(new byte[]{}, 149), StringDecoder2.decode(new byte[]{}, 149));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null on any query failure, so callers must check for null before using the batch.
     */
    public EventBatch loadEvents() {
        boolean isEmpty;
        synchronized (this.helper) {
            Cursor cursor = null;
            EventBatch eventBatch;
            try {
                try {
                    // Reads the whole table in the decoded sort order; filtering by due time
                    // happens in Java, not in SQL.
                    cursor = this.helper.getReadableDatabase().query(StringDecoder2.decode(new byte[]{}, 133), null, null, null, null, null, StringDecoder2.decode(new byte[]{}, 240));
                    int columnIndex = cursor.getColumnIndex(StringDecoder2.decode(new byte[]{}, 76));
                    cursor.getColumnIndex(StringDecoder2.decode(new byte[]{}, 156));
                    cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 166));
                    cursor.getColumnIndex(StringDecoder2.decode(new byte[]{}, 127));
                    int columnIndex5 = cursor.getColumnIndex(StringDecoder2.decode(new byte[]{}, 89));
                    int columnIndex6 = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 10));
                    int columnIndex7 = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 13));
                    ArrayList arrayList = new ArrayList();
                    long currentTimeMillis = System.currentTimeMillis();
                    int count = 0;
                    while (true) {
                        if (!cursor.moveToNext()) {
                            break;
                        }
                        int level = cursor.getInt(columnIndex7);
                        long time = cursor.getLong(columnIndex5);
                        // records that are not due yet are skipped and not counted
                        if (!isRetryDue(currentTimeMillis, time, level)) {
                            continue;
                        }
                        String name = cursor.getString(columnIndex6);
                        int type = cursor.getInt(columnIndex);
                        EventRecord eventRecord = new EventRecord();
                        eventRecord.setName(name);
                        eventRecord.setType(type);
                        eventRecord.setTime(time);
                        eventRecord.setPriority(level);
                        arrayList.add(eventRecord);
                        count++;
                        // Stops after 100 due rows. Skipped rows do not count toward the limit, so
                        // a scan may pass many rows to fill a batch.
                        if (count >= queryLimit) {
                            break;
                        }
                    }
                    int size = arrayList.size();
                    if (size > 0) {
                        Logger2.debug(StringDecoder2.decode(new byte[]{}, 86), StringDecoder.decode(new byte[]{}, 123) + arrayList.size());
                        // The flag is false when rows may remain unread. Breaking at the limit
                        // leaves the cursor on the last row it read, so isAfterLast is false there
                        // even if that row was the final one.
                        if (!cursor.isAfterLast()) {
                            isEmpty = false;
                        } else {
                            Logger2.debug(StringDecoder.decode(new byte[]{}, 38), StringDecoder.decode(new byte[]{}, 170));
                            isEmpty = true;
                        }
                    } else {
                        isEmpty = true;
                    }
                    // The count passed here always equals the list size.
                    eventBatch = new EventBatch(count, arrayList, isEmpty);
                } catch (SQLiteBlobTooBigException e) {
                    Logger2.error(StringDecoder.decode(new byte[]{}, 201), StringDecoder2.decode(new byte[]{}, 253), e);
                    clearTable();
                    if (cursor != null) {
                        cursor.close();
                    }
                    return null;
                } catch (Exception e2) {
                    Logger2.debug(StringDecoder2.decode(new byte[]{}, 92), "", e2);
                    if (cursor != null) {
                        cursor.close();
                    }
                    return null;
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                throw th;
            }
            if (cursor != null) {
                cursor.close();
            }
            return eventBatch;
        }
    }

    /**
     * Counts rows with a COUNT query. In this file it is used only for debug logging, after
     * writes.
     */
    public long countEvents() {
        return DatabaseUtils.queryNumEntries(this.helper.getReadableDatabase(), StringDecoder.decode(new byte[]{}, 253));
    }

    /**
     * Double-checked locking: the first check avoids taking the class lock once an instance
     * exists, and the second stops two threads that both saw null from each creating one.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (EventDatabase.class) {
                if (instance == null) {
                    instance = new EventDatabase();
                }
            }
        }
    }

    /**
     * Only queues the insert, so the row appears later, on an executor thread. If submission
     * fails, the event is logged and dropped.
     */
    public void postEvent(EventParams eventParams) {
        try {
            TaskExecutor.execute(new InsertTask(this, eventParams));
        } catch (Throwable th) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 225), StringDecoder2.decode(new byte[]{}, 221) + th.getMessage());
        }
    }

    public void deleteExpired() {
        synchronized (this.helper) {
            Cursor cursor = null;
            try {
                try {
                    SQLiteDatabase writableDatabase = this.helper.getWritableDatabase();
                    String selection = StringDecoder2.decode(new byte[]{}, 96);
                    // The level limit is passed as a bound argument, giving the text "4" for the
                    // selection's placeholder.
                    String[] strArr = {Long.toString(maxLevel)};
                    cursor = writableDatabase.query(StringDecoder.decode(new byte[]{}, 192), new String[0], selection, strArr, null, null, StringDecoder.decode(new byte[]{}, 68));
                    // Queries first with an empty projection just to learn whether any row
                    // matches, and deletes only if one does. The same selection and arguments make
                    // the delete hit exactly the counted rows.
                    if (cursor.getCount() != 0) {
                        int delete = writableDatabase.delete(StringDecoder2.decode(new byte[]{}, 195), selection, strArr);
                        Logger2.debug(StringDecoder.decode(new byte[]{}, 114), StringDecoder2.decode(new byte[]{}, 12) + delete);
                    }
                    if (Logger2.debugEnabled) {
                        Logger2.debug(StringDecoder2.decode(new byte[]{}, 214), StringDecoder.decode(new byte[]{}, 51) + countEvents());
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception e) {
                    Logger2.warn(StringDecoder2.decode(new byte[]{}, 122), StringDecoder2.decode(new byte[]{}, 150) + e);
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                throw th;
            }
        }
    }

    /**
     * Returns the number of rows deleted, or 0 for a null or empty list or on any error.
     */
    public int deleteByIds(ArrayList<Integer> ids) {
        synchronized (this.helper) {
            if (ids != null && ids.size() != 0) {
                try {
                    SQLiteDatabase writableDatabase = this.helper.getWritableDatabase();
                    // rough capacity: every id about as long as the first one, plus a separator each
                    int capacity = (Long.toString(ids.get(0).intValue()).length() + 1) * ids.size() + 16;
                    // For ids [7, 1234], the first id has length 1, so the capacity is (1+1)*2+16
                    // = 20; the builder grows on its own if the ids are longer.
                    StringBuilder builder = new StringBuilder(capacity);
                    builder.append(StringDecoder.decode(new byte[]{}, 46));
                    builder.append(StringDecoder.decode(new byte[]{}, 107));
                    // The clause is the two decoded prefixes, then the ids joined by a decoded
                    // separator, then a decoded suffix. The ids are written as plain integers, so
                    // no bound arguments are needed.
                    builder.append(ids.get(0));
                    int size = ids.size();
                    for (int index = 1; index < size; index++) {
                        builder.append(StringDecoder.decode(new byte[]{}, 5));
                        builder.append(ids.get(index));
                    }
                    StringBuilder whereClause = builder.append(StringDecoder2.decode(new byte[]{}, 88));
                    int delete = writableDatabase.delete(StringDecoder2.decode(new byte[]{}, 24), whereClause.toString(), null);
                    Logger2.debug(StringDecoder2.decode(new byte[]{}, 55), StringDecoder2.decode(new byte[]{}, 94) + delete);
                    if (Logger2.debugEnabled) {
                        Logger2.debug(StringDecoder.decode(new byte[]{}, 179), StringDecoder2.decode(new byte[]{}, 184) + countEvents());
                    }
                    return delete;
                } catch (Exception e) {
                    Logger2.error(StringDecoder2.decode(new byte[]{}, 56), StringDecoder2.decode(new byte[]{}, 53) + e);
                    return 0;
                }
            }
            return 0;
        }
    }

    /**
     * Runs one statement per id inside a single transaction, so either all ids are updated or, on
     * failure, none are.
     */
    public void updateByIds(ArrayList<Integer> arrayList) {
        synchronized (this.helper) {
            try {
                if (arrayList == null || arrayList.size() <= 0) {
                    return;
                }
                StringDecoder.decode(new byte[]{}, 86);
                SQLiteDatabase database = null;
                try {
                    try {
                        database = this.helper.getWritableDatabase();
                        database.beginTransaction();
                        for (Integer id : arrayList) {
                            int intValue = id;
                            // Builds each statement with String.format from a decoded template,
                            // four decoded values and the id.
                            database.execSQL(String.format(StringDecoder2.decode(new byte[]{}, 100), StringDecoder.decode(new byte[]{}, 243), StringDecoder2.decode(new byte[]{}, 213), StringDecoder.decode(new byte[]{}, 69), StringDecoder2.decode(new byte[]{}, 97), Integer.valueOf(intValue)));
                        }
                        // Marks success only after every statement has run; endTransaction without
                        // this mark rolls the whole batch back.
                        database.setTransactionSuccessful();
                    } catch (Exception e) {
                        Logger2.error(StringDecoder2.decode(new byte[]{}, 177), StringDecoder.decode(new byte[]{}, 142) + e.getMessage());
                        if (database != null) {
                            try {
                                // Ends the transaction, rolling it back, and closes the database.
                                // The helper reopens a closed database on its next
                                // getWritableDatabase call.
                                database.endTransaction();
                                database.close();
                            } catch (Exception e2) {
                                Logger2.error(StringDecoder2.decode(new byte[]{}, 118), StringDecoder2.decode(new byte[]{}, 64) + e2.getMessage());
                            }
                        }
                        return;
                    }
                } catch (Throwable th) {
                    if (database != null) {
                        try {
                            database.endTransaction();
                            database.close();
                        } catch (Exception e3) {
                            Logger2.error(StringDecoder.decode(new byte[]{}, 96), StringDecoder2.decode(new byte[]{}, 79) + e3.getMessage());
                        }
                    }
                    throw th;
                }
                try {
                    // Commit path: endTransaction applies the marked work, then the database is
                    // closed as on the failure path.
                    database.endTransaction();
                    database.close();
                } catch (Exception e4) {
                    Logger2.error(StringDecoder.decode(new byte[]{}, 31), StringDecoder.decode(new byte[]{}, 243) + e4.getMessage());
                }
            } catch (Throwable th2) {
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 209), StringDecoder2.decode(new byte[]{}, 57) + th2.getMessage());
            }
        }
    }
}
