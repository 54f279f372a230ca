// Stand-in for the AlvaZa engine's audio helper, which can't be had: it turns a Music into the
// editor's audio object; it has no beat detector, so no cadence points are found.
package com.alvaza;

import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.models.MusicFilterType;
import com.alvaza.utils.MiscUtils;
import com.alvaza.utils.aefragment.AnimationBuilder;

import java.util.List;

public class VirtualAudio {

    /**
     * Receives the cadence (beat) points found in the music, in seconds.
     */
    public interface CadenceTimeCallback {
        void onCadenceTime(float[] times);
    }

    /**
     * Reports the cadence points of the musics, gapTime (s) apart at least: none, as the stand-in
     * has no beat detector.
     */
    public static void fetchCadenceTime(List<Music> musics, float gapTime,
                                        CadenceTimeCallback callback) {
        if (callback != null) {
            callback.onCadenceTime(new float[0]);
        }
    }

    /**
     * Builds the music's audio object (trim, placement, mix, fades, speed, filter), binds it to
     * the music and adds it to the primary or the music track.
     */
    public static void registerMusic(Music music, boolean primaryTrack,
                                     List<AudioObject> originalAudios, List<AudioObject> musicAudios,
                                     List<Music> musics, String tag) {
        AudioObject audioObject = new AudioObject(music.getMusicPath(),
                MiscUtils.s2ms(music.getIntrinsicDuration()));
        audioObject.setTag(tag);
        if (music.getTrimStart() < music.getTrimEnd()) {
            audioObject.setTrim(MiscUtils.s2ms(music.getTrimStart()),
                    MiscUtils.s2ms(music.getTrimEnd()));
        }
        if (music.getTimelineStart() < music.getTimelineEnd()) {
            audioObject.setTimelineRange(MiscUtils.s2ms(music.getTimelineStart()),
                    MiscUtils.s2ms(music.getTimelineEnd()));
        }
        audioObject.setMixFactor(music.getMixFactor());
        audioObject.setFadeInOut(MiscUtils.s2ms(music.getFadeInTime()),
                MiscUtils.s2ms(music.getFadeOutTime()));
        audioObject.setSpeed(music.getSpeed());
        MusicFilterType filter = music.getMusicFilter();
        if (filter != null) {
            audioObject.setMusicFilter(filter.ordinal(),
                    filter == MusicFilterType.MUSIC_FILTER_CUSTOM
                            ? AnimationBuilder.build(music.getPitch(), music.getEchoParam(),
                            music.getReverbParam()) : null);
        }
        music.setAudioObject(audioObject);
        (primaryTrack ? originalAudios : musicAudios).add(audioObject);
        musics.add(music);
    }
}
