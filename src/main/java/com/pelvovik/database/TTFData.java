package com.pelvovik.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Downloaded fonts, one row per font url. initilize must run before the other calls; until then they find nothing.
 */
public class TTFData {

    private static final String DB_NAME = "ttf.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "ttf";

    private static TTFData sInstance;

    private Helper mHelper;

    private TTFData() {
    }

    public static synchronized TTFData getInstance() {
        if (sInstance == null) {
            sInstance = new TTFData();
        }
        return sInstance;
    }

    public synchronized void initilize(Context context) {
        if (mHelper == null) {
            mHelper = new Helper(context.getApplicationContext());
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
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER, code TEXT, url TEXT PRIMARY KEY, local_path TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
