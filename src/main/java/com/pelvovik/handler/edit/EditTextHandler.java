package com.pelvovik.handler.edit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.pelvovik.R;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.model.WordInfo;
import com.pelvovik.mvp.model.SubtitleFragmentModel;
import com.pelvovik.utils.Utils;
import com.alvaza.Music;
import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;

import java.util.ArrayList;
import java.util.List;

import asr.SpeechService;

/**
 * Speech recognition of the video's sound (subtitles) or of the music (lyrics) into captions,
 * through the speech service off the main thread. Each recognised sentence becomes a caption over
 * the time it is said on the timeline; with nothing to recognise the AI buttons are switched off
 * through OnTextListener.onHideAI.
 */
public class EditTextHandler {

    private Context mContext;
    private VideoHandlerListener mVideoListener;
    private OnTextListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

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
        // Per media with sound: path, part of the file (ms), its timeline start (ms) and speed.
        final List<Object[]> parts = new ArrayList<>();
        int offset = 0;
        if (!mVideoListener.getParamHandler().isMute()) {
            for (Scene scene : scenes) {
                for (MediaObject mediaObject : scene.getAllMedia()) {
                    if (mediaObject.isHasAudio() && !mediaObject.isAudioMute() && mediaObject.getMixFactor() > 0) {
                        hasSound = true;
                        parts.add(new Object[]{mediaObject.getMediaPath(), Utils.s2ms(mediaObject.getTrimStart()),
                                Utils.s2ms(mediaObject.getTrimEnd()), offset, mediaObject.getSpeed()});
                    }
                }
                offset += Utils.s2ms(scene.getDuration());
            }
        }
        if (!hasSound) {
            onHide(EditDataHandler.AI_HIDE_VOLUME, R.string.error_identify_subtitles_no);
            return;
        }
        recognize(parts, R.string.error_identify_subtitles_none);
    }

    /**
     * Recognises the lyrics of the music tracks.
     */
    public void AIIdentifyLyrics(ArrayList<Music> musics) {
        if (musics == null || musics.isEmpty()) {
            onHide(EditDataHandler.AI_HIDE_VOLUME, R.string.error_identify_lyrics_no);
            return;
        }
        List<Object[]> parts = new ArrayList<>();
        for (Music music : musics) {
            parts.add(new Object[]{music.getMusicPath(), Utils.s2ms(music.getTrimStart()), Utils.s2ms(music.getTrimEnd()),
                    Utils.s2ms(music.getTimelineStart()), music.getSpeed()});
        }
        recognize(parts, R.string.error_identify_lyrics_no);
    }

    private void recognize(final List<Object[]> parts, final int none) {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                final List<int[]> times = new ArrayList<>();
                final List<String> texts = new ArrayList<>();
                for (Object[] part : parts) {
                    int start = (int) part[1];
                    int end = (int) part[2] > start ? (int) part[2] : Integer.MAX_VALUE;
                    float speed = (float) part[4] > 0 ? (float) part[4] : 1f;
                    for (SpeechService.Sentence sentence : SpeechService.recognize((String) part[0], start, end)) {
                        times.add(new int[]{(int) part[3] + (int) (sentence.start / speed), (int) part[3] + (int) (sentence.end / speed)});
                        texts.add(sentence.text);
                    }
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onRecognized(times, texts, none);
                    }
                });
            }
        });
    }

    private void onRecognized(List<int[]> times, List<String> texts, int none) {
        ArrayList<WordInfo> words = new ArrayList<>();
        int end = mVideoListener.getDuration() - mVideoListener.getParamHandler().getThemeLast();
        for (int i = 0; i < times.size(); i++) {
            WordInfo info = times.get(i)[0] >= end ? null
                    : SubtitleFragmentModel.newCaption(mContext, mVideoListener, times.get(i)[0], Math.min(times.get(i)[1], end), texts.get(i));
            if (info != null)
                words.add(info);
        }
        if (words.isEmpty()) {
            Toast.makeText(mContext, mContext.getString(none), Toast.LENGTH_SHORT).show();
            return;
        }
        if (mListener != null)
            mListener.onSuccess(words);
        mVideoListener.onRefresh(false);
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
