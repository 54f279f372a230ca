package com.pelvovik.mvp.model;

import android.content.Context;

import com.pelvovik.database.SubData;
import com.pelvovik.model.StyleInfo;

import java.util.ArrayList;

/**
 * Data of the text panel: the subtitle styles stored in SubData.
 */
public class SubtitleFragmentModel {

    private final Context mContext;

    public SubtitleFragmentModel(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Speech recognition for automatic subtitles needs a recognition engine, and this build
     * bundles none.
     */
    public static boolean isVoiceEnable() {
        return false;
    }

    /**
     * @return the first downloaded subtitle style, the one new captions and the ending start with,
     * or null when none is downloaded
     */
    public StyleInfo initDefaultStyle(Context context) {
        SubData.getInstance().initilize(context != null ? context : mContext);
        ArrayList<StyleInfo> styles = SubData.getInstance().getAll(true);
        for (StyleInfo info : styles) {
            if (info.isdownloaded && info.mlocalpath != null) {
                return info;
            }
        }
        return null;
    }
}
