package com.pelvovik.database;

/**
 * Subtitle style materials, one row per file url, in subtitle.db.
 */
public class SubData extends StyleData {

    private static SubData sInstance;

    private SubData() {
        super("subtitle.db", true);
    }

    public static synchronized SubData getInstance() {
        if (sInstance == null) {
            sInstance = new SubData();
        }
        return sInstance;
    }
}
