/*
 * Looks up one stored configuration row by key and turns it into a StoredRecord, as a Callable so
 * it can run off the caller's thread. queryRecord runs a one-argument selection against a table in
 * the database owned by the given AppConfigStore, reads only the first matching row, and parses
 * its extra column as JSON. Exceptions while querying or reading are logged and become a null
 * result; other throwables are rethrown after the cursor is closed.
 */
package com.xiaomi.onetrack.config;

import android.database.Cursor;
import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger2;

import java.util.concurrent.Callable;

import org.json.JSONObject;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class RecordQuery
implements Callable {
    public final AppConfigStore configManager;
    public final String key;

    public RecordQuery(AppConfigStore configManager, String key) {
        this.configManager = configManager;
        this.key = key;
    }

    /**
     * Returns null when no row matches or when any step in the inner try throws, such as a missing
     * column whose index is -1 or extra text that is not valid JSON.
     */
    public StoredRecord queryRecord() throws Exception {
        Cursor cursor = null;
        StoredRecord storedRecord = null;
        boolean failed = false;
        // The cursor is closed on every exit path; each path logs its own close failure.
        try {
            try {
                String selection = StringDecoder.decode(new byte[0], 148);
                cursor = AppConfigStore.getDbHelper(this.configManager).getWritableDatabase().query(StringDecoder.decode(new byte[0], 123), null, selection, new String[]{this.key}, null, null, null);
                int keyIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[0], 74));
                int extraIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[0], 250));
                int dataIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[0], 244));
                int timestampIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[0], 54));
                // Only the first row is read, so any further rows matching the key are ignored.
                if (cursor.moveToNext()) {
                    storedRecord = new StoredRecord();
                    storedRecord.packageName = cursor.getString(keyIndex);
                    String extraJson = cursor.getString(extraIndex);
                    if (!TextUtils.isEmpty(extraJson)) {
                        storedRecord.configJson = new JSONObject(extraJson);
                    }
                    // When the extra column is empty, configJson stays null and getPercent
                    // receives null.
                    storedRecord.percent = AppConfigStore.getPercent(storedRecord.configJson);
                    storedRecord.rawJson = cursor.getString(dataIndex);
                    storedRecord.expireAt = cursor.getLong(timestampIndex);
                }
            }
            catch (Exception e) {
                // The flag defers cleanup until after the try blocks, where the cursor is closed
                // and null is returned.
                failed = true;
                Logger2.log(StringDecoder.decode(new byte[0], 41), e.getMessage());
            }
        }
        catch (Throwable t) {
            if (cursor != null) {
                try {
                    cursor.close();
                }
                catch (Exception e) {
                    Logger2.log(StringDecoder.decode(new byte[0], 102), StringDecoder.decode(new byte[0], 74));
                }
            }
            throw t;
        }
        if (failed) {
            if (cursor != null) {
                try {
                    cursor.close();
                }
                catch (Exception e) {
                    Logger2.log(StringDecoder.decode(new byte[0], 14), StringDecoder.decode(new byte[0], 160));
                }
            }
            return null;
        }
        if (storedRecord == null) {
            // no matching row
            if (cursor != null) {
                try {
                    cursor.close();
                }
                catch (Exception e) {
                    Logger2.log(StringDecoder2.decode(new byte[0], 247), StringDecoder2.decode(new byte[0], 217));
                }
            }
            return null;
        }
        if (cursor != null) {
            try {
                cursor.close();
            }
            catch (Exception e) {
                Logger2.log(StringDecoder2.decode(new byte[0], 252), StringDecoder.decode(new byte[0], 251));
            }
        }
        return storedRecord;
    }

    /**
     * The result is the StoredRecord or null, typed as Object because the Callable is raw.
     */
    @Override
    public Object call() throws Exception {
        return queryRecord();
    }
}
