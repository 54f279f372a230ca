package com.pelvovik.mvp.model;

import android.content.Context;

import com.pelvovik.database.SubData;
import com.pelvovik.model.StyleInfo;

import java.util.ArrayList;

import asr.SpeechService;

/**
 * Data of the text panel: the subtitle styles stored in SubData.
 */
public class SubtitleFragmentModel {

    private final Context mContext;

    public SubtitleFragmentModel(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Whether automatic subtitles and lyrics can ask the speech service.
     */
    public static boolean isVoiceEnable() {
        return SpeechService.isAvailable();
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
