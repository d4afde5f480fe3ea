/*
 * Deletes cached events older than a cutoff (midnight seven days ago) from the store's database,
 * then turns UploadConfig on or off depending on whether the store is left empty. The run holds
 * the store's database helper as a lock for the whole pass, so it cannot overlap any other block
 * that synchronizes on the same helper. It queries first and deletes only when rows match, then
 * counts what remains through EventStore.getInstance(). Any exception is logged rather than
 * thrown, and the cursor is closed in every case.
 */
package com.xiaomi.onetrack.upload;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Calendar;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;
import com.xiaomi.onetrack.config.UploadConfig;
import com.xiaomi.onetrack.util.Logger2;

public class ExpiredCacheCleaner implements Runnable {
    public final EventStore cache;
    
    public ExpiredCacheCleaner(EventStore paramEventStore) {
      this.cache = paramEventStore;
    }
    
    @Override
    public void run() {
      synchronized (EventStore.getDbHelper(this.cache)) {
        Cursor cursor = null;
        SQLiteDatabase sQLiteDatabase;
        boolean bool;
        try {
          sQLiteDatabase = EventStore.getDbHelper(this.cache).getWritableDatabase();
          // Midnight seven days ago
          Calendar calendar = Calendar.getInstance();
          calendar.setTimeInMillis(System.currentTimeMillis());
          // Calendar is lenient by default, so an early day rolls back into the previous year: day
          // 3 (January 3) minus 7 gives day -4, which becomes December 27. Milliseconds are not
          // reset, so the cutoff keeps the current millisecond value.
          calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 7);
          calendar.set(Calendar.HOUR_OF_DAY, 0);
          calendar.set(Calendar.MINUTE, 0);
          calendar.set(Calendar.SECOND, 0);
          long l = calendar.getTimeInMillis();
          String str = StringDecoder2.decode(new byte[] {}, 219);
          String[] arrayOfString = new String[1];
          arrayOfString[0] = Long.toString(l);
          // This cursor is used only to see whether any row matches the same selection and cutoff
          // argument that the delete uses, so the delete is skipped when nothing matches.
          cursor = sQLiteDatabase.query(StringDecoder2.decode(new byte[] {}, 156), new String[] {}, str, arrayOfString, null, null, StringDecoder2.decode(new byte[] {}, 192));
          if (cursor.getCount() != 0) {
            // The delete returns the number of rows it removed, and that count is reused in l for
            // the log line.
            l = sQLiteDatabase.delete(StringDecoder.decode(new byte[] {}, 211),
              str, arrayOfString);
            Logger2.i(StringDecoder2.decode(new byte[] {109, 117, 121, 74, 53, 53, 80, 101, 118, 57, 71, 119, 49, 55, 76, 65, 10 }, 223), StringDecoder.decode(new byte[] {}, 28) + l);
          } 
          EventStore eventStore = EventStore.getInstance();
          l = eventStore.count();
          // Upload config is enabled only when the count of remaining rows is zero.
          if (l == 0L) {
            bool = true;
          } else {
            bool = false;
          } 
          UploadConfig.setEnabled(bool);
          Logger2.i(StringDecoder.decode(new byte[] {}, 209),
            StringDecoder2.decode(new byte[] {}, 128) + l);
        } catch (Exception exception) {
          Logger2.e(StringDecoder2.decode(new byte[] {}, 142), StringDecoder2.decode(new byte[] {}, 154) + exception);
        } finally {
          if (cursor != null)
            cursor.close();
        }
      } 
    }
  }
