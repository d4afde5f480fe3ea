/*
 * Opens the local config database through SQLiteOpenHelper at schema version 1. The constructor
 * names the file. SQLiteOpenHelper calls onCreate only when the file is first made, and there it
 * runs one table-creation statement and logs.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class ConfigDbHelper extends SQLiteOpenHelper {

    /**
     * Passed to SQLiteOpenHelper; an existing database is handed to onUpgrade only after this
     * value is raised.
     */
    private static final int DB_VERSION = 1;

    public static final String TABLE_EVENTS = null;
    public static final String COLUMN_ID = null;
    public static final String COLUMN_DATA = null;
    public static final String COLUMN_TIME = null;
    public static final String COLUMN_TYPE = null;
    public static final String COLUMN_STATUS = null;
    public static final String COLUMN_PRIORITY = null;
    public static final String COLUMN_EXTRA = null;

    private static final String CREATE_TABLE_SQL = null;

    public ConfigDbHelper(Context context) {
        // A null cursor factory makes SQLiteOpenHelper use its default cursor.
        super(context, StringDecoder2.decode(new byte[]{}, 253), null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs inside the helper's creation transaction, so the table exists before any task reads
        // or deletes rows.
        db.execSQL(StringDecoder2.decode(new byte[]{}, 255));
        Log.d(StringDecoder.decode(new byte[]{}, 10), StringDecoder.decode(new byte[]{}, 54));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
