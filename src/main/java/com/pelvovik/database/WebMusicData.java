package com.pelvovik.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Downloaded web music, one row per url. initilize must run before the other calls; until then they find nothing.
 */
public class WebMusicData {

    private static final String DB_NAME = "web_music.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "music";

    private static WebMusicData sInstance;

    private Helper mHelper;

    private WebMusicData() {
    }

    public static synchronized WebMusicData getInstance() {
        if (sInstance == null) {
            sInstance = new WebMusicData();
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
            db.execSQL("CREATE TABLE " + TABLE + " (url TEXT PRIMARY KEY, name TEXT, local_path TEXT, duration INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
