// Stand-in for the native editor core of the AlvaZa engine, which can't be had: probes media
// with the Android framework (BitmapFactory, MediaMetadataRetriever, MediaExtractor) and keeps
// the timeline in Java; playback advances a clock over the timeline's length and reports through
// the listeners, but nothing is decoded or rendered: a captured frame is plain grey and export
// reports an error.
// No native code is reached. isInitialized() is AlvaZa's set-up flag.
package com.alvaza.internal.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.alvaza.AlvaZa;
import com.alvaza.internal.editor.modal.AudioConfiguration;
import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.internal.editor.modal.Clip;
import com.alvaza.internal.editor.modal.ClipProperty;
import com.alvaza.internal.editor.modal.ExportConfiguration2;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.M;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.T;
import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.internal.editor.modal.VisualM;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EnhanceVideoEditor implements EditorSink {
    /**
     * Media shown in place of a source file that is missing.
     */
    private static final String FALLBACK_PATH = "asset:///ending.jpg";

    public static boolean isInitialized() {
        return AlvaZa.isInitialized();
    }

    public static String getFallbackPath() {
        return FALLBACK_PATH;
    }

    /**
     * Files and asset:/// paths of the app's assets count as present.
     */
    public static boolean fileExists(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        if (path.startsWith("asset:///")) {
            if (AlvaZa.getContext() == null) {
                return false;
            }
            try {
                AlvaZa.getContext().getAssets().open(path.substring("asset:///".length())).close();
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return new File(path).isFile();
    }

    /**
     * Probes a media file into info (size, frame rate, bit rate, time range) and audio.
     *
     * @return the duration in ms, or a negative value when the file can't be read
     */
    public static int getMediaInfo(String path, ExportConfiguration2 info, AudioConfiguration audio) {
        if (!fileExists(path)) {
            return -1;
        }
        if (path.startsWith("asset:///")) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (java.io.InputStream in = AlvaZa.getContext().getAssets()
                    .open(path.substring("asset:///".length()))) {
                BitmapFactory.decodeStream(in, null, options);
            } catch (Exception e) {
                return -1;
            }
            return imageInfo(options, info);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth > 0 && options.outHeight > 0) {
            return imageInfo(options, info);
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            int duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            if (info != null) {
                info.setSize(parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)),
                        parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
                info.setBitRate(parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)));
                info.setTimeRange(0, duration);
            }
            return duration;
        } catch (RuntimeException e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static int imageInfo(BitmapFactory.Options options, ExportConfiguration2 info) {
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return -1;
        }
        if (info != null) {
            info.setSize(options.outWidth, options.outHeight);
            info.setTimeRange(0, 0);
        }
        return 0;
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Returned when a frame would have to be decoded or rendered: the stand-in has no decoder,
     * renderer or encoder.
     */
    public static final int ERROR_NO_RENDERER = -1;
    public static final int ERROR_NOT_INITIALIZED = -10;

    /**
     * A width and a height in pixels.
     */
    public static class Canvas {
        public int width;
        public int height;

        public Canvas(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static class FrameSize extends Canvas {
        public FrameSize(int width, int height) {
            super(width, height);
        }
    }

    public static class Dimensions extends FrameSize {
        public Dimensions(int width, int height) {
            super(width, height);
        }
    }

    public interface PreparedListener {
        void onPrepared(EnhanceVideoEditor editor);
    }

    /**
     * Reports the frame width and height once prepared.
     */
    public interface DurationListener {
        void onDuration(EnhanceVideoEditor editor, int width, int height);
    }

    public interface FinishListener {
        void onFinish(EnhanceVideoEditor editor);
    }

    public interface ErrorListener {
        boolean onError(EnhanceVideoEditor editor, int type, int error);
    }

    public interface EventListener {
        boolean onEvent(EnhanceVideoEditor editor, int what, int extra, Object obj);
    }

    /**
     * Reports the position (ms) a seek landed on.
     */
    public interface StateListener {
        void onStateChanged(EnhanceVideoEditor editor, int position);
    }

    public interface ExportCallback {
        void onStart(EnhanceVideoEditor editor);

        void onProgress(EnhanceVideoEditor editor, int current, int total);

        void onSaved(EnhanceVideoEditor editor, int reason);
    }

    /**
     * The clips of a timeline in the order they were added.
     */
    public static class ClipList implements Iterable<M> {
        private final List<M> clips = new ArrayList<>();

        /**
         * Iterates over a copy, so the list may change meanwhile.
         */
        @Override
        public synchronized java.util.Iterator<M> iterator() {
            return new ArrayList<>(clips).iterator();
        }

        public synchronized boolean addClip(M clip) {
            if (clip == null || clips.contains(clip)) {
                return false;
            }
            return clips.add(clip);
        }

        public synchronized boolean removeClip(M clip) {
            return clips.remove(clip);
        }

        /**
         * Puts item on the timeline, inside group when one is given.
         */
        public synchronized void applyVisual(M item, VisualM group, boolean instant) {
            if (group instanceof MGroup && item instanceof VisualM) {
                MGroup g = (MGroup) group;
                boolean member = false;
                for (int i = 0; i < g.size(); i++) {
                    if (g.get(i) == item) {
                        member = true;
                        break;
                    }
                }
                if (!member) {
                    g.add((VisualM) item);
                }
                addClip(g);
            } else {
                addClip(item);
            }
        }

        public synchronized M findClip(int id) {
            for (M clip : clips) {
                if (clip.getId() == id) {
                    return clip;
                }
            }
            return null;
        }

        /**
         * @return the clip added last, or null
         */
        public synchronized M current() {
            return clips.isEmpty() ? null : clips.get(clips.size() - 1);
        }

        public synchronized M get(int index) {
            return clips.get(index);
        }

        public synchronized int size() {
            return clips.size();
        }

        public synchronized void clear() {
            clips.clear();
        }

        /**
         * Releases every clip.
         */
        public synchronized void recycle() {
            for (M clip : clips) {
                clip.release();
            }
        }

        synchronized List<M> snapshot() {
            return new ArrayList<>(clips);
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ClipList clips = new ClipList();
    private final List<AudioObject> audios = new ArrayList<>();
    private final List<T> descriptors = new ArrayList<>();
    /**
     * Custom filters are the engine's, for the whole process: their ids stay valid across
     * rebuilds, editors and exports, as the callers keep them.
     */
    private static final List<ClipProperty> customFilters = new ArrayList<>();
    private PreparedListener preparedListener;
    private DurationListener durationListener;
    private FinishListener finishListener;
    private ErrorListener errorListener;
    private EventListener eventListener;
    private StateListener stateListener;
    private SurfaceRenderer renderer;
    private boolean prepared, playing, looping, combination, released, exporting;
    private float playbackRate = 1f;
    private int fps = 30, bitrate, quality, nsLevel, maxSize = 720, backgroundColor, swDecoderSize;
    private float aspectRatio;
    private int frameWidth, frameHeight;
    /**
     * Clock: position at clockBase (ms of SystemClock.uptimeMillis()) while playing.
     */
    private int position;
    private long clockBase;
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public static Context getContext() {
        return AlvaZa.getContext();
    }

    public void init() {
        stop();
        clips.clear();
        audios.clear();
        descriptors.clear();
        prepared = false;
        released = false;
        position = 0;
    }

    public void setPreparedListener(PreparedListener listener) {
        preparedListener = listener;
    }

    public void setDurationListener(DurationListener listener) {
        durationListener = listener;
    }

    public void setFinishListener(FinishListener listener) {
        finishListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    /**
     * The surface renderer frames would go to; null detaches it.
     */
    public void setRenderer(SurfaceRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public boolean addClip(M clip) {
        if (clip instanceof AudioObject) {
            return addAudio((AudioObject) clip);
        }
        if (clip instanceof T) {
            return addDescriptor((T) clip);
        }
        return clips.addClip(clip);
    }

    @Override
    public boolean addVisual(M item) {
        return addClip(item);
    }

    public synchronized boolean addAudio(AudioObject audio) {
        if (audio == null || audios.contains(audio)) {
            return false;
        }
        return audios.add(audio);
    }

    public synchronized boolean addDescriptor(T descriptor) {
        if (descriptor == null || descriptors.contains(descriptor)) {
            return false;
        }
        return descriptors.add(descriptor);
    }

    /**
     * Sets the sound of the timeline: with only, object replaces every sound added before.
     */
    public synchronized boolean setAudioObject(AudioObject object, boolean only) {
        if (only) {
            audios.clear();
        }
        return object == null || addAudio(object);
    }

    /**
     * Applies a change to the timeline: descr replaces fragment (or is added, inside group when
     * given); a fragment without descr leaves the timeline.
     */
    public synchronized boolean update(M fragment, M descr, VisualM group, boolean instant,
                                       boolean bUpdate) {
        if (descr != null) {
            if (descr instanceof T) {
                addDescriptor((T) descr);
            } else {
                clips.applyVisual(descr, group, instant);
            }
        }
        if (fragment != null && (descr == null || fragment.getId() != descr.getId())) {
            clips.removeClip(fragment);
            audios.remove(fragment);
            descriptors.remove(fragment);
        }
        if (bUpdate && stateListener != null && prepared) {
            stateListener.onStateChanged(this, getCurrentPosition());
        }
        return true;
    }

    /**
     * Lets every clip take its pending changes before the timeline is built.
     */
    public static void initClips(ClipList list) {
        if (list == null) {
            return;
        }
        for (M clip : list.snapshot()) {
            if (clip instanceof Clip) {
                ((Clip) clip).onPrepare(clip.getStartTime(), clip.getEndTime(), null);
            }
        }
    }

    public static ClipProperty newClipProperty() {
        return new ClipProperty();
    }

    /**
     * Registers a custom filter with the engine.
     *
     * @return its id among the engine's custom filters, from 1 (0 and below: none)
     */
    public static synchronized int getInfo(ClipProperty property) {
        if (property == null) {
            return -1;
        }
        int index = customFilters.indexOf(property);
        if (index < 0) {
            customFilters.add(property);
            index = customFilters.size() - 1;
        }
        return index + 1;
    }

    public void setCombination(boolean combination) {
        this.combination = combination;
    }

    /**
     * Videos whose longer side is at most this size are decoded in software (0: none).
     */
    public void setSwDecoderSize(int size) {
        swDecoderSize = size;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setNsLevel(int level) {
        nsLevel = level;
    }

    public int getQuality() {
        return quality;
    }

    /**
     * @return false for a quality outside 0..3
     */
    public boolean setQuality(int quality) {
        if (quality < 0 || quality > 3) {
            return false;
        }
        this.quality = quality;
        return true;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * Output settings of a snapshot or export: aspect ratio and background colour.
     */
    public void configure(boolean editing, float aspectRatio, boolean combination, boolean hwDecoder,
                          boolean hwEncoder, int backgroundColor) {
        this.aspectRatio = aspectRatio;
        this.combination = combination;
        this.backgroundColor = backgroundColor;
    }

    /**
     * Builds the timeline; the duration (frame size) and prepared callbacks follow on the main
     * thread.
     */
    public void prepare(boolean looping, float playbackRate, int fps, int bitrate,
                        boolean holdLastFrame, boolean renderEnabled) {
        this.looping = looping;
        this.playbackRate = playbackRate > 0 ? playbackRate : 1f;
        this.fps = fps > 0 ? fps : this.fps;
        this.bitrate = bitrate;
        computeFrameSize();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                if (!isInitialized()) {
                    if (errorListener != null) {
                        errorListener.onError(EnhanceVideoEditor.this, ERROR_NOT_INITIALIZED, 0);
                    }
                    return;
                }
                prepared = true;
                if (durationListener != null) {
                    durationListener.onDuration(EnhanceVideoEditor.this, frameWidth, frameHeight);
                }
                if (preparedListener != null) {
                    preparedListener.onPrepared(EnhanceVideoEditor.this);
                }
            }
        });
    }

    /**
     * The frame takes the aspect ratio set, else the first visual's, with maxSize as long side.
     */
    private void computeFrameSize() {
        float ratio = aspectRatio;
        if (ratio <= 0) {
            for (M clip : clips.snapshot()) {
                if (clip instanceof VisualM && ((VisualM) clip).getWidth() > 0
                        && ((VisualM) clip).getHeight() > 0) {
                    ratio = ((VisualM) clip).getWidth() / (float) ((VisualM) clip).getHeight();
                    break;
                }
            }
        }
        if (ratio <= 0) {
            ratio = 1f;
        }
        if (ratio >= 1f) {
            frameWidth = maxSize;
            frameHeight = Math.max(1, Math.round(maxSize / ratio));
        } else {
            frameHeight = maxSize;
            frameWidth = Math.max(1, Math.round(maxSize * ratio));
        }
    }

    /**
     * @return the timeline's length in ms: the latest end among clips, scene groups and sounds
     */
    public synchronized int getPlaybackState() {
        int end = 0;
        for (M clip : clips.snapshot()) {
            end = Math.max(end, clip.getEndTime());
            // A scene group is placed on the timeline through setTimeRange, its clip range.
            if (clip instanceof MGroup) {
                end = Math.max(end, ((MGroup) clip).getTimeEnd());
            }
        }
        for (AudioObject audio : audios) {
            end = Math.max(end, audio.getEndTime());
        }
        return end;
    }

    public synchronized int getCurrentPosition() {
        if (playing) {
            int now = position + (int) ((SystemClock.uptimeMillis() - clockBase) * playbackRate);
            return Math.min(now, getPlaybackState());
        }
        return position;
    }

    public boolean isRunning() {
        return playing;
    }

    public boolean isPlaying() {
        return playing;
    }

    public synchronized void start() {
        if (!prepared || playing) {
            return;
        }
        if (position >= getPlaybackState()) {
            position = 0;
        }
        clockBase = SystemClock.uptimeMillis();
        playing = true;
        handler.removeCallbacks(ticker);
        handler.postDelayed(ticker, 1000 / Math.max(1, fps));
    }

    public synchronized void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
        }
        handler.removeCallbacks(ticker);
    }

    public void stop() {
        pause();
    }

    public synchronized void seekTo(int ms, int flags) {
        int total = getPlaybackState();
        position = Math.max(0, Math.min(ms, total));
        clockBase = SystemClock.uptimeMillis();
        if (stateListener != null) {
            stateListener.onStateChanged(this, position);
        }
    }

    private void tick() {
        FinishListener finish = null;
        synchronized (this) {
            if (!playing) {
                return;
            }
            int total = getPlaybackState();
            if (getCurrentPosition() >= total) {
                if (looping && total > 0) {
                    position = 0;
                    clockBase = SystemClock.uptimeMillis();
                } else {
                    position = total;
                    playing = false;
                    finish = finishListener;
                }
            }
            if (playing) {
                handler.postDelayed(ticker, 1000 / Math.max(1, fps));
            }
        }
        if (finish != null) {
            finish.onFinish(this);
        }
    }

    /**
     * A frame of the composition needs the renderer, which the stand-in lacks: the frame handed
     * back is plain grey.
     *
     * @return true once bitmap holds the frame
     */
    public boolean capture(int ms, Bitmap bitmap, boolean waitForMv) {
        bitmap.eraseColor(0xFF808080);
        return true;
    }

    /**
     * Encoding needs the renderer and encoder, which the stand-in lacks.
     *
     * @return ERROR_NO_RENDERER (or ERROR_NOT_INITIALIZED); no callback is called
     */
    public int startExport(String outputPath, ExportConfiguration2 video, AudioConfiguration audio,
                           ExportCallback callback, int token, boolean overwrite, String description) {
        if (!isInitialized()) {
            return ERROR_NOT_INITIALIZED;
        }
        return ERROR_NO_RENDERER;
    }

    public void cancel() {
        exporting = false;
        stop();
    }

    /**
     * Drops the timeline; the editor can be filled again.
     */
    public synchronized void cleanUp() {
        stop();
        clips.clear();
        audios.clear();
        descriptors.clear();
        prepared = false;
        position = 0;
    }

    public void release() {
        cleanUp();
        released = true;
        renderer = null;
    }

    public static int getMediaDuration(String path, ExportConfiguration2 info, AudioConfiguration audio) {
        return getMediaInfo(path, info, audio);
    }

    /**
     * Probes path like getMediaInfo and also the audio track into audio; info[0] gets a short
     * description of the media.
     *
     * @return the duration in ms, or a negative value when the file can't be read
     */
    public static int probe(String path, ExportConfiguration2 video, AudioConfiguration audio,
                            String[] info, boolean defaultAudio) {
        ExportConfiguration2 config = video != null ? video : new ExportConfiguration2();
        int duration = getMediaInfo(path, config, audio);
        if (duration < 0) {
            return duration;
        }
        if (audio != null && !path.startsWith("asset:///")) {
            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(path);
                for (int i = 0; i < extractor.getTrackCount(); i++) {
                    MediaFormat format = extractor.getTrackFormat(i);
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    if (mime != null && mime.startsWith("audio/")) {
                        audio.set(intOf(format, MediaFormat.KEY_SAMPLE_RATE),
                                intOf(format, MediaFormat.KEY_CHANNEL_COUNT),
                                intOf(format, MediaFormat.KEY_BIT_RATE));
                        break;
                    }
                }
            } catch (Exception ignored) {
            } finally {
                extractor.release();
            }
        }
        if (info != null && info.length > 0) {
            info[0] = config.getWidth() + "x" + config.getHeight() + " " + duration + "ms";
        }
        return duration;
    }

    private static int intOf(MediaFormat format, String key) {
        return format.containsKey(key) ? format.getInteger(key) : 0;
    }

    /**
     * A clip of the media at path: an ImageObject for a picture, a VideoObject for a video.
     *
     * @return null when path is neither
     */
    public static Clip createClip(Context context, String path) {
        return createClip(context, path, false);
    }

    /**
     * With audio set, the sound of the media at path as an AudioObject (null when it has none);
     * otherwise as createClip(context, path).
     */
    public static Clip createClip(Context context, String path, boolean audio) {
        ExportConfiguration2 info = new ExportConfiguration2();
        int duration = getMediaInfo(path, info, null);
        if (duration < 0) {
            return null;
        }
        if (!path.startsWith("asset:///")) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if (options.outWidth > 0 && options.outHeight > 0) {
                if (audio) {
                    return null;
                }
                ImageObject image = new ImageObject(path, duration, options.outWidth, options.outHeight);
                // A decoder that tells no type (Robolectric's) leaves it to the file's name.
                image.setSourceInfo(options.outMimeType != null ? options.outMimeType
                        : java.net.URLConnection.guessContentTypeFromName(path), options.outWidth, options.outHeight, duration);
                return image;
            }
        } else {
            if (audio) {
                return null;
            }
            ImageObject image = new ImageObject(path, duration, info.getWidth(), info.getHeight());
            return image;
        }
        boolean hasAudio = false;
        boolean hasVideo = false;
        int rotation = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            hasAudio = "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
            hasVideo = "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO));
            rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (audio) {
            return hasAudio ? new AudioObject(path, duration) : null;
        }
        if (!hasVideo) {
            return null;
        }
        VideoObject video = new VideoObject(path, duration, info.getWidth(), info.getHeight(), hasAudio);
        video.setAngle(rotation);
        return video;
    }

    public static Clip createMedia(Context context, String path, boolean audio) {
        return createClip(context, path, audio);
    }

    /**
     * Draws the frame of the media at path at timeUs, scaled to fill bitmap.
     *
     * @return false when no frame can be had
     */
    public static boolean snapshot(String path, Bitmap bitmap, int timeUs, boolean accurate) {
        if (bitmap == null || !fileExists(path) || path.startsWith("asset:///")) {
            return false;
        }
        Bitmap frame = BitmapFactory.decodeFile(path);
        if (frame == null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                frame = retriever.getFrameAtTime(Math.max(0, timeUs), accurate
                        ? MediaMetadataRetriever.OPTION_CLOSEST
                        : MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            } catch (RuntimeException e) {
                frame = null;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        if (frame == null) {
            return false;
        }
        new android.graphics.Canvas(bitmap).drawBitmap(frame, null,
                new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
        frame.recycle();
        return true;
    }

    /**
     * @return true when every sample of the video track is a key frame
     */
    public static boolean isAllKeyFrame(String path) {
        if (!fileExists(path) || path.startsWith("asset:///")) {
            return false;
        }
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            int track = -1;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/")) {
                    track = i;
                    break;
                }
            }
            if (track < 0) {
                return false;
            }
            extractor.selectTrack(track);
            boolean any = false;
            while (extractor.getSampleTime() >= 0) {
                any = true;
                if ((extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) == 0) {
                    return false;
                }
                extractor.advance();
            }
            return any;
        } catch (Exception e) {
            return false;
        } finally {
            extractor.release();
        }
    }
}
