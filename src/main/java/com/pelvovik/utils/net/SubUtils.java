package com.pelvovik.utils.net;

import android.content.Context;
import android.util.SparseArray;

import com.pelvovik.database.SubData;
import com.pelvovik.model.StyleInfo;
import com.pelvovik.utils.CommonStyleUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * The caption styles known to this run, by id (pid): the server list registers here, and the
 * downloaded ones are read back from {@link SubData}.
 */
public class SubUtils {

    private static SubUtils instance;

    private final SparseArray<StyleInfo> mStyles = new SparseArray<>();

    public static synchronized SubUtils getInstance() {
        if (instance == null) {
            instance = new SubUtils();
        }
        return instance;
    }

    private SubUtils() {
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
     * @return every registered style, in id order
     */
    public synchronized ArrayList<StyleInfo> getStyleInfos() {
        ArrayList<StyleInfo> list = new ArrayList<>();
        for (int i = 0; i < mStyles.size(); i++) {
            list.add(mStyles.valueAt(i));
        }
        return list;
    }

    /**
     * Opens the caption store and registers its downloaded styles, with their config read from
     * disk.
     */
    public synchronized ArrayList<StyleInfo> getDownLoadedList(Context context, boolean bUseCustomApi) {
        SubData.getInstance().initilize(context);
        ArrayList<StyleInfo> list = new ArrayList<>();
        for (StyleInfo info : SubData.getInstance().getAll(bUseCustomApi)) {
            if (info.isdownloaded && info.mlocalpath != null) {
                CommonStyleUtils.checkStyle(new File(info.mlocalpath), info);
                mStyles.put(info.pid, info);
                list.add(info);
            }
        }
        return list;
    }
}
