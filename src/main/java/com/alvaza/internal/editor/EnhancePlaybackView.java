/*
 * A GL surface view that plays an edit timeline: clips and audio objects are collected while idle,
 * and start() builds a fresh EnhanceVideoEditor from them, wires the listeners and calls prepare.
 * Until the editor's prepared listener reaches onPrepared, running stays true and prepared false,
 * and seek, play and resume requests are queued in seekTarget, pendingStart and paused for
 * onPrepared to replay. While playing, progressTicker reposts itself to report positions through
 * PlaybackCallback, and audio focus and screen-on state follow play and pause. halt() tears the
 * editor down for start(), clear() and release(), and update, start, addClip, setAudioObject,
 * halt, surfaceChanged and onPrepared lock on the view.
 */
package com.alvaza.internal.editor;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.internal.editor.modal.ClipProperty;
import com.alvaza.internal.editor.modal.M;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.T;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.internal.editor.utils.EditorUtils;
import com.alvaza.internal.view.GL2ViewBase;

import java.util.ArrayList;

public class EnhancePlaybackView extends GL2ViewBase implements
        EditorSink {
    /**
     * Created in start() and set to null by halt(), so it is null whenever nothing is prepared or
     * preparing.
     */
    private EnhanceVideoEditor videoEditor;
    /**
     * Built in onSurfaceInit and handed to each new editor in start(), and detached from it in
     * surfaceDestroyed.
     */
    private SurfaceRenderer renderer;

    /**
     * timeline holds every added clip in order; groupList holds only the MGroup entries, and its
     * current() supplies the group for applyDescriptor.
     */
    private EnhanceVideoEditor.ClipList timeline, groupList;

    protected PlaybackCallback callback;
    private EnhanceVideoEditor.EventListener progressListener;
    private EnhanceVideoEditor.StateListener stateListener;

    private boolean prepared;
    /**
     * running marks a preparation in flight, from start() until onPrepared or an error;
     * pendingStart and paused record a play or resume requested before preparation finished;
     * starting is raised only while halt() tears down.
     */
    private boolean paused, starting, looping, running, holdLastFrame, pendingStart, audioFocusEnabled;
    protected boolean stopped;
    private float playbackRate;
    protected int duration, position;
    /**
     * tickInterval is the progress reporting period in milliseconds; quality from 0 to 3 is kept
     * here until an editor exists.
     */
    private int quality, lastFlags, tickInterval = 16;
    /**
     * A seekTarget of -1 means no seek is queued; an fps of 0 or less selects defaultFps().
     */
    private int seekTarget = -1, seekFlags = 0, fps = 0;
    /**
     * Applied to each editor start() creates; setMaxSize also pushes to the renderer and
     * setSwDecoderSize to a live editor.
     */
    private int maxSize = 720, bitrate = 409600, swDecoderSize;
    private boolean enabled = true;
    private AudioManager audioManager;

    public EnhancePlaybackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Zero is passed unchanged to prepare() unless setPlaybackRate is called.
        playbackRate = 0f;
        // From API 23 the typed getSystemService overload is used; older releases look the service
        // up by name.
        audioManager = (AudioManager) (EditorUtils.hasMarshmallow() ? context
                .getSystemService(AudioManager.class)
                : context.getSystemService(Context.AUDIO_SERVICE));
    }

    private void reset(boolean bFinalize) {
        halt(bFinalize, true);
    }

    /**
     * Only an Activity context can route the hardware volume keys; with any other context this
     * does nothing.
     */
    private void setAudioStreamType(int type) {
        if (getContext() instanceof Activity)
            ((Activity) getContext()).setVolumeControlStream(type);
    }

    /**
     * bReset also drops the callback, progress listener and ticker, and only release() passes
     * true, through reset. state clears queued pause, play and seek requests; start() passes false
     * so onPrepared can still replay them.
     */
    private void halt(boolean bReset, boolean state) {
        synchronized (this) {
            // Raised for the teardown so a start() reached from the same thread meanwhile returns
            // false.
            starting = true;
            stopped = false;
            if (state) {
                paused = false;
                pendingStart = false;
                seekTarget = -1;
            }

            if (null != videoEditor) {
                // The editor is stopped before cleanUp and release, and the reference is nulled so
                // isRunning, isReady and the getters fall back to idle values.
                if (videoEditor.isRunning())
                    videoEditor.stop();
                videoEditor.cleanUp();
                videoEditor.release();
                videoEditor = null;
                removeCallbacks(progressTicker);
                prepared = false;
                running = false;
            }

            if (bReset) {
                progressTicker = null;
                callback = null;
                progressListener = null;
            }
            // Quality goes back to 0 on each teardown.
            quality = 0;
            setKeepScreenOn(false);
            starting = false;
            abandonAudioFocus();
        }
    }

    /**
     * Returns false until prepared; otherwise it adjusts the local timeline as below and forwards
     * fragment, descr, group, instant and bUpdate to the editor's update.
     */
    private synchronized boolean update(M fragment, M descr, VisualM group, boolean instant, boolean bUpdate) {
        if (!prepared || null == videoEditor)
            return false;
        boolean matchRender = false;
        if (null != descr) {
            // A T, or a VisualM not inside a group, is also applied to the local timeline; &&
            // binds tighter than ||, so the group check applies only to VisualM.
            matchRender = descr instanceof T || descr instanceof VisualM && null == ((VisualM) descr).getGroup();
            if (matchRender) {
                // A group that itself belongs to a group is dropped; a top-level one is init()-ed
                // before being applied.
                if (null != group) {
                    if (null == group.getGroup()) {
                        group.init();
                    } else
                        group = null;
                }
                timeline.applyVisual(descr, group, instant);
                // Without an explicit fragment, the timeline entry with the descriptor's id
                // becomes the fragment.
                if (null == fragment) {
                    fragment = timeline.findClip(descr.getId());
                }
            }
        }

        // When descr is not applied locally and has the same id as fragment, fragment is dropped
        // so it is neither sent separately nor removed below.
        if (!matchRender && null != descr && null != fragment && descr.getId() == fragment.getId())
            fragment = null;

        boolean hasRunning = videoEditor.isRunning();
        try {
            // A running editor is paused for the update and restarted in the finally block, even
            // if update throws.
            if (hasRunning)
                videoEditor.pause();
            return videoEditor.update(fragment, descr, group, instant, bUpdate);
        } finally {
            // Runs after the editor update: a fragment whose id differs from descr, or one given
            // with no descr, leaves the timeline; e.g. setVisual(v, b) passes v with descr null,
            // so v is removed.
            if (null != fragment && null != descr && fragment.getId() != descr.getId()
                    || null != fragment && null == descr) {
                timeline.removeClip(fragment);
            }
            if (hasRunning)
                videoEditor.start();
        }
    }

    static int defaultFps() {
        // 30 fps on high-end devices and 20 otherwise, used whenever no positive fps was set.
        return EditorUtils.isHighEnd() ? 30 : 20;
    }

    /**
     * Before preparation this only queues the play in pendingStart and starts preparing;
     * onPrepared then calls play() again. audioOnly skips the focus, screen-on, ticker and
     * volume-stream setup.
     */
    private void play(final boolean audioOnly) {
        try {
            if (!prepared || null == videoEditor) {
                pendingStart = true;
                start();
            } else {
                if (!audioOnly) {
                    requestAudioFocus();
                    setKeepScreenOn(true);
                    // Removing first keeps a single ticker posted when play() is called
                    // repeatedly.
                    removeCallbacks(progressTicker);
                    postDelayed(progressTicker, tickInterval);
                    setAudioStreamType(AudioManager.STREAM_MUSIC);
                }
                // isRunning() asks the editor, not the running field.
                if (!isRunning())
                    videoEditor.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a transient loss or a value of 0 while the editor runs, or a full loss while it runs,
     * reach resume(), which calls the editor's pause(); a full loss also gives focus up. Gain and
     * all other values, such as a duckable loss, are ignored.
     */
    private AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                if (!isRunning())
                    return;
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                return;
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                if (isRunning())
                    resume();
                abandonAudioFocus();
                return;
            } else if (focusChange != 0 || !isRunning()) {
                return;
            }
            resume();
        }
    };

    /**
     * Mirrors requestAudioFocus: does nothing while the feature is disabled.
     */
    private void abandonAudioFocus() {
        if (audioFocusEnabled)
            audioManager.abandonAudioFocus(focusListener);
    }

    /**
     * Returns false while a preparation is in flight, during a teardown or with no timeline. An
     * empty timeline reports error -275 instead and returns the callback's answer.
     */
    private synchronized boolean start() {
        if (running || starting || null == timeline)
            return false;
        if (timeline.size() <= 0) {
            running = false;
            stopped = true;
            removeCallbacks(progressTicker);
            // 时间线为空，按错误回调
            return null != callback && callback.onError(this, -275, 0);
        }

        //通知主程序 开始做了
        if (progressListener != null)
            progressListener.onEvent(null, 2, 0, null);
        // Tears down any previous editor but passes state=false, keeping a queued seek,
        // pendingStart and paused for onPrepared.
        halt(false, false);
        videoEditor = new EnhanceVideoEditor();

        videoEditor.setPreparedListener(preparedListener);
        videoEditor.setDurationListener(durationListener);
        videoEditor.setFinishListener(finishListener);
        videoEditor.setErrorListener(errorListener);
        videoEditor.setEventListener(progressListener);
        videoEditor.setStateListener(stateListener);
        // Clips go in timeline order, followed by the kept audio objects, so a rebuilt editor gets
        // every earlier setAudioObject.
        EnhanceVideoEditor.initClips(timeline);
        for (int i = 0; i < timeline.size(); ++i)
            videoEditor.addClip((M) timeline.get(i));
        for (AudioObject item : audioObjects) {
            videoEditor.addClip(item);
        }
        videoEditor.setRenderer(renderer);
        videoEditor.setMaxSize(maxSize);
        videoEditor.setSwDecoderSize(swDecoderSize);
        videoEditor.setQuality(quality);
        final int fps = getFps();
        // prepare takes looping, rate, fps and the render flag as they are now; later setFps or
        // setRenderEnabled calls apply from the next start().
        videoEditor.prepare(looping, playbackRate, fps, bitrate, holdLastFrame, isRenderEnabled());
        // running true with prepared false blocks further start() calls until onPrepared or the
        // error listener clears running.
        running = true;
        prepared = false;
        return true;
    }

    private boolean requestAudioFocus() {
        // Returns false when disabled or not granted; play() ignores the result and plays either
        // way.
        return audioFocusEnabled && audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public boolean isRunning() {
        return null != videoEditor && videoEditor.isRunning();
    }

    /**
     * super.setBackgroundColor is called directly because this class's override only forwards to
     * the renderer.
     */
    public void setClearColor(int r) {
        super.setBackgroundColor(r);
        if (null != renderer)
            renderer.setBackgroundColor(r);
    }

    public boolean isReady() {
        return prepared && null != videoEditor;
    }

    /**
     * Calls the editor's stop() only once prepared; the ticker, screen-on and volume-key routing
     * are dropped regardless. Integer.MIN_VALUE equals AudioManager.USE_DEFAULT_STREAM_TYPE.
     */
    public void pause() {
        if (prepared && null != videoEditor)
            videoEditor.stop();
        removeCallbacks(progressTicker);
        setKeepScreenOn(false);
        setAudioStreamType(Integer.MIN_VALUE);
    }

    /**
     * Before preparation this starts preparing and sets paused, so onPrepared seeks to 0 and calls
     * resume() again; once prepared it calls the editor's pause() and stops the ticker and
     * screen-on.
     */
    public void resume() {
        if (!prepared) {
            start();
            paused = true;
        } else if (null != videoEditor) {
            videoEditor.pause();
            removeCallbacks(progressTicker);
            setKeepScreenOn(false);
            paused = false;
        }
    }

    /**
     * 返回渲染帧率
     *
     * @return int f/s
     */
    public int getFps() {
        // e.g. setFps(0) or setFps(-1) falls back to defaultFps().
        return fps <= 0 ? defaultFps() : fps;
    }

    /**
     * Returns -4 until prepared, otherwise the editor's value.
     */
    public int getInfo(ClipProperty item) {
        if (isReady()) {
            return videoEditor.getInfo(item);
        }
        // 未就绪
        return -4;
    }

    public EnhancePlaybackView setFps(int fps) {
        this.fps = fps;
        return this;
    }

    public void setPlaybackRate(float r) {
        playbackRate = r;
    }

    /**
     * Before preparation the target is queued and preparation started; onPrepared replays it even
     * when start() returned false because one was already in flight. lastFlags feeds the re-seek
     * in surfaceChanged.
     */
    public void seekTo(int ms, int flags) {
        if (!prepared) {
            start();
            seekTarget = ms;
            seekFlags = flags;
        } else if (null != videoEditor) {
            videoEditor.seekTo(ms, flags);
            lastFlags = flags;
        }
    }


    public void setCallback(PlaybackCallback cb) {
        callback = cb;
    }

    public void setProgressListener(EnhanceVideoEditor.EventListener cb) {
        progressListener = cb;
    }

    public void setStateListener(EnhanceVideoEditor.StateListener listener) {
        stateListener = listener;
    }

    /**
     * stopped is true after an error or an empty timeline, and then the final onProgress is
     * skipped; onStop is sent whenever a callback is set.
     */
    protected void onFinish(EnhanceVideoEditor v) {
        if (null != callback) {
            if (!stopped)
                callback.onProgress(this, getPlaybackState());
            callback.onStop(this);
        }
        removeCallbacks(progressTicker);
        setAudioStreamType(Integer.MIN_VALUE);
    }

    public void setLooping(boolean loop) {
        // Kept for the next prepare and pushed to a prepared editor at once.
        looping = loop;
        if (prepared && null != videoEditor)
            videoEditor.setLooping(loop);
    }

    @Override
    protected void onSurfaceInit(boolean bSizeChanged, int wt, int ht) {
        if (!EnhanceVideoEditor.isInitialized())
            throw new IllegalStateException("AlvaZa not initialized!");
        setContextVersion(3);
        initSurface(bSizeChanged, wt, ht);
        // A new renderer is made on each surface init; editors receive it in start() or
        // surfaceCreated.
        renderer = new SurfaceRenderer(this);
        renderer.setEventCallback(new SurfaceRenderer.EventCallback() {
            @Override
            public void onEvent(SurfaceRenderer renderer, int result, int token, Object aux) {
                // Renderer results 1 and 2 reach the progress listener as events 3 and 4 with the
                // current editor, which may be null; other results are dropped.
                if (progressListener != null) {
                    if (result == 1)
                        progressListener.onEvent(videoEditor,
                                3, token, aux);
                    else if (result == 2)
                        progressListener.onEvent(videoEditor,
                                4, token, aux);
                }
            }
        });
        setSurfaceRenderer(renderer);
    }

    private EnhanceVideoEditor.PreparedListener preparedListener = new EnhanceVideoEditor.PreparedListener() {
        @Override
        public void onPrepared(EnhanceVideoEditor v) {
            EnhancePlaybackView.this.onPrepared(v);
        }
    };

    private EnhanceVideoEditor.DurationListener durationListener = new EnhanceVideoEditor.DurationListener() {
        @Override
        public void onDuration(
                EnhanceVideoEditor v, int dur, int token) {
            // Stores the first value in position and the second in duration, and sets the renderer
            // zoom to their float ratio, e.g. 1500 and 1000 give 1.5.
            position = dur;
            duration = token;

            if (null != renderer) {
                renderer.setZoom((float) position / duration);
            }
        }
    };

    private EnhanceVideoEditor.FinishListener finishListener = new EnhanceVideoEditor.FinishListener() {
        @Override
        public void onFinish(EnhanceVideoEditor v) {
            EnhancePlaybackView.this.onFinish(v);
        }
    };

    private EnhanceVideoEditor.ErrorListener errorListener = new EnhanceVideoEditor.ErrorListener() {
        @Override
        public boolean onError(EnhanceVideoEditor v, int type, int error) {
            // Clearing running lets a later start() build a new editor; the return value is the
            // callback's answer, or false without one.
            running = false;
            stopped = true;
            removeCallbacks(progressTicker);
            return callback != null && callback.onError(EnhancePlaybackView.this, type, error);
        }
    };

    /**
     * Reports getCurrentPosition every tickInterval ms and reposts itself only while the editor
     * runs and a callback is set; pause, finish, error and halt remove it.
     */
    private Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (null != callback) {
                callback.onProgress(EnhancePlaybackView.this, getCurrentPosition());
                if (isRunning())
                    postDelayed(this, tickInterval);
            }
        }
    };

    /**
     * Kept apart from the editor so start() can add them again to each new editor.
     */
    private ArrayList<AudioObject> audioObjects = new ArrayList<>();

    /**
     * With one=true every AudioObject is first removed from the timeline and the kept list, then
     * object is added if non-null. Returns the editor's result, or false when no editor exists
     * yet.
     */
    public synchronized boolean setAudioObject(AudioObject object, boolean one) {
        if (one && timeline != null) {
            // Matches are collected first so the timeline is not changed while it is being
            // iterated.
            ArrayList<M> removed = new ArrayList<>();
            for (Object item : timeline) {
                if (item instanceof AudioObject) {
                    removed.add((M) item);
                }
            }

            for (M item : removed) {
                timeline.removeClip(item);
            }
        }
        if (one) {
            audioObjects.clear();
        }
        if (null != object) {
            audioObjects.add(object);
        }

        if (null != videoEditor) {
            return videoEditor.setAudioObject(object, one);
        }
        return false;
    }

    @Override
    public synchronized boolean addClip(M fragment) {
        // Clips can be added only before preparation, and null is rejected; MGroups are tracked in
        // groupList as well as the timeline.
        if (prepared || fragment == null)
            return false;
        if (null == timeline) {
            timeline = new EnhanceVideoEditor.ClipList();
        }
        if (fragment instanceof MGroup) {
            if (null == groupList)
                groupList = new EnhanceVideoEditor.ClipList();
            groupList.addClip(fragment);
        }
        return timeline.addClip(fragment);
    }

    public boolean applyDescriptor(T item, boolean bUpdate) {
        // groupList exists only after an MGroup has been added; without one no group is passed.
        return update(null, item, null == groupList ? null : (VisualM) groupList.current(), true, bUpdate);
    }

    public boolean applyVisual(VisualM domain, VisualM visual, boolean instant, boolean bUpdate) {
        return update(null, domain, visual, instant, bUpdate);
    }

    public boolean setVisual(VisualM visual, boolean b) {
        return update(visual, null, null, false, b);
    }

    public int getCurrentPosition() {
        if (prepared && null != videoEditor)
            return videoEditor.getCurrentPosition();
        return 0;
    }

    /**
     * The timeline is recycled and dropped, so start() returns false until clips are added again;
     * groupList is emptied but kept, and reset(false) tears down the editor but keeps the
     * callbacks.
     */
    public void clear() {
        if (null != timeline) {
            timeline.recycle();
            timeline.clear();
            timeline = null;
        }
        if (null != groupList) {
            groupList.clear();
        }
        audioObjects.clear();
        removeCallbacks(progressTicker);
        reset(false);
    }

    public boolean isPlaying() {
        return prepared && null != videoEditor && videoEditor.isPlaying();
    }

    /**
     * Once prepared the editor decides; before that only 0 to 3 is stored, e.g. 5 returns false
     * and keeps the old value.
     */
    public boolean setQuality(int token) {
        if (prepared && null != videoEditor) {
            return videoEditor.setQuality(token);
        } else if (token >= 0 && token <= 3) {
            quality = token;
            return true;
        }
        return false;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public boolean isRenderEnabled() {
        return this.enabled;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            release();
        } finally {
            super.finalize();
        }
    }

    public int getQuality() {
        return prepared && null != videoEditor ? videoEditor.getQuality()
                : quality;
    }

    /**
     * pause and clear stop playback and tear down the editor, then the renderer is freed, and
     * reset(true) finally drops the callback, listener and ticker.
     */
    public void release() {
        pause();
        clear();
        if (null != renderer) {
            renderer.release();
            renderer = null;
        }
        reset(true);
    }

    public void play() {
        play(false);
    }

    public int getDuration() {
        return duration;
    }


    /**
     * The frame's aspect ratio (width / height) the renderer fits into the view, until the editor
     * reports the frame size.
     */
    public void setAspectRatio(float ratio) {
        if (null != renderer)
            renderer.setZoom(ratio);
    }

    public void setFilterLevel(int level) {
        if (null != renderer)
            renderer.setFitMode(level);
    }

    public void setAudioFocusEnabled(boolean bEnabled) {
        audioFocusEnabled = bEnabled;
    }

    /**
     * Drawable backgrounds are ignored; colours go to the GL renderer through setBackgroundColor.
     */
    @Override
    public void setBackground(Drawable background) {
    }

    @Override
    public void setBackgroundColor(int color) {
        if (null != renderer)
            renderer.setBackgroundColor(color);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int unit, int width,
                               int height) {
        super.surfaceChanged(holder, unit, width, height);
        synchronized (this) {
            // When no play, resume or seek is queued, a resize re-seeks to the current position
            // with 5 ORed into the last flags. Before preparation this seekTo starts preparing
            // with target 0, as getCurrentPosition returns 0 then.
            if (!pendingStart && !paused && seekTarget == -1)
                seekTo(getCurrentPosition(), lastFlags | 5);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
        // A renderer detached in surfaceDestroyed is given back to the surviving editor.
        if (null != videoEditor)
            videoEditor.setRenderer(renderer);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The editor is paused and loses its renderer before the surface goes, and super runs
        // last.
        if (null != videoEditor) {
            if (videoEditor.isRunning())
                videoEditor.pause();
            videoEditor.setRenderer((SurfaceRenderer) null);
        }
        if (null != renderer)
            renderer.onSurfaceDestroyed(null);
        super.surfaceDestroyed(holder);
    }

    public int getPosition() {
        return position;
    }

    /**
     * Videos up to this size (longer side) are decoded in software, from the next start().
     */
    public void setSwDecoderSize(int size) {
        swDecoderSize = size;
        if (null != videoEditor)
            videoEditor.setSwDecoderSize(size);
    }

    public void setMaxSize(int maxSize) {
        // The limit is clamped to the longer screen side, e.g. 4000 on a 1080x2340 display becomes
        // 2340; the renderer gets it now and the editor at the next start().
        final int max = Math.max(Resources.getSystem().getDisplayMetrics().widthPixels,
                Resources.getSystem().getDisplayMetrics().heightPixels);
        maxSize = Math.min(maxSize, max);
        this.maxSize = maxSize;
        if (null != renderer) {
            renderer.setMaxSize(maxSize);
        }
    }

    /**
     * Order matters: a queued seek wins and clears paused; with nothing queued the first frame is
     * shown by seeking to 0. A pending play then runs, a queued resume seeks to 0 and calls
     * resume(), and onStart comes last.
     */
    protected void onPrepared(EnhanceVideoEditor v) {
        synchronized (this) {
            prepared = true;
            // running false lets later start() calls rebuild; prepared true makes play, seekTo and
            // resume act on the editor directly.
            running = false;
            if (seekTarget >= 0) {
                seekTo(seekTarget, seekFlags);
                seekTarget = -1;
                seekFlags = 0;
                paused = false;
            } else if (!paused && !pendingStart)
                seekTo(0, 0);
            if (pendingStart) {
                pendingStart = false;
                play();
            }
            if (paused) {
                seekTo(0, 0);
                resume();
            }
            if (null != callback)
                callback.onStart(this);
        }
    }

    public void setRenderEnabled(boolean bEnabled) {
        this.enabled = bEnabled;
    }

    public boolean updateDescriptor(T item, boolean bUpdate) {
        return update(item, null, null, false, bUpdate);
    }

    public int getPlaybackState() {
        // Returns 0 when no editor exists.
        return null != videoEditor ? videoEditor.getPlaybackState()
                : 0;
    }

    /**
     * 回调接口
     */
    public interface PlaybackCallback {
        /**
         * Sent at the end of onPrepared while the view's lock is held.
         */
        void onStart(EnhancePlaybackView view);

        /**
         * Receives getCurrentPosition from the ticker, and getPlaybackState once from onFinish.
         */
        void onProgress(EnhancePlaybackView view, int position);

        /**
         * Its return value is returned from the editor's error listener and from start() on an
         * empty timeline, with type -275.
         */
        boolean onError(EnhancePlaybackView view, int type, int error);

        /**
         * Sent from onFinish whenever a callback is set.
         */
        void onStop(EnhancePlaybackView view);
    }
}
