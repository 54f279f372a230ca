/*
 * Routes taps from the editor's menu fragment to bottom panels, to other activities and to the
 * picture in picture handler, and applies what those activities send back. Panels are created
 * lazily on first use and shown through changeFragment, which hides the previous panel in the
 * ll_menu_fragment container and records the new one as current. Most actions branch on the edit
 * mode held by EditDataHandler and on the item returned by OnMenuHandleListener.getCurrent, which
 * each branch casts to the type that mode uses; mode 5 is the picture in picture case and goes
 * through EditPIPHandler. Results come back by request code through onActivityResult. Playback
 * positions arrive through onGetPosition while the handler is registered, from construction until
 * release.
 */
package com.pelvovik.handler.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvovik.R;
import com.pelvovik.activity.CropRotateMirrorActivity;
import com.pelvovik.activity.EditActivity;
import com.pelvovik.activity.ExtPhotoActivity;
import com.pelvovik.activity.MoreMusicActivity;
import com.pelvovik.activity.SelectMediaActivity;
import com.pelvovik.api.SdkEntry;
import com.pelvovik.api.SdkEntryHandler;
import com.pelvovik.database.HistoryMusicCloud;
import com.pelvovik.fragment.edit.AddMediaFragment;
import com.pelvovik.fragment.edit.AlphaFragment;
import com.pelvovik.fragment.edit.AnimFragment;
import com.pelvovik.fragment.edit.AudioDiluteFragment;
import com.pelvovik.fragment.edit.AudioFragment;
import com.pelvovik.fragment.edit.BaseFragment;
import com.pelvovik.fragment.edit.BeautyFragment;
import com.pelvovik.fragment.edit.CanvasFragment;
import com.pelvovik.fragment.edit.CollageFragment;
import com.pelvovik.fragment.edit.CutoutFragment;
import com.pelvovik.fragment.edit.DoodleFragment;
import com.pelvovik.fragment.edit.EditMenuFragment;
import com.pelvovik.fragment.edit.EffectsFragment;
import com.pelvovik.fragment.edit.FilterFragment;
import com.pelvovik.fragment.edit.FreezeFragment;
import com.pelvovik.fragment.edit.KadianFragment;
import com.pelvovik.fragment.edit.LevelFragment;
import com.pelvovik.fragment.edit.MaskFragment;
import com.pelvovik.fragment.edit.MixedModeFragment;
import com.pelvovik.fragment.edit.MusicFragment;
import com.pelvovik.fragment.edit.OSDFragment;
import com.pelvovik.fragment.edit.SoundFragment;
import com.pelvovik.fragment.edit.SpeedFragment;
import com.pelvovik.fragment.edit.StickerFragment;
import com.pelvovik.fragment.edit.SubtitleFragment;
import com.pelvovik.fragment.edit.ToningFragment;
import com.pelvovik.fragment.edit.TransitionFragment;
import com.pelvovik.fragment.edit.VoiceChangerFragment;
import com.pelvovik.fragment.edit.VolumeFragment;
import com.pelvovik.fragment.edit.WatermarkAddFragment;
import com.pelvovik.listener.OnEditMenuListener;
import com.pelvovik.listener.PreviewPositionListener;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.listener.VideoMenuHandlerListener;
import com.pelvovik.manager.ExportConfiguration;
import com.pelvovik.manager.UIConfiguration;
import com.pelvovik.model.CollageInfo;
import com.pelvovik.model.FilterInfo;
import com.pelvovik.model.MOInfo;
import com.pelvovik.model.SoundInfo;
import com.pelvovik.model.StickerInfo;
import com.pelvovik.model.VideoOb;
import com.pelvovik.model.WordInfo;
import com.pelvovik.ui.ColorpickerView;
import com.pelvovik.ui.DragBorderLineView;
import com.pelvovik.ui.PaintView;
import com.pelvovik.ui.edit.DataGroupView;
import com.pelvovik.ui.edit.EditDragMediaView;
import com.pelvovik.ui.edit.ThumbNailLineGrop;
import com.pelvovik.utils.SysAlertDialog;
import com.pelvovik.utils.Utils;
import com.alvaza.VirtualVideo;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.DewatermarkObject;
import com.alvaza.models.EffectInfo;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.alvaza.models.Scene;
import com.alvaza.models.Transition;
import com.alvaza.models.VisualFilterConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑菜单 Fragment Handler
 *
 */
public class EditMenuHandler implements VideoMenuHandlerListener ,PreviewPositionListener {
    /**
     * The hosting context itself, cast in the constructor; it supplies scenes, the play position,
     * the total duration and refreshes.
     */
    private VideoHandlerListener mVideoListener;
    private Context mContext;
    private View mRoot;
    private EditDataHandler mEditDataHandler;
    private OnMenuHandleListener mListener;
    private FragmentManager mManager;
    private EditMenuFragment mMenuFragment;
    /**
     * The last panel passed to changeFragment. It stays set when a panel is hidden by the
     * add-media choices, and only release clears it.
     */
    private BaseFragment mCurrentFragment;
    private SubtitleFragment mSubtitleFragment;
    private StickerFragment mStickerFragment;
    private AlphaFragment mAlphaFragment;
    private CanvasFragment mCanvasFragment;
    private TransitionFragment mTransitionFragment;
    private WatermarkAddFragment mWatermarkAddFragment;
    private MusicFragment mMusicFragment;
    private SoundFragment mSoundFragment;
    private VolumeFragment mVolumeFragment;
    private AddMediaFragment mAddMediaFragment;
    private VoiceChangerFragment mVoiceChangerFragment;
    private AudioFragment mAudioFragment;
    private FilterFragment mFilterFragment;
    private SpeedFragment mSpeedFragment;
    private ToningFragment mToningFragment;
    private AnimFragment mAnimFragment;
    private BeautyFragment mBeautyFragment;
    private OSDFragment mOSDFragment;
    private EffectsFragment mEffectsFragment;
    private DoodleFragment mDoodleFragment;
    private MixedModeFragment mMixedModeFragment;
    private CutoutFragment mCutoutFragment;
    private LevelFragment mLevelFragment;
    private KadianFragment mKadianFragment;
    private UIConfiguration mUIConfig;
    private CollageFragment mCollageFragment;
    private ExportConfiguration mExportConfig;
    private EditTextHandler mTextHandler;
    private EditPIPHandler mPIPHandler;
    private ColorpickerView mCpvColor;
    /**
     * Set when the picture in picture handler reports a cutout bitmap. It is cleared by the next
     * play position in mode 5, by leaving the fourth level, or by the handler's refresh callback.
     */
    private boolean mIsCutout =false;
    private AudioDiluteFragment mDiluteFragment;
    private MaskFragment mMaskFragment;
    private FreezeFragment mFreezeFragment;
    /**
     * Its drag handles are hidden each time a panel opens.
     */
    private ThumbNailLineGrop mNailLine;

    /**
     * The context must implement VideoHandlerListener, or the cast below throws
     * ClassCastException. initVew must run before the PIP listener is set, because the cutout
     * callback uses mCpvColor.
     */
    public EditMenuHandler(Context context, View root, EditDataHandler editDataHandler,
                           FragmentManager fragmentManager,
                           OnMenuHandleListener listener) {
        mContext = context;
        mVideoListener=(VideoHandlerListener)mContext;
        mRoot = root;
        mEditDataHandler = editDataHandler;
        mManager = fragmentManager;
        mListener = listener;
        mUIConfig = SdkEntry.getSdkService().getUIConfig();
        mExportConfig = SdkEntry.getSdkService().getExportConfig();

        // Commits the menu fragment but keeps the menu and the bottom bar hidden until
        // loadMenu(true) is called.
        loadMenu(false);
        initVew();

        mTextHandler = new EditTextHandler(context, mVideoListener);
        mTextHandler.setListener(new EditTextHandler.OnTextListener() {
            @Override
            public void onHideAI(int what) {
                // Records the AI identify state and hides its entry in the menu.
                mEditDataHandler.setShowAIIdentify(what);
                mMenuFragment.hideAIIdentify();
            }

            @Override
            public void onSuccess(ArrayList<WordInfo> array) {
                // Each recognized caption is added to the edit data in order. An empty list adds
                // nothing.
                for(int i=0;i<array.size();i++){
                    mEditDataHandler.addWordinfo(array.get(i));
                }
            }

        });
        mPIPHandler = new EditPIPHandler(context, mVideoListener);
        mPIPHandler.setDrag((EditDragMediaView) mRoot.findViewById(R.id.drag_pip),
                (DragBorderLineView) mRoot.findViewById(R.id.dbl_view),(ImageView) mRoot.findViewById(R.id.btn_lock_pip));
        mPIPHandler.setListener(new EditPIPHandler.OnPIPHandlerListener() {
            @Override
            public void onCutout(Bitmap bitmap) {
                // The cutout panel is created here, before the colour picker becomes visible, and
                // the picker's listener relies on that.
                if(mCutoutFragment==null)
                    mCutoutFragment=CutoutFragment.newInstance();
                MediaObject mediaObject = ((CollageInfo) mListener.getCurrent()).getMediaObject();
                // The picker maps the bitmap onto the media's on-screen angle and rectangle within
                // the preview as it is shown with the panel open.
                mCpvColor.setOriginalDrawable(
                        bitmap,
                        mediaObject.getShowAngle(),
                        mediaObject.getShowRectF());
                mCpvColor.setVisibility(View.VISIBLE);
                mIsCutout =true;

                mCutoutFragment.setPIPInfo((CollageInfo)mListener.getCurrent());
                changeFragment(mCutoutFragment);
            }

            @Override
            public void onFresh() {
                // The cutout flag is dropped before leavePIP, so a later play position will not
                // try to close the picker again.
                mIsCutout =false;
                leavePIP();
            }

            @Override
            public void onFreshView() {
                mListener.freshDataGroup();
            }
        });
        // The PIP drag view is hidden in a posted Runnable rather than at once, so the change runs
        // on a later turn of the UI thread, after the rest of this setup.
        mRoot.findViewById(R.id.drag_pip).post(new Runnable() {
            @Override
            public void run() {
                mRoot.findViewById(R.id.drag_pip).setVisibility(View.GONE);
            }
        });
        // Paired with unregisterPositionListener in release; until then, every play position
        // reaches onGetPosition.
        mVideoListener.registerPositionListener(this);
    }

    /**
     * Binds the thumbnail line and the cutout colour picker from the root view. It must run before
     * any cutout starts.
     */
    private void initVew(){
        mNailLine=mRoot.findViewById(R.id.thumbnail);

        mCpvColor=(ColorpickerView)mRoot.findViewById(R.id.color_picker);
        mCpvColor.setListener(new ColorpickerView.ColorListener() {
            @Override
            public void onColorSelected(int selectedColor) {
                // Each picked colour builds a ChromaKey with the cutout panel's current upper and
                // lower thresholds and replaces the current collage's filter. The current item is
                // cast to CollageInfo, so it must be one.
                if(mCurrentFragment!=null){
                    mCutoutFragment.setColor(selectedColor);
                    CollageInfo info=(CollageInfo)mListener.getCurrent();
                    VisualFilterConfig.ChromaKey key = new VisualFilterConfig.ChromaKey(selectedColor);
                    key.setThresholdUpper(mCutoutFragment.getUpperValue());
                    key.setThresholdLower(mCutoutFragment.getLowerValue());
                    info.changeFilter(key);
                }
            }
        });
    }

    @Override
    public void loadMenu(boolean isShow) {
        // Only the first call creates and commits the menu fragment into ll_menu. Later calls only
        // change visibility, and isShow applies to ll_menu and bottom together.
        if (mMenuFragment == null) {
            mMenuFragment = new EditMenuFragment();
            mMenuFragment.setListener(mMenuListener);
            FragmentTransaction transaction = mManager.beginTransaction();
            transaction.replace(R.id.ll_menu, mMenuFragment);
            transaction.commit();
        }
        int show = isShow ? View.VISIBLE : View.GONE;
        mRoot.findViewById(R.id.ll_menu).setVisibility(show);
        mRoot.findViewById(R.id.bottom).setVisibility(show);
    }

    /**
     * Receives every tap on the menu fragment. Branches that cast getCurrent expect, by edit mode:
     * StickerInfo for 3, SoundInfo for 4, CollageInfo for 5, EffectInfo for 6, FilterInfo for 7
     * and MOInfo for 9.
     */
    private OnEditMenuListener mMenuListener = new OnEditMenuListener() {
        @Override
        public void onAlpha() {
            if (mAlphaFragment == null) {
                mAlphaFragment = AlphaFragment.newInstance();
            }
            // In mode 5 the alpha panel acts on the current collage's media; in any other mode it
            // follows the current scene.
            if (mEditDataHandler.getEditMode() == 5) {
                mAlphaFragment.setPIP(((CollageInfo) mListener.getCurrent()).getMediaObject());
            } else
                mAlphaFragment.switchScene();
            changeFragment(mAlphaFragment);
        }

        @Override
        public void onCanvasStyle() {
            if (mCanvasFragment == null) {
                mCanvasFragment = CanvasFragment.newInstance();
            }
            // The canvas panel is shared by three entries: mode 1 is the style, 0 the colour and 2
            // the blur. The mode is set before switchScene, so the panel reloads for the right
            // page.
            mCanvasFragment.setMode(1);
            mCanvasFragment.switchScene();
            changeFragment(mCanvasFragment);
        }

        @Override
        public void onCanvasColor() {
            if (mCanvasFragment == null) {
                mCanvasFragment = CanvasFragment.newInstance();
            }
            mCanvasFragment.setMode(0);
            mCanvasFragment.switchScene();
            changeFragment(mCanvasFragment);
        }

        @Override
        public void onCanvasBlurry() {
            if (mCanvasFragment == null) {
                mCanvasFragment = CanvasFragment.newInstance();
            }
            mCanvasFragment.setMode(2);
            mCanvasFragment.switchScene();
            changeFragment(mCanvasFragment);
        }

        @Override
        public void onCrop() {
            // Mode 1 hands cropping to the listener. Mode 5 opens the crop activity for the
            // collage. Other modes do nothing.
            int mode = mEditDataHandler.getEditMode();
            if (mode == 1) {
                mListener.onCrop();
            } else if (mode == 5) {
                if(mListener.getCurrent()==null)
                    return;
                // The crop activity gets a new MediaObject that carries only the path, clip
                // rectangles, mirror and tag of the current collage media; a turn made there is
                // added to its show angle. The result comes back under request code 610.
                Scene scene = VirtualVideo.createScene();
                try {
                    MediaObject object = ((CollageInfo) mListener.getCurrent()).getMediaObject();
                    MediaObject save = new MediaObject(object.getMediaPath());
                    save.setClipRectF(object.getClipRectF());
                    save.setClipRect(object.getClipRect());
                    save.setFlipType(object.getFlipType());
                    if (object.getTag() != null)
                        save.setTag(object.getTag());
                    scene.addMedia(save);
                } catch (InvalidArgumentException e) {
                    e.printStackTrace();
                }
                CropRotateMirrorActivity.onCropEdit(mContext, scene, 610);
            }
        }

        @Override
        public void onTextStyle() {
            // Text entries share the subtitle panel and pass a page type: 0 style, 1 animation, 2
            // colour, 3 alignment and 4 flower. Each acts on the current caption, not on a new
            // one.
            onEditText(false);
        }

        @Override
        public void onTextColor() {
            onClickText(2);
        }

        @Override
        public void onTextAlign() {
            onClickText(3);
        }

        @Override
        public void onTextAnim(boolean isInOrOut) {
            // Only the in animation opens the panel; a false argument does nothing.
            if (isInOrOut)
                onClickText(1);
        }

        @Override
        public void onTextFlower() {
            onClickText(4);
        }

        @Override
        public void onEdit() {
            // Edit reopens the panel that made the current item. Mode 3 opens stickers, 9 opens
            // the watermark/mosaic panel and 6 opens effects. Other modes do nothing.
            int mode = mEditDataHandler.getEditMode();
            if (mode == 3) {
                if (mStickerFragment == null) {
                    mStickerFragment = StickerFragment.newInstance(mUIConfig.soundTypeUrl, mUIConfig.stickerUrl);
                }
                mStickerFragment.onEditSticker((StickerInfo) mListener.getCurrent());
                mListener.onReset();
                changeFragment(mStickerFragment);
            } else if (mode == 9) {
                if (mOSDFragment == null) {
                    mOSDFragment = OSDFragment.newInstance();
                }
                MOInfo info = (MOInfo) mListener.getCurrent();
                // An item whose style id equals the mosaic type's ordinal opens as a mosaic. Every
                // other style opens in the non-mosaic form.
                if(info.getStyleId()==DewatermarkObject.Type.mosaic.ordinal()){
                    mOSDFragment.setMosaic(true);
                }else{
                    mOSDFragment.setMosaic(false);
                }
                mOSDFragment.setCurrentInfo(info);
                mListener.onReset();

                mEditDataHandler.setEditMode(9);
                changeFragment(mOSDFragment);
            }else if (mode == 6) {
                if (mEffectsFragment == null) {
                    mEffectsFragment = EffectsFragment.newInstance(mUIConfig.mResTypeUrl, mUIConfig.getEffectUrl());
                }
                mEffectsFragment.setEffectInfo((EffectInfo) mListener.getCurrent());
                changeFragment(mEffectsFragment);

            }
        }

        @Override
        public void onReplace() {
            // Mode 1 delegates to the listener. In mode 5 the picker is asked for the same kind of
            // media, 1 for video and 2 for image, and the result comes back as 611.
            int mode = mEditDataHandler.getEditMode();
            if (mode == 1) {
                mListener.onReplace();
            } else if (mode == 5) {
                boolean isVideo = ((CollageInfo) mListener.getCurrent())
                        .getMediaObject().getMediaType() == MediaType.MEDIA_VIDEO_TYPE;
                if (isVideo)
                    SelectMediaActivity.replaceMedia(mContext, 1, false, 611);
                else
                    SelectMediaActivity.replaceMedia(mContext, 2, false, 611);
            }
        }

        @Override
        public void onMirrorH() {
            int mode = mEditDataHandler.getEditMode();
            if (mode == 1) {
                mListener.onMirror(true);
            } else if (mode == 5) {
                mPIPHandler.onFlipVertical();
            }
        }

        @Override
        public void onMirrorV() {
            int mode = mEditDataHandler.getEditMode();
            if (mode == 1) {
                mListener.onMirror(false);
            } else if (mode == 5) {
                mPIPHandler.onFlipHorizontal();
            }
        }

        @Override
        public void onProportion(float proportion) {
            if (mListener != null)
                mListener.onProportionChanged(proportion);
        }

        @Override
        public void onFilter() {
            if (mFilterFragment == null) {
                mFilterFragment = FilterFragment.newInstance(mUIConfig.mResTypeUrl, mUIConfig.filterUrl);
            }

            // The filter panel is given its target first. In mode 5 that is the collage media, in
            // mode 7 the current FilterInfo, and mode 1 switches the listener into edit mode. In
            // every mode the panel opens.
            int mode = mEditDataHandler.getEditMode();
            if (mode == 5) {
                mFilterFragment.setPIPObject(((CollageInfo) mListener.getCurrent()).getMediaObject());
            } else if (mode == 7) {
                mFilterFragment.setFilterInfo((FilterInfo) mListener.getCurrent());
            }else if(mode == 1){
                mListener.onEditMode();
            }
            changeFragment(mFilterFragment);
        }

        @Override
        public void onCutout() {
            // The PIP handler produces the bitmap and answers through the onCutout callback set in
            // the constructor.
            if(mListener.getCurrent()==null)
                return;
            MediaObject mediaObject=((CollageInfo) mListener.getCurrent()).getMediaObject();
            mPIPHandler.onCutout(mediaObject);
        }

        @Override
        public void onMask() {
            // Mode 1 masks the current scene after hiding the drag view. Mode 5 masks the collage
            // media after hiding the PIP drag view. Other modes open nothing.
            int mode = mEditDataHandler.getEditMode();
            if (mode == 1) {
                if (mMaskFragment == null)
                    mMaskFragment = MaskFragment.newInstance();
                mMaskFragment.switchScene();
                mListener.hideDrag();
                mListener.onEditMode();
                changeFragment(mMaskFragment);
            } else if (mode == 5) {
                if (mMaskFragment == null)
                    mMaskFragment = MaskFragment.newInstance();
                mPIPHandler.hideDragView();
                mMaskFragment.setCollageObject(((CollageInfo)mListener.getCurrent()).getMediaObject());
                changeFragment(mMaskFragment);
            }
        }

        @Override
        public void onBeauty() {
            if (mBeautyFragment == null)
                mBeautyFragment = BeautyFragment.newInstance();
            // In mode 5 beauty acts on the collage media only; otherwise the panel follows the
            // scene and the listener enters edit mode.
            if (mEditDataHandler.getEditMode() == 5){
                mBeautyFragment.setPIPObject(((CollageInfo)mListener.getCurrent()).getMediaObject());
            }
            else {
                mBeautyFragment.switchScene();
                mListener.onEditMode();
            }
            changeFragment(mBeautyFragment);
        }

        @Override
        public void onIdentifySubtitles() {
            // With no scene list the user gets a message instead of recognition.
            if (mVideoListener.getSceneList() != null)
                mTextHandler.AIIdentifySubtitles(
                        mVideoListener.getSceneList()
                );
            else
                onToast(mContext.getString(R.string.error_scene_none));
        }

        @Override
        public void onAdjust() {
            if (mToningFragment == null) {
                mToningFragment = ToningFragment.newInstance();
            }
            // A null current item in mode 5 or 7 returns before the panel opens. In mode 7 the
            // filter is passed only when it has media parameters, but the panel opens either way.
            if (mEditDataHandler.getEditMode() == 5) {
                if(mListener.getCurrent()==null)
                    return;
                mToningFragment.setPIP(((CollageInfo) mListener.getCurrent())
                        .getMediaObject());
            } else if (mEditDataHandler.getEditMode() == 7) {
                if(mListener.getCurrent()==null)
                    return;
                FilterInfo info = (FilterInfo) mListener.getCurrent();
                if (info.getMediaParamImp() != null)
                    mToningFragment.setFilterInfo(info);
            }
            else if(mEditDataHandler.getEditMode() == 1){
                mListener.onEditMode();
            }

            changeFragment(mToningFragment);
        }

        @Override
        public void onMusic() {
            if (mMusicFragment == null) {
                mMusicFragment = MusicFragment.newInstance();
            }

            // showNew is true only when newMusicUrl is set; otherwise the older musicUrl is used.
            boolean showNew = true;
            String unikeyUrl =mUIConfig.newMusicUrl;
            if (TextUtils.isEmpty(unikeyUrl)) {
                showNew = false;
                unikeyUrl = mUIConfig.musicUrl;
            }
            String Yuntypeurl="";
            String YunsoundUrl="";
            Yuntypeurl =mUIConfig.newCloudMusicTypeUrl;
            // Because of short-circuit evaluation, YunsoundUrl is read from newCloudMusicUrl only
            // when the new type URL is set. If either new URL is empty, both fall back to
            // soundTypeUrl and soundUrl, and the sound URL is taken only when that type URL is
            // non-empty. For example, a set new type URL with an empty new music URL ends with
            // soundTypeUrl and soundUrl.
            if(TextUtils.isEmpty(Yuntypeurl)||TextUtils.isEmpty(YunsoundUrl = mUIConfig.newCloudMusicUrl)){
                Yuntypeurl = mUIConfig.soundTypeUrl;
                if (!TextUtils.isEmpty(Yuntypeurl))
                    YunsoundUrl = mUIConfig.soundUrl;
            }
            // When no complete pair of cloud URLs was found, the music panel is not opened at all.
            if (!TextUtils.isEmpty(Yuntypeurl)&&!TextUtils.isEmpty(YunsoundUrl)) {
                mMusicFragment.init(
                        showNew,
                        mExportConfig.trailerDuration,
                        unikeyUrl,
                        Yuntypeurl,
                        YunsoundUrl,
                        true,
                        mUIConfig.mCloudAuthorizationInfo
                );
                changeFragment(mMusicFragment);
            }
        }

        @Override
        public void onSoundEffects() {
            // Sound effects, recording, watermark removal, mosaic, cloud music and new captions
            // open only when the listener's isCanAdd allows it.
            if(mListener.isCanAdd()) {
                if (mSoundFragment == null) {
                    mSoundFragment = SoundFragment.newInstance(mUIConfig.soundTypeUrl, mUIConfig.soundUrl);
                }

                changeFragment(mSoundFragment);
            }
        }

        @Override
        public void onVoiceChanger() {
            if (mVoiceChangerFragment == null) {
                mVoiceChangerFragment = VoiceChangerFragment.newInstance();
            }

            int mode = mEditDataHandler.getEditMode();
            if (mode == 4) { // 音乐
                mVoiceChangerFragment.setMusic(mListener.getMusic());

            } else if (mode == 5) { // 画中画
                mVoiceChangerFragment.setCollageInfo((CollageInfo) mListener.getCurrent());
            }

            changeFragment(mVoiceChangerFragment);
        }

        @Override
        public void onSpeedConventional() {
            if (mSpeedFragment == null) {
                mSpeedFragment = SpeedFragment.newInstance();
            }

            // The mode here comes from the context's parameter handler rather than from
            // mEditDataHandler. Mode 5 speeds the collage, mode 4 the current SoundInfo, and any
            // other mode the scene.
            int mode = mVideoListener.getParamHandler().getEditMode();
            if (mode == 5) {
                mSpeedFragment.setPIPObject(((CollageInfo) mListener.getCurrent()));
            } else if (mode == 4) {
                mSpeedFragment.setSound(((SoundInfo) mListener.getCurrent()));
            } else {
                mSpeedFragment.switchScene();
                mListener.onEditMode();
            }

            changeFragment(mSpeedFragment);
        }

        @Override
        public void onSpeedCurve() {

        }

        @Override
        public void onAudio() {
            if(mListener.isCanAdd()) {
                if (mAudioFragment == null) {
                    mAudioFragment = AudioFragment.newInstance();
                }
                // A new listener with empty callbacks replaces the earlier one each time the panel
                // opens.
                mAudioFragment.setOnAudioListener(new AudioFragment.OnAudioListener() {

                    @Override
                    public void onStopRecord(boolean hasAudio) {

                    }

                    @Override
                    public void onStartRecord() {

                    }
                });

                changeFragment(mAudioFragment);
            }
        }

        @Override
        public void onAudioDilute() {
            if(mDiluteFragment==null)
                mDiluteFragment=AudioDiluteFragment.newInstance();
            // The current item is cast to SoundInfo, so it must be one or null.
            SoundInfo info = (SoundInfo)mListener.getCurrent();
            mDiluteFragment.setSoundInfo(info);
            changeFragment(mDiluteFragment);
        }

        @Override
        public void onIdentifyLyrics() {
            // Lyrics are identified from the whole music list. An empty list shows a message.
            if (mEditDataHandler.getMusicList().size() > 0)
                mTextHandler.AIIdentifyLyrics(mEditDataHandler
                        .getMusicList());
            else
                onToast(mContext.getString(R.string.error_identify_lyrics_no));
        }

        @Override
        public void onExtractMusic() {
            // The extracted audio comes back as 616 and is added as music at the play position.
            SelectMediaActivity.extractMusic(mContext, 616);
        }

        @Override
        public void onMusicMany() {
            //Yun Music
            if(mListener.isCanAdd()) {
                // The cloud music history is initialized before the activity opens. A chosen track
                // returns as 604.
                HistoryMusicCloud.getInstance().initilize(mContext);
                MoreMusicActivity.onYunMusic(mContext, true,mUIConfig.soundTypeUrl, mUIConfig.soundUrl,mUIConfig.mCloudAuthorizationInfo, 604);
            }
        }

        @Override
        public void onMute() {
            mListener.onMute();
        }

        @Override
        public void onVolume() {
            if (mVolumeFragment == null) {
                mVolumeFragment = VolumeFragment.newInstance();
            }

            // In mode 5 a null current item returns before the panel opens. In every other mode
            // the item is cast to SoundInfo, so it must be one or null, and mode 1 first switches
            // the listener into edit mode.
            int mode = mEditDataHandler.getEditMode();
            if (mode == 5) {
                if (mListener.getCurrent() == null)
                    return;
                mVolumeFragment.setMode(mode, ((CollageInfo) mListener.getCurrent())
                        .getMediaObject());
            } else {
                if (mode == 1) {
                    mListener.onEditMode();
                }
                mVolumeFragment.setMode(mode, ((SoundInfo) mListener.getCurrent()));
            }

            changeFragment(mVolumeFragment);
        }

        @Override
        public void onInAnim() {
            if (mAnimFragment == null) {
                mAnimFragment = AnimFragment.newInstance();
            }
            // The drag view is hidden so it does not overlap the preview while animations are
            // chosen.
            mListener.hideDrag();
            changeFragment(mAnimFragment);
        }

        @Override
        public void onOutAnim() {

        }

        @Override
        public void onGroupAnim() {

        }

        @Override
        public void onAddWatermark() {
            if (mWatermarkAddFragment == null) {
                mWatermarkAddFragment = WatermarkAddFragment.newInstance();
            }
            // Edit mode 10 is set before init, so the panel starts in the watermark mode.
            mEditDataHandler.setEditMode(10);
            mWatermarkAddFragment.init();
            changeFragment(mWatermarkAddFragment);
        }

        @Override
        public void onDeleteWatermark() {
            if(mListener.isCanAdd()) {
                if (mOSDFragment == null) {
                    mOSDFragment = OSDFragment.newInstance();
                }

                // A null info makes the panel add a new region rather than edit one. Watermark
                // removal and mosaic differ only in the mosaic flag, and both set mode 9.
                mOSDFragment.setCurrentInfo(null);
                mOSDFragment.setMosaic(false);
                mEditDataHandler.setEditMode(9);
                changeFragment(mOSDFragment);
            }
        }

        @Override
        public void onMosaic() {
            if(mListener.isCanAdd()) {
                if (mOSDFragment == null)
                    mOSDFragment = OSDFragment.newInstance();

                mOSDFragment.setCurrentInfo(null);
                mOSDFragment.setMosaic(true);
                mEditDataHandler.setEditMode(9);
                changeFragment(mOSDFragment);
            }
        }

        @Override
        public void onMixedMode() {
            if (mMixedModeFragment == null)
                mMixedModeFragment = MixedModeFragment.newInstance();
            // The panel is created even when there is no current collage; in that case nothing
            // opens.
            if(mListener.getCurrent()==null)
                return;
            mMixedModeFragment.setMediaObject(((CollageInfo) mListener.getCurrent())
                    .getMediaObject());
            changeFragment(mMixedModeFragment);
        }

        @Override
        public void onLevel() {
            if (mLevelFragment == null)
                mLevelFragment = LevelFragment.newInstance();
            mLevelFragment.setCollageInfo((CollageInfo) mListener.getCurrent());
            mLevelFragment.setLevelListener(new LevelFragment.LevelListener() {
                @Override
                public void onSwap(int id) {
                    // Finds the list position of the collage with the swapped id, or -1 when none
                    // matches, then rebuilds the data row and marks that position.
                    int position=-1;
                    ArrayList<CollageInfo> array=mEditDataHandler.getCollageInfos();
                    for(int i=0;i<array.size();i++){
                        if(array.get(i).getId()==id) {
                            position = i;
                            break;
                        }
                    }
                    DataGroupView dataView=mListener.getDataView();
                    if(dataView!=null)
                    {
                        dataView.start(mEditDataHandler);
                        dataView.setIndex(position);
                    }
                }
            });

            changeFragment(mLevelFragment);
        }

        @Override
        public void onCopy() {
            if (mEditDataHandler.getEditMode() == 5) {
                // In PIP mode, a successful copy leaves the PIP's third level (leavePIP).
                // Otherwise a message is shown. onSplit follows the same pattern.
                if (mPIPHandler.onCopy())
                    leavePIP();
                else
                    onToast(mContext.getString(R.string.error_copy_no));
            } else {
                mListener.onCopy();
            }
        }

        @Override
        public void onKadian() {
            if (mKadianFragment == null) {
                mKadianFragment = KadianFragment.newInstance();
            }

            changeFragment(mKadianFragment);
        }

        @Override
        public void onSplit() {
            if (mEditDataHandler.getEditMode() == 5) {
                if (mPIPHandler.onSplit())
                    leavePIP();
                else
                    onToast(mContext.getString(R.string.error_split_no));
            } else
                mListener.onSplit();
        }

        @Override
        public void onDelete() {
            mListener.onDelete();
        }

        @Override
        public void onTransition() {
            // The largest transition is half of the smaller of half the scene and the next
            // duration. For a 2.0 s scene followed by 3.0 s, min(1.0, 3.0) / 2 gives 0.5. Either
            // length below 0.2 shows a message instead.
            float duration = mListener.getNextDuration();
            Scene scene=mVideoListener.getCurrenScene();
            if(duration<0.2f||scene.getDuration()<0.2f)
            {
                onToast(mContext.getString(R.string.no_add_transition));
                return;
            }

            transition(Math.min(scene.getDuration()/2.0f,duration)/2.0f,scene.getTransition());
        }

        @Override
        public void onText() {
            // The first media of the current scene must carry a VideoOb tag, whose picture is
            // edited under request code 608.
            Scene scene = mVideoListener.getCurrenScene();
            List<MediaObject> mediaObjects = scene.getAllMedia();
            MediaObject mediaObject = mediaObjects.get(0);
            VideoOb videoOb = (VideoOb) mediaObject.getTag();
            ExtPhotoActivity.editTextPic(mContext, videoOb.getExtpic(), 608);
        }

        @Override
        public void onCancel() {
            // Hides the menu before the listener goes back, so the menu is not left visible at the
            // previous level.
            loadMenu(false);
            if (mListener != null)
                mListener.onBack();
        }

        @Override
        public void onFreeze() {
            if (mEditDataHandler.getEditMode() == 5) {
                // In mode 5 a refused freeze shows a message. Otherwise the freeze panel opens for
                // the scene.
                if (!mPIPHandler.onFreeze())
                    onToast(mContext.getString(R.string.error_freeze_no));
            } else
                addFreeze();
        }

        @Override
        public void onRotate() {
            int mode = mEditDataHandler.getEditMode();

            if (mode == 1)
                mListener.onRotate();
            else if (mode == 5) {
                mPIPHandler.setAngle();
            }
        }

        @Override
        public void onSwitchPIP() {
            mListener.onSwitch(false);
        }

        @Override
        public void onSwitchSpindle() {
            mListener.onSwitch(true);
            // Now a clip, it leaves the picture in picture's menu as a Delete does.
            leavePIP();
        }

        @Override
        public void onCancelThree() {
            if (mListener != null) {
                mListener.onThreeToTwo();
                int mode = mEditDataHandler.getEditMode();
                if (mode == 5) {
                    // In mode 5, -1 clears the PIP selection on the preview after the level drops.
                    mPIPHandler.dragPIPMedia(-1);
                }
            }
        }

        @Override
        public void onCancelFour() {
            if (mListener != null)
                mListener.onFourToThree();
            // Only the flag is reset here; the picker's visibility is left as it is.
            mIsCutout=false;
        }

        @Override
        public void onNewEffect() {
            addEffect();
        }

        @Override
        public void onKeyframe() {
            mListener.onKeyframe();
        }

        @Override
        public void onUpsideDown() {
            mListener.onUpsideDown();
        }

        @Override
        public void onNewFilter() {
            addFilter();
        }

        @Override
        public void onNewPIP() {
            addPIP();

        }

        @Override
        public void onNewSticker() {
            addSticker();
        }

        @Override
        public void onNewText() {
            addText();
        }

        @Override
        public void onNewDoodle() {
            addDoodle();
        }

        @Override
        public void onNewAdjust() {
            addAdjust();
        }

        @Override
        public CollageInfo getCurrentCollage() {
            // Casts without checking, so it is meaningful only while the current item is a
            // CollageInfo or null.
            return (CollageInfo) mListener.getCurrent();
        }
    };

    @Override
    public void addEffect() {
        // Opens the effects panel without setting a mode or an item, so the panel keeps whatever
        // state it last had.
        if (mEffectsFragment == null) {
            mEffectsFragment = EffectsFragment.newInstance(mUIConfig.mResTypeUrl, mUIConfig.getEffectUrl());
        }
        changeFragment(mEffectsFragment);
    }

    @Override
    public void addFilter() {
        if (mFilterFragment == null) {
            mFilterFragment = FilterFragment.newInstance(mUIConfig.mResTypeUrl, mUIConfig.filterUrl);
        }
        changeFragment(mFilterFragment);
    }

    @Override
    public void addText() {
        // The empty state is passed with isNew true, page 0 and a null caption, so the panel
        // starts a new caption. onReset first saves any caption in progress.
        if(mListener.isCanAdd()) {
            if (mSubtitleFragment == null) {
                mSubtitleFragment = SubtitleFragment.newInstance(mUIConfig.mResTypeUrl, mUIConfig.subUrl, mUIConfig.fontUrl);
            }
            mSubtitleFragment.setLlText((LinearLayout) mRoot.findViewById(R.id.ll_menu_fragment));
            mListener.onReset();
            mSubtitleFragment.setStatue(true, 0, null);
            changeFragment(mSubtitleFragment);
        }
    }

    @Override
    public void addDoodle() {
        if (mDoodleFragment == null) {
            mDoodleFragment = DoodleFragment.newInstance();
        }
        // The paint view is passed every time, since the panel draws on it.
        mDoodleFragment.setPaintView((PaintView) mRoot.findViewById(R.id.paint_view));
        changeFragment(mDoodleFragment);
    }

    @Override
    public void addSticker() {
        if (mStickerFragment == null) {
            mStickerFragment = StickerFragment.newInstance(mUIConfig.soundTypeUrl, mUIConfig.stickerUrl);
        }
        // onReset is called before opening, as in the edit path, so a sticker being changed is
        // saved first.
        mListener.onReset();
        changeFragment(mStickerFragment);
    }

    @Override
    public void addPIP() {
        if (mCollageFragment == null) {
            mCollageFragment = CollageFragment.newInstance();
        }
        // The collage panel draws its frame on the shared border line view.
        mCollageFragment.setDragBorderLineView((DragBorderLineView) mRoot.findViewById(R.id.dbl_view));
        changeFragment(mCollageFragment);
    }

    private void changeFragment(BaseFragment fragment) {
        // A null panel is ignored and the current one stays shown.
        if (fragment == null)
            return;
        // Hiding the old panel first means showing the same panel again ends visible, because
        // commits apply in order. commitAllowingStateLoss avoids the exception after the state is
        // saved, but such a change can be lost.
        if (mCurrentFragment != null)
            mManager.beginTransaction().hide(mCurrentFragment).commitAllowingStateLoss();

        if (!fragment.isAdded()) {
            // The panel is removed before being added, so a stale record of it does not clash with
            // the add into ll_menu_fragment.
            mManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            mManager.beginTransaction().add(R.id.ll_menu_fragment, fragment).show(fragment).commitAllowingStateLoss();
        } else {
            mManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        }
        mRoot.findViewById(R.id.ll_menu_fragment).setVisibility(View.VISIBLE);

        // Each opening replays the slide-in animation on the container, even when the same panel
        // is reopened.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_bottom);
        mRoot.findViewById(R.id.ll_menu_fragment).startAnimation(animation);
        mNailLine.setHideHandle(true);
        mCurrentFragment = fragment;
    }

    @Override
    public void onLevelMenu(int type, int menu) {
        // Both overloads forward to the menu fragment, which owns the menu levels.
        mMenuFragment.onClickMenu(type, menu);
    }

    @Override
    public void onLevelMenu(int type) {
        mMenuFragment.onMenu(type);
    }

    @Override
    public void onGetPosition(int position) {
        // Only mode 5 forwards the play position to the PIP handler.
        if (mEditDataHandler.getEditMode() == 5) {
            if (mPIPHandler != null) {
                mPIPHandler.onProgress(position);
                // Moving the playhead during a cutout ends it: the picker hides, the flag drops
                // and the context confirms with false.
                if(mIsCutout)
                {
                    mCpvColor.setVisibility(View.GONE);
                    mIsCutout=false;
                    mVideoListener.onSure(false);
                }
            }
        }
    }

    @Override
    public void onEditText(boolean isNew) {
        onClickText(0, isNew);
    }

    private void onClickText(int type) {
        onClickText(type, false);
    }

    /**
     * The caption panel gets the page type, the new flag and the current caption. It is reused and
     * created on first use.
     */
    private void onClickText(int type, boolean isNew) {
        if (mSubtitleFragment == null) {
            mSubtitleFragment = SubtitleFragment.newInstance(mUIConfig.mResTypeUrl, mUIConfig.subUrl, mUIConfig.fontUrl);
        }
        mSubtitleFragment.setLlText((LinearLayout) mRoot.findViewById(R.id.ll_menu_fragment));
        // The caption being edited on the preview is saved first: the current item is then the
        // caption of the document. It is cast to WordInfo, so it must be a WordInfo or null.
        mListener.onReset();
        mSubtitleFragment.setStatue(isNew, type, (WordInfo) mListener.getCurrent());
        changeFragment(mSubtitleFragment);
    }

    private void addMedia(boolean isVideo) {
        // With a custom album, selection goes to the SDK handler and no limit is checked here.
        if (mUIConfig.useCustomAlbum) {
            //打开自定义相册
            SdkEntryHandler.getInstance().onSelectVideo(mContext);
        } else {
            int count = -1;
            // With a limit, count is the number of free slots. For a limit of 10 with 10 scenes it
            // is 0, and a dialog shows instead of the picker. Otherwise the picker opens with type
            // 1 for video or 2 for image, returning as 601.
            if (mUIConfig.mediaCountLimit > 0) {
                count = mUIConfig.mediaCountLimit -
                        mVideoListener.getSceneNum();
            }
            if (count == 0) {
                SysAlertDialog.showAutoHideDialog(mContext, null, mContext.getString(R.string.media_un_exceed_num,
                        mUIConfig.mediaCountLimit), 0);
            } else {
                if (isVideo)
                    SelectMediaActivity.addMedia(mContext, 1, -1, 601);
                else
                    SelectMediaActivity.addMedia(mContext, 2, -1, 601);
            }
        }
    }

    private void addTextMedia() {
        // The context must be an Activity for this cast; the result returns under 605.
        Intent intent = new Intent(mContext, ExtPhotoActivity.class);
        ((Activity) mContext).startActivityForResult(intent, 605);
    }

    /**
     * Codes 600, 602, 603, 609 and 614 are forwarded, each to its panel and only if that panel
     * exists. Cloud music (604) and music extracted from a video (616) become music from the play
     * position; a picture in picture cropped, rotated or mirrored (610) or replaced (611) is
     * updated in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 604, 616, 610 and 611 act only on RESULT_OK with data. When they fail those checks
        // they match no later branch and are ignored. The forwarded codes pass through whatever
        // the result.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 604) {
            addMusic(data.getStringExtra(MoreMusicActivity.EXTRA_PATH), data.getStringExtra(MoreMusicActivity.EXTRA_NAME),
                    data.getIntExtra(MoreMusicActivity.EXTRA_DURATION, 0));
        } else if (resultCode == Activity.RESULT_OK && data != null && (requestCode == 616 || requestCode == 610 || requestCode == 611)) {
            // Only the first media of the first returned scene is used. A missing or empty list
            // ends the call.
            ArrayList<Scene> scenes = data.getParcelableArrayListExtra(EditActivity.INTENT_EXTRA_SCENE);
            if (scenes == null || scenes.isEmpty())
                return;
            MediaObject media = scenes.get(0).getAllMedia().get(0);
            if (requestCode == 616)
                addMusic(media.getMediaPath(), new File(media.getMediaPath()).getName(), Utils.s2ms(media.getDuration()));
            else if (mListener.getCurrent() instanceof CollageInfo)
                onPIPResult(requestCode == 611, (CollageInfo) mListener.getCurrent(), media);
        } else if (requestCode == 600) {
            if (mWatermarkAddFragment != null)
                mWatermarkAddFragment.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 602) {
            if (mCanvasFragment != null)
                mCanvasFragment.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 603) {
            if (mMusicFragment != null)
                mMusicFragment.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 609) {
            if (mCollageFragment != null)
                mCollageFragment.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 614) {
            if (mWatermarkAddFragment != null)
                mWatermarkAddFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The music starts at the play position and ends at the earlier of its own end and the total
     * length less the trailer. For position 5000 ms, a 60000 ms total, a 2 s trailer and a 10000
     * ms track, the end is min(58000, 15000) = 15000 and the trim is 0 to 10000.
     */
    private void addMusic(String path, String name, int duration) {
        int start = mVideoListener.getCurrentPosition();
        int end = Math.min(mVideoListener.getDuration() - Utils.s2ms(mExportConfig.trailerDuration), start + duration);
        // An empty path, or a start at or beyond the trailer's start (end <= start), adds nothing.
        // The refresh afterwards is passed false.
        if (TextUtils.isEmpty(path) || end <= start)
            return;
        SoundInfo soundInfo = new SoundInfo();
        soundInfo.setId(Utils.getRandomId());
        soundInfo.setName(name);
        soundInfo.setPath(path);
        soundInfo.setStart(start);
        soundInfo.setEnd(end);
        soundInfo.setTrimStart(0);
        soundInfo.setTrimEnd(end - start);
        mEditDataHandler.addMusic(soundInfo, true);
        mVideoListener.onRefresh(false);
    }

    /**
     * After a Copy, Split, Freeze, Delete or Switch the picture in picture's second level shows:
     * its frame on the preview and its mark on the data row go, so the buttons act on none.
     */
    private void leavePIP() {
        // -1 clears both the preview selection and the data row mark.
        mPIPHandler.dragPIPMedia(-1);
        mListener.getDataView().setIndex(-1);
        mMenuFragment.onClickMenu(4);
    }

    /**
     * A replacement takes the picture in picture's place and time; an edited copy gives it its
     * mirror and crop, and its turn on top of the one it shows. The one it gives is then selected,
     * as a tap on the data row does, so the menu that stays acts on it.
     */
    private void onPIPResult(boolean replace, CollageInfo info, MediaObject media) {
        MediaObject old = info.getMediaObject();
        // The undo step is saved before the collage changes, so undo restores the earlier state.
        mEditDataHandler.onSaveStep(mContext.getString(R.string.prompt_adjust), 5);
        if (replace) {
            // An image keeps the old span; a video uses its own length. The end is capped at the
            // total length less the theme tail, in seconds. For old 2 s to 5 s and a 10 s video
            // with a 20000 ms total and a 1000 ms tail, min(12, 19) gives 2 s to 12 s.
            float duration = Utils.isImage(media) ? old.getTimelineTo() - old.getTimelineFrom() : media.getDuration();
            media.setTimelineRange(old.getTimelineFrom(), Math.min(old.getTimelineFrom() + duration,
                    Utils.ms2s(mVideoListener.getDuration() - mEditDataHandler.getThemeLast())));
            media.setShowRectF(old.getShowRectF());
            // The old collage is deleted and a new CollageInfo is added, so the selection below
            // uses the new one's id.
            mEditDataHandler.deleteCollage(info, false);
            info = new CollageInfo(media, null, null);
            mEditDataHandler.addCollage(info);
        } else {
            // The angles add up: an old show angle of 90 plus a turn of 90 gives 180. Flip and
            // crop are replaced, not combined.
            old.setShowAngle(old.getShowAngle() + media.getAngle());
            old.setFlipType(media.getFlipType());
            old.setClipRectF(media.getClipRectF());
        }
        mVideoListener.onRefresh(true);
        mListener.getDataView().setSelectId(info.getId());
    }

    @Override
    public EditMenuFragment getMenuFragment() {
        return mMenuFragment;
    }

    @Override
    public void onReset() {
        // Only a visible caption or sticker panel is reset; other panels are left alone.
        if (mRoot.findViewById(R.id.ll_menu_fragment).getVisibility() == View.VISIBLE) {
            if (mCurrentFragment instanceof SubtitleFragment) {
                mSubtitleFragment.onReset();
            } else if (mCurrentFragment instanceof StickerFragment) {
                mStickerFragment.onReset();
            }
        }
    }

    @Override
    public void pauseAudio(){
        // Pauses the recording panel's audio if that panel was ever created.
        if(mAudioFragment!=null)
            mAudioFragment.pause();
    }

    @Override
    public void release() {
        // Releases the PIP handler and stops position callbacks before dropping the panels. A
        // later loadMenu builds a new menu fragment, because mMenuFragment is null.
        mPIPHandler.release();

        mVideoListener.unregisterPositionListener(this);
        mCurrentFragment = null;
        mMenuFragment = null;
        mAlphaFragment = null;
        mCanvasFragment = null;
        mTransitionFragment = null;
        mWatermarkAddFragment = null;
        mMusicFragment = null;
        mSoundFragment = null;
        mVolumeFragment = null;
        mAddMediaFragment = null;
        mVoiceChangerFragment = null;
        mAudioFragment = null;
        mSubtitleFragment = null;
        mFilterFragment = null;
        mSpeedFragment = null;
        mBeautyFragment = null;
        mToningFragment = null;
        mAnimFragment = null;
        mKadianFragment = null;
        mOSDFragment = null;
        mEffectsFragment = null;
        mDoodleFragment = null;
        mCollageFragment = null;
        mStickerFragment = null;
        mMixedModeFragment = null;
        mCutoutFragment=null;
        mDiluteFragment=null;
    }

    private void onToast(String toast) {
        SysAlertDialog.showAutoHideDialog(mContext, null, toast, 0);
    }

    @Override
    public void switchScene() {
        // Acts only while a panel is visible. Mode 1 updates both the panel and the menu, mode 8
        // only the panel, and other modes nothing.
        if (mRoot.findViewById(R.id.ll_menu_fragment).getVisibility() == View.VISIBLE) {
            if (mEditDataHandler.getEditMode() == 1) {
                mCurrentFragment.switchScene();
                mMenuFragment.switchScene();
            } else if (8 == mEditDataHandler.getEditMode()) {
                mCurrentFragment.switchScene();
            }
        }
    }

    @Override
    public int onBack() {
        // Returns the panel's own answer, or 0 when no panel has been opened.
        if (mCurrentFragment != null)
            return mCurrentFragment.onBackPressed();
        return 0;
    }

    @Override
    public void onBackPressed() {
        mMenuFragment.onBackPressed();
    }

    @Override
    public void onAddMedia() {
        if (mAddMediaFragment == null) {
            mAddMediaFragment = AddMediaFragment.newInstance();
        }
        // Returns while any panel is visible. Each choice starts its picker and then hides the
        // container.
        if (mRoot.findViewById(R.id.ll_menu_fragment).getVisibility() == View.VISIBLE) {
            return;
        }
        mAddMediaFragment.setListener(new AddMediaFragment.OnAddMediaListener() {
            @Override
            public void onAddImage() {
                addMedia(false);
                mRoot.findViewById(R.id.ll_menu_fragment).setVisibility(View.GONE);
            }

            @Override
            public void onAddVideo() {
                addMedia(true);
                mRoot.findViewById(R.id.ll_menu_fragment).setVisibility(View.GONE);
            }

            @Override
            public void onText() {
                addTextMedia();
                mRoot.findViewById(R.id.ll_menu_fragment).setVisibility(View.GONE);
            }
        });
        changeFragment(mAddMediaFragment);
    }

    @Override
    public void transition(float duration, Transition transition) {
        if (mTransitionFragment == null)
            mTransitionFragment = TransitionFragment.newInstance(mUIConfig.transitionUrl, mUIConfig.mResTypeUrl);
        // The value passed caps the transition length; onTransition computes it.
        mTransitionFragment.setMax(duration, transition);
        changeFragment(mTransitionFragment);
    }

    @Override
    public void addFreeze() {
        if (mFreezeFragment == null)
            mFreezeFragment = FreezeFragment.newInstance(mUIConfig.mResTypeUrl, mUIConfig.getEffectUrl());
        // The drag view is hidden before the freeze panel opens.
        mListener.hideDrag();
        changeFragment(mFreezeFragment);
    }

    @Override
    public void addKeyframe() {
         if(mPIPHandler!=null){
             // The loading dialog is shown only around the synchronous keyframe call.
             SysAlertDialog.showLoadingDialog(mContext, R.string.loading);
             mPIPHandler.addKeyframe(false);
             SysAlertDialog.cancelLoadingDialog();
         }
    }

    @Override
    public void addAdjust() {
        if (mToningFragment == null)
            mToningFragment = ToningFragment.newInstance();
        changeFragment(mToningFragment);
    }

    @Override
    public void onSelectPIP(int position) {
        if (mPIPHandler != null) {
            mPIPHandler.dragPIPMedia(position);
            // When the level panel is showing, it is given the newly selected collage, so it does
            // not stay on the old one.
            if (mCurrentFragment instanceof LevelFragment) {
                if (mLevelFragment != null)
                    mLevelFragment.setCollageInfo((CollageInfo) mListener.getCurrent());
            }
        }
    }

    @Override
    public void onDeletePIP() {
        // Removal of the picture in picture is done entirely by the PIP handler.
        mPIPHandler.onDeleteMix();
    }

    @Override
    public void onMute() {
        // The original-audio switch in the music panel is updated only while that panel is current
        // and visible.
        if (mMusicFragment != null && mCurrentFragment instanceof MusicFragment) {
            if (mRoot.findViewById(R.id.ll_menu_fragment).getVisibility() == View.VISIBLE)
                mMusicFragment.setOriginalMix(mEditDataHandler.isMute());
        }
    }

    /**
     * 主编辑菜单回调
     *
     */
    public interface OnMenuHandleListener {
        void onMute();

        void onEditMode();

        void onReset();

        void onBack();

        /**
         * Returns the selected item, which callers cast by edit mode, so its type must match that
         * mode.
         */
        Object getCurrent();

        void hideDrag();

        float getNextDuration();

        void onSwitch(boolean isBg);

        void onUpsideDown();

        void onReplace();

        void onRotate();

        void onCrop();

        void onProportionChanged(float proportion);

        /**
         * Gates adding items; when it returns false the requested panel or activity is not opened.
         */
        boolean isCanAdd();

        void onKeyframe();

        void onMirror(boolean isH);

        void onCopy();

        void onFourToThree();

        void onThreeToTwo();

        void onSplit();

        void onDelete();

        SoundInfo getMusic();

        void freshDataGroup();

        /**
         * onSwap checks the result for null, while leavePIP and onPIPResult use it directly.
         */
        DataGroupView getDataView();
    }
}
