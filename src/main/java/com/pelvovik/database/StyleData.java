package com.pelvovik.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alvaza.base.lib.utils.FileUtils;
import com.pelvovik.model.StyleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloaded style materials (subtitle styles or stickers), one row per file url, in a database of
 * their own. initilize must run before the other calls; until then they find nothing.
 */
abstract class StyleData {

    private static final int DB_VERSION = 1;
    private static final String TABLE = "style";
    private static final String CAPTION = "caption";
    private static final String CODE = "code";
    private static final String ICON = "icon";
    private static final String CATEGORY = "category";
    private static final String PID = "pid";
    private static final String IDX = "idx";
    private static final String IS_VIP = "is_vip";
    private static final String MATERIAL_ID = "material_id";
    private static final String TIME = "time";
    private static final String LOCAL_PATH = "local_path";
    private static final String DOWNLOADED = "downloaded";
    private static final String CUSTOM_API = "custom_api";

    private final String dbName;
    private final boolean subtitle;
    private StyleHelper mHelper;

    StyleData(String dbName, boolean subtitle) {
        this.dbName = dbName;
        this.subtitle = subtitle;
    }

    public synchronized void initilize(Context context) {
        if (mHelper == null) {
            mHelper = new StyleHelper(context.getApplicationContext(), dbName);
        }
    }

    /**
     * Stores the style, overwriting the stored one with the same file url.
     */
    public synchronized long replace(StyleInfo info) {
        if (mHelper == null || info == null || info.caption == null) {
            return -1;
        }
        return mHelper.getWritableDatabase().replace(TABLE, null, values(info));
    }

    /**
     * Stores every style in one transaction.
     */
    public synchronized void replaceAll(List<StyleInfo> list) {
        if (mHelper == null || list == null) {
            return;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (StyleInfo info : list) {
                if (info != null && info.caption != null) {
                    db.replace(TABLE, null, values(info));
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * @return the stored styles made for the custom api (or not), in storing order
     */
    public synchronized ArrayList<StyleInfo> getAll(boolean bUseCustomApi) {
        ArrayList<StyleInfo> list = new ArrayList<>();
        if (mHelper == null) {
            return list;
        }
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE, null, CUSTOM_API + " = ?",
                new String[]{bUseCustomApi ? "1" : "0"}, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                list.add(read(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * A server style newer than the stored one outdates the download: the local files and the
     * row are removed.
     *
     * @return true when the stored copy was removed
     */
    public synchronized boolean checkDelete(StyleInfo info, StyleInfo local) {
        if (info == null || local == null || info.nTime <= local.nTime) {
            return false;
        }
        if (local.mlocalpath != null && !local.mlocalpath.isEmpty()) {
            FileUtils.deleteAll(local.mlocalpath);
        }
        if (mHelper != null) {
            mHelper.getWritableDatabase().delete(TABLE, CAPTION + " = ?", new String[]{local.caption});
        }
        return true;
    }

    public synchronized void close() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }

    private static ContentValues values(StyleInfo info) {
        ContentValues values = new ContentValues();
        values.put(CAPTION, info.caption);
        values.put(CODE, info.code);
        values.put(ICON, info.icon);
        values.put(CATEGORY, info.category);
        values.put(PID, info.pid);
        values.put(IDX, info.index);
        values.put(IS_VIP, info.isVip);
        values.put(MATERIAL_ID, info.materialId);
        values.put(TIME, info.nTime);
        values.put(LOCAL_PATH, info.mlocalpath);
        values.put(DOWNLOADED, info.isdownloaded ? 1 : 0);
        values.put(CUSTOM_API, info.isbUseCustomApi() ? 1 : 0);
        return values;
    }

    private StyleInfo read(Cursor cursor) {
        StyleInfo info = new StyleInfo(cursor.getInt(cursor.getColumnIndexOrThrow(CUSTOM_API)) == 1, subtitle);
        info.caption = cursor.getString(cursor.getColumnIndexOrThrow(CAPTION));
        info.code = cursor.getString(cursor.getColumnIndexOrThrow(CODE));
        info.icon = cursor.getString(cursor.getColumnIndexOrThrow(ICON));
        info.category = cursor.getString(cursor.getColumnIndexOrThrow(CATEGORY));
        info.pid = cursor.getInt(cursor.getColumnIndexOrThrow(PID));
        info.index = cursor.getInt(cursor.getColumnIndexOrThrow(IDX));
        info.isVip = cursor.getInt(cursor.getColumnIndexOrThrow(IS_VIP));
        info.materialId = cursor.getInt(cursor.getColumnIndexOrThrow(MATERIAL_ID));
        info.nTime = cursor.getLong(cursor.getColumnIndexOrThrow(TIME));
        info.mlocalpath = cursor.getString(cursor.getColumnIndexOrThrow(LOCAL_PATH));
        info.isdownloaded = cursor.getInt(cursor.getColumnIndexOrThrow(DOWNLOADED)) == 1;
        return info;
    }

    private static class StyleHelper extends SQLiteOpenHelper {

        StyleHelper(Context context, String dbName) {
            super(context, dbName, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (" + CAPTION + " TEXT PRIMARY KEY, " + CODE + " TEXT, "
                    + ICON + " TEXT, " + CATEGORY + " TEXT, " + PID + " INTEGER, " + IDX + " INTEGER, "
                    + IS_VIP + " INTEGER, " + MATERIAL_ID + " INTEGER, " + TIME + " INTEGER, "
                    + LOCAL_PATH + " TEXT, " + DOWNLOADED + " INTEGER, " + CUSTOM_API + " INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
