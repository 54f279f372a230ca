package com.pelvovik.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelvovik.model.WebFilterInfo;

/**
 * Downloaded lookup filters, one row per file url. initilize must run before the other calls; until then they find nothing.
 */
public class FilterData {

    private static final String DB_NAME = "filter.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "filter";

    private static FilterData sInstance;

    private Helper mHelper;

    private FilterData() {
    }

    public static synchronized FilterData getInstance() {
        if (sInstance == null) {
            sInstance = new FilterData();
        }
        return sInstance;
    }

    public synchronized void initilize(Context context) {
        if (mHelper == null) {
            mHelper = new Helper(context.getApplicationContext());
        }
    }

    /**
     * Stores the filter, overwriting the stored one with the same url.
     */
    public synchronized long replace(WebFilterInfo info) {
        if (mHelper == null || info == null || info.getUrl() == null) {
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put("url", info.getUrl());
        values.put("cover", info.getCover());
        values.put("name", info.getName());
        values.put("local_path", info.getLocalPath());
        values.put("updatetime", info.getUpdatetime());
        return mHelper.getWritableDatabase().replace(TABLE, null, values);
    }

    /**
     * @return the stored filter with this url, or null
     */
    public synchronized WebFilterInfo quweryOne(String url) {
        if (mHelper == null || url == null) {
            return null;
        }
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE, null, "url = ?", new String[]{url},
                null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new WebFilterInfo(0, url, cursor.getString(cursor.getColumnIndexOrThrow("cover")),
                    cursor.getString(cursor.getColumnIndexOrThrow("name")),
                    cursor.getString(cursor.getColumnIndexOrThrow("local_path")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("updatetime")));
        } finally {
            cursor.close();
        }
    }

    /**
     * @return true when a filter with this url was removed
     */
    public synchronized boolean delete(String url) {
        if (mHelper == null || url == null) {
            return false;
        }
        return mHelper.getWritableDatabase().delete(TABLE, "url = ?", new String[]{url}) > 0;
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
            db.execSQL("CREATE TABLE " + TABLE + " (url TEXT PRIMARY KEY, cover TEXT, name TEXT, local_path TEXT, updatetime INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
