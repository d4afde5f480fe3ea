/*
 * Keeps events in a local SQLite table until they are uploaded. insertEvent encrypts each event's
 * extras and writes one row. loadEvents reads rows in the query's order, decrypts them and packs
 * the JSON into an EventBatch up to a size cap. deleteEvents removes uploaded rows by id. Inserts
 * and deletes lock on the shared dbHelper, while enqueueEvent and initAsync hand their work to
 * HandlerWorker. UploadConfig's enabled flag is set false after a successful insert and true only
 * once a delete leaves the table empty.
 */
package com.xiaomi.onetrack.upload;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xiaomi.onetrack.config.UploadConfig;
import com.xiaomi.onetrack.crypto.AesCipher;
import com.xiaomi.onetrack.crypto.Base64Codec;
import com.xiaomi.onetrack.crypto.HashUtils;
import com.xiaomi.onetrack.params.AppContext;
import com.xiaomi.onetrack.params.EventParams;
import com.xiaomi.onetrack.util.AppInfo;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class EventStore {
    /**
     * Equals 307200 characters; loadEvents stops once the summed JSON length reaches it, so a
     * batch can exceed it by up to one row's JSON.
     */
    private static final int MAX_JSON_CHARS = 300 * 1024;
    private static final int KEEP_DAYS = 7;

    private static final boolean DEBUG = false;
    private static EventStore instance;
    /**
     * Shared by all callers and registered again on every init call.
     */
    private static BroadcastReceiver receiver = new BroadcastDispatcher();
    private static final String LOG_TAG = StringDecoder.db(new byte[]{}, 207);
    private static final String ACTION_CLEAR = StringDecoder2.timer(new byte[]{}, 252);
    private static final int MAX_ROWS = 300;
    /**
     * Equals 204800 bytes; insertEvent compares it against the encrypted extras, not the plain
     * JSON, and drops larger events without inserting.
     */
    private static final int MAX_BLOB_BYTES = 200 * 1024;
    private DbHelper dbHelper;

    /**
     * Runs only inside init's class lock; it builds the helper and posts the cleaner task before
     * init registers the receiver.
     */
    private EventStore() {
        Context appContext = AppContext.getContext();
        dbHelper = new DbHelper(appContext);
        initAsync();
    }

    /**
     * Lets code outside this class reach the helper, for example to lock on it or open the
     * database.
     */
    public static DbHelper getDbHelper(EventStore eventStore) {
        return eventStore.dbHelper;
    }

    /**
     * Called from every init, including calls made after the instance already exists.
     */
    private static void registerReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.db(new byte[]{}, 14));
        intentFilter.addAction(StringDecoder2.timer(new byte[]{}, 113));
        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * Clears every row; a failure is printed and swallowed. loadEvents calls this when a row is
     * too large for the cursor to read.
     */
    private void deleteAll() {
        try {
            dbHelper.getWritableDatabase().delete(StringDecoder.db(new byte[]{}, 210), null, null);
            Logger2.info(StringDecoder2.timer(new byte[]{}, 141), StringDecoder.db(new byte[]{}, 144));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the readable database and counts all rows with a COUNT query.
     */
    public long count() {
        return DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(), StringDecoder.db(new byte[]{}, 247));
    }

    /**
     * Static bridge that lets callers outside this class reach the private insert.
     */
    public static void saveEvent(EventStore eventStore, EventParams eventParams) {
        eventStore.insertEvent(eventParams);
    }

    /**
     * Lazily runs init with the application context, which also registers the receiver.
     */
    public static EventStore getInstance() {
        if (instance == null) {
            init(AppContext.getAppContext());
        }
        return instance;
    }

    /**
     * Holds the dbHelper lock so an insert cannot interleave with deleteEvents and its follow-up
     * count.
     */
    private void insertEvent(EventParams eventParams) {
        synchronized (dbHelper) {
            if (!eventParams.isValid()) {
                Logger2.warn(StringDecoder.db(new byte[]{}, 254), StringDecoder2.timer(new byte[]{}, 100) + eventParams.getChannel());
            } else {
                SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put(StringDecoder.db(new byte[]{}, 185), eventParams.getEventName());
                contentValues.put(StringDecoder.db(new byte[]{}, 105), eventParams.getPluginId());
                contentValues.put(StringDecoder.db(new byte[]{}, 63), eventParams.getChannel());
                contentValues.put(StringDecoder.db(new byte[]{}, 180), Integer.valueOf(eventParams.getEventType()));
                // Stores the insert time, not any time carried by the event.
                contentValues.put(StringDecoder.db(new byte[]{}, 162), Long.valueOf(System.currentTimeMillis()));
                byte[] encrypt = encrypt(eventParams.getExtras().toString());
                if (encrypt.length > MAX_BLOB_BYTES) {
                    Logger2.error(StringDecoder.db(new byte[]{}, 67), StringDecoder2.timer(new byte[]{}, 203));
                    return;
                }
                contentValues.put(StringDecoder.db(new byte[]{}, 152), encrypt);
                // SQLiteDatabase.insert returns the new row id, or -1 on failure; the steps that
                // follow run only on success.
                long insert = writableDatabase.insert(StringDecoder.db(new byte[]{}, 85), null, contentValues);
                Logger2.info(StringDecoder.db(new byte[]{}, 30), LOG_TAG + insert);
                if (insert != -1) {
                    if (Logger2.debug) {
                        Logger2.info(StringDecoder.db(new byte[]{}, 231), StringDecoder2.timer(new byte[]{}, 161) + count());
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    // Only events on one particular channel update the app's last event time.
                    if (StringDecoder.db(new byte[]{}, 58).equals(eventParams.getChannel())) {
                        AppInfo.updateLastEventTime(currentTimeMillis);
                    }
                    // Any stored event disables the flag; deleteEvents re-enables it only when the
                    // table becomes empty.
                    UploadConfig.setEnabled(false);
                }
            }
        }
    }

    /**
     * The outer check avoids locking once created, and the inner check stops two threads that both
     * passed it from building two instances.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (EventStore.class) {
                if (instance == null) {
                    instance = new EventStore();
                }
            }
        }
        registerReceiver(context);
    }


    /**
     * Posts the write to HandlerWorker so the database work leaves the caller's thread; the method
     * lock only serializes posting.
     */
    public synchronized void enqueueEvent(EventParams eventParams) {
        HandlerWorker.post(new EventWriteTask(this, eventParams));
    }

    /**
     * Returns null when there are no rows, when the first row's priority exceeds maxPriority, when
     * no row parses, or on error. Only the first row is checked, so with maxPriority 1 and
     * priorities 0, 0, 2 all three rows join the batch if under the size cap.
     */
    public EventBatch loadEvents(int maxPriority) {
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().query(StringDecoder.db(new byte[]{}, 205), null, null, null, null, null, StringDecoder.db(new byte[]{}, 201));
            int idIndex = cursor.getColumnIndex(StringDecoder.db(new byte[]{}, 117));
            int nameIndex = cursor.getColumnIndex(StringDecoder2.timer(new byte[]{}, 153));
            cursor.getColumnIndex(StringDecoder2.timer(new byte[]{}, 236));
            cursor.getColumnIndex(StringDecoder2.timer(new byte[]{}, 152));
            int priorityIndex = cursor.getColumnIndex(StringDecoder2.timer(new byte[]{}, 4));
            int dataIndex = cursor.getColumnIndex(StringDecoder2.timer(new byte[]{}, 162));
            int timeIndex = cursor.getColumnIndex(StringDecoder.db(new byte[]{}, 160));
            JSONArray events = new JSONArray();
            ArrayList<Long> ids = new ArrayList<>();
            boolean firstRow = true;
            int eventCount = 0;
            int totalLength = 0;
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                cursor.getLong(timeIndex);
                cursor.getString(nameIndex);
                byte[] blob = cursor.getBlob(dataIndex);
                String json = null;
                if (blob != null) {
                    json = decrypt(blob);
                }
                // Only the first row's priority decides whether this batch is served
                if (firstRow) {
                    int priority = cursor.getInt(priorityIndex);
                    if (priority > maxPriority) {
                        Logger2.info(StringDecoder2.timer(new byte[]{}, 254), StringDecoder2.timer(new byte[]{}, 40) + maxPriority + StringDecoder.db(new byte[]{}, 43) + priority);
                        return null;
                    }
                    firstRow = false;
                }
                // Rows whose JSON fails to parse are logged and left out of ids, so deleteEvents
                // will not remove them.
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    events.put(jsonObject);
                    ids.add(Long.valueOf(id));
                    eventCount++;
                    // Counts characters of the decrypted JSON, not stored bytes.
                    totalLength += json.length();
                } catch (Exception e) {
                    Logger2.error(StringDecoder2.timer(new byte[]{}, 219), StringDecoder.db(new byte[]{}, 203), e);
                }
                // Checked after the row is added; rows of 200K and 150K characters give 200K, then
                // 350K, so both are included before the break.
                if (totalLength >= MAX_JSON_CHARS) {
                    Logger2.info(StringDecoder2.timer(new byte[]{}, 49), StringDecoder.db(new byte[]{}, 121) + totalLength);
                    break;
                }
            }
            if (ids.size() > 0) {
                boolean isLast;
                // The loop consumed every row, so nothing remains.
                if (cursor.isAfterLast()) {
                    Logger2.info(StringDecoder.db(new byte[]{}, 44), StringDecoder.db(new byte[]{}, 211));
                    isLast = true;
                } else if (cursor.getInt(priorityIndex) <= maxPriority) {
                    isLast = false;
                } else {
                    isLast = true;
                }
                return new EventBatch(events, eventCount, ids, isLast);
            }
            return null;
        } catch (SQLiteBlobTooBigException e) {
            Logger2.error(StringDecoder2.timer(new byte[]{}, 60), StringDecoder2.timer(new byte[]{}, 7), e);
            deleteAll();
            return null;
        } catch (Exception e) {
            Logger2.info(StringDecoder.db(new byte[]{}, 196), "", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Called from the constructor, so the cleaner task is queued once per instance.
     */
    public void initAsync() {
        HandlerWorker.post(new ExpiredCacheCleaner(this));
    }

    /**
     * Builds one delete statement listing every id; a null or empty list returns 0 without opening
     * the database.
     */
    public int deleteEvents(ArrayList<Long> list) {
        synchronized (dbHelper) {
            if (list != null && list.size() != 0) {
                try {
                    SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                    // Capacity is only a hint: ids 12 and 345 give (2+1)*2+16 = 22, and the
                    // builder grows if longer ids follow.
                    StringBuilder sb = new StringBuilder(((Long.toString(list.get(0).longValue()).length() + 1) * list.size()) + 16);
                    sb.append(StringDecoder.db(new byte[]{}, 146));
                    sb.append(StringDecoder2.timer(new byte[]{}, 20));
                    sb.append(list.get(0));
                    int size = list.size();
                    for (int index = 1; index < size; index++) {
                        sb.append(StringDecoder2.timer(new byte[]{}, 192));
                        sb.append(list.get(index));
                    }
                    sb.append(StringDecoder2.timer(new byte[]{}, 29));
                    int deleted = writableDatabase.delete(StringDecoder2.timer(new byte[]{}, 143), sb.toString(), null);
                    Logger2.info(StringDecoder.db(new byte[]{}, 27), StringDecoder.db(new byte[]{}, 29) + deleted);
                    // Counts through getInstance rather than this, then enables the flag only when
                    // no rows remain.
                    long count = getInstance().count();
                    UploadConfig.setEnabled(count == 0);
                    Logger2.info(StringDecoder2.timer(new byte[]{}, 108), StringDecoder.db(new byte[]{}, 68) + count);
                    return deleted;
                } catch (Exception e) {
                    Logger2.error(StringDecoder2.timer(new byte[]{}, 66), StringDecoder2.timer(new byte[]{}, 123) + e);
                    return 0;
                }
            }
            return 0;
        }
    }

    /**
     * Both directions derive the key the same way, from the hex string of Base64Codec.getBytes()
     * with true passed; getBytes and new String use the platform default charset, so they must
     * match.
     */
    public static byte[] encrypt(String str) {
        return AesCipher.encrypt(str.getBytes(), HashUtils.toHexString(Base64Codec.getBytes(), true).getBytes());
    }

    public static String decrypt(byte[] data) {
        byte[] plain = AesCipher.decrypt(data, HashUtils.toHexString(Base64Codec.getBytes(), true).getBytes());
        // A null result from AesCipher becomes a null string, which loadEvents then treats as an
        // unparseable row.
        return plain == null ? null : new String(plain);
    }

    /**
     * Opens the database file named in the constructor at version 1; the schema comes from the
     * single statement run in onCreate.
     */
    public static class DbHelper extends SQLiteOpenHelper {
        private static final String DB_FILE_KEY = null;
        private static final int DB_VERSION = 1;
        public static final String COLUMN_TIMESTAMP = null;
        public static final String TABLE_NAME = null;
        public static final String COLUMN_PACKAGE_NAME = null;
        public static final String COLUMN_APP_ID = null;
        public static final String COLUMN_ID = null;
        public static final String COLUMN_PRIORITY = null;
        public static final String COLUMN_EVENT_NAME = null;
        public static final String COLUMN_DATA = null;
        public static final String COLUMN_EVENT_TYPE = null;

        public DbHelper(Context context) {
            super(context, StringDecoder.db(new byte[]{}, 109), null, DB_VERSION);
        }

        /**
         * Runs only when the database file is first created.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(StringDecoder2.timer(new byte[]{}, 237));
        }

        /**
         * Empty, so raising the version would leave the existing table unchanged.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
