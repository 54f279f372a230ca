package com.pelvovik.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvovik.R;
import com.pelvovik.api.SdkEntry;
import com.pelvovik.database.DraftData;
import com.pelvovik.database.EffectData;
import com.pelvovik.diaolog.ExportDialog;
import com.pelvovik.handler.Export2Handler;
import com.pelvovik.fragment.edit.EditMenuFragment;
import com.pelvovik.handler.edit.EditDataHandler;
import com.pelvovik.handler.edit.EditFrameHandler;
import com.pelvovik.handler.edit.EditKeyframeHandler;
import com.pelvovik.handler.edit.EditMenuHandler;
import com.pelvovik.internal.CollageManager;
import com.pelvovik.listener.PreviewPositionListener;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.manager.ExportConfiguration;
import com.pelvovik.model.CollageInfo;
import com.pelvovik.model.GraffitiInfo;
import com.pelvovik.model.MOInfo;
import com.pelvovik.model.ShortVideoInfoImp;
import com.pelvovik.model.SoundInfo;
import com.pelvovik.model.StickerInfo;
import com.pelvovik.model.WordInfo;
import com.pelvovik.model.timedata.TimeDataAudio;
import com.pelvovik.model.timedata.TimeDataCollage;
import com.pelvovik.model.timedata.TimeDataEffect;
import com.pelvovik.model.timedata.TimeDataInfo;
import com.pelvovik.model.timedata.TimeDataSticker;
import com.pelvovik.model.timedata.TimeDataWord;
import com.pelvovik.ui.edit.DataGroupView;
import com.pelvovik.ui.edit.ThumbHorizontalScrollView;
import com.pelvovik.ui.edit.ThumbNailLineGrop;
import com.pelvovik.utils.AutoSelect;
import com.pelvovik.utils.EditValueUtils;
import com.pelvovik.utils.PathUtils;
import com.pelvovik.utils.SysAlertDialog;
import com.pelvovik.utils.Utils;
import com.alvaza.AlvaZa;
import com.alvaza.Music;
import com.alvaza.PlayerControl;
import com.alvaza.VirtualVideo;
import com.alvaza.VirtualVideoView;
import com.alvaza.base.lib.ui.PreviewFrameLayout;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.exception.InvalidStateException;
import com.alvaza.listener.ExportListener;
import com.alvaza.models.DewatermarkObject;
import com.alvaza.models.EffectInfo;
import com.alvaza.models.EffectType;
import com.alvaza.models.FlipType;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MusicFilterType;
import com.alvaza.models.Scene;
import com.alvaza.models.Transition;
import com.alvaza.models.VideoConfig;
import com.alvaza.models.Watermark;
import com.alvaza.models.caption.CaptionAnimation;
import com.alvaza.models.caption.CaptionLiteObject;
import com.alvaza.models.caption.CaptionObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑界面
 * <p>
 * Host of the editor: it owns the preview (VirtualVideo + VirtualVideoView), the scene list, the
 * document (EditDataHandler) and the menus (EditMenuHandler), and answers the timeline views. It
 * is started for result with the scenes under "intent_extra_scene"; leaving it stores a draft.
 */
public class EditActivity extends BaseActivity implements VideoHandlerListener,
        EditMenuHandler.OnMenuHandleListener, EditDataHandler.OnChangeDataListener,
        ThumbNailLineGrop.OnThumbNailListener, DataGroupView.OnThumbNailListener {

    public static final String INTENT_EXTRA_SCENE = "intent_extra_scene";
    /**
     * The id of a stored draft to reopen, in place of the scenes.
     */
    public static final String INTENT_EXTRA_SHORT_ID = "intent_extra_short_id";

    private VirtualVideoView mVirtualVideoView;
    private VirtualVideo mVirtualVideo;
    private FrameLayout mContainer;
    private ThumbNailLineGrop mNailLine;
    private DataGroupView mDataGroupView;
    private ThumbHorizontalScrollView mScroll;
    private ImageView mBtnPlay;
    private TextView mTvTime;
    private View mMenuOne;

    private EditDataHandler mEditDataHandler;
    private EditMenuHandler mMenuHandler;
    /**
     * The caption or sticker being moved on the preview, and the caption input bar.
     */
    private EditFrameHandler mFrameHandler;
    private EditKeyframeHandler mKeyframeHandler;

    private ArrayList<Scene> mSceneList = new ArrayList<>();
    private final List<PreviewPositionListener> mPositionListeners = new ArrayList<>();
    /**
     * Total length in ms, taken from the engine once the preview is built.
     */
    private int mDuration = 0;
    private int mCurrentPosition = 0;
    /**
     * Selected scene on the main timeline, -1 for none.
     */
    private int mCurrentIndex = -1;
    /**
     * Selected item of the data group, -1 for none.
     */
    private int mDataIndex = -1;
    /**
     * The data row's item last selected, which its panel may move.
     */
    private TimeDataInfo mDataItem;
    /**
     * Proportion chosen in the ratio menu; 0 keeps the scenes' own aspect.
     */
    private float mAsp = 0;
    private float mPreviewAsp = 0;
    private VirtualVideo.Size mNewSize;
    /**
     * Effect shown while an effects panel previews it; not part of the document.
     */
    private EffectInfo mPreviewEffect;
    private boolean mIsChanged = false;
    private ShortVideoInfoImp mDraft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // Nothing can be previewed without the engine, so the editor closes at once.
        if (!AlvaZa.isInitialized()) {
            android.util.Log.e(TAG, "onCreate: AlvaZa not initialized!");
            finish();
            return;
        }
        DraftData.getInstance().initilize(this);
        // The downloaded effects, which a reopened draft's effects are registered from again.
        EffectData.getInstance().initilize(this);
        mDraft = DraftData.getInstance().queryOne(getIntent().getIntExtra(INTENT_EXTRA_SHORT_ID, -1));
        ArrayList<Scene> scenes = mDraft != null ? mDraft.getSceneList() : getIntent().<Scene>getParcelableArrayListExtra(INTENT_EXTRA_SCENE);
        if (scenes == null || scenes.isEmpty()) {
            onToast(R.string.error_scene_none);
            finish();
            return;
        }
        mSceneList = scenes;
        mNewSize = new VirtualVideo.Size(0, 0);
        initView();
        initVideo();
        // A draft's pictures in picture refresh the data row as they are loaded.
        mDataGroupView.setListener(this);
        if (mDraft != null) {
            mEditDataHandler.setShortVideoInfo(mDraft);
            mAsp = mDraft.getCurProportion();
        }
        // The menu handler commits its fragment and finds its views under the root, so it comes
        // after the views and the document.
        mMenuHandler = new EditMenuHandler(this, $(R.id.root), mEditDataHandler,
                getSupportFragmentManager(), this);
        mNailLine.setListener(this);
        mNailLine.setSceneList(mSceneList);
        mNailLine.setMute(mEditDataHandler.isMute());
        // The draft's scenes are the user's; its ending follows them, as the draft preview has it.
        if (mDraft != null && mDraft.isEnding())
            addEnding(false);
        initFrame();
        fixPreviewSize();
        loadVideo();
        // What the host asked to open first, once the menus are in place.
        if (mDraft == null)
            mContainer.post(new Runnable() {
                @Override
                public void run() {
                    openAutoSelect();
                }
            });
    }

    /**
     * Opens what the host asked the editor to open first (AutoSelect) as the user's taps on its
     * menus would: a function, or the panel of a material's type, whose own AutoSelect code then
     * picks the material's category.
     */
    private void openAutoSelect() {
        String key = AutoSelect.ok() ? AutoSelect.getMaterialType() : AutoSelect.getFunction();
        int[] taps;
        if ("clear_watermark".equals(key))
            taps = new int[]{R.id.btn_menu_watermark, R.id.btn_watermark};
        else if ("add_subtitle".equals(key) || "sub_title".equals(key) || "font_family_2".equals(key))
            taps = new int[]{R.id.btn_menu_text, R.id.btn_new_text};
        else if ("stickers".equals(key))
            taps = new int[]{R.id.btn_menu_text, R.id.btn_sticker};
        else if ("filter2".equals(key))
            taps = new int[]{R.id.btn_menu_filter, R.id.btn_new_filter};
        else if ("specialeffects".equals(key))
            taps = new int[]{R.id.btn_menu_effect, R.id.btn_effects};
        else if ("transition".equals(key))
            taps = new int[]{R.id.btn_menu_edit, R.id.btn_transition};
        else if ("video_splitter".equals(key))
            taps = new int[]{R.id.btn_menu_edit};
        else
            return;
        onMenuOneClick($(taps[0]));
        if (taps.length > 1)
            onMenuClick($(taps[1]));
    }

    private void initFrame() {
        mKeyframeHandler = new EditKeyframeHandler(this);
        mFrameHandler = new EditFrameHandler($(R.id.ll_word_input), this);
        mFrameHandler.setFrameListener(new EditFrameHandler.OnEditFrameListener() {
            @Override
            public void onDelete() {
                mFrameHandler.onSaveInfo();
                EditActivity.this.onDelete();
            }

            @Override
            public void onFreshData() {
                mDataGroupView.postInvalidate();
                onSaveDraft(mEditDataHandler.getEditMode());
            }

            @Override
            public void onEditWord() {
                mMenuHandler.onLevelMenu(R.id.btn_text_style);
            }

            @Override
            public void onClickPosition(float stickerX, float stickerY) {
                // A tap beside the item lets it go as the data row's own tap does.
                if (mDataGroupView.getIndex() >= 0)
                    onIndex(-1, 0);
                else
                    mFrameHandler.onSaveInfo();
            }
        });
    }

    private void initView() {
        mVirtualVideoView = $(R.id.vvp_video);
        mContainer = $(R.id.fl_overlay);
        mNailLine = $(R.id.thumbnail);
        mDataGroupView = $(R.id.data_group);
        mScroll = $(R.id.hsv_timeline);
        mBtnPlay = $(R.id.btn_play);
        mTvTime = $(R.id.tv_time);
        mMenuOne = $(R.id.hsv_menu_one);

        mBtnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying())
                    onVideoPause();
                else
                    onVideoStart();
            }
        });
        $(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        $(R.id.btn_add_media).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVideoPause();
                mMenuHandler.onAddMedia();
            }
        });
        $(R.id.btn_export).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVideoPause();
                ExportDialog dialog = new ExportDialog();
                dialog.setOnExportListener(new ExportDialog.OnExportListener() {
                    @Override
                    public void onExport(int width, int fps, boolean watermarkEnable) {
                        export(width, fps, watermarkEnable);
                    }
                });
                dialog.show(getSupportFragmentManager(), "export");
            }
        });
        // The timeline follows playback; when the user drags it, playback pauses and the preview
        // seeks to the time under the centre line.
        mScroll.addScrollListener(new ThumbHorizontalScrollView.OnScrollListener() {
            @Override
            public void onScrollBegin() {
                if (isPlaying())
                    onVideoPause();
            }

            @Override
            public void onScrollProgress(int progress) {
                seekTo(progress, false);
            }

            @Override
            public void onScrollEnd(int progress) {
                seekTo(progress, false);
            }
        });
    }

    private void initVideo() {
        mVirtualVideo = new VirtualVideo();
        CollageManager.setVideo(mVirtualVideo);
        mVirtualVideoView.setOnPlaybackListener(new PlayerControl.PlayerListener() {
            @Override
            public void onPlayerPrepared() {
                // A reopened draft's effects and masks get this run's engine filters, which only a
                // prepared player registers, and the preview is built again with them.
                if (mEditDataHandler.registerFilters(mVirtualVideoView, mSceneList)) {
                    loadVideo();
                    return;
                }
                mDuration = Utils.s2ms(mVirtualVideo.getDuration());
                mEditDataHandler.setEditingVideoDuration(mDuration);
                seekTo(mCurrentPosition, true);
            }

            @Override
            public void onGetCurrentPosition(float position) {
                onProgress(Utils.s2ms(position), true);
            }

            @Override
            public boolean onPlayerError(int what, int extra, String message) {
                Log.e(TAG, "onPlayerError: " + what + ", " + extra + ": " + message);
                onVideoPause();
                return false;
            }

            @Override
            public void onPlayerCompletion() {
                onVideoPause();
                seekTo(0, true);
            }
        });
        // The undo and redo buttons drive the document's undo stack.
        mEditDataHandler = new EditDataHandler(this, $(R.id.btn_undo), $(R.id.btn_redo));
        mEditDataHandler.setListener(this);
    }

    /**
     * Fits the preview to the largest edge the view allows and the chosen proportion.
     */
    private void fixPreviewSize() {
        mNewSize.set(mVirtualVideoView.getPreviewMaxWH(), 0);
        VirtualVideo.getMediaObjectOutSize(mSceneList, mAsp, mNewSize);
        mPreviewAsp = mNewSize.width / (mNewSize.height + 0.0f);
        ((PreviewFrameLayout) $(R.id.fl_picture)).setAspectRatio(mAsp != 0 ? mAsp : mPreviewAsp);
    }

    /**
     * Rebuilds the preview from the scenes and the document.
     */
    private void loadVideo() {
        mVirtualVideoView.reset();
        mVirtualVideo.reset();
        mVirtualVideoView.setBackgroundColor(mEditDataHandler.getBgColor());
        mVirtualVideoView.setPreviewAspectRatio(mAsp != 0 ? mAsp : mPreviewAsp);
        addDataSource(mVirtualVideo);
        addMusic(mVirtualVideo);
        try {
            mVirtualVideo.build(mVirtualVideoView);
        } catch (InvalidStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the scenes and the document into editor, for the preview and for export alike. The
     * ending follows the scenes; its caption and the watermark are timed on the scenes' length.
     */
    private void addDataSource(VirtualVideo editor) {
        int duration = 0;
        for (Scene scene : mSceneList) {
            editor.addScene(scene);
            duration += Utils.s2ms(scene.getDuration());
        }
        if (mEditDataHandler.getEnding() != null) {
            Scene ending = VirtualVideo.createScene().addMedia(mEditDataHandler.getEnding());
            editor.addScene(ending);
            duration += Utils.s2ms(ending.getDuration());
        }
        updateEffects(editor);
        int mvId = mEditDataHandler.getMVId();
        if (mvId != 0)
            editor.setMV(mvId);
        editor.setEnableTitlingAndSpEffectOuter(SdkEntry.getSdkService().getUIConfig().enableTitlingAndSpecialEffectOuter);
        for (CaptionObject item : mEditDataHandler.getCaptionObjects())
            editor.addCaption(item);
        if (mEditDataHandler.getEnding() != null) {
            WordInfo wordInfo = mEditDataHandler.getEndingText();
            wordInfo.setTimelineRange(duration - Utils.s2ms(EditValueUtils.ENDING_TIME), duration, true);
            editor.addCaption(wordInfo.getCaptionObject());
        }
        for (CaptionLiteObject item : mEditDataHandler.getCaptionLiteObjects())
            editor.addSubtitle(item);
        for (GraffitiInfo item : mEditDataHandler.getGraffitiInfos())
            editor.addSubtitle(item.getLiteObject());
        for (DewatermarkObject item : mEditDataHandler.getMarkList(editor))
            editor.addDewatermark(item);
        ArrayList<CollageInfo> collageInfos = new ArrayList<>(mEditDataHandler.getCollageInfos());
        CollageInfo watermark = mEditDataHandler.getWatermark();
        if (watermark != null) {
            watermark.fixMediaLine(0, Utils.ms2s(duration));
            collageInfos.add(watermark);
        }
        Export2Handler.loadMix(editor, collageInfos);
    }

    private void updateEffects(VirtualVideo editor) {
        ArrayList<EffectInfo> effectInfos = new ArrayList<>(mEditDataHandler.getEffectAndFilter());
        if (mPreviewEffect != null)
            effectInfos.add(mPreviewEffect);
        Export2Handler.updateEffects(editor, effectInfos);
    }

    /**
     * Music, sound effects and recordings are added each on its own, so one bad track does not
     * stop the rest. The original sound keeps the document's mix factor, or 0 when muted.
     */
    private void addMusic(VirtualVideo editor) {
        editor.clearMusic();
        List<Music> musicList = new ArrayList<>();
        for (SoundInfo item : mEditDataHandler.getAudios())
            musicList.add(item.getMusic());
        for (SoundInfo item : mEditDataHandler.getSoundInfoList())
            musicList.add(item.getMusic());
        musicList.addAll(mEditDataHandler.getMusicList());
        for (Music music : musicList) {
            try {
                editor.addMusic(music);
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }
        }
        editor.removeMVMusic(mEditDataHandler.isRemoveMVMusic());
        MusicFilterType filter = MusicFilterType.valueOf(mEditDataHandler.getSoundEffectId());
        editor.setMusicFilter(filter, filter == MusicFilterType.MUSIC_FILTER_CUSTOM ? mEditDataHandler.getMusicPitch() : 0);
        editor.setOriginalMixFactor(mEditDataHandler.isMute() ? 0 : mEditDataHandler.getFactor());
    }

    /**
     * Exports the document into the album folder at the size and frame rate chosen in the export
     * dialog and the preview's proportion and background, through a VirtualVideo of its own: the
     * preview's one can't export. A user who isn't VIP gets the configured watermark. The
     * listener's code tells how the export ended.
     */
    private void export(int width, int fps, boolean watermarkEnable) {
        final VirtualVideo video = new VirtualVideo();
        addDataSource(video);
        addMusic(video);
        ExportConfiguration config = SdkEntry.getSdkService().getExportConfig();
        if (watermarkEnable && config.watermarkPath != null) {
            Watermark watermark = new Watermark(config.watermarkPath);
            watermark.setGravity(config.watermarkGravity);
            watermark.setXAdj(config.xAdj);
            watermark.setYAdj(config.yAdj);
            video.setWatermark(watermark);
        }
        VideoConfig videoConfig = new VideoConfig().setAspectRatio(width, mAsp).setVideoFrameRate(fps);
        videoConfig.setBackgroundColor(mEditDataHandler.getBgColor());
        final String path = new File(PathUtils.getVEDCIM(), "VID_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        SysAlertDialog.showLoadingDialog(this, getString(R.string.exporting, 0));
        video.export(this, path, videoConfig, new ExportListener() {
            @Override
            public void onExportStart() {
            }

            @Override
            public boolean onExporting(final int progress, final int max) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SysAlertDialog.showLoadingDialog(EditActivity.this,
                                getString(R.string.exporting, progress * 100 / Math.max(max, 1)));
                    }
                });
                return true;
            }

            @Override
            public void onExportEnd(final int result, int extra, String info) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SysAlertDialog.cancelLoadingDialog();
                        // The document's objects were bound to the export's engine and its release
                        // unbinds them, so the preview loads them again.
                        video.release();
                        if (mVirtualVideoView != null)
                            loadVideo();
                        if (result >= VirtualVideo.RESULT_SUCCESS)
                            SysAlertDialog.showAutoHideDialog(EditActivity.this, null, getString(R.string.export_success, path), Toast.LENGTH_LONG);
                        else
                            onToast(result == VirtualVideo.WHAT_CODE_AUTH_FAILED ? R.string.export_failed_by_appverify : R.string.export_failed);
                    }
                });
            }
        });
    }

    private boolean isPlaying() {
        return mVirtualVideoView != null && mVirtualVideoView.isPlaying();
    }

    /**
     * @param fromPlayer true when the position comes from playback: the timeline then scrolls
     *                   along without seeking back.
     */
    private void onProgress(int ms, boolean fromPlayer) {
        mCurrentPosition = Math.max(0, Math.min(ms, mDuration));
        mTvTime.setText(getTime(mCurrentPosition) + " / " + getTime(mDuration));
        if (fromPlayer) {
            int x = (int) (mCurrentPosition / (EditValueUtils.ITEM_TIME * 1000f) * EditValueUtils.THUMB_WIDTH);
            mScroll.appScrollTo(x, false);
        }
        mDataGroupView.freshKeyframe(mCurrentPosition);
        // A copy, as listeners may unregister themselves while being told.
        for (PreviewPositionListener listener : new ArrayList<>(mPositionListeners))
            listener.onGetPosition(mCurrentPosition);
    }

    private void seekTo(int ms, boolean moveTimeline) {
        ms = Math.max(0, Math.min(ms, mDuration));
        mVirtualVideoView.seekTo(Utils.ms2s(ms));
        onProgress(ms, moveTimeline);
    }

    /**
     * The scene under a timeline position, or the last one past the end.
     */
    private int getSceneIndex(int ms) {
        int time = 0;
        for (int i = 0; i < mSceneList.size(); i++) {
            time += Utils.s2ms(mSceneList.get(i).getDuration());
            if (ms < time)
                return i;
        }
        return mSceneList.size() - 1;
    }

    private void saveDraft() {
        if (mDraft == null)
            mDraft = new ShortVideoInfoImp(System.currentTimeMillis(), Utils.ms2s(mDuration));
        mDraft.setDuration(Utils.ms2s(mDuration));
        if (!mSceneList.isEmpty())
            mDraft.setCover(mSceneList.get(0).getAllMedia().get(0).getMediaPath());
        mDraft.setSceneList(mSceneList);
        mDraft.setCurProportion(mAsp);
        mDraft.setEnding(mEditDataHandler.getEnding() != null);
        mDraft.setEndingText(mEditDataHandler.getEndingText());
        mDraft.setSoundEffectId(mEditDataHandler.getSoundEffectId());
        // The rest of the edit, as EditDataHandler.setShortVideoInfo reads it back.
        mDraft.setTemplateWordInfo(mEditDataHandler.getTemplateWordinfo());
        mDraft.setBgColor(mEditDataHandler.getBgColor());
        mDraft.setCoverInfo(mEditDataHandler.getCoverInfo());
        mDraft.setWatermark(mEditDataHandler.getWatermark());
        mDraft.setMusicPitch(mEditDataHandler.getMusicPitch());
        mDraft.setGraffitiList(mEditDataHandler.getGraffitiInfos());
        mDraft.setCollageInfos(mEditDataHandler.getCollageInfos());
        mDraft.setMVId(mEditDataHandler.getMVId());
        mDraft.setRemoveMVMusic(mEditDataHandler.isRemoveMVMusic());
        mDraft.setFactor(mEditDataHandler.getUnmutedFactor());
        mDraft.setMediaMute(mEditDataHandler.isMute());
        mDraft.setMusicIndex(mEditDataHandler.getMusicIndex());
        mDraft.setMusicName(mEditDataHandler.getMusicName());
        mDraft.setMusic(mEditDataHandler.getMusicObject());
        mDraft.setFilterInfos(mEditDataHandler.getFilterInfos());
        mDraft.setEffectInfos(mEditDataHandler.getEffectInfos());
        mDraft.setMOInfos(mEditDataHandler.getMOInfos());
        mDraft.setStickerList(mEditDataHandler.getStickerInfo());
        mDraft.setMusicInfos(mEditDataHandler.getMusicInfoList());
        mDraft.setSoundInfos(mEditDataHandler.getSoundInfoList());
        mDraft.setAudioInfoList(mEditDataHandler.getAudios());
        mDraft.setWordInfoList(mEditDataHandler.getWordInfos());
        DraftData.getInstance().replace(mDraft);
        mIsChanged = false;
    }

    /**
     * Level-one menu buttons (style EditMenuOne): picks the edit mode and opens its second level.
     */
    public void onMenuOneClick(View view) {
        int id = view.getId();
        int mode;
        int menu;
        if (id == R.id.btn_menu_edit) {
            mode = 1;
            menu = EditMenuFragment.MENU_EDIT;
            if (mCurrentIndex < 0)
                mCurrentIndex = getSceneIndex(mCurrentPosition);
            mNailLine.setIndex(mCurrentIndex);
        } else if (id == R.id.btn_menu_audio) {
            mode = 4;
            menu = EditMenuFragment.MENU_AUDIO;
        } else if (id == R.id.btn_menu_text) {
            mode = 3;
            menu = EditMenuFragment.MENU_TEXT;
        } else if (id == R.id.btn_menu_pip) {
            mode = 5;
            menu = EditMenuFragment.MENU_PIP;
        } else if (id == R.id.btn_menu_effect) {
            mode = 6;
            menu = EditMenuFragment.MENU_EFFECT;
        } else if (id == R.id.btn_menu_filter) {
            mode = 7;
            menu = EditMenuFragment.MENU_FILTER;
        } else if (id == R.id.btn_menu_background) {
            mode = 8;
            menu = EditMenuFragment.MENU_BACKGROUND;
        } else if (id == R.id.btn_menu_proportion) {
            mode = 2;
            menu = EditMenuFragment.MENU_PROPORTION;
            mMenuHandler.getMenuFragment().setAsp(mAsp);
        } else if (id == R.id.btn_menu_watermark) {
            mode = 9;
            menu = EditMenuFragment.MENU_WATERMARK;
        } else if (id == R.id.btn_menu_doodle) {
            mode = 12;
            menu = EditMenuFragment.MENU_DOODLE;
        } else {
            return;
        }
        onVideoPause();
        mEditDataHandler.setEditMode(mode);
        mDataIndex = -1;
        mDataGroupView.start(mEditDataHandler);
        mMenuOne.setVisibility(View.GONE);
        mMenuHandler.loadMenu(true);
        mMenuHandler.onLevelMenu(menu, 2);
    }

    /**
     * Buttons of the second- and third-level menus (fragment_menu_edit) are routed by id.
     */
    public void onMenuClick(View view) {
        onVideoPause();
        mMenuHandler.onLevelMenu(view.getId());
    }

    /**
     * Back closes an open panel first, then steps the menus down a level, and at level one asks
     * before leaving; leaving stores the draft when anything changed.
     */
    @Override
    public void onBackPressed() {
        if (mMenuHandler == null) {
            super.onBackPressed();
            return;
        }
        if ($(R.id.ll_menu_fragment).getVisibility() == View.VISIBLE) {
            mMenuHandler.onBack();
            return;
        }
        if ($(R.id.ll_menu).getVisibility() == View.VISIBLE) {
            mMenuHandler.onBackPressed();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(R.string.edit_exit_prompt)
                .setNegativeButton(R.string.edit_cancel, null)
                .setPositiveButton(R.string.edit_exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onVideoPause();
                        if (mIsChanged)
                            saveDraft();
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mMenuHandler == null)
            return;
        // 610 and 611 of picture in picture go back to the menu handler that asked.
        boolean replace = requestCode == 608 || ((requestCode == 610 || requestCode == 611) && mEditDataHandler.getEditMode() != 5);
        if (resultCode == RESULT_OK && data != null && (requestCode == 601 || requestCode == 605 || replace)) {
            // Picked media and text clips (605) come back as scenes: 601 and 605 append them after
            // the selected scene; a replacement (611), a text picture edited (608) or a scene
            // cropped, rotated or mirrored (610) takes the selected one's place.
            ArrayList<Scene> scenes = data.getParcelableArrayListExtra(INTENT_EXTRA_SCENE);
            if (scenes != null && !scenes.isEmpty()) {
                mEditDataHandler.onSaveMediaStep(getString(replace ? R.string.prompt_adjust : R.string.prompt_add));
                if (replace) {
                    // The scene asked for: the selected one, else the one under the play position.
                    mSceneList.set(mCurrentIndex >= 0 ? Math.min(mCurrentIndex, mSceneList.size() - 1) : getSceneIndex(mCurrentPosition), scenes.get(0));
                } else {
                    int index = mCurrentIndex >= 0 ? mCurrentIndex + 1 : mSceneList.size();
                    mSceneList.addAll(Math.min(index, mSceneList.size()), scenes);
                }
                onSceneChanged();
            }
            return;
        }
        mMenuHandler.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMenuHandler != null)
            mMenuHandler.release();
        if (mEditDataHandler != null)
            mEditDataHandler.release();
        if (mFrameHandler != null)
            mFrameHandler.release();
        mPositionListeners.clear();
        AutoSelect.set(null, null, null);
        CollageManager.setVideo(null);
        if (mVirtualVideoView != null) {
            mVirtualVideoView.cleanUp();
            mVirtualVideoView = null;
        }
        if (mVirtualVideo != null) {
            mVirtualVideo.release();
            mVirtualVideo = null;
        }
    }

    /**
     * After scenes were added, removed, reordered or changed: the timeline, the preview and the
     * draft follow.
     */
    private void onSceneChanged() {
        mNailLine.setSceneList(mSceneList);
        mCurrentIndex = Math.min(mCurrentIndex, mSceneList.size() - 1);
        mNailLine.setIndex(mCurrentIndex);
        fixPreviewSize();
        loadVideo();
        onChange();
        onSaveDraft(1);
    }

    private Scene getScene(int index) {
        if (index < 0 || index >= mSceneList.size())
            return null;
        return mSceneList.get(index);
    }

    private MediaObject getCurrentMedia() {
        Scene scene = getCurrenScene();
        return scene == null ? null : scene.getAllMedia().get(0);
    }

    // ---------------------------------------------------------------- VideoHandlerListener

    @Override
    public FrameLayout getContainer() {
        return mContainer;
    }

    /**
     * Rebuilds the preview with the animation being tried and plays the selected scene's opening
     * for its length (ms).
     */
    @Override
    public void onAnim(int animDuration) {
        onSceneChanged();
        int start = getIndexStartTime(Math.max(0, mCurrentIndex));
        seekTo(start, true);
        onVideoStart();
        mVirtualVideoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                onVideoPause();
            }
        }, Math.max(animDuration, 500));
    }

    /**
     * Plays the part of caption textId where its in (type 1) or out animation shows, for the
     * animation's length (1 s when it has none); animId 0 is no animation, with nothing to see.
     */
    @Override
    public void onTextAnimPreview(int type, int textId, int animId) {
        WordInfo word = null;
        for (WordInfo item : mEditDataHandler.getWordInfos())
            if (item.getId() == textId)
                word = item;
        if (word == null || animId == 0)
            return;
        CaptionAnimation animation = word.getCaptionAnimation();
        int length = animation != null && animation.getFadeIn() > 0 ? Utils.s2ms(animation.getFadeIn()) : 1000;
        length = Math.min(length, word.getEnd() - word.getStart());
        mEditDataHandler.fresh(mCurrentPosition);
        seekTo(type == 1 ? word.getStart() : word.getEnd() - length, true);
        onVideoStart();
        mVirtualVideoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                onVideoPause();
            }
        }, length);
    }

    @Override
    public void onChangeEffectFilter() {
        mVirtualVideo.clearEffects(mVirtualVideoView);
        updateEffects(mVirtualVideo);
        mVirtualVideo.updateEffects(mVirtualVideoView);
    }

    /**
     * Freeze effects change the length of the video, so the whole preview is rebuilt.
     *
     * @return false when the effect cannot be placed at the current position
     */
    @Override
    public boolean onFreeze(EffectInfo info, String TAG, boolean change) {
        if (info == null || !isCanAdd(mCurrentPosition))
            return false;
        if (change)
            mEditDataHandler.replaceEffect(info);
        else
            mEditDataHandler.addEffect(info, false);
        loadVideo();
        return true;
    }

    /**
     * The clips were cut on the music's beats: the preview follows and the music tracks show.
     */
    @Override
    public void onKadian() {
        onSceneChanged();
        mEditDataHandler.setEditMode(4);
        mDataGroupView.start(mEditDataHandler);
    }

    @Override
    public void onRefresh(boolean isUpdatePreview) {
        Object current = getCurrent();
        if (isUpdatePreview) {
            loadVideo();
        } else {
            addMusic(mVirtualVideo);
            mVirtualVideo.updateMusic(mVirtualVideoView);
        }
        startDataGroup(current);
    }

    /**
     * Rebuilds the data row. A selected picture in picture or audio item keeps its mark, as its
     * third-level menu stays; the mark follows it where the row puts it, and goes with it when it
     * is gone.
     */
    private void startDataGroup(Object current) {
        mDataGroupView.start(mEditDataHandler);
        ArrayList<Object> items = new ArrayList<>();
        if (current instanceof CollageInfo) {
            items.addAll(mEditDataHandler.getCollageInfos());
        } else if (current instanceof SoundInfo) {
            // The audio rows as the data row lists them, items past the video's end too.
            for (TimeDataInfo data : mEditDataHandler.getTimeData())
                items.add(((TimeDataAudio) data).getSoundInfo());
        } else {
            return;
        }
        mDataGroupView.setIndex(items.indexOf(current));
    }

    @Override
    public void onSeekTo(int time, boolean isUpdatePIP) {
        seekTo(time, true);
    }

    /**
     * With an effect: previews it over its range. With a frame path and a start: the frame effect
     * is previewed from that start. With neither: the preview effect is dropped.
     */
    @Override
    public void onEffect(EffectInfo info, String TAG, int configureIndex) {
        mPreviewEffect = info;
        onChangeEffectFilter();
        if (info != null) {
            seekTo(Utils.s2ms(info.getStartTime()), true);
            onVideoStart();
        } else if (TAG != null && configureIndex >= 0) {
            seekTo(configureIndex, true);
        }
    }

    @Override
    public VirtualVideoView getEditor() {
        return mVirtualVideoView;
    }

    @Override
    public VirtualVideo getEditorVideo() {
        return mVirtualVideo;
    }

    /**
     * The transitions are set on the scenes in order: the n-th one goes between scene n and n+1.
     */
    @Override
    public void onTransition(ArrayList<Transition> arrayList) {
        mEditDataHandler.onSaveMediaStep(getString(R.string.prompt_adjust));
        for (int i = 0; i < arrayList.size() && i < mSceneList.size(); i++)
            mSceneList.get(i).setTransition(arrayList.get(i));
        onSceneChanged();
    }

    /**
     * @param isAdjust   true while the speed is being dragged: only the preview is rebuilt
     * @param isOriginal true when the original speed was restored
     */
    @Override
    public void onSpeed(boolean isAdjust, boolean isOriginal) {
        if (isAdjust) {
            loadVideo();
        } else {
            onSceneChanged();
        }
    }

    @Override
    public void onOriginalMixFactor() {
        mVirtualVideo.setOriginalMixFactor(mEditDataHandler.isMute() ? 0 : mEditDataHandler.getFactor());
        mVirtualVideoView.refresh();
    }

    @Override
    public void onVideoStart() {
        if (mVirtualVideoView == null)
            return;
        if (mCurrentPosition >= mDuration - 50)
            seekTo(0, true);
        mVirtualVideoView.start();
        mBtnPlay.setSelected(true);
    }

    @Override
    public void onVideoPause() {
        if (mVirtualVideoView == null)
            return;
        mVirtualVideoView.pause();
        mBtnPlay.setSelected(false);
        mMenuHandler.pauseAudio();
    }

    @Override
    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    /**
     * A panel was confirmed or left: it is hidden, the handles come back and, when asked, the
     * preview and the data row are refreshed.
     */
    @Override
    public void onSure(boolean isRefresh) {
        $(R.id.ll_menu_fragment).setVisibility(View.GONE);
        mNailLine.setHideHandle(false);
        mPreviewEffect = null;
        if (isRefresh) {
            mEditDataHandler.fresh(mCurrentPosition);
        } else {
            // The previewed effect goes: the engine shows the document's effects, which the panel
            // may have added to.
            onChangeEffectFilter();
        }
        TimeDataInfo current = mDataItem;
        mDataGroupView.start(mEditDataHandler);
        // The item the panel worked on stays selected under its third-level menu, also where the
        // panel put it back at the end of its kind.
        mDataGroupView.setIndex(mDataIndex);
        TimeDataInfo marked = mDataGroupView.getCurrentData();
        // The mark, and the item's frame, come once the preview is laid out without the panel.
        if (mDataIndex >= 0 && current != null && (marked == null || marked.getId() != current.getId()))
            mDataGroupView.post(new Runnable() {
                @Override
                public void run() {
                    mDataGroupView.setSelectId(current.getId());
                }
            });
        mMenuHandler.switchScene();
    }

    @Override
    public boolean isPreview() {
        return isPlaying();
    }

    @Override
    public EditDataHandler getParamHandler() {
        return mEditDataHandler;
    }

    /**
     * Items can start anywhere before the ending.
     */
    @Override
    public boolean isCanAdd(int pos) {
        int end = mDuration - mEditDataHandler.getThemeLast();
        if (mEditDataHandler.getEnding() != null)
            end -= Utils.s2ms(EditValueUtils.ENDING_TIME);
        return pos >= 0 && pos < end;
    }

    @Override
    public Scene getCurrenScene() {
        if (mCurrentIndex < 0)
            return getScene(getSceneIndex(mCurrentPosition));
        return getScene(mCurrentIndex);
    }

    @Override
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    public void registerPositionListener(PreviewPositionListener listener) {
        if (listener != null && !mPositionListeners.contains(listener))
            mPositionListeners.add(listener);
    }

    @Override
    public void unregisterPositionListener(PreviewPositionListener listener) {
        mPositionListeners.remove(listener);
    }

    @Override
    public int getDuration() {
        return mDuration;
    }

    @Override
    public int getSceneNum() {
        return mSceneList.size();
    }

    @Override
    public List<Scene> getSceneList() {
        return mSceneList;
    }

    // ---------------------------------------------------------------- EditMenuHandler.OnMenuHandleListener

    @Override
    public void onMute() {
        mEditDataHandler.onSaveAdjustStep(60);
        mEditDataHandler.setMute();
        mNailLine.setMute(mEditDataHandler.isMute());
        onOriginalMixFactor();
        mMenuHandler.onMute();
        onSaveDraft(60);
    }

    @Override
    public void onEditMode() {
        mEditDataHandler.setEditMode(1);
        if (mCurrentIndex < 0)
            mCurrentIndex = getSceneIndex(mCurrentPosition);
        mNailLine.setIndex(mCurrentIndex);
    }

    @Override
    public void onReset() {
        onVideoPause();
        hideDrag();
        mFrameHandler.onSaveInfo();
    }

    /**
     * The menus went back to level one.
     */
    @Override
    public void onBack() {
        mFrameHandler.onSaveInfo();
        mEditDataHandler.setEditMode(0);
        mDataIndex = -1;
        mCurrentIndex = -1;
        mNailLine.setIndex(-1);
        mDataGroupView.start(mEditDataHandler);
        mMenuOne.setVisibility(View.VISIBLE);
    }

    /**
     * The item the menus act on: the selected item of the data row. The clip menu acts on the
     * selected scene (getCurrenScene); its volume takes a sound or nothing here.
     */
    @Override
    public Object getCurrent() {
        TimeDataInfo data = mDataGroupView.getCurrentData();
        if (data == null)
            return null;
        if (data instanceof TimeDataWord)
            return ((TimeDataWord) data).getWordInfo();
        if (data instanceof TimeDataCollage)
            return ((TimeDataCollage) data).getCollageInfo();
        if (data instanceof TimeDataAudio)
            return ((TimeDataAudio) data).getSoundInfo();
        if (data instanceof TimeDataEffect)
            return ((TimeDataEffect) data).getEffectInfo();
        if (data instanceof TimeDataSticker)
            return ((TimeDataSticker) data).getStickerInfo();
        int mode = mEditDataHandler.getEditMode();
        if (mode == 3)
            return mEditDataHandler.getStickerInfo(mDataIndex);
        if (mode == 7)
            return mEditDataHandler.getFilterInfo(mDataIndex);
        if (mode == 9)
            return mEditDataHandler.getMOInfo(mDataIndex);
        if (mode == 12)
            return mEditDataHandler.getGraffiti(mDataIndex);
        return null;
    }

    @Override
    public void hideDrag() {
        $(R.id.drag_pip).setVisibility(View.GONE);
        $(R.id.dbl_view).setVisibility(View.GONE);
        $(R.id.btn_lock_pip).setVisibility(View.GONE);
    }

    /**
     * Length in seconds of the shorter of the selected scene and the next one: a transition
     * cannot be longer.
     */
    @Override
    public float getNextDuration() {
        Scene scene = getScene(mCurrentIndex);
        Scene next = getScene(mCurrentIndex + 1);
        if (scene == null || next == null)
            return 0;
        return Math.min(scene.getDuration(), next.getDuration());
    }

    /**
     * Moves the selected scene's media into picture in picture (isBg false), or the selected
     * picture in picture back onto the main track after the selected scene (isBg true).
     */
    @Override
    public void onSwitch(boolean isBg) {
        if (isBg) {
            Object current = getCurrent();
            if (!(current instanceof CollageInfo))
                return;
            CollageInfo info = (CollageInfo) current;
            mEditDataHandler.onSaveStep(getString(R.string.prompt_adjust), 39);
            Scene scene = VirtualVideo.createScene();
            // On the main track the scene places the clip: its picture-in-picture time goes.
            scene.addMedia(info.getMediaObject().clone().setTimelineRange(0, 0));
            mEditDataHandler.deleteCollage(info, false);
            int index = Math.max(0, getSceneIndex(info.getStart()) + 1);
            mSceneList.add(Math.min(index, mSceneList.size()), scene);
        } else {
            Scene scene = getScene(mCurrentIndex);
            if (scene == null || mSceneList.size() <= 1)
                return;
            mEditDataHandler.onSaveStep(getString(R.string.prompt_adjust), 38);
            MediaObject media = scene.getAllMedia().get(0).clone();
            float start = Utils.ms2s(getIndexStartTime(mCurrentIndex));
            media.setTimelineRange(start, start + scene.getDuration());
            CollageInfo info = new CollageInfo(media, null, null);
            mSceneList.remove(mCurrentIndex);
            mEditDataHandler.addCollage(info);
            mCurrentIndex = -1;
        }
        onSceneChanged();
    }

    /**
     * Plays the selected clip or picture in picture backwards: a reverse time effect over its
     * whole media, taken off again by a second tap.
     */
    @Override
    public void onUpsideDown() {
        Object current = getCurrent();
        boolean pip = current instanceof CollageInfo;
        MediaObject media = pip ? ((CollageInfo) current).getMediaObject() : getCurrentMedia();
        if (media == null)
            return;
        if (pip)
            mEditDataHandler.onSaveAdjustStep(5);
        else
            mEditDataHandler.onSaveMediaStep(getString(R.string.prompt_adjust));
        ArrayList<EffectInfo> effects = media.getEffectInfos();
        boolean reversed = false;
        for (int i = effects.size() - 1; i >= 0; i--) {
            if (effects.get(i).getEffectType() == EffectType.REVERSE) {
                effects.remove(i);
                reversed = true;
            }
        }
        if (!reversed)
            effects.add(new EffectInfo().setEffectType(EffectType.REVERSE).setTimelineRange(0, media.getDuration()));
        media.setEffectInfos(effects);
        if (pip)
            loadVideo();
        else
            onSceneChanged();
    }

    /**
     * Picks a new media for the selected scene (result 611).
     */
    @Override
    public void onReplace() {
        if (mCurrentIndex < 0)
            return;
        SelectMediaActivity.replaceMedia(this, Utils.isImage(getCurrentMedia()) ? 2 : 1, false, 611);
    }

    @Override
    public void onRotate() {
        MediaObject media = getCurrentMedia();
        if (media == null)
            return;
        mEditDataHandler.onSaveMediaStep(getString(R.string.prompt_adjust));
        media.setAngle((media.getAngle() + 90) % 360);
        onSceneChanged();
    }

    @Override
    public void onCrop() {
        Scene scene = getCurrenScene();
        if (scene != null)
            CropRotateMirrorActivity.onCropEdit(this, scene, 610);
    }

    @Override
    public void onProportionChanged(float proportion) {
        mEditDataHandler.onSaveAdjustStep(2);
        setAsp(proportion);
        onSaveDraft(2);
    }

    @Override
    public boolean isCanAdd() {
        return isCanAdd(mCurrentPosition);
    }

    /**
     * Adds a keyframe at the playhead, or takes off the one there: of the picture in picture, of
     * the caption or sticker on the preview, or of the selected clip.
     */
    @Override
    public void onKeyframe() {
        int mode = mEditDataHandler.getEditMode();
        Object current = getCurrent();
        if (mode == 5) {
            mMenuHandler.addKeyframe();
            mDataGroupView.freshKeyframe(mCurrentPosition);
        } else if (current instanceof WordInfo) {
            mFrameHandler.addTextKeyframe(false);
        } else if (current instanceof StickerInfo) {
            mFrameHandler.addStickerKeyframe(false);
        } else if (mode == 1 && getCurrentMedia() != null) {
            mEditDataHandler.onSaveMediaStep(getString(R.string.prompt_adjust));
            int start = getIndexStartTime(mCurrentIndex);
            mKeyframeHandler.addKeyframeMedia(getCurrentMedia(), new int[]{start, start + Utils.s2ms(getCurrenScene().getDuration())}, false);
            mNailLine.freshKeyframe(mCurrentIndex);
        }
    }

    @Override
    public void onMirror(boolean isH) {
        MediaObject media = getCurrentMedia();
        if (media == null)
            return;
        mEditDataHandler.onSaveMediaStep(getString(R.string.prompt_adjust));
        FlipType flip = media.getFlipType();
        FlipType target = isH ? FlipType.FLIP_TYPE_HORIZONTAL : FlipType.FLIP_TYPE_VERTICAL;
        media.setFlipType(flip == target ? FlipType.FLIP_TYPE_NONE : target);
        onSceneChanged();
    }

    /**
     * Copies the data item selected outside the clip menu, its edit on the preview written back
     * first and the item let go after (EditDataHandler.copyItem); else the selected scene right
     * after itself.
     */
    @Override
    public void onCopy() {
        if (mEditDataHandler.getEditMode() != 1 && getCurrent() != null) {
            mFrameHandler.onSaveInfo();
            mEditDataHandler.copyItem(getCurrent());
            onIndex(-1, 0);
            return;
        }
        Scene scene = getScene(mCurrentIndex);
        if (scene == null)
            return;
        mEditDataHandler.onSaveStep(getString(R.string.prompt_add), 39);
        mSceneList.add(mCurrentIndex + 1, scene.clone());
        mEditDataHandler.addOffsetTime(getIndexStartTime(mCurrentIndex + 1), Integer.MAX_VALUE,
                Utils.s2ms(scene.getDuration()));
        onSceneChanged();
    }

    @Override
    public void onFourToThree() {
        onLevelMenu(EditMenuFragment.MENU_PIP_3, 3);
    }

    /**
     * Third level left: the item is deselected and the mode's second level shows again.
     */
    @Override
    public void onThreeToTwo() {
        mFrameHandler.onSaveInfo();
        mDataIndex = -1;
        mDataGroupView.setIndex(-1);
        hideDrag();
    }

    /**
     * Splits the sticker or audio item selected outside the clip menu (EditDataHandler.splitItem),
     * or else the selected scene, at the play position into two; not within 0.1 s of an end.
     */
    @Override
    public void onSplit() {
        Object current = getCurrent();
        if (mEditDataHandler.getEditMode() != 1 && (current instanceof StickerInfo || current instanceof SoundInfo)) {
            TimeDataInfo data = mDataGroupView.getCurrentData();
            if (mCurrentPosition - data.getTimelineStart() <= 100 || data.getTimelineEnd() - mCurrentPosition <= 100) {
                onToast(R.string.error_split_no);
                return;
            }
            mFrameHandler.onSaveInfo();
            mEditDataHandler.splitItem(current, mCurrentPosition);
            onIndex(-1, 0);
            return;
        }
        Scene scene = getScene(mCurrentIndex);
        if (scene == null)
            return;
        int start = getIndexStartTime(mCurrentIndex);
        float at = Utils.ms2s(mCurrentPosition - start);
        MediaObject media = scene.getAllMedia().get(0);
        if (at <= 0.1f || at >= scene.getDuration() - 0.1f) {
            onToast(R.string.error_split_no);
            return;
        }
        mEditDataHandler.onSaveStep(getString(R.string.prompt_adjust), 39);
        Scene second = scene.clone();
        if (Utils.isImage(media)) {
            float duration = media.getIntrinsicDuration();
            media.setIntrinsicDuration(at);
            second.getAllMedia().get(0).setIntrinsicDuration(duration - at);
        } else {
            float trimStart = media.getTrimStart();
            float trimEnd = media.getTrimEnd();
            float cut = trimStart + at * media.getSpeed();
            media.setTimeRange(trimStart, cut);
            second.getAllMedia().get(0).setTimeRange(cut, trimEnd);
        }
        mSceneList.add(mCurrentIndex + 1, second);
        onSceneChanged();
    }

    @Override
    public void onDelete() {
        int mode = mEditDataHandler.getEditMode();
        if (mode == 1) {
            Scene scene = getScene(mCurrentIndex);
            if (scene == null || mSceneList.size() <= 1)
                return;
            mEditDataHandler.onSaveStep(getString(R.string.prompt_delete), 36);
            int start = getIndexStartTime(mCurrentIndex);
            int end = start + Utils.s2ms(scene.getDuration());
            mSceneList.remove(mCurrentIndex);
            mEditDataHandler.deleteOffsetTime(start, end, end, Integer.MAX_VALUE, start - end);
            // The clip menu stays on the clip that took its place (the last one at the end).
            onSceneChanged();
        } else if (mode == 5) {
            mMenuHandler.onDeletePIP();
        } else {
            // Data items delete themselves, after the edit on the preview ends; their listeners
            // record the step and refresh. The menu lets the item go as the data row does.
            mFrameHandler.onSaveInfo();
            mDataGroupView.delete();
            onIndex(-1, 0);
        }
    }

    @Override
    public SoundInfo getMusic() {
        Object current = getCurrent();
        return current instanceof SoundInfo ? (SoundInfo) current : null;
    }

    @Override
    public void freshDataGroup() {
        startDataGroup(getCurrent());
    }

    @Override
    public DataGroupView getDataView() {
        return mDataGroupView;
    }

    private void onLevelMenu(int menu, int level) {
        mMenuHandler.onLevelMenu(menu, level);
    }

    // ---------------------------------------------------------------- EditDataHandler.OnChangeDataListener

    @Override
    public void onFreshCover() {
        mNailLine.freshCoverBitmap();
    }

    /**
     * Undo/redo: progress true is the start (playback stops), false the end with what to rebuild:
     * 0 only the preview, 1 everything, 2 the audio.
     */
    @Override
    public void onUndoReduction(int refresh, boolean progress) {
        if (progress) {
            onVideoPause();
            // The item on the preview and the data row's mark are let go before the document
            // changes.
            mFrameHandler.onSaveInfoInStep();
            if (mDataGroupView.getIndex() >= 0)
                onIndex(-1, 0);
            return;
        }
        if (refresh == 1) {
            mNailLine.setSceneList(mSceneList);
            fixPreviewSize();
            loadVideo();
        } else if (refresh == 2) {
            onRefresh(false);
        } else {
            mVirtualVideoView.refresh();
        }
        mNailLine.setMute(mEditDataHandler.isMute());
        mDataGroupView.start(mEditDataHandler);
    }

    @Override
    public void onSaveDraft(int mode) {
        mIsChanged = true;
    }

    @Override
    public void onChange() {
        mIsChanged = true;
        startDataGroup(getCurrent());
    }

    @Override
    public void setSceneList(ArrayList<Scene> scene) {
        mSceneList = scene;
        mNailLine.setSceneList(mSceneList);
    }

    @Override
    public void updateDate(TimeDataInfo timeDataInfo, int index) {
        if (timeDataInfo != null && index >= 0)
            mDataGroupView.setDataItem(timeDataInfo, index);
        else
            mDataGroupView.postInvalidate();
    }

    @Override
    public void setAsp(float asp) {
        mAsp = asp;
        mMenuHandler.getMenuFragment().setAsp(asp);
        fixPreviewSize();
        loadVideo();
    }

    @Override
    public float getAsp() {
        return mAsp;
    }

    @Override
    public void pipInvalidate() {
        mDataGroupView.postInvalidate();
    }

    /**
     * Undo and redo wait while a panel is open.
     */
    @Override
    public boolean isMenuShow() {
        return $(R.id.ll_menu_fragment).getVisibility() != View.VISIBLE;
    }

    // ---------------------------------------------------------------- ThumbNailLineGrop.OnThumbNailListener

    /**
     * The transition mark after scene index was tapped.
     */
    @Override
    public void onTransition(int index) {
        if (index < 0 || index >= mSceneList.size() - 1) {
            onToast(R.string.no_add_transition);
            return;
        }
        mCurrentIndex = index;
        onVideoPause();
        mMenuHandler.transition(getNextDuration(), mSceneList.get(index).getTransition());
    }

    @Override
    public void onLongBegin(int index) {
        onVideoPause();
    }

    /**
     * A trim handle was released: the scene's new range goes into the preview.
     */
    @Override
    public void onLongUp(boolean leftTrim, int index) {
        mCurrentIndex = index;
        onSceneChanged();
    }

    @Override
    public void onLoad(int index, boolean left) {
        mNailLine.startLoadPicture(index);
    }

    /**
     * A scene was dragged from end to start: the timeline has already recorded the step, moved the
     * scene in the list and reflowed the transitions.
     */
    @Override
    public void onLongSort(int start, int end) {
        if (start == end || getScene(start) == null || getScene(end) == null)
            return;
        mCurrentIndex = start;
        mNailLine.sortEnd();
        onSceneChanged();
    }

    /**
     * A scene was tapped: clip mode with its second-level menu.
     */
    @Override
    public void onScene(int index) {
        mCurrentIndex = index;
        if (index < 0)
            return;
        // The item after the scenes is the ending, no clip: its caption is typed in the input bar.
        if (index >= mSceneList.size()) {
            mCurrentIndex = -1;
            mFrameHandler.startEditEnding();
            return;
        }
        onVideoPause();
        mEditDataHandler.setEditMode(1);
        mMenuOne.setVisibility(View.GONE);
        mMenuHandler.loadMenu(true);
        mMenuHandler.onLevelMenu(EditMenuFragment.MENU_EDIT, 2);
        mMenuHandler.switchScene();
        seekTo(getIndexStartTime(index), true);
    }

    @Override
    public ThumbHorizontalScrollView getScroll() {
        return mScroll;
    }

    @Override
    public boolean isShowMenu() {
        return $(R.id.ll_menu).getVisibility() == View.VISIBLE;
    }

    @Override
    public void onSaveMediaStep(String tag, int stepType) {
        mEditDataHandler.onSaveStep(tag, stepType);
    }

    /**
     * Start in ms of scene index on the timeline.
     */
    @Override
    public int getIndexStartTime(int index) {
        int time = 0;
        for (int i = 0; i < index && i < mSceneList.size(); i++)
            time += Utils.s2ms(mSceneList.get(i).getDuration());
        return time;
    }

    @Override
    public void onSeekTo(int time) {
        seekTo(time, false);
    }

    /**
     * The cover strip was tapped: the frame under the play position becomes the cover.
     */
    @Override
    public void onClickCover() {
        MediaObject media = getScene(getSceneIndex(mCurrentPosition)).getAllMedia().get(0);
        if (Utils.isImage(media))
            mEditDataHandler.setCover(media.getMediaPath(), -1);
        else
            mEditDataHandler.setCover(media.getMediaPath(), Utils.ms2s(mCurrentPosition));
    }

    @Override
    public CaptionLiteObject getCover() {
        return mEditDataHandler.getCover();
    }

    @Override
    public MediaObject getEnding() {
        return mEditDataHandler.getEnding();
    }

    /**
     * The ending mark was tapped: adds the ending, or removes it when there is one (setEnding
     * records the one undo step).
     */
    @Override
    public void onEnding() {
        if (mEditDataHandler.getEnding() == null) {
            addEnding(true);
        } else {
            // The timeline finds the ending's tile while the document still has the ending.
            mNailLine.removeEding();
            mEditDataHandler.setEnding(null);
        }
        loadVideo();
        onSaveDraft(14);
    }

    /**
     * Puts the ending picture after the scenes; asNew records it as the user's change, else it is
     * the stored draft's.
     */
    private void addEnding(boolean asNew) {
        try {
            MediaObject mediaObject = new MediaObject(this, "asset:///ending.jpg");
            mediaObject.setIntrinsicDuration(EditValueUtils.ENDING_TIME);
            if (asNew)
                mEditDataHandler.setEnding(mediaObject);
            else
                mEditDataHandler.initEnding(mediaObject);
            Scene scene = VirtualVideo.createScene();
            scene.addMedia(mediaObject);
            mNailLine.addEnding(scene);
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMute(boolean isMute) {
        if (isMute != mEditDataHandler.isMute())
            onMute();
    }

    // ---------------------------------------------------------------- DataGroupView.OnThumbNailListener

    @Override
    public void setIndex(int index) {
        mDataIndex = index;
    }

    /**
     * An item of the data row was selected (type = its step mode) or deselected (-1): the third
     * level for its kind opens, or its mark goes and the mode's second level comes back.
     */
    @Override
    public void onIndex(int index, int type) {
        mDataIndex = index;
        mDataItem = mDataGroupView.getCurrentData();
        onVideoPause();
        if (index < 0) {
            mFrameHandler.onSaveInfo();
            mDataGroupView.setIndex(-1);
            mMenuHandler.getMenuFragment().onCancelThree();
            return;
        }
        int menu;
        if (type == 30) {
            menu = EditMenuFragment.MENU_TEXT_3;
            mFrameHandler.startEditWord(index);
        } else if (type == 31) {
            menu = EditMenuFragment.MENU_STICKER_3;
            mFrameHandler.onStartSticker(((TimeDataSticker) mDataGroupView.getCurrentData()).getIndex());
        } else if (type == 32 || type == 33 || type == 34) {
            menu = EditMenuFragment.MENU_AUDIO_3;
        } else if (type == 5) {
            menu = EditMenuFragment.MENU_PIP_3;
            mMenuHandler.getMenuFragment().editPIPEnabled((CollageInfo) getCurrent());
            mMenuHandler.onSelectPIP(index);
        } else if (type == 6) {
            menu = EditMenuFragment.MENU_EFFECT_3;
        } else if (type == 7 || type == 35) {
            menu = EditMenuFragment.MENU_FILTER_3;
            mMenuHandler.getMenuFragment().editFilterThree(type == 7);
        } else if (type == 9) {
            menu = EditMenuFragment.MENU_MASK_3;
            mFrameHandler.startEditOSD(index);
        } else if (type == 12) {
            menu = EditMenuFragment.MENU_DOODLE_3;
        } else {
            return;
        }
        onLevelMenu(menu, 3);
    }

    @Override
    public void onFastMove() {
        mNailLine.requestLayout();
    }

    @Override
    public void onUp(int currentTime) {
        seekTo(currentTime, true);
    }

    @Override
    public void onChangeLevel() {
        mEditDataHandler.fresh(mCurrentPosition);
        // A selected area shows as its copy (EditFrameHandler.startEditOSD), which takes the new
        // times: the list entry's area, put back by the move and fresh, goes again.
        MOInfo edit = mFrameHandler.getOSDtInfo();
        if (edit != null) {
            MOInfo info = mEditDataHandler.getMOInfo(mDataIndex);
            info.getObject().remove();
            edit.setTimelineRange(info.getStart(), info.getEnd(), true);
        }
    }

    @Override
    public void saveStep(int type) {
        mEditDataHandler.onSaveStep(getString(R.string.prompt_adjust), type);
    }

    @Override
    public void saveDraft(int type) {
        onSaveDraft(type);
    }

    /**
     * The data row grew past the video (an item dragged beyond the end): the timeline content
     * widens with it.
     */
    @Override
    public void changeWidth(int maxTime) {
        mDataGroupView.requestLayout();
    }

    @Override
    public void maxLevel(boolean is) {
        mScroll.setIntercept(!is);
    }

    @Override
    public void onMaxTime(int duration) {
        mDataGroupView.requestLayout();
    }
}
