/*
 * Sets the voice effect for one target, picked in fixed priority order: the current scene's first
 * media in clip mode, then a music track, then a picture-in-picture media, and otherwise the whole
 * video's sound effect. apply saves a step, sets the effect, saves a draft and refreshes, each
 * branch using its own step code. updateView reads the current effect in the same priority order
 * and highlights the matching label. setMusic and setCollageInfo each clear the other's target, so
 * at most one of the two is set.
 */
package com.pelvovik.fragment.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alvaza.models.MediaObject;
import com.alvaza.models.MusicFilterType;
import com.pelvovik.R;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.model.CollageInfo;
import com.pelvovik.model.SoundInfo;

/**
 * Voice of the selected clip (clip mode), music track (setMusic) or picture-in-picture media (setCollageInfo),
 * else of the whole video: original, boy, girl, monster, cartoon, echo or reverb.
 */
public class VoiceChangerFragment extends BaseFragment {

    /**
     * Parallel to NAMES: label i applies TYPES[i], and updateView depends on child i matching
     * TYPES[i].
     */
    private static final MusicFilterType[] TYPES = {MusicFilterType.MUSIC_FILTER_NORMAL,
            MusicFilterType.MUSIC_FILTER_BOY, MusicFilterType.MUSIC_FILTER_GIRL,
            MusicFilterType.MUSIC_FILTER_MONSTER, MusicFilterType.MUSIC_FILTER_CARTOON,
            MusicFilterType.MUSIC_FILTER_ECHO, MusicFilterType.MUSIC_FILTER_REVERB};
    private static final int[] NAMES = {R.string.edit_voice_normal, R.string.edit_voice_boy,
            R.string.edit_voice_girl, R.string.edit_voice_monster, R.string.edit_voice_cartoon,
            R.string.edit_voice_echo, R.string.edit_voice_reverb};

    private VideoHandlerListener mListener;
    /**
     * Set by setMusic; setCollageInfo clears it.
     */
    private SoundInfo mSoundInfo;
    private CollageInfo mCollageInfo;
    private LinearLayout mLlVoices;

    public VoiceChangerFragment() {
    }

    public static VoiceChangerFragment newInstance() {
        return new VoiceChangerFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (VideoHandlerListener) context;
    }

    public void setMusic(SoundInfo soundInfo) {
        mSoundInfo = soundInfo;
        mCollageInfo = null;
        updateView();
    }

    public void setCollageInfo(CollageInfo collageInfo) {
        mCollageInfo = collageInfo;
        mSoundInfo = null;
        updateView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_voice_changer, container, false);
        ((TextView) $(R.id.tvTitle)).setText(R.string.edit_menu_voice_changer);
        $(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mLlVoices = $(R.id.ll_voices);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < TYPES.length; i++) {
            TextView item = new TextView(mContext);
            item.setText(NAMES[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, 0, padding, 0);
            final MusicFilterType type = TYPES[i];
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    apply(type);
                }
            });
            mLlVoices.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        updateView();
        return mRoot;
    }

    private void apply(MusicFilterType type) {
        MediaObject clip = getClip();
        if (clip != null) {
            // In clip mode the clip wins even when a music track or collage is set, and its draft
            // is saved under code 1.
            mListener.getParamHandler().onSaveMediaStep(getString(R.string.prompt_adjust));
            clip.setMusicFilterType(type);
            mListener.getParamHandler().onSaveDraft(1);
            mListener.onRefresh(true);
        } else if (mSoundInfo != null && mSoundInfo.getMusic() != null) {
            // The track's own mode serves as both the step code and the draft code.
            mListener.getParamHandler().onSaveAdjustStep(mSoundInfo.getMode());
            mSoundInfo.getMusic().setMusicFilter(type);
            mListener.getParamHandler().onSaveDraft(mSoundInfo.getMode());
            mListener.onRefresh(false);
        } else if (mCollageInfo != null) {
            // Picture-in-picture changes use code 5 for both the step and the draft.
            mListener.getParamHandler().onSaveAdjustStep(5);
            mCollageInfo.getMediaObject().setMusicFilterType(type);
            mListener.getParamHandler().onSaveDraft(5);
            mListener.onRefresh(true);
        } else {
            mListener.getParamHandler().onSaveAdjustStep(62);
            // The whole video's effect is stored as the enum's ordinal, saved under code 62.
            mListener.getParamHandler().setSoundEffectId(type.ordinal());
            mListener.getParamHandler().onSaveDraft(62);
            mListener.onRefresh(true);
        }
        updateView();
    }

    private void updateView() {
        if (mLlVoices == null)
            return;
        // Normal is shown whenever the chosen target has no effect set.
        MusicFilterType current = MusicFilterType.MUSIC_FILTER_NORMAL;
        MediaObject clip = getClip();
        if (clip != null && clip.getMusicFilterType() != null)
            current = clip.getMusicFilterType();
        else if (mSoundInfo != null && mSoundInfo.getMusic() != null && mSoundInfo.getMusic().getMusicFilter() != null)
            current = mSoundInfo.getMusic().getMusicFilter();
        else if (mCollageInfo != null && mCollageInfo.getMediaObject().getMusicFilterType() != null)
            current = mCollageInfo.getMediaObject().getMusicFilterType();
        else if (clip == null && mSoundInfo == null && mCollageInfo == null)
            current = MusicFilterType.valueOf(mListener.getParamHandler().getSoundEffectId());
        for (int i = 0; i < mLlVoices.getChildCount(); i++) {
            TextView item = (TextView) mLlVoices.getChildAt(i);
            // The active effect is shown in orange and the others in white.
            item.setTextColor(ContextCompat.getColor(mContext, TYPES[i] == current ? R.color.main_orange : R.color.white));
        }
    }

    /**
     * In clip mode (1) the voice is the selected scene's media.
     */
    private MediaObject getClip() {
        // Null before onAttach, outside clip mode, or with no current scene.
        if (mListener == null || mListener.getParamHandler().getEditMode() != 1 || mListener.getCurrenScene() == null)
            return null;
        return mListener.getCurrenScene().getAllMedia().get(0);
    }

    @Override
    public int onBackPressed() {
        // The music and collage targets are kept; the next setter replaces them.
        mListener.onSure(false);
        return -1;
    }
}
