/*
 * Keeps the editable content of a video edit other than its scenes: captions, stickers, effects,
 * filters and adjustments, pictures in picture, doodles, mosaic areas, music, sound effects,
 * recordings, cover, ending, watermark and volume settings. Most edits go through add, delete,
 * copy and split methods that first push a cloned snapshot of the affected lists to
 * EditUndoHandler through onSaveStep, then change the live lists, then ask the
 * OnChangeDataListener to save a draft and mark a change. The listener owns the scenes, the engine
 * objects (VirtualVideo, VirtualVideoView) and the container, so it must be set before any method
 * that reaches them. Undo and redo come back through getUndoReduction and onUndoReduction, which
 * set the stored lists back by the same mode and index layout that onSaveStep wrote. The getters
 * that feed the engine drop items starting at or past mVideoDuration, cut those running past it,
 * and order by level through one shared comparator.
 */
package com.pelvovik.handler.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pelvovik.R;
import com.pelvovik.handler.Export2Handler;
import com.pelvovik.handler.StickerExportHandler;
import com.pelvovik.database.EffectData;
import com.pelvovik.internal.CollageManager;
import com.pelvovik.internal.EffectManager;
import com.pelvovik.internal.MaskManager;
import com.pelvovik.listener.IThumbNailListener;
import com.pelvovik.listener.OnStepListener;
import com.pelvovik.listener.TimeDataListener;
import com.pelvovik.model.AudioInfo;
import com.pelvovik.model.CollageInfo;
import com.pelvovik.model.EffectFilterInfo;
import com.pelvovik.model.EffectsTag;
import com.pelvovik.model.ExtSceneParam;
import com.pelvovik.model.FilterInfo;
import com.pelvovik.model.GraffitiInfo;
import com.pelvovik.model.MOInfo;
import com.pelvovik.model.MediaCoverInfo;
import com.pelvovik.model.ShortVideoInfoImp;
import com.pelvovik.model.SoundInfo;
import com.pelvovik.model.StickerInfo;
import com.pelvovik.model.StyleInfo;
import com.pelvovik.model.UndoInfo;
import com.pelvovik.model.WordInfo;
import com.pelvovik.model.timedata.TimeDataAudio;
import com.pelvovik.model.timedata.TimeDataCollage;
import com.pelvovik.model.timedata.TimeDataEffect;
import com.pelvovik.model.timedata.TimeDataFilter;
import com.pelvovik.model.timedata.TimeDataGraffiti;
import com.pelvovik.model.timedata.TimeDataInfo;
import com.pelvovik.model.timedata.TimeDataMOInfo;
import com.pelvovik.model.timedata.TimeDataSticker;
import com.pelvovik.model.timedata.TimeDataWord;
import com.pelvovik.mvp.model.SubtitleFragmentModel;
import com.pelvovik.utils.EditValueUtils;
import com.pelvovik.utils.SysAlertDialog;
import com.pelvovik.utils.ThumbNailPIPDownUtils;
import com.pelvovik.utils.Utils;
import com.alvaza.Music;
import com.alvaza.VirtualAudio;
import com.alvaza.VirtualVideo;
import com.alvaza.VirtualVideoView;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.base.lib.utils.FileUtils;
import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.AnimationObject;
import com.alvaza.models.AudioWavePointInfo;
import com.alvaza.models.DewatermarkObject;
import com.alvaza.models.EffectInfo;
import com.alvaza.models.MaskObject;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.alvaza.models.VisualFilterConfig;
import com.alvaza.models.caption.CaptionAnimation;
import com.alvaza.models.caption.CaptionLiteObject;
import com.alvaza.models.caption.CaptionObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Serves as the data side of the undo handler: as OnStepListener it records steps, and as
 * OnUndoListener it restores them. Several getters hand out the live lists rather than copies, so
 * callers that change what they receive change the document in place.
 */
public class EditDataHandler implements OnStepListener, EditUndoHandler.OnUndoListener {

    /**
     * Undo refresh codes kept as public constants; the methods below pass the refresh levels as
     * plain numbers instead of reading these.
     */
    public static final int UNDO_NONE = 0;
    public static final int UNDO_BUILD_ALL = 1;
    public static final int UNDO_BUILD_AUDIO = 2;
    /**
     * Names for undo steps. They are static but loaded again by every constructor from that
     * context's strings, so the instance built last sets them for all instances.
     */
    private static String PROMPT_DELETE;
    private static String PROMPT_ADJUST;
    private static String PROMPT_ADD;
    /**
     * Set through setListener. Most methods that reach the engine, the scenes or the container
     * call it without a null check, so it has to be set first; onSaveDraft, getBitmap and the
     * collage thumbnail callbacks are the places that tolerate null.
     */
    private OnChangeDataListener mListener;
    /**
     * Built once by initComparator in the constructor and shared by every sort here; it puts the
     * higher level first for captions, stickers, effects (through their EffectsTag), masks and
     * filters.
     */
    private Comparator mComparator = null;
    private Context mContext;
    private EditUndoHandler mEditUndoHandler;
    /**
     * Length of the edited video in milliseconds. The getters that feed the engine leave out items
     * starting at or after it and cut those that run past it. It comes from the draft in
     * setShortVideoInfo and can later be changed through setEditingVideoDuration.
     */
    private int mVideoDuration;
    /**
     * Code of the open panel, from the same set of codes as the undo modes. The starting value 0
     * has no branch in getTimeData, which then returns null, and no branch in judgeFresh, which
     * then asks for a full rebuild.
     */
    private int mEditMode = 0;

    /**
     * 原音音量
     */
    private static final int MAX_FACTOR = 500;
    /**
     * Mix factor of the original sound, 100 by default. setFactor keeps it within 0 to MAX_FACTOR,
     * while the undo paths write a restored value directly. getFactor reports 0 while mMute is set
     * but leaves this field unchanged, so unmuting gives the old value back.
     */
    private int mFactor;
    /**
     * 片尾工作
     */
    private MediaObject mEnding;
    /**
     * Caption drawn over the ending. It is built by initEndingText or cloned from the draft. Mode
     * 15 undo steps store and restore only its input text.
     */
    private WordInfo mEndingText;
    /**
     * Watermark kept as a picture in picture. judgeFresh and the mode 10 undo lay it over the
     * whole video before inserting it through CollageManager.
     */
    private CollageInfo mWatermark;
    /**
     * 标题功能
     */
    private WordInfo mTemplateWordinfo;
    /**
     * 片头时间
     */
    private int mHeadTime;
    /**
     * 封面moinfo, 封面信息时间
     */
    private MediaCoverInfo mCoverInfo;
    /**
     * Effects. The comparator, copyItem and the effect snapshots expect each tag here to be an
     * EffectsTag, which carries the level, the id and the source file.
     */
    private ArrayList<EffectInfo> mEffectInfos;
    private ArrayList<CollageInfo> mCollageInfos;
    /**
     * Doodles. Each has a lite object that is put into and deleted from the VirtualVideo directly,
     * and a picture path that is decoded for its timeline row.
     */
    private ArrayList<GraffitiInfo> mGraffitiInfos;
    private ArrayList<WordInfo> mWordInfos;
    private ArrayList<StickerInfo> mStickerInfos;
    /**
     * Mosaic areas. Each MOInfo wraps an object that joins the preview through setVirtualVideo
     * followed by quitEditCaptionMode(true), and leaves it through remove().
     */
    private ArrayList<MOInfo> mMOInfos;

    /**
     * 编辑背景颜色
     */
    private int mBgColor = Color.BLACK;
    /**
     * 编辑mv id
     */
    private int mMVId;
    /**
     * 编辑是否移除mv自带的音乐
     */
    private boolean mIsRemoveMVMusic;
    //------------------------- 音乐音效
    private ArrayList<SoundInfo> mMusicinfo;
    /**
     * Music (mMusicinfo, mode 32), sound effects (this list, mode 33) and recordings
     * (mAudioInfoList, mode 34) are three lists of the same SoundInfo type. The mode that each add
     * writes onto an item is what addSoundItem and splitItem later read to find its list.
     */
    private ArrayList<SoundInfo> mSoundInfos;
    /**
     * 曲风下标
     */
    private int mMusicIndex = 0;
    /**
     * 曲风名称
     */
    private String mMusicName;
    /**
     * 背景音乐
     */
    private Music mMusicObject;
    /**
     * 语音变声
     */
    private int mSoundEffectId;
    /**
     * 音律
     */
    private float mMusicPitch = 0.5f;

    private ArrayList<SoundInfo> mAudioInfoList;
    /**
     * Filters and adjustments share this list. An entry with a lookup config is a filter (mode 7
     * on the timeline), and one without is an adjustment (mode 35) whose toning configs feed
     * getFilterList. setFilterInfos replaces this reference instead of copying into it.
     */
    private ArrayList<FilterInfo> mFilterInfos;

    /**
     * While set, getFactor returns 0, and isShowAISubtitle no longer shows the subtitle option for
     * AI_HIDE_VOLUME.
     */
    private boolean mMute = false;
    /**
     * Holds one of the AI_ values, 0 (AI_SHOW) at the start. setShowAIIdentify never stores
     * AI_HIDE_NUMBER, so of the two states that isHideAIIdentify checks, only AI_HIDE_ING can come
     * in through that setter.
     */
    private int mIsShowAIIdentify;
    /**
     * Values for mIsShowAIIdentify, read by isHideAIIdentify, isShowAILyrics and isShowAISubtitle.
     */
    public static final int AI_SHOW = 0;//显示
    public static final int AI_HIDE_NUMBER = 1;//隐藏点数
    public static final int AI_HIDE_VOLUME = 2;//关闭声音
    public static final int AI_HIDE_ING = 3;

    /**
     * lastView and nextView go to EditUndoHandler. If either is null, no undo handler is made, and
     * an instance built that way must not reach onSaveStep for a recorded mode or onDeleteStep.
     * All item lists start empty, the cover info starts blank and the mix factor starts at 100.
     */
    public EditDataHandler(Context context, View lastView, View nextView) {
        mContext = context;
        PROMPT_DELETE = context.getString(R.string.prompt_delete);
        PROMPT_ADD = context.getString(R.string.prompt_add);
        PROMPT_ADJUST = context.getString(R.string.prompt_adjust);

        mCoverInfo = new MediaCoverInfo();
        mFactor = 100;
        mEffectInfos = new ArrayList<>();
        mCollageInfos = new ArrayList<>();
        mGraffitiInfos = new ArrayList<>();
        mWordInfos = new ArrayList<>();
        mStickerInfos = new ArrayList<>();
        mMOInfos = new ArrayList<>();
        mMusicinfo = new ArrayList<>();
        mSoundInfos = new ArrayList<>();
        mAudioInfoList = new ArrayList<>();
        mFilterInfos = new ArrayList<>();

        if (lastView != null && nextView != null)
            mEditUndoHandler = new EditUndoHandler(mContext, lastView, nextView, this);

        // Must run before any getter sorts, because every sort uses mComparator.
        initComparator();
    }

    /**
     * The delete helpers behind the timeline rows share one shape. An index out of range does
     * nothing and returns null. Otherwise the step is recorded before the remove, so the stored
     * snapshot still holds the item, and the draft save after it also calls onChange. This one
     * returns the removed recording.
     */
    private SoundInfo deleteAudio(int index) {
        if (index >= 0 && index < mAudioInfoList.size()) {
            onSaveStep(PROMPT_DELETE, 34);
            SoundInfo amSoundInfo = mAudioInfoList.remove(index);
            onSaveDraft(34, true);
            return amSoundInfo;
        }
        return null;
    }

    /**
     * The index is a row's position as numbered by getEffectTimeData, which is the effect's place
     * in mEffectInfos.
     */
    private void deleteEffect(int index) {
        if (index >= 0 && index < mEffectInfos.size()) {
            onSaveStep(PROMPT_DELETE, 6);
            mEffectInfos.remove(index);
            onSaveDraft(6, true);
            // The preview drops it with a rebuild, which also takes a time effect out of the clips.
            mListener.onRefresh(true);
        }
    }

    /**
     * The step's mode follows the entry, 7 without a media param and 35 with one, which only
     * changes the step's label since onSaveStep treats both alike. The draft is saved as 7 either
     * way, and the refresh rebuilds so the engine's effects follow the list.
     */
    private void deleteFilterInfo(int index) {
        if (index >= 0 && index < mFilterInfos.size()) {
            if (mFilterInfos.get(index).getMediaParamImp() == null)
                onSaveStep(PROMPT_DELETE, 7);
            else
                onSaveStep(PROMPT_DELETE, 35);
            mFilterInfos.remove(index);
            onSaveDraft(7, true);
            mListener.onRefresh(true);
        }
    }

    /**
     * Only the data changes here. The doodle row's delete callback takes the lite object out of
     * the video and redraws before it calls this.
     */
    private void deleteGraffiti(int index) {
        if (index >= 0 && index < mGraffitiInfos.size()) {
            onSaveStep(PROMPT_DELETE, 12);
            mGraffitiInfos.remove(index);
            onSaveDraft(12, true);
        }
    }

    /**
     * Only the data changes here. The mosaic row's delete callback calls remove() on the area and
     * redraws before it calls this.
     */
    private void deleteMask(int index) {
        if (index >= 0 && index < mMOInfos.size()) {
            onSaveStep(PROMPT_DELETE, 9);
            mMOInfos.remove(index);
            onSaveDraft(9, true);
        }
    }

    /**
     * Removes a music item at a row index, with a step first and a draft after, and returns it, or
     * null for an index out of range.
     */
    private SoundInfo deleteMusic(int index) {
        if (index >= 0 && index < mMusicinfo.size()) {
            onSaveStep(PROMPT_DELETE, 32);
            SoundInfo amSoundInfo = mMusicinfo.remove(index);
            onSaveDraft(32, true);
            return amSoundInfo;
        }
        return null;
    }

    /**
     * Removes a sound effect at a row index in the same way and returns it, or null for an index
     * out of range.
     */
    private SoundInfo deleteSound(int index) {
        if (index >= 0 && index < mSoundInfos.size()) {
            onSaveStep(PROMPT_DELETE, 33);
            SoundInfo amSoundInfo = mSoundInfos.remove(index);
            onSaveDraft(33, true);
            return amSoundInfo;
        }
        return null;
    }

    /**
     * Loads a sticker icon for its timeline row on a pool thread. Glide's submit(360, 480).get()
     * blocks that thread until the picture is decoded, then updateDate(null, -1) lets the listener
     * redraw. A failed load is only printed and the row keeps no picture, so rows can get their
     * pictures after the list is already shown.
     */
    private void getBitmap(final String path, final TimeDataInfo timeDataInfo) {
        ThreadPoolUtils.executeEx(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = Glide.with(mContext).asBitmap()
                            .load(path)
                            .submit(360, 480).get();
                    timeDataInfo.setBitmap(bitmap);
                    if (mListener != null)
                        mListener.updateDate(null, -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The getClone helpers build undo snapshots, so that later edits to the live items don't reach
     * a stored step. Sound items are copied with the SoundInfo copy constructor and the others
     * with clone().
     */
    private ArrayList getCloneAudioInfos() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < mAudioInfoList.size(); i++) {
            arrayList.add(new SoundInfo(mAudioInfoList.get(i)));
        }
        return arrayList;
    }

    /**
     * The media object is cloned as well and set back with a null second argument, so the
     * snapshot's picture in picture does not share its MediaObject with the live one.
     */
    private ArrayList getCloneCollageInfos() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < mCollageInfos.size(); i++) {
            CollageInfo collageInfo = mCollageInfos.get(i).clone();
            MediaObject mediaObject = collageInfo.getMediaObject().clone();
            collageInfo.setMedia(mediaObject, null);
            arrayList.add(collageInfo);
        }
        return arrayList;
    }

    /**
     * Always exactly one item, the cloned cover info, which a mode 13 restore passes to setData.
     */
    private ArrayList getCloneCover() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(mCoverInfo.clone());
        return arrayList;
    }

    /**
     * The EffectsTag is cloned along with the effect, so the snapshot's level and id stay apart
     * from the live tag. A null tag stays null.
     */
    private ArrayList getCloneEffects() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < mEffectInfos.size(); i++) {
            EffectInfo effectInfo = mEffectInfos.get(i).clone();
            EffectsTag effectsTag = (EffectsTag) effectInfo.getTag();
            if (effectsTag != null)
                effectInfo.setTag(effectsTag.clone());
            arrayList.add(effectInfo);
        }
        return arrayList;
    }

    /**
     * Empty when there is no ending. A mode 14 restore reads an empty list as no ending and sets
     * mEnding to null.
     */
    private ArrayList getCloneEnding() {
        ArrayList arrayList = new ArrayList();
        if (mEnding != null)
            arrayList.add(mEnding.clone());

        return arrayList;
    }

    /**
     * Empty when there is no ending text. A mode 15 restore then sets the input text to null.
     */
    private ArrayList getCloneEndingText() {
        ArrayList arrayList = new ArrayList();
        if (mEndingText != null)
            arrayList.add(mEndingText.clone());

        return arrayList;
    }

    /**
     * Filter entries are cloned one by one; restores adopt the restored list itself through
     * setFilterInfos.
     */
    private ArrayList getCloneFilterInfos() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < mFilterInfos.size(); i++) {
            arrayList.add(mFilterInfos.get(i).clone());
        }
        return arrayList;
    }

    private ArrayList getCloneGraffitiInfos() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < mGraffitiInfos.size(); i++) {
            arrayList.add(mGraffitiInfos.get(i).clone());
        }
        return arrayList;
    }

    private ArrayList getCloneMOInfs() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < mMOInfos.size(); i++) {
            arrayList.add(mMOInfos.get(i).clone());
        }
        return arrayList;
    }

    private ArrayList getCloneMusicInfos() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < mMusicinfo.size(); i++) {
            arrayList.add(new SoundInfo(mMusicinfo.get(i)));
        }
        return arrayList;
    }

    /**
     * The scenes come from the listener. A scene's tag is cloned only when it is an ExtSceneParam;
     * any other tag object stays shared with the live scene.
     */
    private ArrayList getCloneScene() {
        List<Scene> sceneList = mListener.getSceneList();
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < sceneList.size(); i++) {
            Scene scene = sceneList.get(i).clone();
            Object tag = scene.getTag();
            if (tag instanceof ExtSceneParam) {
                scene.setTag(((ExtSceneParam) tag).clone());
            }
            arrayList.add(scene);
        }
        return arrayList;
    }

    private ArrayList getCloneSoundInfos() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < mSoundInfos.size(); i++) {
            arrayList.add(new SoundInfo(mSoundInfos.get(i)));
        }
        return arrayList;
    }

    private ArrayList getCloneStickerInfos() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < mStickerInfos.size(); i++) {
            arrayList.add(mStickerInfos.get(i).clone());
        }
        return arrayList;
    }

    /**
     * Empty when there is no watermark, which a mode 10 restore reads as no watermark.
     */
    private ArrayList getCloneWatermark() {
        ArrayList arrayList = new ArrayList();
        if (mWatermark != null)
            arrayList.add(mWatermark.clone());

        return arrayList;
    }

    private ArrayList getCloneWordInfos() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < mWordInfos.size(); i++) {
            arrayList.add(mWordInfos.get(i).clone());
        }
        return arrayList;
    }

    /**
     * Builds the rows of all three sound lists, in the order music, sound effects, recordings.
     * Each row's index is its place in its own list, not in the returned list. A delete removes
     * the item, with a step, and then calls onRefresh(false), which the refresh codes treat as an
     * audio rebuild.
     */
    private ArrayList<TimeDataInfo> getMusicTimeData() {
        ArrayList<TimeDataInfo> arrayList = new ArrayList<>();
        for (int i = 0; i < mMusicinfo.size(); i++) {
            SoundInfo soundInfo = mMusicinfo.get(i);
            TimeDataInfo timeDataInfo = new TimeDataAudio(soundInfo, 32, i);
            timeDataInfo.setListener(new TimeDataListener() {
                @Override
                public void onDelete(int index) {
                    deleteMusic(index);
                    mListener.onRefresh(false);
                }
            });
            arrayList.add(timeDataInfo);
        }
        for (int i = 0; i < mSoundInfos.size(); i++) {
            SoundInfo soundInfo = mSoundInfos.get(i);
            TimeDataInfo timeDataInfo = new TimeDataAudio(soundInfo, 33, i);
            timeDataInfo.setListener(new TimeDataListener() {
                @Override
                public void onDelete(int index) {
                    deleteSound(index);
                    mListener.onRefresh(false);
                }
            });
            arrayList.add(timeDataInfo);
        }
        for (int i = 0; i < mAudioInfoList.size(); i++) {
            SoundInfo soundInfo = mAudioInfoList.get(i);
            TimeDataInfo timeDataInfo = new TimeDataAudio(soundInfo, 34, i);
            timeDataInfo.setListener(new TimeDataListener() {
                @Override
                public void onDelete(int index) {
                    deleteAudio(index);
                    mListener.onRefresh(false);
                }
            });
            arrayList.add(timeDataInfo);
        }
        return arrayList;
    }

    /**
     * Orders two items so that the higher level comes first: -1 when the first item's level is
     * higher, 1 otherwise. The branch is picked from the first item's class, and the second item
     * is cast to the same class. A null on either side, or a class with no branch such as doodles
     * or pictures in picture, gives 0.
     */
    private void initComparator() {
        mComparator = new Comparator() {
            @Override
            public int compare(Object o, Object t1) {
                if (o != null && t1 != null)
                    if (o instanceof EffectInfo)
                        return ((EffectsTag) ((EffectInfo) o).getTag()).getLevel() > ((EffectsTag) ((EffectInfo) t1).getTag()).getLevel() ? -1 : 1;
                    else if (o instanceof WordInfo)
                        return ((WordInfo) o).getLevel() > ((WordInfo) t1).getLevel() ? -1 : 1;
                    else if (o instanceof StickerInfo)
                        return ((StickerInfo) o).getLevel() > ((StickerInfo) t1).getLevel() ? -1 : 1;
                    else if (o instanceof MOInfo)
                        return ((MOInfo) o).getLevel() > ((MOInfo) t1).getLevel() ? -1 : 1;
                    else if (o instanceof FilterInfo)
                        return ((FilterInfo) o).getLevel() > ((FilterInfo) t1).getLevel() ? -1 : 1;
                return 0;
            }
        };
    }

    /**
     * Builds the ending caption in the default subtitle style: its text falls back to the app
     * name, it sits centred across at 90% of the height, and it moves with a 2.0 fade-in. It needs
     * the default style and the listener's video and view; if any of them is missing, mEndingText
     * stays a bare new WordInfo. An InvalidArgumentException while setting it up leaves
     * mEndingText null.
     */
    private void initEndingText() {
        mEndingText = new WordInfo();

        StyleInfo info = null;
        SubtitleFragmentModel model = new SubtitleFragmentModel(mContext);
        info = model.initDefaultStyle(mContext);

        if (info != null && mListener.getEditorVideo() != null && mListener.getEditor() != null) {
            try {
                mEndingText.getCaptionObject().setVirtualVideo(mListener.getEditorVideo(), mListener.getEditor());
                mEndingText.setTimelineRange(0, 1000);
                // 必须要生成一个Id
                mEndingText.setId(mEndingText.hashCode());

                if (TextUtils.isEmpty(mEndingText.getInputText()))
                    mEndingText.setInputText(mContext.getString(R.string.app_name));

                // setCommonStyleImp only sets a frame when the style has frames; a plain style
                // leaves the caption's frame as it is.
                mEndingText.setStyleId(info.pid);
                setCommonStyleImp(info, mEndingText);

                if (!mEndingText.getCaptionObject().isEditing())
                    try {
                        mEndingText.getCaptionObject().editCaptionMode();// 设置为编辑模式 才会进行排版
                    } catch (InvalidArgumentException e) {
                        e.printStackTrace();
                    }
                mEndingText.getCaptionObject().setCenter(new PointF(0.5f, 0.9f));// 字幕在屏幕中的位置
                // setCommonStyleImp keeps a caption's own disf only when that value is not 1, so
                // after this call a later styling takes the style's disf.
                mEndingText.setDisf(1);
                // The caption's point list is copied onto the WordInfo once the caption is in edit
                // mode and placed.
                mEndingText.setList(mEndingText.getCaptionObject().getListPoint());
                CaptionAnimation captionAnimation = new CaptionAnimation(CaptionAnimation.CaptionAnimationType.MO_ANIMATION_TYPE_MOVE);
                captionAnimation.setAnimationTypeIn(CaptionAnimation.CaptionAnimationType.MO_ANIMATION_TYPE_FADE);
                captionAnimation.setFadeIn(2.0f);
                mEndingText.setAnimType(captionAnimation, mEndingText.getInID(), mEndingText.getOutID());

                mEndingText.getCaptionObject().apply(false);// 设置是否重新排版 生成字幕纹理
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
                mEndingText = null;
            }
        }
    }

    /**
     * 判断是否要更新编辑器
     *
     * @return 0 -- 只刷新预览  1 -- onRefresh(true)  2 -- onRefresh(false)
     */
    private int judgeFresh(int mode) {
        // Each branch applies the open panel's items to the engine in place where that is enough
        // and returns 0. Mode 4 asks for an audio rebuild (2), and any mode without a branch keeps
        // the full rebuild (1).
        VirtualVideo video = mListener.getEditorVideo();
        VirtualVideoView virtualVideoView = mListener.getEditor();
        int fresh = 1;
        // Captions and stickers: each caption is bound to the current video and view and leaves
        // edit mode applied, then all stickers are exported again at the container's current size.
        if (mode == 3) {
            ArrayList<WordInfo> wordInfos = getWordInfos();
            for (int i = 0; i < wordInfos.size(); i++) {
                WordInfo wordInfo = wordInfos.get(i);
                try {
                    wordInfo.getCaptionObject().setVirtualVideo(video, virtualVideoView);
                    wordInfo.getCaptionObject().quitEditCaptionMode(true);
                } catch (InvalidArgumentException e) {
                    e.printStackTrace();
                }
            }
            StickerExportHandler stickerExportHandler = new StickerExportHandler(mContext, getStickerInfo(), mListener.getContainer().getWidth(), mListener.getContainer().getHeight());
            stickerExportHandler.export(video);
            fresh = 0;
        } else if (mode == 4) {
            fresh = 2;
        } else if (mode == 5) {
            ArrayList<CollageInfo> collageInfos = getCollageInfos();
            for (int i = 0; i < collageInfos.size(); i++) {
                CollageInfo collageInfo = collageInfos.get(i);
                CollageManager.insertCollage(collageInfo);
            }
            fresh = 0;
        } else if (mode == 12) {
            ArrayList<GraffitiInfo> graffitiInfos = getGraffitiInfos();
            for (int i = 0; i < graffitiInfos.size(); i++) {
                GraffitiInfo graffitiInfo = graffitiInfos.get(i);
                video.updateSubtitleObject(graffitiInfo.getLiteObject());
            }
            fresh = 0;
        } else if (mode == 9) {
            ArrayList<MOInfo> moInfos = getMOInfos();
            for (int i = 0; i < moInfos.size(); i++) {
                MOInfo moInfo = moInfos.get(i);
                try {
                    moInfo.getObject().setVirtualVideo(video, virtualVideoView);
                    moInfo.getObject().quitEditCaptionMode(true);
                } catch (InvalidArgumentException e) {
                    e.printStackTrace();
                }
            }
            fresh = 0;
        } else if (mode == 6 || mode == 7) {
            video.clearEffects(virtualVideoView);
            Export2Handler.updateEffects(video, getEffectAndFilter());
            video.updateEffects(virtualVideoView);
            fresh = 0;
        } else if (mode == 13) {
            fresh = 0;
        } else if (mode == 10) {
            fresh = 0;
            // The watermark is laid from 0 to the video's length in seconds (10000 ms gives 10)
            // before it is inserted, so it covers the whole video.
            if (mWatermark != null) {
                mWatermark.fixMediaLine(0, Utils.ms2s(mVideoDuration));
                CollageManager.insertCollage(mWatermark);
            }
        } else if (mode == 60) {
            video.setOriginalMixFactor(mFactor);
            fresh = 0;
        }
        return fresh;
    }

    /**
     * Replaces the recordings with the given items themselves, not copies, and starts a waveform
     * computation for each item that has no points. A null or empty list leaves the list empty.
     */
    private void setAudioInfos(ArrayList<SoundInfo> audioInfos) {
        mAudioInfoList.clear();
        if (audioInfos != null && audioInfos.size() > 0) {
            for (int i = 0; i < audioInfos.size(); i++) {
                SoundInfo audioInfo = audioInfos.get(i);
                mAudioInfoList.add(audioInfo);
                if (audioInfo.getWavePoints() == null || audioInfo.getWavePoints().size() <= 0)
                    setWavePoint(audioInfo);
            }
        }
    }

    /**
     * Adds every non-null picture in picture, asks ThumbNailPIPDownUtils for thumbnails with
     * pipInvalidate as the ready callback, and calls onChange once for each added item. Null
     * entries are skipped.
     */
    private void setCollageInfos(ArrayList<CollageInfo> collageInfos) {
        mCollageInfos.clear();
        if (collageInfos != null && collageInfos.size() > 0) {
            for (int i = 0; i < collageInfos.size(); i++) {
                CollageInfo collageInfo = collageInfos.get(i);
                if (collageInfo != null) {
                    mCollageInfos.add(collageInfo);
                    ThumbNailPIPDownUtils.getInstance().addCollageInfo(mContext, mCollageInfos, -2, new IThumbNailListener() {
                        @Override
                        public void prepared() {
                            if (mListener != null)
                                mListener.pipInvalidate();
                        }
                    });

                    if (mListener != null)
                        mListener.onChange();
                }
            }
        }
    }

    /**
     * Applies a style's frame to a caption. The style's show rectangle is moved so that its centre
     * sits on the caption's centre point when the caption has one: a rectangle from 0.2 to 0.6
     * across (centre 0.4) with the caption centred at 0.5 moves by 0.1, to 0.3 to 0.7. The first
     * frame's picture is used. A style with no frames changes nothing, and an
     * InvalidArgumentException is only printed.
     */
    public void setCommonStyleImp(StyleInfo styleInfo, WordInfo wordinfo) {
        try {
            if (styleInfo.frameArray.size() != 0) {
                RectF mShowRectWord = new RectF(styleInfo.mShowRectF);
                float[] centerxy = wordinfo.getCenterxy();
                if (centerxy != null) {
                    mShowRectWord.offset(centerxy[0] - mShowRectWord.centerX(), centerxy[1] - mShowRectWord.centerY());
                }
                wordinfo.getCaptionObject().setFrameArray(styleInfo.type, mShowRectWord, styleInfo.getTextRectF(), styleInfo.frameArray.valueAt(0).pic,
                        styleInfo.lashen, styleInfo.getNinePitch(),
                        styleInfo.onlyone, wordinfo.getDisf() != 1 ? wordinfo.getDisf() : styleInfo.disf);
            }
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the given items into the existing list, so a reference to mEffectInfos held elsewhere
     * sees the new content. A null or empty argument clears the list.
     */
    private void setEffectInfos(ArrayList<EffectInfo> effectInfos) {
        mEffectInfos.clear();
        if (effectInfos != null && effectInfos.size() > 0)
            mEffectInfos.addAll(effectInfos);

    }

    /**
     * Unlike the other setters, adopts the given list object as mFilterInfos. Later changes made
     * through either reference are shared, and a list handed out earlier by getFilterInfos is no
     * longer the document's.
     */
    private void setFilterInfos(ArrayList<FilterInfo> filterInfos) {
        mFilterInfos = filterInfos;
    }

    /**
     * Copies into the existing list; the doodles' lite objects in the video are added or removed
     * by the callers.
     */
    private void setGraffitiInfos(ArrayList<GraffitiInfo> graffitiInfos) {
        mGraffitiInfos.clear();
        if (graffitiInfos != null && graffitiInfos.size() > 0)
            mGraffitiInfos.addAll(graffitiInfos);
    }

    /**
     * Copies into the existing list; binding the areas to the preview is left to the callers, as
     * onUndoReduction does for mode 9.
     */
    private void setMaskList(ArrayList<MOInfo> moInfos) {
        mMOInfos.clear();
        if (moInfos != null && moInfos.size() > 0)
            mMOInfos.addAll(moInfos);
    }

    /**
     * Keeps the given music items themselves and starts a waveform computation for each one that
     * has no points.
     */
    private void setMusicInfoList(ArrayList<SoundInfo> musicInfos) {
        mMusicinfo.clear();
        if (musicInfos != null && musicInfos.size() > 0) {
            for (int i = 0; i < musicInfos.size(); i++) {
                SoundInfo soundInfo = musicInfos.get(i);
                mMusicinfo.add(soundInfo);
                if (soundInfo.getWavePoints() == null || soundInfo.getWavePoints().size() <= 0)
                    setWavePoint(soundInfo);
            }
        }
    }

    /**
     * Copies into the existing list; sound effects get no waveform computation here.
     */
    private void setSoundInfoList(ArrayList<SoundInfo> soundInfos) {
        mSoundInfos.clear();
        if (soundInfos != null && soundInfos.size() > 0)
            mSoundInfos.addAll(soundInfos);

    }

    private void setStickerInfos(ArrayList<StickerInfo> stickerInfos) {
        mStickerInfos.clear();
        if (stickerInfos != null && stickerInfos.size() > 0)
            mStickerInfos.addAll(stickerInfos);
    }

    /**
     * Moves captions, stickers, recordings and sound effects by the change in head time, so they
     * keep their place relative to the content. Going from 2000 to 0 gives pts -2000 and moves
     * each of them 2 s earlier, while passing the current value moves nothing. Music, effects and
     * filters are not moved.
     */
    private void setThemeHeader(int headTime) {
        int size = mWordInfos.size();
        int pts = headTime - mHeadTime;
        for (int i = 0; i < size; i++) {
            WordInfo wordInfo = mWordInfos.get(i);
            wordInfo.offTimeLine(pts);
        }
        size = mStickerInfos.size();
        for (int i = 0; i < size; i++) {
            StickerInfo stickerInfo = mStickerInfos.get(i);
            stickerInfo.offTimeLine(pts);
        }
        for (SoundInfo audioInfo : mAudioInfoList) {
            audioInfo.offset(Utils.ms2s(pts));
        }

        for (SoundInfo soundInfo : mSoundInfos) {
            soundInfo.offset(pts);
        }

        mHeadTime = headTime;
    }

    /**
     * Computes the waveform shown for a sound on a new thread, stores it on the SoundInfo and then
     * calls onChange. It samples every 1/20 s over the music's intrinsic duration, so 12.3 s gives
     * 246 probes, and takes the mean of the left and right channel maxima. If the wave info comes
     * back null, the thread ends without storing points.
     */
    private void setWavePoint(final SoundInfo soundInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<Float> wavepoints = new ArrayList<>();
                final float interval = 1 / 20f;
                int amplitudesProbeCount = (int) (soundInfo.getMusic().getIntrinsicDuration() / interval);
                AudioWavePointInfo audioWavePointInfo = VirtualAudio.getWavePointInfo(soundInfo.getPath(), 0, interval, amplitudesProbeCount);
                if (audioWavePointInfo == null)
                    return;
                float maximum = 0;
                List<AudioWavePointInfo.AudioWavePoint> audioWavePoints = audioWavePointInfo.getWavePoints();
                for (int i = 0; i < audioWavePoints.size(); i++) {
                    AudioWavePointInfo.AudioWavePoint audioWavePoint = audioWavePoints.get(i);
                    float point = (audioWavePoint.getLeftCHMaximum() + audioWavePoint.getRightCHMaximum()) / 2;
                    wavepoints.add(point);
                    if (point > maximum)
                        maximum = point;
                }

                // The curve is y³ × a with a = 0.75 × 30 dp / max³, so the loudest point is drawn
                // at three quarters of 30 dp, which is 67.5 px at 3 px per dp. A point at half the
                // maximum gets one eighth of that, about 8.4 px, so quiet parts fall away steeply.
                float a = (float) (CoreUtils.dip2px(mContext, 30) * 3f / 4f / Math.pow(maximum, 3));
                for (int i = 0; i < wavepoints.size(); i++) {
                    float y = wavepoints.get(i);
                    float value = (float) (Math.pow(y, 3) * a);
                    wavepoints.set(i, value);
                }
                soundInfo.setWavePoints(wavepoints);
                mListener.onChange();
            }
        }).start();
    }

    /**
     * Copies into the existing list. The undo paths remove the old captions from the preview
     * before this and bind the new ones after it.
     */
    private void setWordInfos(ArrayList<WordInfo> wordInfos) {
        mWordInfos.clear();
        if (wordInfos != null && wordInfos.size() > 0)
            mWordInfos.addAll(wordInfos);
    }

    /**
     * Adds a new recording built from an AudioInfo, named "Audio " plus a serial number. The
     * serial starts one past the list size and is raised to the highest serial already used when
     * that is larger; two recordings numbered 1 and 2 give 3, and an empty list gives 1. The step
     * is recorded before the add, and the waveform computation starts before the item enters the
     * list.
     */
    public void addAudio(AudioInfo audioInfo) {
        if (audioInfo != null) {
            onSaveStep(PROMPT_ADD, 34);
            SoundInfo soundInfo = new SoundInfo(audioInfo);
            soundInfo.setMode(34);
            if (mAudioInfoList.size() > 0) {
                int serialNumber = mAudioInfoList.size() + 1;
                for (SoundInfo info : mAudioInfoList) {
                    if (info.getSerialNumber() > serialNumber)
                        serialNumber = info.getSerialNumber();
                }
                soundInfo.setSerialNumber(serialNumber);
            } else
                soundInfo.setSerialNumber(1);
            soundInfo.setName("Audio " + soundInfo.getSerialNumber());
            setWavePoint(soundInfo);
            mAudioInfoList.add(soundInfo);
            onSaveDraft(34, true);
        }
    }

    /**
     * Adds a picture in picture without recording a step and starts loading its thumbnail at its
     * index. It warns when there are five or more, or when more than one together last longer than
     * the video: with a 10000 ms video, two pictures of 6 s each total 12000 ms, so the toast
     * shows.
     */
    public void addCollage(CollageInfo collageInfo) {
        if (collageInfo != null) {
            mCollageInfos.add(collageInfo);
            ThumbNailPIPDownUtils.getInstance().addCollageInfo(mContext, mCollageInfos, mCollageInfos.size() - 1,
                    new IThumbNailListener() {
                        @Override
                        public void prepared() {
                            if (mListener != null)
                                mListener.pipInvalidate();
                        }
                    });
            float duration = 0;
            for (CollageInfo collage : mCollageInfos) {
                duration += Utils.s2ms(collage.getMediaObject().getDuration());
            }
            if (mCollageInfos.size() >= 5 || (mCollageInfos.size() > 1 && duration > mVideoDuration))
                Toast.makeText(mContext, mContext.getString(R.string.prompt_pip_more), Toast.LENGTH_SHORT).show();
            onSaveDraft(5, true);
        }
    }

    /**
     * Adds a clone of the effect, with a step recorded first.
     */
    public void addEffect(EffectInfo effectInfo) {
        addEffect(effectInfo, true);
    }

    /**
     * Stores a clone, so the caller's object stays outside the document. With updateEffect false
     * no step is recorded, though the draft is still saved.
     */
    public void addEffect(EffectInfo effectInfo, boolean updateEffect) {
        if (effectInfo == null) return;

        if (updateEffect)
            onSaveStep(PROMPT_ADD, 6);
        mEffectInfos.add(effectInfo.clone());
        onSaveDraft(6, true);
    }

    /**
     * The step is recorded as 7 for an entry without a media param and as 35 for one with it. The
     * given object itself is kept, not a copy.
     */
    public void addFilterInfo(FilterInfo filterInfo) {
        if (filterInfo != null) {
            if (filterInfo.getMediaParamImp() == null)
                onSaveStep(PROMPT_ADD, 7);
            else
                onSaveStep(PROMPT_ADD, 35);
            mFilterInfos.add(filterInfo);
            onSaveDraft(7, true);
        }
    }

    /**
     * Only the data list changes here; the preview is not touched.
     */
    public void addGraffiti(GraffitiInfo graffitiInfo) {
        if (graffitiInfo != null) {
            onSaveStep(PROMPT_ADD, 12);
            mGraffitiInfos.add(graffitiInfo);
            onSaveDraft(12, true);
        }
    }

    /**
     * Adds a mosaic area with a step. Only the data list changes; the preview is not touched.
     */
    public void addMack(MOInfo moInfo) {
        if (moInfo != null) {
            onSaveStep(PROMPT_ADD, 9);
            mMOInfos.add(moInfo);
            onSaveDraft(9, true);
        }
    }

    /**
     * Sets the item's mode to 32 so that splits and copies later find its list, appends the object
     * itself, and computes a waveform only when it has none.
     */
    public void addMusic(SoundInfo audioInfo, boolean step) {
        if (audioInfo == null) return;

        if (step)
            onSaveStep(PROMPT_ADD, 32);
        audioInfo.setMode(32);
        mMusicinfo.add(audioInfo);
        if (audioInfo.getWavePoints() == null || audioInfo.getWavePoints().size() <= 0)
            setWavePoint(audioInfo);
        onSaveDraft(32, true);
    }

    /**
     * Shifts the items that start in [start, end) by offset. The second range passed on is 0 to 0,
     * which matches no start.
     */
    public void addOffsetTime(int start, int end, int offset) {
        offsetTime(start, end, offset, 0, 0, 0);
    }

    /**
     * Sets the mode to 33 and appends the item itself; no waveform is computed for sound effects.
     */
    public void addSound(SoundInfo audioInfo, boolean step) {
        if (audioInfo == null) return;

        if (step)
            onSaveStep(PROMPT_ADD, 33);
        audioInfo.setMode(33);
        mSoundInfos.add(audioInfo);
        onSaveDraft(33, true);
    }

    /**
     * With step false no step is recorded, as splitItem does for the second part, whose step was
     * recorded before the split.
     */
    public void addSticker(StickerInfo stickerInfo, boolean step) {
        if (stickerInfo != null) {
            if (step)
                onSaveStep(PROMPT_ADD, 31);
            mStickerInfos.add(stickerInfo);
            onSaveDraft(31, true);
        }
    }

    /**
     * Adds a caption with a step; binding it to the preview is left to the caller, as copyItem
     * does.
     */
    public void addWordinfo(WordInfo wordInfo) {
        if (wordInfo != null) {
            onSaveStep(PROMPT_ADD, 30);
            mWordInfos.add(wordInfo);
            onSaveDraft(30, true);
        }
    }

    /**
     * Works like addCollage but records a step first and loads no thumbnail.
     */
    public void copyCollage(CollageInfo collageInfo) {
        if (collageInfo != null) {
            onSaveStep(PROMPT_ADD, 5);
            mCollageInfos.add(collageInfo);
            float duration = 0;
            for (CollageInfo collage : mCollageInfos) {
                duration += Utils.s2ms(collage.getMediaObject().getDuration());
            }
            if (mCollageInfos.size() >= 5 || (mCollageInfos.size() > 1 && duration > mVideoDuration))
                Toast.makeText(mContext, mContext.getString(R.string.prompt_pip_more), Toast.LENGTH_SHORT).show();
            onSaveDraft(5, true);
        }
    }

    /**
     * Adds a copy of a caption, sticker, audio item, effect, mosaic area or doodle of the document,
     * with all it holds, to the document and the engine, placed as EditPIPHandler.onCopy places a
     * picture in picture's copy: right after it for its length, or at its own times where that
     * would pass the video's end. The add records the one undo step.
     */
    public void copyItem(Object item) {
        if (item instanceof WordInfo) {
            WordInfo copy = ((WordInfo) item).clone();
            // A fresh id keeps the copy apart from its source in the id-based deletes and lookups.
            copy.setId(Utils.getWordId());
            copy.offTimeLine(copyOffset(copy.getStart(), copy.getEnd()));
            try {
                // The copy is bound to the preview before the add and leaves edit mode only after
                // the add, by which time its times have already been shifted.
                copy.getCaptionObject().setVirtualVideo(mListener.getEditorVideo(), mListener.getEditor());
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }
            addWordinfo(copy);
            copy.getCaptionObject().quitEditCaptionMode(true);
        } else if (item instanceof StickerInfo) {
            StickerInfo copy = ((StickerInfo) item).clone();
            copy.setId(Utils.getWordId());
            int offset = copyOffset(copy.getStart(), copy.getEnd());
            // The copy's pictures are drawn at the new times before the add records its step; the
            // snapshot is taken from the list, which does not hold the copy yet.
            laySticker(copy, copy.getStart() + offset, copy.getEnd() + offset);
            addSticker(copy, true);
        } else if (item instanceof SoundInfo) {
            SoundInfo copy = new SoundInfo((SoundInfo) item);
            // addSoundItem picks the list from the copy's mode and then rebuilds the audio.
            copy.offset(copyOffset(copy.getStart(), copy.getEnd()));
            addSoundItem(copy, true);
        } else if (item instanceof EffectInfo) {
            EffectInfo copy = ((EffectInfo) item).clone();
            copy.setTag(((EffectsTag) copy.getTag()).clone());
            // Effect times are in seconds, so they go to milliseconds for copyOffset and the
            // result goes back to seconds. An effect from 2.0 s to 3.5 s gives 2000 to 3500 ms, an
            // offset of 1500 ms, which is 1.5 s.
            copy.offset(Utils.ms2s(copyOffset(Utils.s2ms(copy.getStartTime()), Utils.s2ms(copy.getEndTime()))));
            addEffect(copy);
            // Rebuilt: only a build lays a time effect into the clips.
            mListener.onRefresh(true);
        } else if (item instanceof MOInfo) {
            MOInfo copy = ((MOInfo) item).clone();
            copy.setId(Utils.getWordId());
            try {
                copy.getObject().setVirtualVideo(mListener.getEditorVideo(), mListener.getEditor());
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }
            int offset = copyOffset(copy.getStart(), copy.getEnd());
            // The third argument, true, applies the new range to the area, unlike getMarkList's
            // cut, which passes false.
            copy.setTimelineRange(copy.getStart() + offset, copy.getEnd() + offset, true);
            addMack(copy);
        } else if (item instanceof GraffitiInfo) {
            GraffitiInfo copy = ((GraffitiInfo) item).clone();
            int offset = copyOffset(copy.getStart(), copy.getEnd());
            copy.setTimelineRange(copy.getStart() + offset, copy.getEnd() + offset);
            addGraffiti(copy);
            // A doodle goes into the video directly as its lite object.
            mListener.getEditorVideo().updateSubtitleObject(copy.getLiteObject());
        }
        // One preview refresh covers every branch; an item of any other type changes nothing but
        // still causes a refresh.
        mListener.getEditor().refresh();
    }

    /**
     * How far the copy of an item from start to end (ms) goes: by its length, or nowhere where that
     * would pass the video's end.
     */
    private int copyOffset(int start, int end) {
        // With a 10000 ms video and an item from 2000 to 5000, 5000 + 3000 = 8000 fits, so the
        // offset is 3000 and the copy runs from 5000 to 8000. With an item from 6000 to 9000,
        // 12000 passes the end, so the offset is 0 and the copy lies exactly on its source.
        return end + end - start > mVideoDuration ? 0 : end - start;
    }

    /**
     * Lays a sticker from start to end (ms) and draws its pictures there in place of those it had,
     * as a trim on the data row does (TimeDataSticker).
     */
    private void laySticker(StickerInfo info, int start, int end) {
        // The range is set first so that the export draws the sticker for its new times.
        info.setTimelineRange(start, end);
        FrameLayout container = mListener.getContainer();
        new StickerExportHandler(mContext, info, container.getWidth(), container.getHeight()).export(mListener.getEditorVideo());
    }

    /**
     * Adds music, a sound effect or a recording, as its mode says, and gives the engine the audio
     * anew.
     */
    private void addSoundItem(SoundInfo info, boolean step) {
        // Mode 32 goes to the music list and 33 to the sound effects; any other mode goes to the
        // recordings through addAudio(SoundInfo, boolean), which sets the mode to 34.
        if (info.getMode() == 32)
            addMusic(info, step);
        else if (info.getMode() == 33)
            addSound(info, step);
        else
            addAudio(info, step);
        mListener.onRefresh(false);
    }

    /**
     * Splits a sticker or audio item of the document at the play position at (ms) into two items
     * that meet there, in one undo step; an audio item's second part starts in its source where
     * the first part ends.
     */
    public void splitItem(Object item, int at) {
        // Anything that is not a StickerInfo is cast to SoundInfo.
        if (item instanceof StickerInfo) {
            StickerInfo first = (StickerInfo) item;
            // One step covers both parts, which is why the second part is added with step false.
            onSaveStep(PROMPT_ADJUST, 31);
            StickerInfo second = first.clone();
            second.setId(Utils.getWordId());
            // Its key frames are cut too: the first part's end at the cut with its state there, which
            // begins the second part's, whose later ones move back by the cut's time. At or past the
            // last frame (no state there, drawn in its own) the first keeps them all, the second none.
            float cut = Utils.ms2s(at - first.getStart());
            // With frames at 0, 2 and 4 s on a sticker that starts at 10000 ms, a split at 13000
            // gives a cut of 3 s. Frames 0 and 2 go before the cut, and frame 4 goes after it as 1
            // s. The state at the cut then ends the first list and starts the second at 0, giving
            // frames at 0, 2 and 3 s and frames at 0 and 1 s.
            AnimationObject state = EditKeyframeHandler.getProgress(first.getAnimationObjectList(), at - first.getStart());
            List<AnimationObject> before = new ArrayList<>();
            List<AnimationObject> after = new ArrayList<>();
            for (AnimationObject frame : first.getAnimationObjectList()) {
                // With no state, a frame exactly at the cut stays in the first part. With a state,
                // a frame at the cut goes to the second part only when no frame lies before the
                // cut, and is otherwise dropped in favour of the state.
                if (frame.getAtTime() < cut || state == null && frame.getAtTime() == cut)
                    before.add(frame);
                else if (frame.getAtTime() > cut || before.isEmpty())
                    after.add(new AnimationObject(frame.getAtTime() - cut).setRectPosition(frame.getRectPosition()).setRotate(frame.getRotate()).setTAG(frame.getTAG()));
            }
            // The meeting frames are added only when there is both a state and at least one
            // earlier frame; the second part's first frame takes the state's position, rotation
            // and tag at time 0.
            if (!before.isEmpty() && state != null) {
                before.add(state);
                after.add(0, new AnimationObject(0).setRectPosition(state.getRectPosition()).setRotate(state.getRotate()).setTAG(state.getTAG()));
            }
            first.setAnimList(before);
            second.setAnimList(after);
            // The second part is laid first because its end is read from first.getEnd(), which
            // laying the first part changes to at.
            laySticker(second, at, first.getEnd());
            laySticker(first, first.getStart(), at);
            addSticker(second, false);
        } else {
            SoundInfo first = (SoundInfo) item;
            onSaveStep(PROMPT_ADJUST, first.getMode());
            // The copy is made before the first part is trimmed, so the second part keeps the
            // original end. An item from 1000 to 6000 split at 4000 becomes 1000 to 4000, and the
            // second part starts in its source where the first part's trim ends and plays from
            // 4000 to 6000.
            SoundInfo second = new SoundInfo(first);
            first.setTrimTime(first.getStart(), at);
            second.setTrimStart(first.getTrimEnd());
            second.setTrimTime(at, second.getEnd());
            addSoundItem(second, false);
        }
        mListener.getEditor().refresh();
    }

    /**
     * Removes the first picture in picture with the same id, recording a step when step is true;
     * with no match nothing happens.
     */
    public void deleteCollage(CollageInfo collageInfo, boolean step) {
        for (int i = 0; i < mCollageInfos.size(); i++) {
            if (mCollageInfos.get(i).getId() == collageInfo.getId()) {
                deleteCollage(i, step);
                break;
            }
        }
    }

    /**
     * Drops the captions, stickers, effects and filters that start in [startDelete, endDelete) and
     * shifts those starting in [startMove, endMove) by offset; an item in both ranges is dropped.
     * Captions and effects are shifted in seconds, stickers and filters in milliseconds. Deleting
     * 2000 to 5000 and moving 5000 to 20000 by -3000 removes an item at 3000 and moves one at 6000
     * to 3000. No step or draft is recorded here.
     */
    public void deleteOffsetTime(int startDelete, int endDelete, int startMove, int endMove, int offset) {
        for (int i = 0; i < mWordInfos.size(); i++) {
            WordInfo wordinfo = mWordInfos.get(i);
            long timeLineIn = wordinfo.getStart();
            if (timeLineIn >= startDelete && timeLineIn < endDelete) {
                mWordInfos.remove(wordinfo);
                // Stepping back after a remove keeps the next item, which now sits at the same
                // index, from being skipped.
                i--;
            } else if (timeLineIn >= startMove && timeLineIn < endMove)
                wordinfo.offset(Utils.ms2s(offset));
        }
        for (int i = 0; i < mStickerInfos.size(); i++) {
            StickerInfo stickerInfo = mStickerInfos.get(i);
            long timeLineIn = stickerInfo.getStart();
            if (timeLineIn >= startDelete && timeLineIn < endDelete) {
                mStickerInfos.remove(stickerInfo);
                i--;
            } else if (timeLineIn >= startMove && timeLineIn < endMove)
                stickerInfo.offset(offset);
        }
        for (int i = 0; i < mEffectInfos.size(); i++) {
            EffectInfo effectInfo = mEffectInfos.get(i);
            int timeLineIn = Utils.s2ms(effectInfo.getStartTime());
            if (timeLineIn >= startDelete && timeLineIn < endDelete) {
                mEffectInfos.remove(effectInfo);
                i--;
            } else if (timeLineIn >= startMove && timeLineIn < endMove)
                effectInfo.offset(Utils.ms2s(offset));
        }
        for (int i = 0; i < mFilterInfos.size(); i++) {
            FilterInfo filterInfo = mFilterInfos.get(i);
            int timeLineIn = filterInfo.getStartTime();
            if (timeLineIn >= startDelete && timeLineIn < endDelete) {
                mFilterInfos.remove(filterInfo);
                i--;
            } else if (timeLineIn >= startMove && timeLineIn < endMove)
                filterInfo.offset(offset);
        }
    }

    /**
     * Removes by id without a step or a draft save, unlike the index form that the timeline rows
     * use.
     */
    public void deleteSticker(StickerInfo stickerInfo) {
        for (int i = 0; i < mStickerInfos.size(); i++) {
            if (mStickerInfos.get(i).getId() == stickerInfo.getId()) {
                mStickerInfos.remove(i);
                break;
            }
        }
    }

    /**
     * Removes by id without a step or a draft save; the caption's preview object is left as it is.
     */
    public void deleteWordinfo(WordInfo wordInfo) {
        for (int i = 0; i < mWordInfos.size(); i++) {
            if (mWordInfos.get(i).getId() == wordInfo.getId()) {
                mWordInfos.remove(i);
                break;
            }
        }
    }

    /**
     * Applies the open panel's data through judgeFresh, then refreshes as that asks: 1 rebuilds
     * and seeks to timeLine, 2 rebuilds the audio and seeks, and 0 only redraws the preview where
     * it stands.
     */
    public void fresh(int timeLine) {
        int fresh = judgeFresh(mEditMode);
        if (fresh == 1) {
            mListener.onRefresh(true);
            mListener.onSeekTo(timeLine, true);
        } else if (fresh == 2) {
            mListener.onRefresh(false);
            mListener.onSeekTo(timeLine, true);
        } else
            mListener.getEditor().refresh();
    }

    public SoundInfo getAudio(int index) {
        if (index >= 0 && index < mAudioInfoList.size())
            return mAudioInfoList.get(index);
        return null;
    }

    /**
     * Returns the recordings that start inside the video. One that runs past the end is trimmed in
     * place, so the stored item stays shortened: with a 10000 ms video, a recording from 8000 to
     * 12000 becomes 8000 to 10000, and one starting at 10000 is left out.
     */
    public ArrayList<SoundInfo> getAudios() {
        int duration = getEditingVideoDuration();
        ArrayList<SoundInfo> audioInfos = new ArrayList<>();
        int size = mAudioInfoList.size();
        for (int i = 0; i < size; i++) {
            SoundInfo audioInfo = mAudioInfoList.get(i);
            if (audioInfo.getStart() < duration) {
                if (audioInfo.getEnd() > duration)
                    audioInfo.setTrimTime(audioInfo.getStart(), duration);
                audioInfos.add(audioInfo);
            }
        }
        return audioInfos;
    }

    public int getBgColor() {
        return mBgColor;
    }

    /**
     * Sorts the live sticker list by level, highest first, cuts stickers that run past the end in
     * place, and returns the lite objects of those starting inside the video in that order.
     */
    public ArrayList<CaptionLiteObject> getCaptionLiteObjects() {
        ArrayList<CaptionLiteObject> captionLiteObjects = new ArrayList<>();
        if (mStickerInfos.size() >= 2)
            Collections.sort(mStickerInfos, mComparator);
        int size = mStickerInfos.size();
        for (int i = 0; i < size; i++) {
            StickerInfo stickerInfo = mStickerInfos.get(i);
            if (stickerInfo.getStart() < mVideoDuration) {
                if (stickerInfo.getEnd() > mVideoDuration)
                    stickerInfo.setEnd(mVideoDuration);
                ArrayList<CaptionLiteObject> list = stickerInfo.getList();
                if (list != null && list.size() > 0)
                    captionLiteObjects.addAll(list);
            }
        }
        return captionLiteObjects;
    }

    /**
     * Collects caption objects for the engine, highest level first when there are two or more.
     * That sort works on a copy, so mWordInfos keeps its own order. A caption ending at or before
     * the video's end is returned, and one that crosses the end has its end set to the video's
     * end.
     */
    public ArrayList<CaptionObject> getCaptionObjects() {
        ArrayList<CaptionObject> captionObjects = new ArrayList<>();
        if (mWordInfos.size() >= 2) {
            ArrayList<WordInfo> wordInfos = new ArrayList<>(mWordInfos);
            Collections.sort(wordInfos, mComparator);
            for (WordInfo wordinfo : wordInfos) {
                if (wordinfo.getEnd() <= mVideoDuration)
                    captionObjects.add(wordinfo.getCaptionObject());
                else if (wordinfo.getStart() < mVideoDuration && mVideoDuration <= wordinfo.getEnd())
                    wordinfo.setEnd(mVideoDuration);
            }
        } else if (mWordInfos.size() > 0)
            for (WordInfo wordinfo : mWordInfos) {
                if (wordinfo.getEnd() <= mVideoDuration)
                    captionObjects.add(wordinfo.getCaptionObject());
                else if (wordinfo.getStart() < mVideoDuration && mVideoDuration <= wordinfo.getEnd())
                    wordinfo.setEnd(mVideoDuration);
            }

        return captionObjects;
    }

    public CollageInfo getCollageInfo(int index) {
        if (index >= 0 && index < mCollageInfos.size())
            return mCollageInfos.get(index);
        return null;
    }

    /**
     * The live list, not a copy.
     */
    public ArrayList<CollageInfo> getCollageInfos() {
        return mCollageInfos;
    }

    /**
     * Rows in list order; a delete goes through deleteCollage(index), which records a step.
     */
    public ArrayList<TimeDataInfo> getCollageTimeData() {
        ArrayList<TimeDataInfo> arrayList = new ArrayList<>();
        for (int i = 0; i < mCollageInfos.size(); i++) {
            CollageInfo collageInfo = mCollageInfos.get(i);
            TimeDataInfo timeDataInfo = new TimeDataCollage(collageInfo, i);
            timeDataInfo.setListener(new TimeDataListener() {
                @Override
                public void onDelete(int index) {
                    deleteCollage(index);
                }
            });
            arrayList.add(timeDataInfo);
        }
        return arrayList;
    }

    public CaptionLiteObject getCover() {
        return mCoverInfo.getCover();
    }

    public MediaCoverInfo getCoverInfo() {
        return mCoverInfo;
    }

    public int getEditMode() {
        return mEditMode;
    }

    /**
     * In milliseconds, as set by setEditingVideoDuration.
     */
    public int getEditingVideoDuration() {
        return mVideoDuration;
    }

    public EffectInfo getEffect(int index) {
        if (index >= 0 && index < mEffectInfos.size())
            return mEffectInfos.get(index);
        return null;
    }

    /**
     * 按级别倒序排列
     */
    public ArrayList<EffectInfo> getEffectAndFilter() {
        // The filters' effects come first, then the effects, and each group is ordered by level,
        // highest first. Filters and effects that run past the video are cut back in place, and
        // those that start at or after its end are left out.
        ArrayList<EffectInfo> filter_effectInfos = new ArrayList<>();
        ArrayList<FilterInfo> filterInfos = new ArrayList<>(mFilterInfos);
        if (filterInfos.size() >= 2)
            Collections.sort(filterInfos, mComparator);
        for (FilterInfo filterInfo : filterInfos) {
            if (filterInfo.getStartTime() < mVideoDuration) {
                if (filterInfo.getEndTime() > mVideoDuration)
                    filterInfo.setLineTime(filterInfo.getStartTime(), mVideoDuration);
                filter_effectInfos.addAll(filterInfo.getEffectInfo());
            }
        }

        // The sort works on a copy, so mEffectInfos keeps its order.
        ArrayList<EffectInfo> effectInfos = new ArrayList<>(mEffectInfos);
        if (mEffectInfos.size() >= 2)
            Collections.sort(effectInfos, mComparator);
        // Effect times are in seconds, so the limit is converted: 10000 ms gives 10, and an effect
        // from 8 to 12 is cut to 8 to 10.
        float duration = Utils.ms2s(mVideoDuration);
        for (EffectInfo info : effectInfos) {
            if (info.getStartTime() < duration) {
                if (info.getEndTime() > duration)
                    info.setTimelineRange(info.getStartTime(), duration);
                filter_effectInfos.add(info);
            }
        }

        return filter_effectInfos;
    }

    /**
     * With two or more effects this returns a sorted copy, and with fewer it returns the live
     * list, so whether changes to the result reach the document depends on the size.
     */
    public ArrayList<EffectInfo> getEffectInfos() {
        if (mEffectInfos.size() >= 2) {
            ArrayList<EffectInfo> effectInfos = new ArrayList<>(mEffectInfos);
            Collections.sort(effectInfos, mComparator);
            return effectInfos;
        }
        return mEffectInfos;
    }

    /**
     * Rows in list order; a delete goes through deleteEffect, which records a step and rebuilds.
     */
    public ArrayList<TimeDataInfo> getEffectTimeData() {
        ArrayList<TimeDataInfo> arrayList = new ArrayList<>();
        for (int i = 0; i < mEffectInfos.size(); i++) {
            EffectInfo effectInfo = mEffectInfos.get(i);
            TimeDataInfo timeDataInfo = new TimeDataEffect(effectInfo, i);
            timeDataInfo.setListener(new TimeDataListener() {
                @Override
                public void onDelete(int index) {
                    deleteEffect(index);
                }
            });
            arrayList.add(timeDataInfo);
        }
        return arrayList;
    }

    public MediaObject getEnding() {
        return mEnding;
    }

    public WordInfo getEndingText() {
        return mEndingText;
    }

    /**
     * What the engine should mix: 0 while muted, otherwise the stored factor.
     */
    public int getFactor() {
        return mMute ? 0 : mFactor;
    }

    /**
     * The stored factor, also while muted: what unmuting gives back.
     */
    public int getUnmutedFactor() {
        return mFactor;
    }

    public FilterInfo getFilterInfo(int index) {
        if (index >= 0 && index < mFilterInfos.size())
            return mFilterInfos.get(index);
        return null;
    }

    public ArrayList<FilterInfo> getFilterInfos() {
        return mFilterInfos;
    }

    /**
     * Lists the visual filter configs in level order: a filter's lookup config, or an adjustment's
     * toning configs. An entry with neither adds nothing.
     */
    public ArrayList<VisualFilterConfig> getFilterList() {
        ArrayList<FilterInfo> filterInfos = new ArrayList<>(mFilterInfos);
        if (filterInfos.size() >= 2)
            Collections.sort(filterInfos, mComparator);
        ArrayList<VisualFilterConfig> filterConfigs = new ArrayList<>();
        for (FilterInfo info : filterInfos) {
            if (info.getLookupConfig() != null)
                filterConfigs.add(info.getLookupConfig());
            else if (info.getToning() != null)
                filterConfigs.addAll(info.getToning());
        }
        return filterConfigs;
    }

    /**
     * Numbers filters and adjustments separately in their labels, while each row keeps its index
     * in the shared list. A filter, an adjustment and a filter give the filter label with 1, the
     * adjust label with 1 and the filter label with 2, at indexes 0, 1 and 2.
     */
    public ArrayList<TimeDataInfo> getFilterTimeData() {
        ArrayList<TimeDataInfo> arrayList = new ArrayList<>();
        int filterIndex = 0;
        int adjustIndex = 0;
        for (int i = 0; i < mFilterInfos.size(); i++) {
            FilterInfo filterInfo = mFilterInfos.get(i);
            if (filterInfo.getLookupConfig() == null) {
                adjustIndex++;
                TimeDataInfo timeDataInfo = new TimeDataFilter(filterInfo, EditValueUtils.COLOR_ADJUST, mContext.getString(R.string.edit_menu_adjust) + adjustIndex, i, 35);
                timeDataInfo.setListener(new TimeDataListener() {
                    @Override
                    public void onDelete(int index) {
                        deleteFilterInfo(index);
                    }
                });
                arrayList.add(timeDataInfo);
            } else {
                filterIndex++;
                TimeDataInfo timeDataInfo = new TimeDataFilter(filterInfo, EditValueUtils.COLOR_FILTER, mContext.getString(R.string.edit_menu_filter) + filterIndex, i, 7);
                timeDataInfo.setListener(new TimeDataListener() {
                    @Override
                    public void onDelete(int index) {
                        deleteFilterInfo(index);
                    }
                });
                arrayList.add(timeDataInfo);
            }
        }
        return arrayList;
    }

    public GraffitiInfo getGraffiti(int index) {
        if (index >= 0 && index < mGraffitiInfos.size())
            return mGraffitiInfos.get(index);
        return null;
    }

    /**
     * The comparator has no branch for GraffitiInfo, so every pair compares as 0 and the stable
     * sort keeps the order. A doodle that starts exactly at the end is still kept, and one that
     * runs past the end is cut back in place.
     */
    public ArrayList<GraffitiInfo> getGraffitiInfos() {
        ArrayList<GraffitiInfo> graffitiInfos = new ArrayList<>();
        if (mGraffitiInfos.size() >= 2)
            Collections.sort(mGraffitiInfos, mComparator);
        for (GraffitiInfo graffitiInfo : mGraffitiInfos) {
            if (graffitiInfo.getStart() <= mVideoDuration) {
                if (graffitiInfo.getEnd() > mVideoDuration)
                    graffitiInfo.setTimelineTo(mVideoDuration);
                graffitiInfos.add(graffitiInfo);
            }
        }
        return graffitiInfos;
    }

    /**
     * Decodes each doodle's picture from its path on the calling thread. A delete takes the lite
     * object out of the video and redraws before the data and the step change.
     */
    public ArrayList<TimeDataInfo> getGraffitiTimeData() {
        ArrayList<TimeDataInfo> arrayList = new ArrayList<>();
        for (int i = 0; i < mGraffitiInfos.size(); i++) {
            GraffitiInfo graffitiInfo = mGraffitiInfos.get(i);
            Bitmap bitmap = BitmapFactory.decodeFile(graffitiInfo.getPath());
            TimeDataGraffiti timeDataGraffiti = new TimeDataGraffiti(graffitiInfo, bitmap, i);
            timeDataGraffiti.setVirtualVideoView(mListener.getEditorVideo(), mListener.getEditor());
            timeDataGraffiti.setListener(new TimeDataListener() {
                @Override
                public void onDelete(int index) {
                    GraffitiInfo info = getGraffiti(index);
                    mListener.getEditorVideo().deleteSubtitleObject(info.getLiteObject());
                    mListener.getEditor().refresh();
                    deleteGraffiti(index);
                }
            });
            arrayList.add(timeDataGraffiti);
        }
        return arrayList;
    }

    public MOInfo getMOInfo(int index) {
        if (index >= 0 && index < mMOInfos.size())
            return mMOInfos.get(index);
        return null;
    }

    /**
     * The live list, not a copy.
     */
    public ArrayList<MOInfo> getMOInfos() {
        return mMOInfos;
    }

    public int getMVId() {
        return mMVId;
    }

    /**
     * Sorts mMOInfos in place. Masks running past the duration are clipped in place. The areas
     * given to the preview are the infos' own, so that their remove takes them off it.
     */
    public ArrayList<DewatermarkObject> getMarkList(VirtualVideo editor) {
        ArrayList<DewatermarkObject> markList = new ArrayList<>();
        // The view is passed only when the editor is the listener's own video; any other
        // VirtualVideo gets null.
        VirtualVideoView view = editor == mListener.getEditorVideo() ? mListener.getEditor() : null;
        if (mMOInfos.size() >= 2)
            Collections.sort(mMOInfos, mComparator);
        for (MOInfo moInfo : mMOInfos) {
            if (moInfo.getStart() < mVideoDuration) {
                // Cut back without applying: the area goes into the engine once, through this list.
                if (moInfo.getEnd() > mVideoDuration)
                    moInfo.setTimelineRange(moInfo.getStart(), mVideoDuration, false);
                markList.add(moInfo.getObject().toDewatermarkObject(editor, view));
            }
        }
        return markList;
    }

    /**
     * Each label adds the zero-based index to the mosaic name, so the first row ends in 0. A
     * delete calls remove() on the area and redraws, then drops the data with a step.
     */
    public ArrayList<TimeDataInfo> getMaskTimeData() {
        ArrayList<TimeDataInfo> arrayList = new ArrayList<>();
        for (int i = 0; i < mMOInfos.size(); i++) {
            MOInfo moInfo = mMOInfos.get(i);
            TimeDataMOInfo timeDataMask = new TimeDataMOInfo(moInfo, mContext.getString(R.string.edit_menu_mosaic) + i, i);
            timeDataMask.setVirtualVideoView(mListener.getEditor());
            timeDataMask.setListener(new TimeDataListener() {
                @Override
                public void onDelete(int index) {
                    MOInfo info = getMOInfo(index);
                    info.getObject().remove();
                    mListener.getEditor().refresh();
                    deleteMask(index);
                }
            });
            arrayList.add(timeDataMask);
        }
        return arrayList;
    }

    public SoundInfo getMusic(int index) {
        if (index >= 0 && index < mMusicinfo.size())
            return mMusicinfo.get(index);
        return null;
    }

    /**
     * Mix factor of the background music object, or 100 when there is none.
     */
    public int getMusicFactor() {
        return mMusicObject == null ? 100 : mMusicObject.getMixFactor();
    }

    public int getMusicIndex() {
        return mMusicIndex;
    }

    /**
     * Unlike getMusicList and getAudios, copies a music item before cutting it to the video's end,
     * so the stored item keeps its full length.
     */
    public ArrayList<SoundInfo> getMusicInfoList() {
        int duration = getEditingVideoDuration();
        ArrayList<SoundInfo> musicInfos = new ArrayList<>();
        int size = mMusicinfo.size();
        for (int i = 0; i < size; i++) {
            SoundInfo musicInfo = mMusicinfo.get(i);
            if (musicInfo.getStart() < duration) {
                if (musicInfo.getEnd() > duration) {
                    musicInfo = new SoundInfo(musicInfo);
                    musicInfo.setEnd(duration);
                }
                musicInfos.add(musicInfo);
            }
        }
        return musicInfos;
    }

    /**
     * The background music object, when there is one, comes first, followed by the music items
     * that start inside the video; those running past the end are trimmed in place. Sound effects
     * and recordings are not part of this list.
     */
    public ArrayList<Music> getMusicList() {
        int duration = getEditingVideoDuration();
        ArrayList<Music> musics = new ArrayList<>();
        if (mMusicObject != null)
            musics.add(mMusicObject);
        int size = mMusicinfo.size();
        for (int i = 0; i < size; i++) {
            SoundInfo musicInfo = mMusicinfo.get(i);
            if (musicInfo.getStart() < duration) {
                if (musicInfo.getEnd() > duration)
                    musicInfo.setTrimTime(musicInfo.getStart(), duration);
                musics.add(musicInfo.getMusic());
            }
        }
        return musics;
    }

    public String getMusicName() {
        return mMusicName;
    }

    public Music getMusicObject() {
        return mMusicObject;
    }

    public float getMusicPitch() {
        return mMusicPitch;
    }

    public SoundInfo getSound(int index) {
        if (index >= 0 && index < mSoundInfos.size())
            return mSoundInfos.get(index);
        return null;
    }

    public int getSoundEffectId() {
        return mSoundEffectId;
    }

    /**
     * Returns the sound effects that start inside the video, trimming in place those that run past
     * its end.
     */
    public ArrayList<SoundInfo> getSoundInfoList() {
        int duration = getEditingVideoDuration();
        ArrayList<SoundInfo> soundInfos = new ArrayList<>();
        int size = mSoundInfos.size();
        for (int i = 0; i < size; i++) {
            SoundInfo musicInfo = mSoundInfos.get(i);
            if (musicInfo.getStart() < duration) {
                if (musicInfo.getEnd() > duration)
                    musicInfo.setTrimTime(musicInfo.getStart(), duration);
                soundInfos.add(musicInfo);
            }
        }
        return soundInfos;
    }

    /**
     * The live list, not a copy; judgeFresh and the undo paths export it whole.
     */
    public ArrayList<StickerInfo> getStickerInfo() {
        return mStickerInfos;
    }

    /**
     * Each row is tied to the listener's video at the container's current size and gets its icon
     * later from getBitmap. A delete removes the sticker's lite objects from the video and
     * redraws, then drops the sticker with a step.
     */
    public ArrayList<TimeDataInfo> getStickerTimeData() {
        ArrayList<TimeDataInfo> arrayList = new ArrayList<>();
        for (int i = 0; i < mStickerInfos.size(); i++) {
            StickerInfo stickerInfo = mStickerInfos.get(i);
            TimeDataSticker timeDataSticker = new TimeDataSticker(stickerInfo, i);
            FrameLayout container = mListener.getContainer();
            timeDataSticker.setVirtualVideo(mContext, mListener.getEditorVideo(), container.getWidth(), container.getHeight());
            timeDataSticker.setListener(new TimeDataListener() {
                @Override
                public void onDelete(int index) {
                    StickerInfo info = getStickerInfo(index);
                    if (info != null) {
                        info.removeListLiteObject(mListener.getEditorVideo());
                    }
                    mListener.getEditor().refresh();
                    deleteSticker(index);
                }
            });
            getBitmap(stickerInfo.getIcon(), timeDataSticker);
            arrayList.add(timeDataSticker);
        }
        return arrayList;
    }

    public WordInfo getTemplateWordinfo() {
        return mTemplateWordinfo;
    }

    /**
     * Head time last applied by setThemeHeader, the base from which its next shift is measured.
     */
    public int getThemeHeader() {
        return mHeadTime;
    }

    /**
     * 显示页签名字、对应的数据
     */
    public ArrayList<TimeDataInfo> getTimeData() {
        // Mode 3 returns the caption rows followed by the sticker rows in one list, so a row's
        // position there is not its index in either data list.
        if (mEditMode == 6)
            return getEffectTimeData();
        else if (mEditMode == 9)
            return getMaskTimeData();
        else if (mEditMode == 12)
            return getGraffitiTimeData();
        else if (mEditMode == 3) {
            ArrayList<TimeDataInfo> timeDataInfos = new ArrayList<>();
            timeDataInfos.addAll(getWordTimeData());
            timeDataInfos.addAll(getStickerTimeData());
            return timeDataInfos;
        } else if (mEditMode == 5)
            return getCollageTimeData();
        else if (mEditMode == 4)
            return getMusicTimeData();
        else if (mEditMode == 7)
            return getFilterTimeData();
        else
            return null;// 没有编辑状态的时候
    }

    /**
     * Restores a snapshot's data without touching the preview or showing a message, and returns
     * the data it replaced with the same mode and name, so applying the result reverses the
     * change. The current state is always cloned before the snapshot's lists are set, because the
     * setters replace what the clones read. Without a snapshot or a listener it returns null.
     */
    @Override
    public UndoInfo getUndoReduction(UndoInfo undoInfo) {
        if (undoInfo != null && mListener != null) {
            ArrayList arrayList = new ArrayList();
            int mode = undoInfo.getMode();
            if (mode == 38 || mode == 39) {
                arrayList.add(getCloneScene());
                arrayList.add(getCloneWordInfos());
                arrayList.add(getCloneStickerInfos());
                arrayList.add(getCloneEffects());
                arrayList.add(getCloneFilterInfos());
                arrayList.add(getCloneCollageInfos());
                ArrayList arrayList1 = undoInfo.getList();
                ArrayList<Scene> scenes = (ArrayList<Scene>) arrayList1.get(0);
                ArrayList<WordInfo> wordInfos = (ArrayList<WordInfo>) arrayList1.get(1);
                ArrayList<StickerInfo> stickerInfos = (ArrayList<StickerInfo>) arrayList1.get(2);
                ArrayList<EffectInfo> effectInfos = (ArrayList<EffectInfo>) arrayList1.get(3);
                ArrayList<FilterInfo> filterInfos = (ArrayList<FilterInfo>) arrayList1.get(4);
                ArrayList<CollageInfo> collageInfos = (ArrayList<CollageInfo>) arrayList1.get(5);
                mListener.setSceneList(scenes);
                setWordInfos(wordInfos);
                setStickerInfos(stickerInfos);
                setEffectInfos(effectInfos);
                setFilterInfos(filterInfos);
                setCollageInfos(collageInfos);
            } else if (mode == 37) {
                arrayList.add(getCloneScene());
                arrayList.add(getCloneEffects());
                ArrayList arrayList1 = undoInfo.getList();
                ArrayList<Scene> scenes = (ArrayList<Scene>) arrayList1.get(0);
                ArrayList<EffectInfo> effectInfos = (ArrayList<EffectInfo>) arrayList1.get(1);
                mListener.setSceneList(scenes);
                setEffectInfos(effectInfos);
            } else if (mode == 36) {
                arrayList.add(getCloneScene());
                arrayList.add(getCloneWordInfos());
                arrayList.add(getCloneStickerInfos());
                arrayList.add(getCloneEffects());
                arrayList.add(getCloneFilterInfos());
                ArrayList arrayList1 = undoInfo.getList();
                ArrayList<Scene> scenes = (ArrayList<Scene>) arrayList1.get(0);
                ArrayList<WordInfo> wordInfos = (ArrayList<WordInfo>) arrayList1.get(1);
                ArrayList<StickerInfo> stickerInfos = (ArrayList<StickerInfo>) arrayList1.get(2);
                ArrayList<EffectInfo> effectInfos = (ArrayList<EffectInfo>) arrayList1.get(3);
                ArrayList<FilterInfo> filterInfos = (ArrayList<FilterInfo>) arrayList1.get(4);
                mListener.setSceneList(scenes);
                setWordInfos(wordInfos);
                setStickerInfos(stickerInfos);
                setEffectInfos(effectInfos);
                setFilterInfos(filterInfos);
            } else if (mode == 1) {
                // Single-list modes add the cloned items straight into the result, so the result
                // is the same flat list that the setter reads back.
                arrayList.addAll(getCloneScene());
                mListener.setSceneList(undoInfo.getList());
            } else if (mode == 30) {
                arrayList.addAll(getCloneWordInfos());
                setWordInfos(undoInfo.getList());
            } else if (mode == 31) {
                arrayList.addAll(getCloneStickerInfos());
                setStickerInfos(undoInfo.getList());
            } else if (mode == 32) {
                arrayList.addAll(getCloneMusicInfos());
                setMusicInfoList(undoInfo.getList());
            } else if (mode == 33) {
                arrayList.addAll(getCloneSoundInfos());
                setSoundInfoList(undoInfo.getList());
            } else if (mode == 34) {
                arrayList.addAll(getCloneAudioInfos());
                setAudioInfos(undoInfo.getList());
            } else if (mode == 5) {
                arrayList.addAll(getCloneCollageInfos());
                setCollageInfos(undoInfo.getList());
            } else if (mode == 12) {
                arrayList.addAll(getCloneGraffitiInfos());
                setGraffitiInfos(undoInfo.getList());
            } else if (mode == 9) {
                arrayList.addAll(getCloneMOInfs());
                setMaskList(undoInfo.getList());
            } else if (mode == 6) {
                arrayList.addAll(getCloneEffects());
                setEffectInfos(undoInfo.getList());
            } else if (mode == 35 || mode == 7) {
                arrayList.addAll(getCloneFilterInfos());
                setFilterInfos(undoInfo.getList());
            } else if (mode == 13) {
                arrayList.addAll(getCloneCover());
                ArrayList arrayList1 = undoInfo.getList();
                if (arrayList1 != null && arrayList1.size() > 0)
                    mCoverInfo.setData((MediaCoverInfo) arrayList1.get(0));
            } else if (mode == 14) {
                arrayList.add(getCloneEnding());
                arrayList.add(getCloneWordInfos());
                arrayList.add(getCloneStickerInfos());
                arrayList.add(getCloneEffects());
                arrayList.add(getCloneFilterInfos());
                arrayList.add(getCloneCollageInfos());
                arrayList.add(getCloneMOInfs());
                arrayList.add(getCloneSoundInfos());
                arrayList.add(getCloneAudioInfos());
                arrayList.add(getCloneMusicInfos());
                ArrayList arrayList1 = undoInfo.getList();
                // A mode 14 snapshot with fewer than ten lists restores nothing, though the
                // current state is still returned.
                if (arrayList1.size() >= 10) {
                    ArrayList<MediaObject> mediaObjects = (ArrayList<MediaObject>) arrayList1.get(0);
                    ArrayList<WordInfo> wordInfos = (ArrayList<WordInfo>) arrayList1.get(1);
                    ArrayList<StickerInfo> stickerInfos = (ArrayList<StickerInfo>) arrayList1.get(2);
                    ArrayList<EffectInfo> effectInfos = (ArrayList<EffectInfo>) arrayList1.get(3);
                    ArrayList<FilterInfo> filterInfos = (ArrayList<FilterInfo>) arrayList1.get(4);
                    ArrayList<CollageInfo> collageInfos = (ArrayList<CollageInfo>) arrayList1.get(5);
                    ArrayList<MOInfo> moInfos = (ArrayList<MOInfo>) arrayList1.get(6);
                    ArrayList<SoundInfo> soundInfos = (ArrayList<SoundInfo>) arrayList1.get(7);
                    ArrayList<SoundInfo> audioInfos = (ArrayList<SoundInfo>) arrayList1.get(8);
                    ArrayList<SoundInfo> musicInfos = (ArrayList<SoundInfo>) arrayList1.get(9);

                    setWordInfos(wordInfos);
                    setStickerInfos(stickerInfos);
                    setEffectInfos(effectInfos);
                    setFilterInfos(filterInfos);
                    setCollageInfos(collageInfos);
                    setMaskList(moInfos);
                    setSoundInfoList(soundInfos);
                    setAudioInfos(audioInfos);
                    setMusicInfoList(musicInfos);

                    // The ending is none of the scenes: the build and the timeline add it after
                    // them. The scenes stay as they are and are handed back through setSceneList,
                    // so the timeline follows the restored ending.
                    List<Scene> scenes = mListener.getSceneList();
                    if (mediaObjects != null && mediaObjects.size() > 0)
                        mEnding = mediaObjects.get(0);
                    else
                        mEnding = null;
                    mListener.setSceneList(new ArrayList<>(scenes));
                }
            } else if (mode == 15) {
                arrayList.addAll(getCloneEndingText());
                ArrayList arrayList1 = undoInfo.getList();
                // Only the input text goes back onto the existing ending caption; an empty
                // snapshot clears the text.
                if (arrayList1.size() > 0)
                    mEndingText.setInputText(((WordInfo) arrayList1.get(0)).getInputText());
                else
                    mEndingText.setInputText(null);
            } else if (mode == 10) {
                arrayList.addAll(getCloneWatermark());
                ArrayList arrayList1 = undoInfo.getList();
                if (arrayList1 != null && arrayList1.size() > 0)
                    mWatermark = (CollageInfo) arrayList1.get(0);
                else
                    mWatermark = null;
            } else if (mode == 60) {
                // Only the factor is saved and restored here; an empty snapshot gives 100.
                ArrayList arrayList1 = new ArrayList();
                arrayList1.add(mFactor);
                arrayList.addAll(arrayList1);

                arrayList1 = undoInfo.getList();
                if (arrayList1 != null && arrayList1.size() > 0)
                    mFactor = (int) arrayList1.get(0);
                else
                    mFactor = 100;
            } else if (mode == 2) {
                ArrayList arrayList1 = new ArrayList();
                // An empty snapshot sets the aspect to 0.
                arrayList1.add(mListener.getAsp());
                arrayList.addAll(arrayList1);

                arrayList1 = undoInfo.getList();
                if (arrayList1 != null && arrayList1.size() > 0)
                    mListener.setAsp((float) arrayList1.get(0));
                else
                    mListener.setAsp(0f);
            } else if (mode == 61) {
                ArrayList arrayList1 = new ArrayList();
                // An empty snapshot gives the default pitch of 0.5.
                arrayList1.add(mMusicPitch);
                arrayList.addAll(arrayList1);

                arrayList1 = undoInfo.getList();
                if (arrayList1 != null && arrayList1.size() > 0)
                    mMusicPitch = (float) arrayList1.get(0);
                else
                    mMusicPitch = 0.5f;
            } else if (mode == 62) {
                ArrayList arrayList1 = new ArrayList();
                // An empty snapshot gives sound effect id 0.
                arrayList1.add(mSoundEffectId);
                arrayList.addAll(arrayList1);

                arrayList1 = undoInfo.getList();
                if (arrayList1 != null && arrayList1.size() > 0)
                    mSoundEffectId = (int) arrayList1.get(0);
                else
                    mSoundEffectId = 0;
            }
            return new UndoInfo(mode, undoInfo.getName(), arrayList);
        }

        return null;
    }

    public CollageInfo getWatermark() {
        return mWatermark;
    }

    public WordInfo getWordInfo(int index) {
        if (index >= 0 && index < mWordInfos.size())
            return mWordInfos.get(index);
        return null;
    }

    public ArrayList<WordInfo> getWordInfos() {
        return mWordInfos;
    }

    public ArrayList<TimeDataInfo> getWordTimeData() {
        ArrayList<TimeDataInfo> arrayList = new ArrayList<>();
        for (int i = 0; i < mWordInfos.size(); i++) {
            WordInfo wordinfo = mWordInfos.get(i);
            String text = TextUtils.isEmpty(wordinfo.getInputText()) ? mContext.getString(R.string.sub_hint) : wordinfo.getInputText();
            TimeDataWord timeDataWord = new TimeDataWord(wordinfo, text, i);
            timeDataWord.setVirtualVideoView(mListener.getEditorVideo(), mListener.getEditor());
            timeDataWord.setListener(new TimeDataListener() {
                @Override
                public void onDelete(int index) {
                    WordInfo info = getWordInfo(index);
                    info.getCaptionObject().quitEditCaptionMode(false);
                    info.getCaptionObject().removeCaption();
                    mListener.getEditor().refresh();
                    deleteWordinfo(index);
                }
            });
            arrayList.add(timeDataWord);
        }
        return arrayList;
    }

    public int getThemeLast() {
        return 0;
    }

    /**
     * 添加片尾数据
     */
    public void initEnding(MediaObject mediaObject) {
        mEnding = mediaObject;
    }

    /**
     * Undo is offered only while the listener reports that its menu is shown.
     */
    @Override
    public boolean isCanUndo() {
        return mListener != null && mListener.isMenuShow();
    }

    /**
     * 是否是滤镜
     */
    public boolean isFilter() {
        // True once any entry has a lookup config, meaning it is a filter rather than an
        // adjustment.
        for (FilterInfo filterInfo : mFilterInfos) {
            if (filterInfo.getLookupConfig() != null)
                return true;
        }
        return false;
    }

    /**
     * True for AI_HIDE_ING or AI_HIDE_NUMBER; the setter never stores the second one.
     */
    public boolean isHideAIIdentify() {
        return mIsShowAIIdentify == AI_HIDE_ING || mIsShowAIIdentify == AI_HIDE_NUMBER;
    }

    public boolean isMute() {
        return mMute;
    }

    /**
     * True with background music or with any music, sound effect or recording item.
     */
    public boolean isPresenceMusic() {
        return mMusicObject != null || mMusicinfo.size() > 0 || mSoundInfos.size() > 0 || mAudioInfoList.size() > 0;
    }

    public boolean isRemoveMVMusic() {
        return mIsRemoveMVMusic;
    }

    /**
     * 语音识别的选项是否显示
     */
    public boolean isShowAILyrics() {
        // getMusicList trims music items that run past the video in place, so this check also
        // shortens them.
        return (mIsShowAIIdentify == AI_SHOW || mIsShowAIIdentify == AI_HIDE_VOLUME) && getMusicList().size() > 0;
    }

    /**
     * Hidden for want of sound (AI_HIDE_VOLUME), subtitles are offered again once the video's sound
     * is on; lyrics once there is music.
     */
    public boolean isShowAISubtitle() {
        return mIsShowAIIdentify == AI_SHOW || mIsShowAIIdentify == AI_HIDE_VOLUME && !mMute;
    }

    /**
     * True once any entry carries toning configs, meaning it is an adjustment.
     */
    public boolean isToning() {
        for (FilterInfo filterInfo : mFilterInfos) {
            if (filterInfo.getToning() != null)
                return true;
        }
        return false;
    }

    /**
     * Shifts the items that start in [startFind, endFind) by offsetFind, or else those starting in
     * [startSet, endSet) by offsetSet; an item in both ranges gets only the first offset. Captions
     * and effects are shifted in seconds, stickers and filters in milliseconds. With 0 to 3000
     * moved by +2000 and 3000 to 5000 moved by -3000, an item at 1000 goes to 3000 and one at 4000
     * goes to 1000.
     */
    public void offsetTime(int startFind, int endFind, int offsetFind, int startSet, int endSet, int offsetSet) {
        for (WordInfo wordinfo : mWordInfos) {
            long timeLineIn = wordinfo.getStart();
            if (timeLineIn >= startFind && timeLineIn < endFind)
                wordinfo.offset(Utils.ms2s(offsetFind));
            else if (timeLineIn >= startSet && timeLineIn < endSet)
                wordinfo.offset(Utils.ms2s(offsetSet));
        }
        for (StickerInfo stickerInfo : mStickerInfos) {
            long timeLineIn = stickerInfo.getStart();
            if (timeLineIn >= startFind && timeLineIn < endFind)
                stickerInfo.offset(offsetFind);
            else if (timeLineIn >= startSet && timeLineIn < endSet)
                stickerInfo.offset(offsetSet);
        }
        for (EffectInfo effectInfo : mEffectInfos) {
            int timeLineIn = Utils.s2ms(effectInfo.getStartTime());
            if (timeLineIn >= startFind && timeLineIn < endFind)
                effectInfo.offset(Utils.ms2s(offsetFind));
            else if (timeLineIn >= startSet && timeLineIn < endSet)
                effectInfo.offset(Utils.ms2s(offsetSet));
        }
        for (FilterInfo filterInfo : mFilterInfos) {
            int timeLineIn = filterInfo.getStartTime();
            if (timeLineIn >= startFind && timeLineIn < endFind)
                filterInfo.offset(offsetFind);
            else if (timeLineIn >= startSet && timeLineIn < endSet)
                filterInfo.offset(offsetSet);
        }
    }

    /**
     * Drops the last undo step from the handler.
     */
    @Override
    public void onDeleteStep() {
        mEditUndoHandler.deleteUndo();
    }

    /**
     * Records an adjust step for the given mode, before the caller changes the data.
     */
    @Override
    public void onSaveAdjustStep(int mode) {
        onSaveStep(PROMPT_ADJUST, mode);
    }

    /**
     * Forwards to the listener without onChange; the two-argument form also marks a change.
     */
    @Override
    public void onSaveDraft(int mode) {
        if (mListener != null)
            mListener.onSaveDraft(mode);
    }

    /**
     * Records a scene step (mode 1) under the caller's prompt.
     */
    @Override
    public void onSaveMediaStep(String prompt) {
        onSaveStep(prompt, 1);
    }

    /**
     * Pushes a snapshot of whatever the given mode touches onto the undo stack. It must run before
     * the data is changed, because the snapshot is the state an undo returns to. Modes that touch
     * several kinds of data store a list of lists in a fixed order, and getUndoReduction and
     * onUndoReduction read that order back by index. Modes 38 and 39 hold scenes, words, stickers,
     * effects, filters and collages. Mode 36 holds the same without collages. Mode 37 holds scenes
     * and effects. Mode 14 holds ending, words, stickers, effects, filters, collages, masks,
     * sounds, audios and music. Mode 60 holds the volume factor and the mute flag. Modes 2, 61
     * and 62 wrap a single value in a one-item list. A mode with no branch here records nothing.
     */
    @Override
    public void onSaveStep(String prompt, int mode) {
        if (mode == 38 || mode == 39) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(getCloneScene());
            arrayList.add(getCloneWordInfos());
            arrayList.add(getCloneStickerInfos());
            arrayList.add(getCloneEffects());
            arrayList.add(getCloneFilterInfos());
            arrayList.add(getCloneCollageInfos());
            mEditUndoHandler.addUndo(mode, prompt, arrayList);
        } else if (mode == 37) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(getCloneScene());
            arrayList.add(getCloneEffects());
            mEditUndoHandler.addUndo(37, prompt, arrayList);
        } else if (mode == 36) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(getCloneScene());
            arrayList.add(getCloneWordInfos());
            arrayList.add(getCloneStickerInfos());
            arrayList.add(getCloneEffects());
            arrayList.add(getCloneFilterInfos());
            mEditUndoHandler.addUndo(36, prompt, arrayList);
        } else if (mode == 1)
            mEditUndoHandler.addUndo(1, prompt, getCloneScene());
        else if (mode == 6)
            mEditUndoHandler.addUndo(mode, prompt, getCloneEffects());
        else if (mode == 9)
            mEditUndoHandler.addUndo(mode, prompt, getCloneMOInfs());
        else if (mode == 12)
            mEditUndoHandler.addUndo(mode, prompt, getCloneGraffitiInfos());
        else if (mode == 30)
            mEditUndoHandler.addUndo(mode, prompt, getCloneWordInfos());
        else if (mode == 31)
            mEditUndoHandler.addUndo(mode, prompt, getCloneStickerInfos());
        else if (mode == 5)
            mEditUndoHandler.addUndo(mode, prompt, getCloneCollageInfos());
        else if (mode == 33) {
            mEditUndoHandler.addUndo(mode, prompt, getCloneSoundInfos());
        } else if (mode == 34) {
            mEditUndoHandler.addUndo(mode, prompt, getCloneAudioInfos());
        } else if (mode == 32) {
            mEditUndoHandler.addUndo(mode, prompt, getCloneMusicInfos());
        } else if (mode == 35 || mode == 7) {
            mEditUndoHandler.addUndo(mode, prompt, getCloneFilterInfos());
        } else if (mode == 60) {
            // The factor is stored as an Integer and the flag as a Boolean, and the restores cast
            // them back by position.
            ArrayList arrayList = new ArrayList();
            arrayList.add(mFactor);
            arrayList.add(mMute);
            mEditUndoHandler.addUndo(mode, prompt, arrayList);
        } else if (mode == 2) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(mListener.getAsp());
            mEditUndoHandler.addUndo(mode, prompt, arrayList);
        } else if (mode == 61) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(mMusicPitch);
            mEditUndoHandler.addUndo(mode, prompt, arrayList);
        } else if (mode == 62) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(mSoundEffectId);
            mEditUndoHandler.addUndo(mode, prompt, arrayList);
        } else if (mode == 13)
            mEditUndoHandler.addUndo(mode, prompt, getCloneCover());
        else if (mode == 14) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(getCloneEnding());
            arrayList.add(getCloneWordInfos());
            arrayList.add(getCloneStickerInfos());
            arrayList.add(getCloneEffects());
            arrayList.add(getCloneFilterInfos());
            arrayList.add(getCloneCollageInfos());
            arrayList.add(getCloneMOInfs());
            arrayList.add(getCloneSoundInfos());
            arrayList.add(getCloneAudioInfos());
            arrayList.add(getCloneMusicInfos());
            mEditUndoHandler.addUndo(mode, prompt, arrayList);
        } else if (mode == 10)
            mEditUndoHandler.addUndo(mode, prompt, getCloneWatermark());
        else if (mode == 15)
            mEditUndoHandler.addUndo(mode, prompt, getCloneEndingText());
    }

    /**
     * Undo and redo share this method, and isUndo only picks the first word of the message. It
     * clones the current state for the return value, takes the old items out of the preview, sets
     * the snapshot's lists and puts them back in, shows a short message naming the panel and the
     * step, and saves a draft. Returns null without a snapshot or a listener.
     */
    @Override
    public UndoInfo onUndoReduction(boolean isUndo, UndoInfo undoInfo, boolean seek) {
        if (undoInfo != null && mListener != null) {
            // 0 -- 只刷新预览  1 -- 重新构建  2 -- 重新构建音频
            int refresh = 1;
            StringBuilder info = new StringBuilder();
            if (isUndo)
                info.append(mContext.getString(R.string.edit_undo));
            else
                info.append(mContext.getString(R.string.edit_reduction));
            // The listener hears that a restore is starting before any data changes; the second
            // call after the restore tells it how to refresh.
            mListener.onUndoReduction(0, true);
            VirtualVideo video = mListener.getEditorVideo();
            VirtualVideoView virtualVideoView = mListener.getEditor();
            ArrayList arrayList = new ArrayList();
            int mode = undoInfo.getMode();
            if (mode == 38 || mode == 39) {
                info.append("\t");
                if (mode == 39)
                    info.append(mContext.getString(R.string.media));
                else
                    info.append(mContext.getString(R.string.edit_menu_pip));
                arrayList.add(getCloneScene());
                arrayList.add(getCloneWordInfos());
                arrayList.add(getCloneStickerInfos());
                arrayList.add(getCloneEffects());
                arrayList.add(getCloneFilterInfos());
                arrayList.add(getCloneCollageInfos());
                ArrayList arrayList1 = undoInfo.getList();
                ArrayList<Scene> scenes = (ArrayList<Scene>) arrayList1.get(0);
                ArrayList<WordInfo> wordInfos = (ArrayList<WordInfo>) arrayList1.get(1);
                ArrayList<StickerInfo> stickerInfos = (ArrayList<StickerInfo>) arrayList1.get(2);
                ArrayList<EffectInfo> effectInfos = (ArrayList<EffectInfo>) arrayList1.get(3);
                ArrayList<FilterInfo> filterInfos = (ArrayList<FilterInfo>) arrayList1.get(4);
                ArrayList<CollageInfo> collageInfos = (ArrayList<CollageInfo>) arrayList1.get(5);
                mListener.setSceneList(scenes);
                // The old captions leave edit mode without applying and are removed from the
                // preview before the list is replaced; each restored caption is then bound to the
                // current video and view and applied.
                for (WordInfo wordInfo : mWordInfos) {
                    wordInfo.getCaptionObject().quitEditCaptionMode(false);
                    wordInfo.getCaptionObject().removeCaption();
                }
                setWordInfos(wordInfos);
                for (WordInfo wordInfo : mWordInfos) {
                    try {
                        wordInfo.getCaptionObject().setVirtualVideo(video, virtualVideoView);
                        wordInfo.getCaptionObject().quitEditCaptionMode(true);
                    } catch (InvalidArgumentException e) {
                        e.printStackTrace();
                    }
                }
                // The old stickers' lite objects are taken out of the video before the swap, and
                // the whole restored list is exported again afterwards.
                for (StickerInfo stickerInfo : mStickerInfos)
                    stickerInfo.removeListLiteObject(video);
                setStickerInfos(stickerInfos);
                StickerExportHandler stickerExportHandler = new StickerExportHandler(mContext, getStickerInfo(), mListener.getContainer().getWidth(), mListener.getContainer().getHeight());
                stickerExportHandler.export(video);
                setEffectInfos(effectInfos);
                setFilterInfos(filterInfos);
                setCollageInfos(collageInfos);

                refresh = 1;
            } else if (mode == 37) {
                info.append("\t");
                info.append(mContext.getString(R.string.media));
                arrayList.add(getCloneScene());
                arrayList.add(getCloneEffects());
                ArrayList arrayList1 = undoInfo.getList();
                ArrayList<Scene> scenes = (ArrayList<Scene>) arrayList1.get(0);
                ArrayList<EffectInfo> effectInfos = (ArrayList<EffectInfo>) arrayList1.get(1);
                mListener.setSceneList(scenes);
                setEffectInfos(effectInfos);
                refresh = 1;
            } else if (mode == 36) {
                info.append("\t");
                info.append(mContext.getString(R.string.media));
                arrayList.add(getCloneScene());
                arrayList.add(getCloneWordInfos());
                arrayList.add(getCloneStickerInfos());
                arrayList.add(getCloneEffects());
                arrayList.add(getCloneFilterInfos());
                ArrayList arrayList1 = undoInfo.getList();
                ArrayList<Scene> scenes = (ArrayList<Scene>) arrayList1.get(0);
                ArrayList<WordInfo> wordInfos = (ArrayList<WordInfo>) arrayList1.get(1);
                ArrayList<StickerInfo> stickerInfos = (ArrayList<StickerInfo>) arrayList1.get(2);
                ArrayList<EffectInfo> effectInfos = (ArrayList<EffectInfo>) arrayList1.get(3);
                ArrayList<FilterInfo> filterInfos = (ArrayList<FilterInfo>) arrayList1.get(4);
                mListener.setSceneList(scenes);
                for (WordInfo wordInfo : mWordInfos) {
                    wordInfo.getCaptionObject().quitEditCaptionMode(false);
                    wordInfo.getCaptionObject().removeCaption();
                }
                setWordInfos(wordInfos);
                for (WordInfo wordInfo : mWordInfos) {
                    try {
                        wordInfo.getCaptionObject().setVirtualVideo(video, virtualVideoView);
                        wordInfo.getCaptionObject().quitEditCaptionMode(true);
                    } catch (InvalidArgumentException e) {
                        e.printStackTrace();
                    }
                }
                for (StickerInfo stickerInfo : mStickerInfos)
                    stickerInfo.removeListLiteObject(video);
                setStickerInfos(stickerInfos);
                StickerExportHandler stickerExportHandler = new StickerExportHandler(mContext, getStickerInfo(), mListener.getContainer().getWidth(), mListener.getContainer().getHeight());
                stickerExportHandler.export(video);
                setEffectInfos(effectInfos);
                setFilterInfos(filterInfos);
                refresh = 1;
            } else if (mode == 1) {
                info.append("\t");
                info.append(mContext.getString(R.string.media));
                arrayList.addAll(getCloneScene());
                mListener.setSceneList(undoInfo.getList());
                refresh = 1;
            } else if (mode == 6) {
                info.append("\t");
                info.append(mContext.getString(R.string.edit_menu_effect));
                arrayList.addAll(getCloneEffects());
                setEffectInfos(undoInfo.getList());
                video.clearEffects(virtualVideoView);
                Export2Handler.updateEffects(video, getEffectAndFilter());
                video.updateEffects(virtualVideoView);
                // Rebuilt: only a build lays a time effect (slow motion, repeat) into the clips or
                // takes it out.
                refresh = 1;
            } else if (mode == 35 || mode == 7) {
                info.append("\t");
                if (mode == 35)
                    info.append(mContext.getString(R.string.edit_menu_adjust));
                else
                    info.append(mContext.getString(R.string.edit_menu_filter));
                arrayList.addAll(getCloneFilterInfos());
                setFilterInfos(undoInfo.getList());
                video.clearEffects(virtualVideoView);
                Export2Handler.updateEffects(video, getEffectAndFilter());
                video.updateEffects(virtualVideoView);
                // Filters need no rebuild, because the engine's effects were set again in place.
                refresh = 0;
            } else if (mode == 30) {
                info.append("\t");
                info.append(mContext.getString(R.string.edit_menu_text));
                arrayList.addAll(getCloneWordInfos());
                for (WordInfo wordInfo : mWordInfos) {
                    wordInfo.getCaptionObject().quitEditCaptionMode(false);
                    wordInfo.getCaptionObject().removeCaption();
                }
                setWordInfos(undoInfo.getList());
                for (WordInfo wordInfo : mWordInfos) {
                    try {
                        wordInfo.getCaptionObject().setVirtualVideo(video, virtualVideoView);
                        wordInfo.getCaptionObject().quitEditCaptionMode(true);
                    } catch (InvalidArgumentException e) {
                        e.printStackTrace();
                    }
                }
                refresh = 0;
            } else if (mode == 31) {
                info.append("\t");
                info.append(mContext.getString(R.string.edit_menu_sticker));
                arrayList.addAll(getCloneStickerInfos());
                for (StickerInfo stickerInfo : mStickerInfos)
                    stickerInfo.removeListLiteObject(video);
                setStickerInfos(undoInfo.getList());
                StickerExportHandler stickerExportHandler = new StickerExportHandler(mContext, getStickerInfo(), mListener.getContainer().getWidth(), mListener.getContainer().getHeight());
                stickerExportHandler.export(video);

                refresh = 0;
            } else if (mode == 32) {
                info.append("\t");
                info.append(mContext.getString(R.string.edit_menu_music));
                arrayList.addAll(getCloneMusicInfos());
                setMusicInfoList(undoInfo.getList());
                // The sound lists only need the audio rebuilt (2). Restored music and recordings
                // without points get their waveforms computed again, sound effects do not.
                refresh = 2;
            } else if (mode == 33) {
                info.append("\t");
                info.append(mContext.getString(R.string.edit_menu_sound_effects));
                arrayList.addAll(getCloneSoundInfos());
                setSoundInfoList(undoInfo.getList());
                refresh = 2;
            } else if (mode == 34) {
                info.append("\t");
                info.append(mContext.getString(R.string.edit_menu_audio));
                arrayList.addAll(getCloneAudioInfos());
                setAudioInfos(undoInfo.getList());
                refresh = 2;
            } else if (mode == 5) {
                info.append("\t");
                info.append(mContext.getString(R.string.edit_menu_pip));
                arrayList.addAll(getCloneCollageInfos());
                // Each current picture in picture is removed from CollageManager before the list
                // is swapped, and each restored one is inserted afterwards.
                for (CollageInfo collageInfo : mCollageInfos) {
                    CollageManager.remove(collageInfo);
                }
                setCollageInfos(undoInfo.getList());
                for (CollageInfo collageInfo : mCollageInfos) {
                    CollageManager.insertCollage(collageInfo);
                }
                refresh = 0;
            } else if (mode == 12) {
                info.append("\t");
                info.append(mContext.getString(R.string.edit_menu_doodle));
                arrayList.addAll(getCloneGraffitiInfos());
                for (GraffitiInfo graffitiInfo : mGraffitiInfos)
                    video.deleteSubtitleObject(graffitiInfo.getLiteObject());
                setGraffitiInfos(undoInfo.getList());
                for (GraffitiInfo graffitiInfo : mGraffitiInfos)
                    video.updateSubtitleObject(graffitiInfo.getLiteObject());
                refresh = 0;
            } else if (mode == 9) {
                info.append("\t");
                info.append(mContext.getString(R.string.edit_menu_mosaic));
                arrayList.addAll(getCloneMOInfs());
                // remove() takes each current area out of the preview; the restored areas are then
                // bound and applied.
                for (MOInfo moInfo : mMOInfos)
                    moInfo.getObject().remove();
                setMaskList(undoInfo.getList());
                for (MOInfo moInfo : mMOInfos) {
                    try {
                        moInfo.getObject().setVirtualVideo(video, virtualVideoView);
                        moInfo.getObject().quitEditCaptionMode(true);
                    } catch (InvalidArgumentException e) {
                        e.printStackTrace();
                    }
                }
                refresh = 0;
            } else if (mode == 13) {
                info.append("\t");
                info.append(mContext.getString(R.string.edit_menu_cover));
                arrayList.addAll(getCloneCover());
                ArrayList arrayList1 = undoInfo.getList();
                if (arrayList1 != null && arrayList1.size() > 0)
                    mCoverInfo.setData((MediaCoverInfo) arrayList1.get(0));
                refresh = 0;
            } else if (mode == 14) {
                info.append("\t");
                info.append(mContext.getString(R.string.edit_menu_ending));
                arrayList.add(getCloneEnding());
                arrayList.add(getCloneWordInfos());
                arrayList.add(getCloneStickerInfos());
                arrayList.add(getCloneEffects());
                arrayList.add(getCloneFilterInfos());
                arrayList.add(getCloneCollageInfos());
                arrayList.add(getCloneMOInfs());
                arrayList.add(getCloneSoundInfos());
                arrayList.add(getCloneAudioInfos());
                arrayList.add(getCloneMusicInfos());
                ArrayList arrayList1 = undoInfo.getList();
                // At least ten lists are needed; otherwise only the returned state is built, and
                // the preview still rebuilds.
                if (arrayList1.size() >= 10) {
                    ArrayList<MediaObject> mediaObjects = (ArrayList<MediaObject>) arrayList1.get(0);
                    ArrayList<WordInfo> wordInfos = (ArrayList<WordInfo>) arrayList1.get(1);
                    ArrayList<StickerInfo> stickerInfos = (ArrayList<StickerInfo>) arrayList1.get(2);
                    ArrayList<EffectInfo> effectInfos = (ArrayList<EffectInfo>) arrayList1.get(3);
                    ArrayList<FilterInfo> filterInfos = (ArrayList<FilterInfo>) arrayList1.get(4);
                    ArrayList<CollageInfo> collageInfos = (ArrayList<CollageInfo>) arrayList1.get(5);
                    ArrayList<MOInfo> moInfos = (ArrayList<MOInfo>) arrayList1.get(6);
                    ArrayList<SoundInfo> soundInfos = (ArrayList<SoundInfo>) arrayList1.get(7);
                    ArrayList<SoundInfo> audioInfos = (ArrayList<SoundInfo>) arrayList1.get(8);
                    ArrayList<SoundInfo> musicInfos = (ArrayList<SoundInfo>) arrayList1.get(9);

                    setWordInfos(wordInfos);
                    setStickerInfos(stickerInfos);
                    setEffectInfos(effectInfos);
                    setFilterInfos(filterInfos);
                    setMaskList(moInfos);
                    setCollageInfos(collageInfos);
                    setSoundInfoList(soundInfos);
                    setAudioInfos(audioInfos);
                    setMusicInfoList(musicInfos);

                    // The ending is none of the scenes: the rebuild and the timeline add it after
                    // them, so the scenes stay as they are.
                    List<Scene> scenes = mListener.getSceneList();
                    if (mediaObjects != null && mediaObjects.size() > 0)
                        mEnding = mediaObjects.get(0);
                    else
                        mEnding = null;
                    mListener.setSceneList(new ArrayList<>(scenes));
                }

                refresh = 1;
            } else if (mode == 15) {
                info.append("\t");
                info.append(mContext.getString(R.string.edit_menu_ending));
                arrayList.addAll(getCloneEndingText());
                ArrayList arrayList1 = undoInfo.getList();
                if (arrayList1.size() > 0)
                    mEndingText.setInputText(((WordInfo) arrayList1.get(0)).getInputText());
                else
                    mEndingText.setInputText(null);
                refresh = 1;
            } else if (mode == 10) {
                info.append("\t");
                info.append(mContext.getString(R.string.edit_menu_watermark_add));
                arrayList.addAll(getCloneWatermark());
                // The current watermark leaves CollageManager before the swap; the restored one is
                // laid over the whole video and inserted.
                if (mWatermark != null)
                    CollageManager.remove(mWatermark);
                ArrayList arrayList1 = undoInfo.getList();
                if (arrayList1 != null && arrayList1.size() > 0)
                    mWatermark = (CollageInfo) arrayList1.get(0);
                else
                    mWatermark = null;
                if (mWatermark != null) {
                    mWatermark.fixMediaLine(0, Utils.ms2s(mVideoDuration));
                    CollageManager.insertCollage(mWatermark);
                }
                refresh = 0;
            } else if (mode == 60) {
                info.append("\t");
                info.append(mContext.getString(R.string.volume));
                ArrayList arrayList1 = new ArrayList();
                arrayList1.add(mFactor);
                arrayList1.add(mMute);
                arrayList.addAll(arrayList1);

                arrayList1 = undoInfo.getList();
                // The restored value goes in directly and does not pass through setFactor's clamp.
                // An empty snapshot falls back to 100, unmuted.
                if (arrayList1 != null && arrayList1.size() > 0)
                    mFactor = (int) arrayList1.get(0);
                else
                    mFactor = 100;
                // The flag at index 1 is read only when it is there, so a one-item snapshot
                // restores unmuted. The engine then gets getFactor(), which is 0 while muted.
                mMute = arrayList1 != null && arrayList1.size() > 1 && (boolean) arrayList1.get(1);
                video.setOriginalMixFactor(getFactor());
                refresh = 0;
            } else if (mode == 2) {
                info.append("\t");
                info.append(mContext.getString(R.string.edit_menu_proportion));
                ArrayList arrayList1 = new ArrayList();
                arrayList1.add(mListener.getAsp());
                arrayList.addAll(arrayList1);

                arrayList1 = undoInfo.getList();
                if (arrayList1 != null && arrayList1.size() > 0)
                    mListener.setAsp((float) arrayList1.get(0));
                else
                    mListener.setAsp(0f);
                // An aspect change needs a rebuild, but without seek the closing listener call
                // below is skipped for this mode.
                refresh = 1;
            } else if (mode == 61) {
                info.append("\t");
                info.append(mContext.getString(R.string.edit_menu_voice_changer));
                ArrayList arrayList1 = new ArrayList();
                arrayList1.add(mMusicPitch);
                arrayList.addAll(arrayList1);

                arrayList1 = undoInfo.getList();
                if (arrayList1 != null && arrayList1.size() > 0)
                    mMusicPitch = (float) arrayList1.get(0);
                else
                    mMusicPitch = 0.5f;
                // Pitch and voice effects only need the audio rebuilt.
                refresh = 2;
            } else if (mode == 62) {
                info.append("\t");
                info.append(mContext.getString(R.string.edit_menu_voice_changer));
                ArrayList arrayList1 = new ArrayList();
                arrayList1.add(mSoundEffectId);
                arrayList.addAll(arrayList1);

                arrayList1 = undoInfo.getList();
                if (arrayList1 != null && arrayList1.size() > 0)
                    mSoundEffectId = (int) arrayList1.get(0);
                else
                    mSoundEffectId = 0;
                refresh = 2;
            }

            SysAlertDialog.showAutoHideDialog(mContext, null, info.append("\t").append(undoInfo.getName()).toString(), Toast.LENGTH_SHORT);
            // Mode 2 with seek false skips the closing call. Otherwise seek forces a full rebuild
            // (1), and without seek the mode's own refresh code is passed.
            if (mode != 2 || seek)
                if (seek)
                    mListener.onUndoReduction(1, false);
                else
                    mListener.onUndoReduction(refresh, false);
            // The draft is saved under the restored mode after the listener has been told.
            onSaveDraft(mode);
            return new UndoInfo(mode, undoInfo.getName(), arrayList);
        }
        return null;
    }

    /**
     * Empties these item lists in place, so references handed out earlier become empty too; the
     * single settings, cover, ending and watermark are left as they are.
     */
    public void release() {
        mEffectInfos.clear();
        mAudioInfoList.clear();
        mWordInfos.clear();
        mCollageInfos.clear();
        mStickerInfos.clear();
        mSoundInfos.clear();
        mFilterInfos.clear();
        mGraffitiInfos.clear();
        mMOInfos.clear();
    }

    /**
     * Records an effect step and removes the given object, matched by equals; nothing is added and
     * no draft is saved here.
     */
    public void replaceEffect(EffectInfo effectInfo) {
        if (effectInfo == null) return;

        onSaveStep(PROMPT_ADJUST, 6);
        mEffectInfos.remove(effectInfo);
    }

    public void setBgColor(int bgColor) {
        mBgColor = bgColor;
    }

    /**
     * Copies the given data into the existing cover info; null is ignored.
     */
    public void setCover(MediaCoverInfo coverInfo) {
        if (coverInfo != null)
            mCoverInfo.setData(coverInfo);
    }

    /**
     * Sets the panel code that getTimeData and fresh read.
     */
    public void setEditMode(int mode) {
        mEditMode = mode;
    }

    public void setEditingVideoDuration(int videoDuration) {
        mVideoDuration = videoDuration;
    }

    /**
     * The step is recorded before mEnding changes and is named after the change: delete when an
     * ending is removed, add when one appears, and adjust otherwise, including null to null. A new
     * ending gets a default ending caption when there is none or its caption has no content. The
     * draft is saved without onChange.
     */
    public void setEnding(MediaObject ending) {
        if (ending != null && (mEndingText == null || mEndingText.getCaptionObject().getList() == null || mEndingText.getCaptionObject().getList().size() <= 0))
            initEndingText();

        String pormpt = PROMPT_ADJUST;
        if (mEnding != null) {
            if (ending == null)
                pormpt = PROMPT_DELETE;
            else
                pormpt = PROMPT_ADJUST;
        } else if (ending != null)
            pormpt = PROMPT_ADD;
        onSaveStep(pormpt, 14);
        mEnding = ending;
        onSaveDraft(14, false);
    }

    /**
     * Clamps into 0 to MAX_FACTOR: 650 is stored as 500 and -5 as 0. No step is recorded here.
     */
    public void setFactor(int factor) {
        mFactor = Math.min(Math.max(factor, 0), MAX_FACTOR);
    }

    /**
     * Must come before setShortVideoInfo and before any edit that reaches the engine, the scenes
     * or the container.
     */
    public void setListener(OnChangeDataListener listener) {
        mListener = listener;
    }

    public void setMVId(int MVId) {
        mMVId = MVId;
    }

    /**
     * Stores the music style index and its name together.
     */
    public void setMusicIndex(int index, String musicName) {
        mMusicIndex = index;
        mMusicName = musicName;
    }

    public void setMusicObject(Music music) {
        mMusicObject = music;
    }

    /**
     * Sets the pitch directly; undo steps for it are recorded under mode 61 by the callers.
     */
    public void setMusicPitch(float pitch) {
        mMusicPitch = pitch;
    }

    /**
     * Sets the flag directly, with no step.
     */
    public void setMute(boolean mute) {
        mMute = mute;
    }

    public void setRemoveMVMusic(boolean removeMVMusic) {
        mIsRemoveMVMusic = removeMVMusic;
    }

    public void setShortVideoInfo(ShortVideoInfoImp shortVideoInfo) {
        // Until the player has the video, what lies within it is read on the draft's length.
        setEditingVideoDuration(Utils.s2ms(shortVideoInfo.getDuration()));
        // Loads a saved draft into this handler: the duration first, so later cuts use it, then
        // the cover, the cloned ending text and watermark, and every list through its setter. A
        // draft without cover info gets one built from its cover caption, as a picture cover at
        // time 0 with that caption's path. The listener must already be set, since captions are
        // bound to its video and view.
        setTemplateWordinfo(shortVideoInfo.getTemplateWordInfo());
        setBgColor(shortVideoInfo.getBgColor());
        MediaCoverInfo coverInfo = shortVideoInfo.getCoverInfo();
        if (coverInfo == null) {
            mCoverInfo.setCoverVideo(false);
            mCoverInfo.setCover(shortVideoInfo.getCoverCaption());
            mCoverInfo.setCoverTime(0);
            if (shortVideoInfo.getCoverCaption() != null)
                mCoverInfo.setPhotoPath(shortVideoInfo.getCoverCaption().getPath());
        } else
            mCoverInfo.setData(coverInfo);
        // A missing ending text or watermark leaves the current value in place rather than
        // clearing it.
        if (shortVideoInfo.getEndingText() != null)
            mEndingText = shortVideoInfo.getEndingText().clone();
        if (shortVideoInfo.getWatermark() != null)
            mWatermark = shortVideoInfo.getWatermark().clone();
        setMusicPitch(shortVideoInfo.getMusicPitch());
        setGraffitiInfos(shortVideoInfo.getGraffitiList());
        setCollageInfos(shortVideoInfo.getCollageInfos());
        setMVId(shortVideoInfo.getMVId());
        setRemoveMVMusic(shortVideoInfo.isRemoveMVMusic());
        // The factor passes through setFactor, so a stored value outside 0 to 500 is clamped.
        setFactor(shortVideoInfo.getFactor());
        setMute(shortVideoInfo.isMediaMute());
        setMusicIndex(shortVideoInfo.getMusicIndex(), shortVideoInfo.getMusicName());
        setMusicObject(shortVideoInfo.getMusic());
        setFilterInfos(shortVideoInfo.getFilterInfos());
        setSoundEffectId(shortVideoInfo.getSoundEffectId());
        setEffectInfos(shortVideoInfo.getEffectInfos());
        setMaskList(shortVideoInfo.getMOInfos());
        setStickerInfos(shortVideoInfo.getStickerList());
        setMusicInfoList(shortVideoInfo.getMusicInfos());
        setSoundInfoList(shortVideoInfo.getSoundInfos());
        setAudioInfos(shortVideoInfo.getAudioInfoList());
        setWordInfos(shortVideoInfo.getWordInfoList());
        // Read back, the captions know no preview: they are shown in this one and taken out of it.
        for (WordInfo wordInfo : mWordInfos)
            try {
                wordInfo.getCaptionObject().setVirtualVideo(mListener.getEditorVideo(), mListener.getEditor());
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }
        // Pictures in picture and effects added from now on take ids after the restored ones',
        // also in a new run of the app.
        for (CollageInfo collageInfo : mCollageInfos)
            CollageInfo.takeId(collageInfo.getId());
        for (EffectInfo effectInfo : mEffectInfos)
            if (effectInfo.getTag() instanceof EffectsTag)
                Utils.takeEffectId(((EffectsTag) effectInfo.getTag()).getId());
    }

    /**
     * Registers the catalogue effects and the masks (the scenes' and the pictures in picture's)
     * of a reopened draft with this run's engine, which hands out filter ids afresh each run, as
     * the effects panel and the mask panel register a picked one.
     *
     * @return true when an id changed, so the preview is to be built again
     */
    public boolean registerFilters(VirtualVideoView player, List<Scene> scenes) {
        boolean changed = false;
        // For each effect, the id this run already registered for its file is used. If there is
        // none, the stored effect records with that file are tried until one initialises, and its
        // id is registered. The effect takes the id only when it is non-zero and differs from its
        // current one.
        for (EffectInfo effectInfo : mEffectInfos) {
            String file = effectInfo.getTag() instanceof EffectsTag ? ((EffectsTag) effectInfo.getTag()).getFile() : null;
            int id = EffectManager.getInstance().getRegistered(file);
            if (id == 0 && file != null)
                for (EffectFilterInfo stored : EffectData.getInstance().queryAll())
                    if (id == 0 && file.equals(stored.getFile()) && EffectManager.getInstance().init(mContext, stored, player, null)) {
                        id = stored.getCoreFilterId();
                        EffectManager.getInstance().add(file, id);
                    }
            if (id != 0 && id != effectInfo.getFilterId()) {
                effectInfo.setFilterId(id);
                changed = true;
            }
        }
        // The masks of every scene's media and of every picture in picture's media are checked.
        // The id is compared before and after, so a change made inside init counts too.
        List<MediaObject> media = new ArrayList<>();
        for (Scene scene : scenes)
            media.addAll(scene.getAllMedia());
        for (CollageInfo collageInfo : mCollageInfos)
            media.add(collageInfo.getMediaObject());
        for (MediaObject mediaObject : media) {
            MaskObject mask = mediaObject.getMaskObject();
            if (mask == null)
                continue;
            int maskId = mask.getMaskId();
            int id = MaskManager.getInstance().getRegistered(mask.getName());
            // An unregistered name is initialised with the player; otherwise the registered id is
            // set directly.
            if (id == 0)
                MaskManager.getInstance().init(mContext, mask.getName(), mask, player);
            else
                mask.setMaskId(id);
            changed |= mask.getMaskId() != maskId;
        }
        return changed;
    }

    public void setShowAIIdentify(int showAIIdentify) {
        // Any other value replaces the state.
        if (showAIIdentify != AI_HIDE_NUMBER)//隐藏点数时保持不变
            mIsShowAIIdentify = showAIIdentify;
    }

    public void setSoundEffectId(int soundEffectId) {
        mSoundEffectId = soundEffectId;
    }

    public void setTemplateWordinfo(WordInfo wordInfo) {
        mTemplateWordinfo = wordInfo;
    }

    /**
     * Names and records the step as setEnding does, with the old watermark in the snapshot, then
     * saves the draft without onChange. The preview is not updated here.
     */
    public void setWatermark(CollageInfo collageInfo) {
        String pormpt = PROMPT_ADJUST;
        if (mWatermark != null) {
            if (collageInfo == null)
                pormpt = PROMPT_DELETE;
            else
                pormpt = PROMPT_ADJUST;
        } else if (collageInfo != null)
            pormpt = PROMPT_ADD;
        onSaveStep(pormpt, 10);
        mWatermark = collageInfo;
        onSaveDraft(10);
    }

    /**
     * Replaces the entry with the same id in place, after recording a step, and hands the listener
     * a new timeline row for its index. An id that is not present is added at the end through
     * addFilterInfo. The draft is saved even when filterInfo is null.
     */
    public void updateFilter(FilterInfo filterInfo) {
        if (filterInfo != null) {
            int index = 0;
            int filterIndex = 0;
            int adjustIndex = 0;
            for (; index < mFilterInfos.size(); index++) {
                VisualFilterConfig filterConfig = filterInfo.getLookupConfig();
                if (filterConfig == null) {
                    adjustIndex++;
                } else {
                    filterIndex++;
                }

                if (filterInfo.getId() == mFilterInfos.get(index).getId()) {
                    onSaveStep(PROMPT_ADJUST, 35);

                    mFilterInfos.set(index, filterInfo);

                    if (filterConfig == null) {
                        TimeDataInfo timeDataInfo = new TimeDataFilter(filterInfo, EditValueUtils.COLOR_ADJUST, mContext.getString(R.string.edit_menu_adjust) + adjustIndex, index, 35);
                        timeDataInfo.setListener(new TimeDataListener() {
                            @Override
                            public void onDelete(int index) {
                                deleteFilterInfo(index);
                            }
                        });
                        mListener.updateDate(timeDataInfo, index);
                    } else {
                        TimeDataInfo timeDataInfo = new TimeDataFilter(filterInfo, EditValueUtils.COLOR_FILTER, mContext.getString(R.string.edit_menu_filter) + filterIndex, index, 7);
                        timeDataInfo.setListener(new TimeDataListener() {
                            @Override
                            public void onDelete(int index) {
                                deleteFilterInfo(index);
                            }
                        });
                        mListener.updateDate(timeDataInfo, index);
                    }
                    break;
                }
            }
            // The index reaches the size only when the loop ran through without an id match.
            if (index >= mFilterInfos.size()) {
                addFilterInfo(filterInfo);
            }
        }
        onSaveDraft(7);
    }

    /**
     * index must be a valid position in mWordInfos; the step, when asked for, is recorded before
     * the replace. The listener then receives a timeline item for that slot.
     */
    public void updateWordinfo(int index, WordInfo wordInfo, boolean step) {
        if (wordInfo != null) {
            if (step)
                onSaveStep(PROMPT_ADJUST, 30);

            mWordInfos.set(index, wordInfo);

            // Empty text shows the hint in the row, as getWordTimeData does.
            String text = TextUtils.isEmpty(wordInfo.getInputText()) ? mContext.getString(R.string.sub_hint) : wordInfo.getInputText();
            TimeDataWord timeDataWord = new TimeDataWord(wordInfo, text, index);
            timeDataWord.setVirtualVideoView(mListener.getEditorVideo(), mListener.getEditor());
            timeDataWord.setListener(new TimeDataListener() {
                @Override
                public void onDelete(int index) {
                    WordInfo info = getWordInfo(index);
                    info.getCaptionObject().quitEditCaptionMode(false);
                    info.getCaptionObject().removeCaption();
                    mListener.getEditor().refresh();
                    deleteWordinfo(index);
                }
            });
            // The new row replaces the listener's row at the same index.
            mListener.updateDate(timeDataWord, index);
            onSaveDraft(30);
        }
    }

    /**
     * Returns null for an index out of range.
     */
    public StickerInfo getStickerInfo(int index) {
        if (index >= 0 && index < mStickerInfos.size())
            return mStickerInfos.get(index);
        return null;
    }

    /**
     * A picture cover is made only for a non-empty path to an existing file and is shown full
     * frame from 0 to COVER_TIME; otherwise the picture is cleared. A coverTime of 0 or more makes
     * a video-frame cover at that time, and a negative one turns that off and resets the time to
     * 0. setThemeHeader(0) shifts items back by the earlier head time. No step is recorded, the
     * draft is saved without onChange, and the listener redraws the cover.
     */
    public void setCover(String path, float coverTime) {
        CaptionLiteObject coverCaption = null;
        if (!TextUtils.isEmpty(path) && FileUtils.isExist(path)) {
            coverCaption = new CaptionLiteObject(null, path);
            coverCaption.setShowRectF(new RectF(0, 0, 1, 1));
            coverCaption.setTimelineRange(0, EditValueUtils.COVER_TIME);
            mCoverInfo.setCover(coverCaption);
        } else
            mCoverInfo.setCover(null);
        setThemeHeader(0);

        if (coverTime >= 0) {
            mCoverInfo.setCoverVideo(true);
            mCoverInfo.setCoverTime(coverTime);
        } else {
            mCoverInfo.setCoverVideo(false);
            mCoverInfo.setCoverTime(0);
        }
        onSaveDraft(13, false);

        mListener.onFreshCover();
    }

    /**
     * Toggles mute without recording a step.
     */
    public void setMute() {
        mMute = !mMute;
    }

    /**
     * With change true, onChange runs before the draft save.
     */
    private void onSaveDraft(int mode, boolean change) {
        if (change) {
            if (mListener != null)
                mListener.onChange();
        }
        onSaveDraft(mode);
    }

    /**
     * Deletes at a row index with a step, as the picture in picture rows ask.
     */
    private void deleteCollage(int index) {
        deleteCollage(index, true);
    }

    /**
     * Deletes at a row index with a step, after the row's callback has taken the sticker out of
     * the video.
     */
    private void deleteSticker(int index) {
        if (index >= 0 && index < mStickerInfos.size()) {
            onSaveStep(PROMPT_DELETE, 31);
            mStickerInfos.remove(index);
            onSaveDraft(31, true);
        }
    }

    /**
     * Deletes at a row index with a step, after the row's callback has removed the caption from
     * the preview.
     */
    private void deleteWordinfo(int index) {
        if (index >= 0 && index < mWordInfos.size()) {
            onSaveStep(PROMPT_DELETE, 30);
            mWordInfos.remove(index);
            onSaveDraft(30, true);
        }
    }

    /**
     * An index out of range does nothing; the picture's CollageManager entry is not removed here.
     */
    private void deleteCollage(int index, boolean step) {
        if (index >= 0 && index < mCollageInfos.size()) {
            if (step)
                onSaveStep(PROMPT_DELETE, 5);
            mCollageInfos.remove(index);
            onSaveDraft(5, true);
        }
    }

    /**
     * Finds the first area with the same id and deletes it with a step; with no match nothing
     * happens.
     */
    public void deleteMask(MOInfo moInfo) {
        for (int i = 0; i < mMOInfos.size(); i++) {
            if (mMOInfos.get(i).getId() == moInfo.getId()) {
                deleteMask(i);
                break;
            }
        }
    }

    /**
     * Appends the item itself as a recording (mode 34), keeping its own serial and name, and
     * computes a waveform only when it has none.
     */
    public void addAudio(SoundInfo audioInfo, boolean step) {
        if (audioInfo != null) {
            if (step)
                onSaveStep(PROMPT_ADD, 34);
            audioInfo.setMode(34);
            mAudioInfoList.add(audioInfo);
            if (audioInfo.getWavePoints() == null || audioInfo.getWavePoints().size() <= 0)
                setWavePoint(audioInfo);
            onSaveDraft(34, true);
        }
    }

    /**
     * Callbacks that the editing screen supplies: preview refresh and seek, draft saving and
     * change marks, the scene list, the engine objects and container, timeline row updates, the
     * aspect and the menu state.
     */
    public interface OnChangeDataListener {
        /**
         * true rebuilds everything and false only the audio, as fresh maps the refresh codes 1 and
         * 2 onto it.
         */
        void onRefresh(boolean seek);

        void onSeekTo(int timeLine, boolean bl);

        void onFreshCover();

        /**
         * refresh follows the codes 0 (preview only), 1 (rebuild) and 2 (audio rebuild).
         * onUndoReduction first sends 0 with progress true, then the chosen code with false.
         */
        void onUndoReduction(int refresh, boolean progress);

        void onSaveDraft(int mode);

        void onChange();

        /**
         * Receives restored scenes, and after an ending restore a copy of the current ones, so the
         * timeline follows mEnding.
         */
        void setSceneList(ArrayList<Scene> scene);

        List<Scene> getSceneList();

        VirtualVideoView getEditor();

        VirtualVideo getEditorVideo();

        FrameLayout getContainer();

        /**
         * getBitmap sends null and -1 once a sticker icon is ready; updateFilter and
         * updateWordinfo send a row with its index.
         */
        void updateDate(TimeDataInfo timeDataInfo, int index);

        void setAsp(float asp);

        float getAsp();

        void pipInvalidate();

        boolean isMenuShow();
    }

}
