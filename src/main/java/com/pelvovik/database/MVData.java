package com.pelvovik.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelvovik.model.MVWebInfo;

/**
 * Known MV materials, one row per video url. initilize must run before the other calls; until then they find nothing.
 */
public class MVData {

    private static final String DB_NAME = "mv.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "mv";

    private static MVData sInstance;

    private Helper mHelper;

    private MVData() {
    }

    public static synchronized MVData getInstance() {
        if (sInstance == null) {
            sInstance = new MVData();
        }
        return sInstance;
    }

    public synchronized void initilize(Context context) {
        if (mHelper == null) {
            mHelper = new Helper(context.getApplicationContext());
        }
    }

    /**
     * Stores the MV, overwriting the stored one with the same url.
     */
    public synchronized long replace(MVWebInfo info) {
        if (mHelper == null || info == null || info.getUrl() == null) {
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put("id", info.getId());
        values.put("url", info.getUrl());
        values.put("cover", info.getCover());
        values.put("name", info.getName());
        values.put("local_path", info.getLocalPath());
        values.put("updatetime", info.getUpdatetime());
        values.put("head_duration", info.getHeadDuration());
        values.put("last_duration", info.getLastDuration());
        return mHelper.getWritableDatabase().replace(TABLE, null, values);
    }

    /**
     * @return the stored MV with this video url, or null
     */
    public synchronized MVWebInfo quweryOne(String url) {
        if (mHelper == null || url == null) {
            return null;
        }
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE, null, "url = ?", new String[]{url},
                null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            MVWebInfo info = new MVWebInfo(cursor.getInt(cursor.getColumnIndexOrThrow("id")), url,
                    cursor.getString(cursor.getColumnIndexOrThrow("cover")),
                    cursor.getString(cursor.getColumnIndexOrThrow("name")),
                    cursor.getString(cursor.getColumnIndexOrThrow("local_path")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("updatetime")));
            info.setHeadDuration(cursor.getFloat(cursor.getColumnIndexOrThrow("head_duration")));
            info.setLastDuration(cursor.getFloat(cursor.getColumnIndexOrThrow("last_duration")));
            return info;
        } finally {
            cursor.close();
        }
    }

    public synchronized void close() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }

    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER, url TEXT PRIMARY KEY, cover TEXT, name TEXT, local_path TEXT, updatetime INTEGER, head_duration REAL, last_duration REAL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
