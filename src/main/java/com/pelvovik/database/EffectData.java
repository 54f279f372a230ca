package com.pelvovik.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelvovik.model.EffectFilterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloaded special effects, one row per package url. initilize must run before the other calls; until then they find nothing.
 */
public class EffectData {

    private static final String DB_NAME = "effect.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "effect";

    private static EffectData sInstance;

    private Helper mHelper;

    private EffectData() {
    }

    public static synchronized EffectData getInstance() {
        if (sInstance == null) {
            sInstance = new EffectData();
        }
        return sInstance;
    }

    public synchronized void initilize(Context context) {
        if (mHelper == null) {
            mHelper = new Helper(context.getApplicationContext());
        }
    }

    /**
     * Stores the effect, overwriting the stored one with the same package url.
     */
    public synchronized long replace(EffectFilterInfo info) {
        if (mHelper == null || info == null || info.getFile() == null) {
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put("id", info.getId());
        values.put("name", info.getName());
        values.put("file", info.getFile());
        values.put("cover", info.getCover());
        values.put("updatetime", info.getUpdatetime());
        values.put("type", info.getType());
        values.put("local_path", info.getLocalPath());
        return mHelper.getWritableDatabase().replace(TABLE, null, values);
    }

    /**
     * @return every stored effect, in storing order
     */
    public synchronized List<EffectFilterInfo> queryAll() {
        List<EffectFilterInfo> list = new ArrayList<>();
        if (mHelper == null) {
            return list;
        }
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE, null, null, null, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                EffectFilterInfo info = new EffectFilterInfo(cursor.getString(cursor.getColumnIndexOrThrow("name")),
                        cursor.getString(cursor.getColumnIndexOrThrow("file")),
                        cursor.getString(cursor.getColumnIndexOrThrow("cover")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("updatetime")),
                        cursor.getString(cursor.getColumnIndexOrThrow("type")));
                info.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                info.setLocalPath(cursor.getString(cursor.getColumnIndexOrThrow("local_path")));
                list.add(info);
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

    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER, name TEXT, file TEXT PRIMARY KEY, cover TEXT, updatetime INTEGER, type TEXT, local_path TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
