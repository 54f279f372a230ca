package com.pelvovik.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Music files found on the device, one row per path. initilize must run before the other calls; until then they find nothing.
 */
public class SDMusicData {

    private static final String DB_NAME = "sd_music.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "music";

    private static SDMusicData sInstance;

    private Helper mHelper;

    private SDMusicData() {
    }

    public static synchronized SDMusicData getInstance() {
        if (sInstance == null) {
            sInstance = new SDMusicData();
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
            db.execSQL("CREATE TABLE " + TABLE + " (path TEXT PRIMARY KEY, name TEXT, duration INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
