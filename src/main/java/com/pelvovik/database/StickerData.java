package com.pelvovik.database;

/**
 * Sticker materials, one row per file url, in sticker.db.
 */
public class StickerData extends StyleData {

    private static StickerData sInstance;

    private StickerData() {
        super("sticker.db", false);
    }

    public static synchronized StickerData getInstance() {
        if (sInstance == null) {
            sInstance = new StickerData();
        }
        return sInstance;
    }
}
