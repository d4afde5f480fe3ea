/*
 * Deletes one app's stored config rows on a background thread, using a writable connection from
 * the store's helper. The app id is bound as a selection argument and is not joined into the SQL
 * text.
 */
package com.xiaomi.onetrack.config;

import android.database.sqlite.SQLiteDatabase;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class DeleteConfigTask implements Runnable {

    public final AppConfigStore writer;
    public final String appId;

    public DeleteConfigTask(AppConfigStore writer, String appId) {
        this.writer = writer;
        this.appId = appId;
    }

    @Override
    public void run() {
        try {
            SQLiteDatabase db = AppConfigStore.getDbHelper(writer).getWritableDatabase();
            String where = StringDecoder2.decode(new byte[]{}, 165);
            db.delete(StringDecoder.decode(new byte[]{}, 70), where, new String[]{appId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
