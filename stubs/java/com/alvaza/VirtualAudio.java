// Stand-in for the AlvaZa engine's audio helper, which can't be had: it turns a Music into the
// editor's audio object; it has no beat detector, so no cadence points are found. Wave points are
// read with the platform decoder (MediaExtractor/MediaCodec).
package com.alvaza;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.models.AudioWavePointInfo;
import com.alvaza.models.MusicFilterType;
import com.alvaza.utils.MiscUtils;
import com.alvaza.utils.aefragment.AnimationBuilder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.List;

/**
 * Turns an editor Music into an engine audio object and measures loudness for waveform display.
 * registerMusic converts seconds to ms with MiscUtils.s2ms, and copies the trim and timeline
 * ranges only when their start is before their end. It builds effect parameters only for the
 * custom music filter, then adds the object to the chosen track list and the music to musics.
 * getWavePointInfo sends the first audio track through a MediaCodec decoder and reads the output
 * as 16-bit samples. Each frame goes to a probe: its time since start divided by interval, so at
 * interval 0.5 a frame 1.2 s in lands in probe 2. Each probe keeps the largest absolute sample per
 * channel, mono copies left into right, decoding stops past the last probe, any exception gives
 * null, and the finally block releases the decoder and the extractor.
 */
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

    /**
     * Decodes the audio file and gives the peak of each channel (0..1) over count probes of
     * interval seconds each, from start (ms). Null when the file has no decodable audio track.
     * Runs synchronously; call it off the main thread.
     */
    public static AudioWavePointInfo getWavePointInfo(String path, int start, float interval,
                                                      int count) {
        if (path == null || interval <= 0 || count <= 0) {
            return null;
        }
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            extractor.setDataSource(path);
            MediaFormat format = null;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat trackFormat = extractor.getTrackFormat(i);
                String mime = trackFormat.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    extractor.selectTrack(i);
                    format = trackFormat;
                    break;
                }
            }
            if (format == null) {
                return null;
            }
            long startUs = start * 1000L;
            if (startUs > 0) {
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            }
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            float[] left = new float[count];
            float[] right = new float[count];
            int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean outputDone = false;
            while (!outputDone) {
                if (!inputDone) {
                    int inIndex = codec.dequeueInputBuffer(10000);
                    if (inIndex >= 0) {
                        ByteBuffer inBuffer = codec.getInputBuffer(inIndex);
                        int size = extractor.readSampleData(inBuffer, 0);
                        if (size < 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0,
                                    MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, 10000);
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat outFormat = codec.getOutputFormat();
                    channels = outFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    sampleRate = outFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                } else if (outIndex >= 0) {
                    ByteBuffer outBuffer = codec.getOutputBuffer(outIndex);
                    if (outBuffer != null && info.size > 0) {
                        outBuffer.position(info.offset);
                        outBuffer.limit(info.offset + info.size);
                        ShortBuffer pcm = outBuffer.slice().order(ByteOrder.nativeOrder())
                                .asShortBuffer();
                        int frames = pcm.remaining() / Math.max(1, channels);
                        for (int f = 0; f < frames; f++) {
                            double t = (info.presentationTimeUs - startUs) / 1e6
                                    + (double) f / sampleRate;
                            int probe = (int) (t / interval);
                            if (probe < 0) {
                                continue;
                            }
                            if (probe >= count) {
                                outputDone = true;
                                break;
                            }
                            float l = Math.abs(pcm.get(f * channels) / 32768f);
                            float r = channels > 1 ? Math.abs(pcm.get(f * channels + 1) / 32768f) : l;
                            left[probe] = Math.max(left[probe], l);
                            right[probe] = Math.max(right[probe], r);
                        }
                    }
                    codec.releaseOutputBuffer(outIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        outputDone = true;
                    }
                }
            }
            AudioWavePointInfo waveInfo = new AudioWavePointInfo();
            for (int i = 0; i < count; i++) {
                waveInfo.getWavePoints().add(new AudioWavePointInfo.AudioWavePoint(left[i], right[i]));
            }
            return waveInfo;
        } catch (Exception e) {
            return null;
        } finally {
            if (codec != null) {
                try {
                    codec.stop();
                } catch (IllegalStateException ignored) {
                }
                codec.release();
            }
            extractor.release();
        }
    }
}
