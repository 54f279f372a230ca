package com.pelvovik.utils.net;

import android.util.SparseArray;

import com.pelvovik.database.StickerData;
import com.pelvovik.model.StyleInfo;
import com.pelvovik.utils.CommonStyleUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * The sticker styles known to this run, by id (pid): the server list registers here, and the
 * downloaded ones are read back from {@link StickerData}.
 */
public class StickerUtils {

    private static StickerUtils instance;

    private final SparseArray<StyleInfo> mStyles = new SparseArray<>();

    public static synchronized StickerUtils getInstance() {
        if (instance == null) {
            instance = new StickerUtils();
        }
        return instance;
    }

    private StickerUtils() {
    }

    public synchronized StyleInfo getStyleInfo(int styleId) {
        return mStyles.get(styleId);
    }

    public synchronized void putStyleInfo(StyleInfo info) {
        if (info != null) {
            mStyles.put(info.pid, info);
        }
    }

    /**
     * Registers the stored styles that are downloaded, with their config read from disk.
     */
    public synchronized ArrayList<StyleInfo> getStyleDownloaded(boolean bUseCustomApi) {
        ArrayList<StyleInfo> list = new ArrayList<>();
        for (StyleInfo info : StickerData.getInstance().getAll(bUseCustomApi)) {
            if (info.isdownloaded && info.mlocalpath != null) {
                CommonStyleUtils.checkStyle(new File(info.mlocalpath), info);
                mStyles.put(info.pid, info);
                list.add(info);
            }
        }
        return list;
    }
}
