package com.pelvovik.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Music the user has added, newest first. initilize must run before the other calls; until then they find nothing.
 */
public class HistoryMusicData {

    private static final String DB_NAME = "history_music.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "history";

    private static HistoryMusicData sInstance;

    private Helper mHelper;

    private HistoryMusicData() {
    }

    public static synchronized HistoryMusicData getInstance() {
        if (sInstance == null) {
            sInstance = new HistoryMusicData();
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
            db.execSQL("CREATE TABLE " + TABLE + " (path TEXT PRIMARY KEY, name TEXT, time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
