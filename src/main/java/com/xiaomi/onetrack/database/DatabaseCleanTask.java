/*
 * Deletes event rows older than a cutoff at local midnight seven days back, and runs as a
 * Runnable. It holds the lock of the database helper for the whole pass, so other code that
 * synchronizes on the same helper waits while rows are removed. A query with the same selection
 * runs first, and the delete runs only when that query returns rows. Any exception is logged and
 * swallowed, so the task never throws to its caller.
 */
package com.xiaomi.onetrack.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.xiaomi.onetrack.util.Logger;

import java.util.Calendar;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class DatabaseCleanTask implements Runnable {
    public final EventDatabase database;

    public DatabaseCleanTask(EventDatabase eventDatabase) {
        this.database = eventDatabase;
    }

    @Override
    public void run() {
        // The helper returned by EventDatabase is both the lock object and the source of the
        // writable database.
        synchronized (EventDatabase.getHelper(this.database)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase writableDatabase = EventDatabase.getHelper(this.database).getWritableDatabase();
                // Cutoff: start of the day seven days ago
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(System.currentTimeMillis());
                // Worked example: at 15:42 on day 100 of the year, the cutoff becomes 00:00:00 on
                // day 93. Milliseconds are not reset, so the current millisecond is kept.
                // Calendar's default lenient mode carries a day below 1 back into the previous
                // year.
                instance.set(Calendar.DAY_OF_YEAR, instance.get(Calendar.DAY_OF_YEAR) - 7);
                instance.set(Calendar.HOUR_OF_DAY, 0);
                instance.set(Calendar.MINUTE, 0);
                instance.set(Calendar.SECOND, 0);
                long timeInMillis = instance.getTimeInMillis();
                String str = StringDecoder2.decode(new byte[0], 252);
                // The cutoff is bound as a string argument, and this one selection and argument
                // array is shared by the query and the delete.
                String[] strArr = {Long.toString(timeInMillis)};
                cursor = writableDatabase.query(StringDecoder2.decode(new byte[0], 106), new String[0], str, strArr, null, null, StringDecoder2.decode(new byte[0], 169));
                if (cursor.getCount() != 0) {
                    int delete = writableDatabase.delete(StringDecoder.decode(new byte[0], 73), str, strArr);
                    Logger.info(StringDecoder2.decode(new byte[0], 8), StringDecoder.decode(new byte[0], 101) + delete);
                }
                if (Logger.debug) {
                    Logger.info(StringDecoder2.decode(new byte[0], 24), StringDecoder.decode(new byte[0], 227) + this.database.countEvents());
                }
            } catch (Exception e) {
                Logger.warn(StringDecoder.decode(new byte[0], 139), StringDecoder.decode(new byte[0], 159) + e);
            } finally {
                // The cursor is closed in finally, so it is released even when the query or the
                // delete throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
