/*
 * Plays a saved draft back for viewing, without editing. onCreate checks the AlvaZa engine and the
 * storage permission, then init loads the draft by the id in the intent, settles the scene list
 * and transition filter ids, creates views, engine and EditDataHandler, and calls loadVideo.
 * loadVideo resets player and engine, feeds scenes, effects, captions, overlays, mix and music
 * from the EditDataHandler into mVirtualVideo, and builds it into mVirtualVideoView. Playback
 * callbacks drive the time label and seek bar through mDuration, kept in milliseconds; a delayed
 * CONTROL message on mHandler hides the control bar. onDestroy frees player and engine and closes
 * the database singletons.
 */
package com.pelvovik.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelvovik.R;
import com.pelvovik.api.SdkEntry;
import com.pelvovik.database.DraftData;
import com.pelvovik.database.EffectData;
import com.pelvovik.database.FilterData;
import com.pelvovik.database.HistoryMusicCloud;
import com.pelvovik.database.HistoryMusicData;
import com.pelvovik.database.StickerData;
import com.pelvovik.database.SubData;
import com.pelvovik.database.TTFData;
import com.pelvovik.handler.Export2Handler;
import com.pelvovik.handler.edit.EditDataHandler;
import com.pelvovik.internal.TransitionManager;
import com.pelvovik.model.CollageInfo;
import com.pelvovik.model.GraffitiInfo;
import com.pelvovik.model.ShortVideoInfoImp;
import com.pelvovik.model.SoundInfo;
import com.pelvovik.model.TransitionInfo;
import com.pelvovik.model.TransitionTagInfo;
import com.pelvovik.model.WordInfo;
import com.pelvovik.model.timedata.TimeDataInfo;
import com.pelvovik.ui.ExtSeekBar2;
import com.pelvovik.utils.AppConfiguration;
import com.pelvovik.utils.EditValueUtils;
import com.pelvovik.utils.Utils;
import com.pelvovik.utils.WeakDataHolder;
import com.pelvovik.utils.net.TTFUtils;
import com.alvaza.Music;
import com.alvaza.PlayerControl;
import com.alvaza.AlvaZa;
import com.alvaza.VirtualVideo;
import com.alvaza.VirtualVideoView;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.exception.InvalidStateException;
import com.alvaza.models.DewatermarkObject;
import com.alvaza.models.EffectInfo;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MusicFilterType;
import com.alvaza.models.Scene;
import com.alvaza.models.Transition;
import com.alvaza.models.caption.CaptionLiteObject;
import com.alvaza.models.caption.CaptionObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿预览界面
 */
public class PreviewActivity extends BaseActivity {
    /**
     * Message code on mHandler that hides the control bar; it is sent 5000 ms after playback
     * starts and removed whenever the bar has to stay.
     */
    private final static int CONTROL = 26;
    private ExtSeekBar2 mSbTime;
    private TextView mTvProgress;
    private TextView mTvTotalTime;
    private VirtualVideoView mVirtualVideoView;
    private ImageView mBtnPlay;

    /**
     * Preview length in ms: summed from scene durations in addDataSource, then replaced in
     * onPlayerPrepared by the built video's duration; seekTo and onProgress clamp and scale
     * against it.
     */
    private int mDuration = 0;

    private VirtualVideo mVirtualVideo;

    private ShortVideoInfoImp mShortVideoInfoImp;

    /**
     * Width/height ratio computed by fixPreviewSize; fixPlayerAspRatio uses it only when the draft
     * has no saved proportion.
     */
    private float mPreviewAsp = 0;

    private EditDataHandler mEditDataHandler;

    /**
     * Scenes to play. init may swap in the list from the intent or WeakDataHolder, and appends the
     * ending scene here.
     */
    private List<Scene> mSceneList = new ArrayList<>();

    private LinearLayout mLlControl;

    /**
     * Proportion saved with the draft; 0 means none, so mPreviewAsp is used instead.
     */
    private float mAsp = 0;
    private VirtualVideo.Size mNewSize;

    /**
     * Adds scenes and every visual layer to editor. Scenes come first because the running total in
     * mDuration is needed below for the ending caption range and the watermark line.
     */
    private void addDataSource(VirtualVideo editor) {
        mDuration = 0;//预览视频总时长清零
        for (Scene scene : mSceneList) {
            editor.addScene(scene);
            mDuration += Utils.s2ms(scene.getDuration());
        }
        // Effects and filters go through Export2Handler only when the list is non-empty.
        ArrayList<EffectInfo> effectInfos = mEditDataHandler.getEffectAndFilter();//视觉效果
        if (effectInfos != null && effectInfos.size() > 0) {
            Export2Handler.updateEffects(editor, effectInfos);
        }
        int mvId = mEditDataHandler.getMVId();
        // An MV id of 0 means no MV is applied.
        if (mvId != 0) {
            editor.setMV(mvId);
        }
        editor.setEnableTitlingAndSpEffectOuter(SdkEntry.getSdkService().getUIConfig().enableTitlingAndSpecialEffectOuter);
        //字幕
        ArrayList<CaptionObject> captionObjects = mEditDataHandler.getCaptionObjects();
        if (captionObjects != null && captionObjects.size() > 0) {
            for (CaptionObject item : captionObjects) {
                editor.addCaption(item);
            }
        }

        //片尾字幕
        if (mEditDataHandler.getEnding() != null) {
            // The ending caption covers the last ENDING_TIME of the timeline, converted to ms.
            // When the draft has an ending, init has already appended its scene, so mDuration here
            // includes it.
            WordInfo wordInfo = mEditDataHandler.getEndingText();
            wordInfo.setTimelineRange(mDuration - Utils.s2ms(EditValueUtils.ENDING_TIME), mDuration, false);
            editor.addCaption(wordInfo.getCaptionObject());
        }
        //花字
        ArrayList<CaptionLiteObject> arrayList = mEditDataHandler.getCaptionLiteObjects();
        if (arrayList != null && arrayList.size() > 0) {
            for (CaptionLiteObject item : arrayList) {
                editor.addSubtitle(item);
            }
        }
        //涂鸦
        ArrayList<GraffitiInfo> graffitiInfos = mEditDataHandler.getGraffitiInfos();
        if (graffitiInfos != null && graffitiInfos.size() > 0) {
            for (GraffitiInfo item : graffitiInfos) {
                editor.addSubtitle(item.getLiteObject());
            }
        }
        // The dewatermark list is built with the editor passed in, and each item is added in list
        // order.
        ArrayList<DewatermarkObject> dewatermarkObjects = mEditDataHandler.getMarkList(editor);
        if (null != dewatermarkObjects && dewatermarkObjects.size() > 0) {
            for (int i = 0, size = dewatermarkObjects.size(); i < size; i++) {
                editor.addDewatermark(dewatermarkObjects.get(i));
            }
        }
        // Picture-in-picture items and the watermark share one list for Export2Handler.loadMix,
        // with the watermark added last.
        ArrayList collageInfos = new ArrayList<>();
        ArrayList<CollageInfo> arrays = mEditDataHandler.getCollageInfos();//画中画
        if (arrays != null && arrays.size() > 0) {
            collageInfos.addAll(arrays);
        }
        CollageInfo watermark = mEditDataHandler.getWatermark();//水印
        if (watermark != null) {
            // The watermark is stretched from 0 to the whole timeline, with mDuration converted
            // back to seconds.
            watermark.fixMediaLine(0, Utils.ms2s(mDuration));
            collageInfos.add(watermark);
        }
        Export2Handler.loadMix(editor, collageInfos);
    }

    /**
     * Loads all audio into videoEditor. clearMusic runs first, so each loadVideo adds the lists
     * once. Tracks are added in order: audios, then sound infos, then plain music. A track
     * rejected with InvalidArgumentException is logged and skipped, and the rest are still added.
     */
    private void addMusic(VirtualVideo videoEditor) {
        videoEditor.clearMusic();
        List<Music> musicList = new ArrayList<>();
        List<SoundInfo> audios = mEditDataHandler.getAudios();
        for (SoundInfo item : audios) {
            musicList.add(item.getMusic());
        }
        List<SoundInfo> soundInfos = mEditDataHandler.getSoundInfoList();
        for (SoundInfo item : soundInfos) {
            musicList.add(item.getMusic());
        }
        //音乐
        List<Music> mList = mEditDataHandler.getMusicList();
        musicList.addAll(mList);
        //添加音乐，音效列表
        for (int i = 0, size = musicList.size(); i < size; i++) {
            try {
                videoEditor.addMusic(musicList.get(i));
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }
        }
        //是否移除MV音乐
        videoEditor.removeMVMusic(mEditDataHandler.isRemoveMVMusic());
        int soundEffectId = mEditDataHandler.getSoundEffectId();
        //音效
        if (soundEffectId != MusicFilterType.MUSIC_FILTER_NORMAL.ordinal()) {
            MusicFilterType musicFilterType = MusicFilterType.valueOf(soundEffectId);
            if (null != musicFilterType) {
                videoEditor.setMusicFilter(musicFilterType, musicFilterType == MusicFilterType.MUSIC_FILTER_CUSTOM ? mEditDataHandler.getMusicPitch() : 0);
            }
        } else {
            videoEditor.setMusicFilter(MusicFilterType.MUSIC_FILTER_NORMAL, 0);
        }
        // The original sound as the editor left it: its mix factor, 0 when muted.
        videoEditor.setOriginalMixFactor(mEditDataHandler.getFactor());
    }

    /**
     * The proportion saved in the draft wins over the computed preview ratio.
     */
    private void fixPlayerAspRatio() {
        if (mAsp != 0) {
            mVirtualVideoView.setPreviewAspectRatio(mAsp);
        } else {
            mVirtualVideoView.setPreviewAspectRatio(mPreviewAsp);
        }
    }

    /**
     * Seeds mNewSize with the preview's maximum side and 0, lets getMediaObjectOutSize fill in the
     * output size for the scenes and mAsp, then takes the ratio. The +0.0f forces float division:
     * 720 × 1280 gives 0.5625. Needs mVirtualVideoView from initView, and must run before
     * loadVideo reads mPreviewAsp.
     */
    private void fixPreviewSize() {//适配正方形与画面过大预览屏幕显示
        mNewSize.set(mVirtualVideoView.getPreviewMaxWH(), 0);
        VirtualVideo.getMediaObjectOutSize(mSceneList, mAsp, mNewSize);
        mPreviewAsp = mNewSize.width / (mNewSize.height + 0.0f);
    }

    /**
     * Needs a draft id in the intent. Without one, or when the draft is not found, the activity
     * finishes. A positive "extra_last_duration" in ms overrides the draft's duration after
     * conversion.
     */
    private void init() {
        mNewSize = new VirtualVideo.Size(0, 0);
        int id = getIntent().getIntExtra("intent_extra_short_id", -1);
        if (id != -1) {
            DraftData.getInstance().initilize(this);
            mShortVideoInfoImp = DraftData.getInstance().queryOne(id);
            if (mShortVideoInfoImp == null) {
                finish();
                return;
            }
            int duration = getIntent().getIntExtra("extra_last_duration", -1);//时长，单位ms
            if (duration > 0) {
                mShortVideoInfoImp.setDuration(Utils.ms2s(duration));
            }
        }
        if (mShortVideoInfoImp != null) {
            // Scene source priority: the parcelable list in the intent, then the one held in
            // WeakDataHolder, then a copy of the draft's own scenes.
            ArrayList<Scene> scenes = getIntent().
                    getParcelableArrayListExtra("intent_extra_scene");//scene列表
            if (null == scenes) {
                scenes = (ArrayList<Scene>) WeakDataHolder.getInstance().getData("intent_extra_scene");
            }
            if (null != scenes) {
                mSceneList = scenes;
            } else {
                mSceneList.clear();
                mSceneList.addAll(mShortVideoInfoImp.getSceneList());
            }
            mAsp = mShortVideoInfoImp.getCurProportion();//记录草稿编辑的时候的比例
            // Restores engine filter ids for transitions. The tag is either a String or a
            // TransitionTagInfo path, looked up in TransitionManager. If the lookup returns -1 and
            // the text starts with "asset" in any case, the transition is registered through
            // fixTransition. Otherwise the transition is left untouched.
            for (int i = 0, size = mSceneList.size(); i < size; i++) {
                Scene scene = mSceneList.get(i);
                Transition transition = scene.getTransition();
                if (transition != null) {
                    Object object = transition.getTag();
                    if (object instanceof String) {
                        String tags = (String) object;
                        int id2 = TransitionManager.getInstance().getFilterId(tags);
                        if (id2 == -1) {
                            if (tags.toLowerCase().startsWith("asset".toLowerCase())) {
                                TransitionInfo transitionInfo = new TransitionInfo("json", null, "transition", tags, 0);
                                transition.setFilterId(TransitionManager.getInstance().fixTransition(this, transitionInfo).getFilterId());
                            } else {
                                continue;
                            }
                        } else {
                            transition.setFilterId(id2);
                        }
                    } else if (object instanceof TransitionTagInfo) {
                        String path = ((TransitionTagInfo) object).getPath();
                        int filterId = TransitionManager.getInstance().getFilterId(path);
                        if (filterId == -1) {
                            if (path.toLowerCase().startsWith("asset".toLowerCase())) {
                                TransitionInfo transitionInfo = new TransitionInfo("json", null, "transition", path, 0);
                                transition.setFilterId(TransitionManager.getInstance().fixTransition(this, transitionInfo).getFilterId());
                            } else {
                                continue;
                            }
                        } else {
                            transition.setFilterId(filterId);
                        }
                    }
                }
            }
            // With no scenes to play, a toast is shown and the activity finishes before any view
            // or engine setup.
            if (mSceneList == null || mSceneList.size() == 0) {
                onToast(R.string.no_media);
                finish();
                return;
            }
            // These database singletons are initialised before the views; onDestroy closes most of
            // them.
            SubData.getInstance().initilize(this);
            StickerData.getInstance().initilize(this);
            TTFData.getInstance().initilize(this);
            EffectData.getInstance().initilize(this);
            FilterData.getInstance().initilize(this);
            DraftData.getInstance().initilize(this);
            initView();
            // initVideo creates mEditDataHandler, so it must run before setShortVideoInfo.
            initVideo();//VirtualVideo初始化
            mEditDataHandler.setShortVideoInfo(mShortVideoInfoImp);
            fixPreviewSize();//适配控制正方形或者屏幕
            // The ending scene is appended after fixPreviewSize, so the size computed there covers
            // only the draft's scenes. initEnding runs before loadVideo, so addDataSource finds
            // the ending caption.
            if (mShortVideoInfoImp.isEnding()) {
                try {
                    MediaObject mediaObject = new MediaObject(this, "asset:///ending.jpg");
                    mediaObject.setIntrinsicDuration(EditValueUtils.ENDING_TIME);
                    mEditDataHandler.initEnding(mediaObject);//片尾
                    Scene scene = VirtualVideo.createScene();
                    scene.addMedia(mediaObject);
                    mSceneList.add(scene);
                } catch (InvalidArgumentException e) {
                    e.printStackTrace();
                }
            }
            loadVideo();
        } else {
            finish();
        }
    }

    /**
     * Creates the engine, the playback listener and the EditDataHandler. The handler's listener
     * hands it this activity's scenes, proportion, view and engine; the editing callbacks do
     * nothing here, and getContainer returns null.
     */
    private void initVideo() {
        mVirtualVideo = new VirtualVideo();
        mVirtualVideoView.setOnPlaybackListener(new PlayerControl.PlayerListener() {

            @Override
            public void onGetCurrentPosition(float v) {
                // The player reports position in seconds; the UI works in ms.
                onProgress(Utils.s2ms(v));
            }

            @Override
            public void onPlayerPrepared() {
                // The draft's effects and masks get this run's engine filters, as in the editor.
                if (mEditDataHandler.registerFilters(mVirtualVideoView, mSceneList)) {
                    loadVideo();
                    return;
                }
                // Replaces the scene sum with the built video's duration. The ending caption range
                // is then set again, from 10 ms before the ENDING_TIME mark to 1000 ms before the
                // end.
                mDuration = Utils.s2ms(mVirtualVideo.getDuration());
                mTvTotalTime.setText(getTime(mDuration));
                if (mEditDataHandler.getEnding() != null) {
                    mEditDataHandler.getEndingText().setTimelineRange(mDuration - Utils.s2ms(EditValueUtils.ENDING_TIME) - 10,
                            mDuration - 1000, true);
                }
                mSbTime.setProgress(0);
            }

            @Override
            public void onPlayerCompletion() {
                // At the end, playback rewinds to 0, the progress display resets, any pending hide
                // is cancelled and the controls are shown.
                pause();
                seekTo(0);
                onProgress(Utils.s2ms(0));
                mHandler.removeMessages(CONTROL);
                mLlControl.setVisibility(View.VISIBLE);
            }
        });
        mEditDataHandler = new EditDataHandler(this, null,null);
        mEditDataHandler.setListener(new EditDataHandler.OnChangeDataListener() {
            @Override
            public void onUndoReduction(int type, boolean deleteDraft) {

            }

            @Override
            public void onRefresh(boolean isControlPlay) {

            }

            @Override
            public void setSceneList(ArrayList<Scene> sceneList) {

            }

            @Override
            public List<Scene> getSceneList() {
                return PreviewActivity.this.mSceneList;
            }

            @Override
            public float getAsp() {
                return PreviewActivity.this.mAsp;
            }

            @Override
            public void setAsp(float curAsp) {
            }

            @Override
            public VirtualVideoView getEditor() {
                return PreviewActivity.this.mVirtualVideoView;
            }

            @Override
            public VirtualVideo getEditorVideo() {
                return PreviewActivity.this.mVirtualVideo;
            }

            @Override
            public void onSeekTo(int ms, boolean updateTimeline) {
            }

            @Override
            public void onSaveDraft(int mEndModel) {
            }

            @Override
            public void pipInvalidate() {
            }

            @Override
            public boolean isMenuShow() {
                return false;
            }

            @Override
            public void onChange() {
            }

            @Override
            public FrameLayout getContainer() {
                return null;
            }

            @Override
            public void onFreshCover() {
            }

            @Override
            public void updateDate(TimeDataInfo timeDataInfo, int position) {

            }
        });
    }

    /**
     * Binds the views. Export is hidden on this screen, and close acts as back.
     */
    private void initView() {
        mVirtualVideoView = $(R.id.vvp_video);
        mBtnPlay = $(R.id.btn_full_play);
        mTvProgress = $(R.id.tv_current_time);
        mTvTotalTime = $(R.id.tv_total_time);
        mSbTime = $(R.id.sb_time);
        mLlControl = $(R.id.rl_control);
        $(R.id.btnExport).setVisibility(View.GONE);
        $(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mBtnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles playback. When it ends up playing, a hide is scheduled 5000 ms later,
                // replacing any earlier one.
                play();
                if (isPlaying()) {
                    mHandler.removeMessages(CONTROL);
                    mHandler.sendEmptyMessageDelayed(CONTROL, 5000);
                }
            }
        });
        mSbTime.setHidePrompt();
        mSbTime.setProgress(0);
        mSbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Records whether playback was running when the drag began, so releasing the thumb
            // resumes it.
            boolean play;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Converts the thumb position to ms: progress 250 of max 1000 with mDuration
                    // 8000 seeks to 2000 ms.
                    int ms = (int) (progress * 1f / mSbTime.getMax() * mDuration);
                    seekTo(ms);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                play = isPlaying();
                pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (play) {
                    start();
                }
                if (isPlaying()) {
                    mHandler.removeMessages(CONTROL);
                    mHandler.sendEmptyMessageDelayed(CONTROL, 5000);
                }
            }
        });
        mVirtualVideoView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A tap on the video shows a hidden bar, or hides a visible bar at once while
                // playing. A visible bar while paused stays as it is.
                if (mLlControl.getVisibility() == View.GONE) {
                    mLlControl.setVisibility(View.VISIBLE);
                } else if (isPlaying()) {
                    mHandler.removeMessages(CONTROL);
                    mHandler.sendEmptyMessage(CONTROL);
                }
            }
        });
    }

    private boolean isPlaying() {
        return mVirtualVideoView != null && mVirtualVideoView.isPlaying();
    }

    /**
     * Rebuilds the preview from scratch. Both player and engine are reset, the aspect ratio is
     * set, all layers and audio are added, then build attaches the engine to the view. A build
     * failure is only logged.
     */
    private void loadVideo() {
        mVirtualVideoView.reset();
        mVirtualVideo.reset();
        mVirtualVideoView.setBackgroundColor(Color.BLACK);//设置背景色为黑色
        fixPlayerAspRatio();
        addDataSource(mVirtualVideo);
        addMusic(mVirtualVideo);
        try {
            mVirtualVideo.build(mVirtualVideoView);
        } catch (InvalidStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes only the draft id, so init takes scenes from WeakDataHolder or from the draft itself.
     */
    public static void newInstance(Activity activity, int shortId) {
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra("intent_extra_short_id", shortId);
        activity.startActivity(intent);
    }

    private void onProgress(int ms) {
        // The label is clamped to 0..mDuration, but the seek bar uses the raw value: 2000 ms of
        // 8000 with max 1000 gives progress 250.
        String time = getTime(Math.max(0, Math.min(ms, mDuration)));
        mTvProgress.setText(time);
        mSbTime.setProgress((int) (ms * 1f / mDuration * mSbTime.getMax()));
    }

    private void pause() {
        // views may not exist yet, e.g. while the permission dialog pauses the activity
        if (mVirtualVideoView != null) {
            mVirtualVideoView.pause();
        }
        if (mBtnPlay != null) {
            mBtnPlay.setImageResource(R.drawable.btn_edit_play);
        }
    }

    private void play() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }
    /**
     * Clamps to 0..mDuration, then hands the player seconds.
     */
    private void seekTo(int ms) {
        ms = Math.max(0, Math.min(ms, mDuration));
        if (mVirtualVideoView != null) {
            mVirtualVideoView.seekTo(Utils.ms2s(ms));
        }
    }

    /**
     * No null checks; it is reached only from listeners set up in initView.
     */
    private void start() {
        mVirtualVideoView.start();
        mBtnPlay.setImageResource(R.drawable.btn_edit_pause);
    }

    private void stop() {
        if (mVirtualVideoView != null) {
            mVirtualVideoView.stop();
        }
        if (mBtnPlay != null) {
            mBtnPlay.setImageResource(R.drawable.btn_edit_play);
        }
    }

    /**
     * Stops playback before finishing, rather than only pausing it.
     */
    @Override
    public void onBackPressed() {
        stop();
        finish();
    }

    /**
     * Request code 1 is the storage request from onCreate. init runs only when the permission is
     * granted and the views are not created yet; a denial leaves the screen empty.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && mVirtualVideoView == null) {
            init();
        }
    }

    /**
     * Hides the control bar on CONTROL; returning false lets the Handler also run its own
     * handleMessage.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == CONTROL) {
                mLlControl.setVisibility(View.GONE);
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // Nothing works without AlvaZa, so the activity finishes right after the layout is set.
        if (!AlvaZa.isInitialized()) {
            Log.e(TAG, "onCreate: AlvaZa not initialized!");
            this.finish();
            return;
        }
        AppConfiguration.fixAspectRatio(this);
        // On API 23 and later the storage permission is checked at runtime; a result other than 0
        // (PERMISSION_GRANTED) triggers the request, and init waits for its result.
        if (Build.VERSION.SDK_INT >= 23) {
            String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            int checkCallPhonePermission = PreviewActivity.this.checkSelfPermission(permission);
            List<String> permissions = new ArrayList<>();
            if (checkCallPhonePermission != 0) {
                permissions.add(permission);
            }
            if (!permissions.isEmpty()) {//需要去申请
                String[] params = permissions.toArray(new String[]{});
                PreviewActivity.this.requestPermissions(params, 1);
            } else {
                init();
            }
        } else {
            init();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending hide messages are dropped before the handler reference is cleared.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        if (mVirtualVideoView != null) {
            mVirtualVideoView.cleanUp();
            mVirtualVideoView = null;
        }
        if (mVirtualVideo != null) {
            mVirtualVideo.release();
            mVirtualVideo = null;
        }

        // Releases the typeface utilities, then closes the database singletons and clears the data
        // held in WeakDataHolder.
        TTFUtils.recycle();

        SubData.getInstance().close();
        StickerData.getInstance().close();
        TTFData.getInstance().close();
        EffectData.getInstance().close();
        FilterData.getInstance().close();
        HistoryMusicData.getInstance().close();
        HistoryMusicCloud.getInstance().close();
        WeakDataHolder.getInstance().clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses playback and cancels a pending hide, so the bar is not hidden
        // while the screen is away.
        pause();
        mHandler.removeMessages(CONTROL);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The control bar is shown again on every resume; mLlControl is null when init has not
        // run, such as while permission is pending.
        if (mLlControl != null) {
            mLlControl.setVisibility(View.VISIBLE);
        }
    }
}
