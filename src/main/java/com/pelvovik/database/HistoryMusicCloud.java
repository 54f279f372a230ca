package com.pelvovik.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Cloud music the user has used, newest first. initilize must run before the other calls; until
 * then they find nothing.
 */
public class HistoryMusicCloud {

    private static final String DB_NAME = "history_music_cloud.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "history";
    private static final String URL = "url";
    private static final String NAME = "name";
    private static final String TIME = "time";

    private static HistoryMusicCloud sInstance;

    private HistoryHelper mHelper;

    private HistoryMusicCloud() {
    }

    public static synchronized HistoryMusicCloud getInstance() {
        if (sInstance == null) {
            sInstance = new HistoryMusicCloud();
        }
        return sInstance;
    }

    public synchronized void initilize(Context context) {
        if (mHelper == null) {
            mHelper = new HistoryHelper(context.getApplicationContext());
        }
    }

    /**
     * Records a use of the music at url; a second use moves it to the top.
     */
    public synchronized long replace(String url, String name) {
        if (mHelper == null || url == null) {
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put(URL, url);
        values.put(NAME, name);
        values.put(TIME, System.currentTimeMillis());
        return mHelper.getWritableDatabase().replace(TABLE, null, values);
    }

    /**
     * @return pairs {url, name}, newest first
     */
    public synchronized ArrayList<String[]> queryAll() {
        ArrayList<String[]> list = new ArrayList<>();
        if (mHelper == null) {
            return list;
        }
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE, new String[]{URL, NAME}, null, null, null, null, TIME + " DESC");
        try {
            while (cursor.moveToNext()) {
                list.add(new String[]{cursor.getString(0), cursor.getString(1)});
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public synchronized void close() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }

    private static class HistoryHelper extends SQLiteOpenHelper {

        HistoryHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (" + URL + " TEXT PRIMARY KEY, " + NAME + " TEXT, " + TIME + " INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
