package com.pelvovik.handler.edit;

import android.content.Context;
import android.widget.Toast;

import com.pelvovik.R;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.model.WordInfo;
import com.alvaza.Music;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;

import java.util.ArrayList;
import java.util.List;

/**
 * Speech recognition of the video's sound (subtitles) or of the music (lyrics) into captions.
 * Recognition is a cloud service with no client in this build, so a request is answered with the
 * reason it cannot run and the AI buttons are switched off through OnTextListener.onHideAI.
 */
public class EditTextHandler {

    private Context mContext;
    private VideoHandlerListener mVideoListener;
    private OnTextListener mListener;

    public EditTextHandler(Context context, VideoHandlerListener videoListener) {
        mContext = context;
        mVideoListener = videoListener;
    }

    public void setListener(OnTextListener listener) {
        mListener = listener;
    }

    /**
     * Recognises what is said in the scenes. Scenes without sound (no audio track, muted, or
     * volume 0) have nothing to recognise.
     */
    public void AIIdentifySubtitles(List<Scene> scenes) {
        boolean hasSound = false;
        if (!mVideoListener.getParamHandler().isMute()) {
            for (Scene scene : scenes) {
                for (MediaObject mediaObject : scene.getAllMedia()) {
                    if (mediaObject.isHasAudio() && !mediaObject.isAudioMute() && mediaObject.getMixFactor() > 0) {
                        hasSound = true;
                        break;
                    }
                }
            }
        }
        if (!hasSound) {
            onHide(EditDataHandler.AI_HIDE_VOLUME, R.string.error_identify_subtitles_no);
            return;
        }
        onHide(EditDataHandler.AI_HIDE_NUMBER, R.string.ai_identify_unavailable);
    }

    /**
     * Recognises the lyrics of the music tracks.
     */
    public void AIIdentifyLyrics(ArrayList<Music> musics) {
        if (musics == null || musics.isEmpty()) {
            onHide(EditDataHandler.AI_HIDE_VOLUME, R.string.error_identify_lyrics_no);
            return;
        }
        onHide(EditDataHandler.AI_HIDE_NUMBER, R.string.ai_identify_unavailable);
    }

    private void onHide(int what, int message) {
        Toast.makeText(mContext, mContext.getString(message), Toast.LENGTH_SHORT).show();
        if (mListener != null)
            mListener.onHideAI(what);
    }

    public interface OnTextListener {

        /**
         * Recognition cannot run; what is one of EditDataHandler.AI_* and says why.
         */
        void onHideAI(int what);

        /**
         * Recognised captions, in time order.
         */
        void onSuccess(ArrayList<WordInfo> array);
    }
}
