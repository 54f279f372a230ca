package com.pelvovik.mvp.model;

import android.content.Context;

import com.alvaza.exception.InvalidArgumentException;
import com.pelvovik.database.SubData;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.model.StyleInfo;
import com.pelvovik.model.WordInfo;
import com.pelvovik.utils.Utils;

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
     * A new caption of text from start to end (ms) in the first downloaded style, laid out for the
     * editor's preview.
     *
     * @return null when it cannot be bound to the preview
     */
    public static WordInfo newCaption(Context context, VideoHandlerListener listener, int start, int end, String text) {
        WordInfo info = new WordInfo();
        try {
            info.getCaptionObject().setVirtualVideo(listener.getEditorVideo(), listener.getEditor());
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
            return null;
        }
        info.setId(Utils.getWordId());
        info.setTimelineRange(start, end);
        StyleInfo style = new SubtitleFragmentModel(context).initDefaultStyle(context);
        if (style != null)
            info.setStyleId(style.pid);
        info.setInputText(text);
        info.getCaptionObject().apply();
        return info;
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
