/*
 * Edits one timeline item at a time on the preview: a caption, a sticker or an MO item, each
 * looked up by index from the listener's param handler. Starting an edit saves any open item of
 * the same kind and takes the item's rendered object off the video. For a listed caption or an MO
 * item, the edit continues on a new object built from it. An overlay view (CaptionDrawRect,
 * SinglePointRotate or CropView) is added to the listener's container, and its gestures change the
 * edited object. onGetPosition follows the playhead to show or hide the overlay and apply
 * keyframes. Saving writes back by mIndex, records an undo step guarded by mIsChange, and removes
 * the overlay, so a save must run before the next start overwrites that shared state.
 */
package com.pelvovik.handler.edit;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.pelvovik.R;
import com.pelvovik.crop.CropView;
import com.pelvovik.handler.StickerExportHandler;
import com.pelvovik.handler.helper.UIAnimHandler;
import com.pelvovik.listener.PreviewPositionListener;
import com.pelvovik.listener.VideoFrameHandlerListener;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.model.MOInfo;
import com.pelvovik.model.StickerInfo;
import com.pelvovik.model.StyleInfo;
import com.pelvovik.model.WordInfo;
import com.pelvovik.mvp.model.MOFragmentModel;
import com.pelvovik.ui.CaptionDrawRect;
import com.pelvovik.ui.SinglePointRotate;
import com.pelvovik.utils.Utils;
import com.pelvovik.utils.net.StickerUtils;
import com.pelvovik.utils.net.SubUtils;
import com.alvaza.VirtualVideo;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.base.lib.utils.InputUtls;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.AnimationObject;

import java.util.ArrayList;
import java.util.List;

public class EditFrameHandler implements VideoFrameHandlerListener, PreviewPositionListener {
    private Activity mActivity;
    private VideoHandlerListener mListener;
    private EditKeyframeHandler mKeyframeHandler;

    /**
     * Index of the listed item being edited; -1 means none, and for an open caption it marks the
     * ending text, which onSaveWord writes back by its own branch.
     */
    private int mIndex = -1;
    /**
     * Whether this edit has already recorded its undo step; each start clears it and the first
     * change sets it, so one edit records one step.
     */
    private boolean mIsChange = false;
    /**
     * Working MO item made in startEditOSD; it is non-null while its CropView is in use.
     */
    private MOInfo mEditOSDtInfo;

    // 水印显示位置
    private CropView mCropView;
    /**
     * Default MO models, filled by initOSD from the container size; getMOModel picks one from it
     * by type.
     */
    private List<MOFragmentModel.MOModel> mModelList = new ArrayList<>();
    /**
     * Container size taken at each startEditOSD; fixClipPx scales fractional rects by it, so the
     * 1024 values apply until the first MO edit.
     */
    private int mLayoutWidth = 1024, mLayoutHeight = 1024;

    //贴纸信息
    private SinglePointRotate mSprCurView;
    /**
     * Sticker being edited, taken from the param handler by onStartSticker with no copy made here.
     */
    private StickerInfo mEditStickerInfo;

    //字幕信息
    private WordInfo mEditWordInfo = null;
    /**
     * Frame drawn over the edited caption; initCaptionRect makes a new one per edit, and
     * onSaveWord recycles it and sets it to null.
     */
    private CaptionDrawRect mCdrCurView;

    //EditText部分
    private boolean mIsChangedByInputManager = true;
    private EditText mEtInput;
    /**
     * Input bar passed to the constructor; possiblyResizeChildOfContent places it just above the
     * keyboard.
     */
    private View mLlWordEditer;

    /**
     * The activity's content view, whose layout changes reveal whether the keyboard is shown.
     */
    private View mTreeView;
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;
    /**
     * True while the keyboard is taken as hidden, so each show and each hide is handled once.
     */
    private boolean mIsHide = true;
    private Rect mTreeRect = new Rect();
    private UIAnimHandler mUIAnimHandler;

    private OnEditFrameListener mFrameListener;

    /**
     * Must be set before a keyframe is added or a caption frame is tapped, because those paths
     * call mFrameListener without a null check.
     */
    public void setFrameListener(OnEditFrameListener frameListener) {
        mFrameListener = frameListener;
    }

    /**
     * Callbacks to the hosting screen for a delete asked from an overlay, data changed after a
     * keyframe, a request to edit caption text, and a tap outside the caption.
     */
    public interface OnEditFrameListener {
        void onDelete();

        void onFreshData();

        void onEditWord();

        void onClickPosition(float stickerX, float stickerY);
    }

    /**
     * The activity must implement VideoHandlerListener, as the cast throws otherwise. initOSD runs
     * only after mListener is set, because it reads the container size through it.
     */
    public EditFrameHandler(View inputView, Activity activity) {
        this.mListener = (VideoHandlerListener) activity;
        this.mActivity = activity;
        mListener.registerPositionListener(this);
        initOSD();
        mKeyframeHandler = new EditKeyframeHandler(mListener);
        mTreeView = mActivity.findViewById(android.R.id.content);
        mLlWordEditer = inputView;

        mEtInput = mLlWordEditer.findViewById(R.id.et_subtitle);
        // Clearing the box also clears the ending caption while a startEditEnding watcher is
        // attached and the gate flag is true.
        mLlWordEditer.findViewById(R.id.iv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtInput.setText("");
            }
        });
        // The keyboard is hidden before saving; once onSaveWord clears the caption, later layout
        // passes only hide the bar.
        mLlWordEditer.findViewById(R.id.input_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputUtls.hideKeyboard(mEtInput);
                onSaveWord();
            }
        });

        FrameLayout backLayout = mListener.getContainer();
        // mCdrCurView is still null at this point; initCaptionRect later hands each new frame and
        // the current container size to mUIAnimHandler.
        mUIAnimHandler = new UIAnimHandler(backLayout.getWidth(), backLayout.getHeight(), mCdrCurView);
    }


    @Override
    public void startEditWord(int index) {
        // Closes any open caption first, because mIndex and the frame are replaced below.
        onSaveWord();
        mIsChange = false;
        this.mIndex = index;
        WordInfo addWordInfo = mListener.getParamHandler().getWordInfo(index);

        // With a missing caption or unknown style the method returns with mIndex already set and
        // no frame created.
        if (addWordInfo == null)
            return;
        StyleInfo styleInfo = SubUtils.getInstance().getStyleInfo(addWordInfo.getStyleId());
        if (styleInfo == null) {
            return;
        }
        // The frame is added before edit mode starts, so onStartSub can draw the caption's points
        // into it.
        initCaptionRect();
        try {
            addWordInfo.getCaptionObject().setVirtualVideo(mListener.getEditorVideo(), mListener.getEditor());
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
        // The listed caption leaves the video, so only the edited copy is drawn while the frame is
        // open; the list keeps the old state until onSaveWord.
        addWordInfo.getCaptionObject().removeCaption();
        mListener.getEditor().refresh();

        mEditWordInfo = new WordInfo(addWordInfo);
        try {
            mEditWordInfo.getCaptionObject().setVirtualVideo(mListener.getEditorVideo(), mListener.getEditor());
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
        mCdrCurView.setShowControl(true);
        mCdrCurView.setVisibleUI(true);
        onStartSub(styleInfo, mEditWordInfo);
        mUIAnimHandler.previewEditWord(mEditWordInfo);
        // Brings the frame's visibility and keyframe state in line with the current playhead right
        // away.
        onGetPosition((int) mListener.getCurrentPosition());
    }

    @Override
    public void startEditOSD(int index) {
        // The container size is stored first, because setCommonStyleImp and fixClipPx scale the
        // item's fractional rect by it.
        int width = mListener.getContainer().getWidth();
        int height = mListener.getContainer().getHeight();
        mLayoutWidth = width;
        mLayoutHeight = height;
        // An open MO edit is saved while mIndex still names it, since onSaveOSD writes back by
        // mIndex.
        if (mEditOSDtInfo != null) {
            onSaveOSD();
        }
        mIsChange = false;
        mIndex = index;
        mEditOSDtInfo = mListener.getParamHandler().getMOInfo(index);
        // The listed object leaves the preview and the edit continues on a new MOInfo built from
        // it.
        mEditOSDtInfo.getObject().remove();
        mEditOSDtInfo = new MOInfo(mEditOSDtInfo);
        try {
            mEditOSDtInfo.getObject().setVirtualVideo(mListener.getEditorVideo(), mListener.getEditor());
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
            // If binding the copy to the video fails, the edit is dropped before any crop view is
            // added.
            mEditOSDtInfo = null;
            return;
        }
        mListener.getContainer().addView(mCropView);
        // Loads the item's rect, or the model's default rect, into the crop view.
        setCommonStyleImp(getMOModel(mEditOSDtInfo.getStyleId()), mEditOSDtInfo);
        mEditOSDtInfo.getObject().quitEditCaptionMode(true);
        mListener.getEditor().refresh();
    }

    @Override
    public void onStartSticker(int index) {
        // An open sticker is saved before mIndex and mEditStickerInfo are replaced.
        if (mEditStickerInfo != null) {
            onSaveSticker();
        }
        mIsChange = false;
        mIndex = index;
        mEditStickerInfo = mListener.getParamHandler().getStickerInfo(index);
        // With a missing or not-downloaded style nothing is shown, but mIndex and mEditStickerInfo
        // stay set.
        StyleInfo styleInfo = StickerUtils.getInstance().getStyleInfo(mEditStickerInfo.getStyleId());
        if (styleInfo != null && styleInfo.isdownloaded) {
            // The sticker's rendered objects leave the video while it is edited as an overlay
            // view. This happens only when its style is downloaded, as onSaveSticker exports no
            // other.
            mEditStickerInfo.removeListLiteObject(mListener.getEditorVideo());
            mListener.getEditor().refresh();
            onStartSticker(styleInfo);
            onGetPosition(mListener.getCurrentPosition());
        }
    }

    /**
     * Saves sticker, caption and OSD in that order, then clears the index: the caption's frame,
     * which onSaveOSD takes off the preview (cancelling a tap it handles), is let go first.
     */
    @Override
    public void onSaveInfo() {
        onSaveSticker();
        onSaveWord();
        onSaveOSD();
        mIndex = -1;
    }

    /**
     * Ends the edit as onSaveInfo does, but records no step of its own: an undo or redo is under
     * way, whose step holds the item.
     */
    public void onSaveInfoInStep() {
        mIsChange = true;
        onSaveInfo();
    }

    @Override
    public void onReset() {
        // A sticker edit takes precedence when a sticker and a caption are both open. In a
        // 1080×1920 container, the sticker is centered again at (540, 960) with no rotation and
        // scale 1.
        if (mEditStickerInfo != null && mSprCurView != null) {
            int width = mListener.getContainer().getWidth();
            int height = mListener.getContainer().getHeight();
            mSprCurView.setCenter(new Point((int) (width * 0.5f), (int) (height * 0.5f)));
            mSprCurView.setRotate(0f);
            mSprCurView.setDisf(1f);
        } else if (mEditWordInfo != null && mCdrCurView != null) {
            // A caption returns to center point (0.5, 0.5) with no rotation and scale 1.5. The
            // frame is then redrawn, and addTextKeyframe(true) previews or keyframes the result.
            mEditWordInfo.getCaptionObject().rotateCaption(0f);
            mEditWordInfo.setRotateAngle(0f);
            mEditWordInfo.setDisf(1.5f);
            mEditWordInfo.getCaptionObject().setCenter(new PointF(0.5f, 0.5f));
            onResetDrawRect();
            addTextKeyframe(true);
        }
    }


    @Override
    public void startEditEnding() {
        // The ending text is edited in place. mIndex -1 sends onSaveWord to the ending branch, and
        // no copy is made.
        onSaveWord();
        mIndex = -1;
        mEditWordInfo = mListener.getParamHandler().getEndingText();
        if (mEditWordInfo == null) {
            return;
        }
        initCaptionRect();
        if (mCdrCurView == null)
            return;
        // Each call adds one more watcher to mEtInput. Holding the flag false keeps every attached
        // watcher from acting on the setText below.
        mIsChangedByInputManager = false;
        // controlKeyboardLayout also resets mIndex and marks the keyboard hidden, so the next
        // keyboard appearance places the bar.
        controlKeyboardLayout();
        // The frame shows the ending caption without its handles, and the text is typed in the
        // bar.
        mCdrCurView.setShowControl(false);
        mCdrCurView.setVisibleUI(true);
        onResetDrawRect();
        mEtInput.setText(mEditWordInfo.getInputText());
        mEtInput.setSelection(mEditWordInfo.getInputText().length());
        InputUtls.showInput(mEtInput);
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence key, int start, int before, int count) {
                if (mEditWordInfo == null)
                    return;
                // Each typed change rewrites the caption text, redraws the frame around it and
                // refreshes the preview.
                if (mIsChangedByInputManager) {
                    mEditWordInfo.setInputText(key.toString());
                    onResetDrawRect();
                    mEditWordInfo.getCaptionObject().quitEditCaptionMode(true);
                    mListener.getEditor().refresh();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mIsChangedByInputManager = true;
    }

    @Override
    public void initDownload() {
        StickerUtils.getInstance().getStyleDownloaded(true);
        SubUtils.getInstance().getDownLoadedList(mActivity, true);
    }

    @Override
    public MOInfo getOSDtInfo() {
        return mEditOSDtInfo;
    }

    /**
     * Runs on each playhead update and after edits. Each open kind compares ms with its range,
     * inclusive at both ends: with start 1000 and end 3000, ms 3000 still shows the overlay and ms
     * 3001 hides it. The caption and MO parts read the listed item at mIndex and do nothing when
     * the param handler returns null for it.
     */
    @Override
    public void onGetPosition(int ms) {
        WordInfo tempWord = mListener.getParamHandler().getWordInfo(mIndex);
        if (mEditWordInfo != null && mCdrCurView != null && tempWord != null) {
            boolean isRemove = false;
            // When the listed range differs from the copy's, the copy adopts it. Both captions are
            // then removed from the video, and isRemove forces edit mode to be entered again
            // below.
            if (tempWord.getStart() != mEditWordInfo.getStart() || tempWord.getEnd() != mEditWordInfo.getEnd()) {
                mEditWordInfo.setTimelineRange(tempWord.getStart(), tempWord.getEnd(), false);
                tempWord.getCaptionObject().removeCaption();
                mEditWordInfo.getCaptionObject().quitEditCaptionMode(true);
                mEditWordInfo.getCaptionObject().removeCaption();
                mListener.getEditor().refresh();
                isRemove = true;
            }
            if (tempWord.getStart() <= (long) ms && tempWord.getEnd() >= (long) ms) {
                // Edit mode is re-entered only when the frame comes back into view or after a
                // range change.
                if (mCdrCurView.getVisibility() == View.INVISIBLE || isRemove) {
                    mCdrCurView.setVisibility(View.VISIBLE);
                    try {
                        mEditWordInfo.getCaptionObject().editCaptionMode();
                    } catch (InvalidArgumentException e) {
                        e.printStackTrace();
                    }
                }
                List<AnimationObject> list = mEditWordInfo.getCaptionObject().getAnimationObjectList();
                // Keyframes take priority; without any, a caption animation is shown through
                // mUIAnimHandler.
                if (list != null && list.size() > 0) {
                    mKeyframeHandler.setTextProgress(ms, mEditWordInfo, mCdrCurView);
                } else if (mEditWordInfo.getCaptionAnimation() != null && mUIAnimHandler != null) {
                    mUIAnimHandler.setProgress(ms);
                }
                // Paused, the frame keeps its handles.
                if (!mListener.isPreview())
                    mCdrCurView.setShowControl(true);
            } else {
                if (mCdrCurView.getVisibility() == View.VISIBLE) {
                    mCdrCurView.setVisibility(View.INVISIBLE);
                }
            }
        }

        if (mEditStickerInfo != null && mSprCurView != null) {
            // The sticker keeps its own range, and keyframe progress is applied only while it is
            // visible.
            if (mEditStickerInfo.getStart() <= (long) ms && mEditStickerInfo.getEnd() >= (long) ms) {
                mSprCurView.setVisibility(View.VISIBLE);
                mKeyframeHandler.setTextProgress(ms, mEditStickerInfo, mSprCurView);
            } else {
                mSprCurView.setVisibility(View.INVISIBLE);
            }
        }

        MOInfo tempInfo = mListener.getParamHandler().getMOInfo(mIndex);
        if (mEditOSDtInfo != null && mCropView != null && tempInfo != null) {
            // A changed MO range is applied to the working copy and the preview is refreshed.
            if (tempInfo.getStart() != mEditOSDtInfo.getStart() || tempInfo.getEnd() != mEditOSDtInfo.getEnd()) {
                mEditOSDtInfo.setTimelineRange(tempInfo.getStart(), tempInfo.getEnd(), true);
                mListener.getEditor().refresh();
            }
            if (tempInfo.getStart() <= (long) ms && tempInfo.getEnd() >= (long) ms) {
                if (mCropView.getVisibility() == View.INVISIBLE) {
                    mCropView.setVisibility(View.VISIBLE);
                }
            } else {
                if (mCropView.getVisibility() == View.VISIBLE) {
                    mCropView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void addStickerKeyframe(boolean isAnimationChange) {
        // The keyframe bounds are strict, unlike those in onGetPosition. With start 1000, ms 1000
        // shows the sticker but adds no keyframe, while the view update and onFreshData still run.
        int ms = mListener.getCurrentPosition();
        // Inside the sticker's time its place on the preview is saved first, with the undo step.
        if (mEditStickerInfo != null && mEditStickerInfo.getStart() < ms && ms < mEditStickerInfo.getEnd()) {
            onSaveItem();
            mKeyframeHandler.addKeyframeSticker(mEditStickerInfo, isAnimationChange);
        }
        onGetPosition(ms);
        mFrameListener.onFreshData();
    }

    @Override
    public void addTextKeyframe(boolean isAnimationChange) {
        // An animation change with no keyframes only previews the caption animation. Everything
        // else records a keyframe, on a caption being edited.
        if (mEditWordInfo == null)
            return;
        List<AnimationObject> animationList = mEditWordInfo.getCaptionObject().getAnimationObjectList();
        if (isAnimationChange && (animationList == null || animationList.size() <= 0)) {
            if (mEditWordInfo.getCaptionAnimation() != null) {
                mUIAnimHandler.previewWord(mEditWordInfo, mCdrCurView.getList(), mEditWordInfo.getCaptionAnimation());
            }
        } else {
            // The Key frame button records the caption's step before its change, as a drag does;
            // outside the caption's time it changes nothing and records none.
            int ms = mListener.getCurrentPosition();
            if (!isAnimationChange && mEditWordInfo.getStart() < ms && ms < mEditWordInfo.getEnd())
                onChangeWord();
            // After keyframing, the copy's animation list is read again and handed to the listed
            // caption, so the list entry carries the new keyframes before save.
            mKeyframeHandler.addKeyframeText(mEditWordInfo, isAnimationChange);
            animationList = mEditWordInfo.getCaptionObject().getAnimationObjectList();

            WordInfo listWord = mListener.getParamHandler().getWordInfo(mIndex);
            // A null listed caption, as the param handler may return for mIndex, is skipped.
            if (mEditWordInfo != null && listWord != null) {
                listWord.getCaptionObject().setAnimList(animationList);
            }

            onGetPosition((int) mListener.getCurrentPosition());
            mFrameListener.onFreshData();
        }
    }

    @Override
    public void release() {
        // Stops playhead updates and recycles the caption frame. The sticker view reference and
        // the edited sticker are dropped.
        mListener.unregisterPositionListener(this);
        if (mCdrCurView != null) {
            mCdrCurView.recycle();
            mCdrCurView = null;
        }
        mSprCurView = null;
        mEditStickerInfo = null;
    }


    //贴纸部分
    private void onSaveSticker() {
        // Only a sticker with a downloaded style is written back: its undo step and geometry are
        // recorded, and then it is exported into the video again. The view is removed and the edit
        // cleared for any style.
        if (mEditStickerInfo != null) {
            int style = mEditStickerInfo.getStyleId();
            StyleInfo styleinfo = StickerUtils.getInstance().getStyleInfo(style);
            if (styleinfo != null && styleinfo.isdownloaded) {
                onSaveItem();
                bindLiteList(mEditStickerInfo);
            } else {
                Log.e("handler", "onSaveListener : error");
            }
        }

        if (mSprCurView != null) {
            mListener.getContainer().removeView(mSprCurView);
        }
        mSprCurView = null;
        mEditStickerInfo = null;

    }


    /**
     * Records undo step 31 once per sticker edit, then copies the view's original rect, position,
     * angle, scale and shadow into the sticker. Both addStickerKeyframe and onSaveSticker call it,
     * so the geometry is current before keyframing or export.
     */
    private void onSaveItem() {
        if (mSprCurView != null && mEditStickerInfo != null) {
            if (!mIsChange) {
                mIsChange = true;
                mListener.getParamHandler().onSaveAdjustStep(31);
            }
            Rect rectOriginal = mSprCurView.getOriginalRect();
            mEditStickerInfo.setRectOriginal(rectOriginal);

            saveInfo();
        }
    }

    /**
     * 设置新的位置和加载贴纸效果
     */
    private void onStartSticker(final StyleInfo info) {
        if (info == null) {
            return;
        }

        if (mEditStickerInfo == null) {
            return;
        }

        // Only a downloaded style loads. A view is built once per edit; an existing one is shown
        // again and previewed.
        if (info.isdownloaded) {
            mEditStickerInfo.setStyleId(info.pid);
            mEditStickerInfo.setCategory(info.category, info.icon);
            if (mSprCurView == null) {
                mSprCurView = initItemSticker(mEditStickerInfo);

                if (mSprCurView == null) {
                    return;
                }
                // A view still attached elsewhere is detached first, since ViewGroup.addView
                // throws for a child that already has a parent.
                if (mSprCurView.getParent() != null && mSprCurView.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) mSprCurView.getParent();
                    parent.removeView(mSprCurView);
                }
                mListener.getContainer().addView(mSprCurView);
            } else {
                mSprCurView.setVisibility(View.VISIBLE);
                mSprCurView.previewSpecailByUserEdit();
            }
            mSprCurView.onResume();
            mSprCurView.setDelListener(new SinglePointRotate.onDelListener() {
                @Override
                public void onDelete(SinglePointRotate v) {
                    // The view's delete button is forwarded to the host, which decides how to
                    // remove the sticker.
                    mFrameListener.onDelete();
                }
            });
            mSprCurView.setControl(true);
            mSprCurView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A finished move sets the key frame at the playhead, as a caption's does.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP)
                        addStickerKeyframe(true);
                    // Returning false lets the view's own onTouchEvent carry out the drag, scale
                    // and rotate.
                    return false;
                }
            });

            if (info.frameArray.size() > 0) {
                // Animated styles get the sticker's length in ms; for example, a start of 1000 and
                // an end of 4000 give 3000.
                int duration = (int) (mEditStickerInfo.getEnd() - mEditStickerInfo.getStart());
                mSprCurView.setStyleInfo(true, info, duration, true, mEditStickerInfo.getDisf());
            }

            int width = mListener.getContainer().getWidth();
            int height = mListener.getContainer().getHeight();
            int senx;
            int seny;
            // If both stored coordinates are exactly 0.5, the style's default center is used
            // instead. Otherwise the stored fractions scale to pixels, e.g. 0.25 × 1080 = 270.
            if (mEditStickerInfo.getCenterxy()[0] == 0.5 && mEditStickerInfo.getCenterxy()[1] == 0.5) {
                senx = (int) (width * info.centerxy[0]);
                seny = (int) (height * info.centerxy[1]);
            } else {
                senx = (int) (width * mEditStickerInfo.getCenterxy()[0]);
                seny = (int) (height * mEditStickerInfo.getCenterxy()[1]);
            }

            mSprCurView.setCenter(new Point(senx, seny));

            // Style type 0 shows the style's hint text and image; any other type starts with empty
            // text.
            if (info.type == 0) {
                mSprCurView.setInputText(info.getHint());
                mSprCurView.setImageStyle(info);
            } else {
                mSprCurView.setInputText("");
            }
        }

    }


    private void saveInfo() {
        if (mSprCurView != null) {
            // Adding 0.0 makes the divisions below floating point.
            double width = mListener.getContainer().getWidth() + 0.0;
            double height = mListener.getContainer().getHeight() + 0.0;
            // Positions are stored as fractions of the container. A left of 270 px in a 1080 px
            // container is 0.25, and a center at (540, 960) in 1080×1920 becomes (0.5, 0.5), which
            // onStartSticker later reads as the style's default center.
            Double left = mSprCurView.getLeft() / width;
            Double top = mSprCurView.getTop() / height;

            float[] centerxy = new float[2];
            centerxy[0] = (float) (mSprCurView.getCenter().x / width);
            centerxy[1] = (float) (mSprCurView.getCenter().y / height);

            mEditStickerInfo.setLeft(left);
            mEditStickerInfo.setTop(top);
            mEditStickerInfo.setRotateAngle(mSprCurView.getRotateAngle());
            mEditStickerInfo.setCenterxy(centerxy);
            mEditStickerInfo.setDisf(mSprCurView.getDisf());
            mEditStickerInfo.setShadowColor(mSprCurView.getShadowColor());

        }
    }

    /**
     * Builds the sticker view from stored fractions and style defaults, and returns null for an
     * unknown style, in which case onStartSticker shows nothing.
     */
    private SinglePointRotate initItemSticker(StickerInfo item) {

        int width = mListener.getContainer().getWidth();
        int height = mListener.getContainer().getHeight();

        int senx = (int) (width * item.getCenterxy()[0]);
        int seny = (int) (height * item.getCenterxy()[1]);
        StyleInfo styleInfo = StickerUtils.getInstance().getStyleInfo(item.getStyleId());
        if (styleInfo != null) {
            // An empty text falls back to the style hint, and a text color of -1 falls back to the
            // style's default color.
            String text = TextUtils.isEmpty(item.getText()) ? styleInfo.getHint() : item.getText();
            String ttfPath = item.getTtfLocalPath();
            int color = item.getTextColor() == -1 ? styleInfo.getTextDefaultColor() : item.getTextColor();
            String locDrawable = null;
            // The first animation frame's picture, if any, is the view's starting drawable.
            if (styleInfo.frameArray.size() > 0) {
                locDrawable = styleInfo.frameArray.valueAt(0).pic;
            }
            SinglePointRotate spr = new SinglePointRotate(mListener.getContainer().getContext(),
                    item.getRotateAngle(),
                    text,
                    color,
                    ttfPath, item.getDisf(),
                    new Point(width, height),
                    new Point(senx, seny), item.getTextSize(), item.getShadowColor(), styleInfo, locDrawable);
            spr.setOnClickListener(new SinglePointRotate.onClickListener() {
                @Override
                public void onClick(SinglePointRotate v) {

                }
            });
            // The left and top fractions scale back to pixels (0.25 × 1080 = 270), and the view is
            // laid out at that corner with its current size.
            Double left = width * item.getLeft();
            Double top = height * item.getTop();
            int itemleft = left.intValue();
            int itemtop = top.intValue();
            spr.setId(item.getId());
            spr.layout(itemleft, itemtop, itemleft + spr.getWidth(), itemtop + spr.getHeight());
            return spr;
        } else {
            return null;
        }

    }

    private void bindLiteList(StickerInfo bindInfo) {
        if (bindInfo == null) {
            return;
        }

        FrameLayout CONTENTBASE = mListener.getContainer();
        int width = CONTENTBASE.getWidth();
        int height = CONTENTBASE.getHeight();
        // Preview aspect is width over height, for example 1080 / 1920 = 0.5625.
        bindInfo.setPreviewAsp(width / (height + 0f));
        bindInfo.setParent(width, height);

        VirtualVideo tmpEditor = mListener.getEditorVideo();
        // The sticker's previous rendered objects are removed before the export adds new ones to
        // the video.
        bindInfo.removeListLiteObject(tmpEditor);
        StickerExportHandler handler = new StickerExportHandler(mActivity, bindInfo, width, height);
        handler.export(tmpEditor);
    }

    //字幕部分
    private void onSaveWord() {
        // Returns at once when no caption is open, so callers can run it before any new edit.
        if (mEditWordInfo == null)
            return;
        // mIndex -1 means the ending text: its text is copied to the ending caption, which is then
        // attached to the video again and redrawn.
        if (mIndex == -1) {
            mEditWordInfo.getCaptionObject().quitEditCaptionMode(true);
            WordInfo endingInfo = mListener.getParamHandler().getEndingText();
            try {
                endingInfo.getCaptionObject().setVirtualVideo(mListener.getEditorVideo(), mListener.getEditor());
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }
            endingInfo.setInputText(mEditWordInfo.getText());
            endingInfo.getCaptionObject().quitEditCaptionMode(true);
            mListener.getEditor().refresh();
        } else {
            // For a listed caption, the old caption leaves the video, and the copy takes its range
            // and level and is rendered again.
            WordInfo addWordInfo = mListener.getParamHandler().getWordInfo(mIndex);

            try {
                addWordInfo.getCaptionObject().setVirtualVideo(mListener.getEditorVideo(), mListener.getEditor());
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }
            addWordInfo.getCaptionObject().removeCaption();
            mUIAnimHandler.resetCenter();

            mEditWordInfo.getCaptionObject().quitEditCaptionMode(true);
            mEditWordInfo.setParent(mListener.getContainer().getWidth(), mListener.getContainer().getHeight());
            mEditWordInfo.setTimelineRange(addWordInfo.getStart(), addWordInfo.getEnd());
            mEditWordInfo.setLevel(addWordInfo.getLevel());
            mEditWordInfo.getCaptionObject().updateCaption(mListener.getEditorVideo());

            // The copy replaces the list entry; !mIsChange is true only when onChangeWord has not
            // yet recorded a step for this edit.
            mListener.getParamHandler().updateWordinfo(mIndex, mEditWordInfo, !mIsChange);
            mListener.getEditor().refresh();
        }

        // Clearing mEditWordInfo makes later keyboard layout passes hide the bar rather than save
        // again.
        mEditWordInfo = null;
        mCdrCurView.setShowControl(false);
        mCdrCurView.setVisibleUI(true);
        try {
            // Every view in the container is removed, not only the caption frame.
            mListener.getContainer().removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mCdrCurView != null) {
            mCdrCurView.recycle();
            mCdrCurView = null;
        }
        mUIAnimHandler.clearEdit();
    }

    private void registerDrawRectListener() {
        mCdrCurView.SetOnAlignClickListener(new CaptionDrawRect.OnUIClickListener() {

            @Override
            public void onAlignClick(int currentAlign) {
                if (mEditWordInfo != null) {
                    // An alignment change records the edit's step before changing the caption.
                    onChangeWord();
                    mEditWordInfo.getCaptionObject().setTextAlignment(currentAlign);
                    onResetDrawRect();
                }
            }

            @Override
            public void onEdit() {
                if (mEditWordInfo != null)
                    mFrameListener.onEditWord();
            }

            @Override
            public void onDeleteClick() {
                mFrameListener.onDelete();
            }
        });

        mCdrCurView.SetOnTouchListener(new CaptionDrawRect.OnTouchListener() {
            @Override
            public void onScaleAndRotate(float scale, float angle) {
                if (mEditWordInfo != null) {
                    onChangeWord();
                    if (Math.abs(angle) != 0) {
                        // The frame's angle is subtracted, so a caption at 30° turned by 10 ends
                        // at 20°.
                        mEditWordInfo.setRotateAngle(mEditWordInfo.getRotateAngle() - angle);
                        mEditWordInfo.getCaptionObject().rotateCaption(mEditWordInfo.getRotateAngle());
                        onResetDrawRect();
                    }
                    if (scale != 0) {
                        // A non-zero scale is applied as an offset to the caption's current scale,
                        // and the frame is redrawn.
                        mEditWordInfo.getCaptionObject().offSetScale(scale);
                        onResetDrawRect();
                    }
                }
            }

            @Override
            public void onDrag(PointF previous, PointF current) {
                if (current != null && previous != null && mEditWordInfo != null) {
                    onChangeWord();
                    // Pixel offsets become fractions of the container, so a 108 px drag across a
                    // 1080 px container moves the center by 0.1.
                    float offsetX = current.x - previous.x;
                    float offsetY = current.y - previous.y;
                    float width = mListener.getContainer().getWidth();
                    float height = mListener.getContainer().getHeight();
                    mEditWordInfo.getCaptionObject().offSetCenter(offsetX / width, offsetY / height);
                    onResetDrawRect();
                }
            }

            @Override
            public void onBeginTouch() {
            }

            @Override
            public void onEndTouch() {
                // Each finished gesture records a keyframe, unless its tap ended the editing.
                if (mEditWordInfo != null)
                    addTextKeyframe(true);
            }
        });

        mCdrCurView.setClickListener(new CaptionDrawRect.onClickListener() {
            @Override
            public void onClick(float stickerX, float stickerY) {
                // A tap inside the caption's stored corner points opens text editing. Any other
                // tap, or a tap with no caption open, goes to onClickPosition.
                boolean isOnClick = false;
                if (mEditWordInfo != null) {
                    isOnClick = Utils.isContains(mEditWordInfo.getListPointF(), stickerX, stickerY);
                    if (isOnClick) {
                        mFrameListener.onEditWord();
                    }
                }
                if (!isOnClick) {
                    mFrameListener.onClickPosition(stickerX, stickerY);
                }

            }
        });
    }

    /**
     * The first change of a caption on its frame records the edit's one step before it, as a
     * sticker's or an area's does, so an undo while it is still selected takes the change back.
     */
    private void onChangeWord() {
        if (!mIsChange) {
            mIsChange = true;
            mListener.getParamHandler().onSaveAdjustStep(30);
        }
    }

    /**
     * Pushes the caption's angle, alignment and corner points into the frame, then stores the
     * frame's points back on the caption. The tap test in registerDrawRectListener reads those
     * points, so this follows every geometry change.
     */
    private void onResetDrawRect() {
        if (mEditWordInfo != null && mCdrCurView != null) {
            mCdrCurView.setAngle(mEditWordInfo.getRotateAngle());
            mCdrCurView.setAlign(mEditWordInfo.getCaptionObject().getTextAlignment());
            mCdrCurView.setDrawRect(mEditWordInfo.getCaptionObject().getListPoint());
            mEditWordInfo.setList(mCdrCurView.getList());
        }
    }


    /**
     * 进入字幕编辑模式并注册编辑框监听
     */
    private void onStartSub(StyleInfo styleInfo, WordInfo info) {
        // A null style leaves the frame without edit mode or listeners.
        if (styleInfo == null) {
            return;
        }

        // Edit mode is entered only if the caption is not already in it.
        if (!info.getCaptionObject().isEditing()) {
            try {
                info.getCaptionObject().editCaptionMode();
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }
        }

        onResetDrawRect();
        registerDrawRectListener();
    }

    private void initCaptionRect() {
        // Each call makes a fresh full-size frame, gives it and the container size to
        // mUIAnimHandler, and adds it on top of the container's other views.
        mCdrCurView = new CaptionDrawRect(mActivity, null);
        FrameLayout backLayout = mListener.getContainer();
        mUIAnimHandler.setSize(backLayout.getWidth(), backLayout.getHeight());
        mUIAnimHandler.setCaptionDrawRect(mCdrCurView);
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mCdrCurView.setLayoutParams(param);
        mCdrCurView.initbmp();
        mListener.getContainer().addView(mCdrCurView);
    }

    //注册键盘监听
    private void controlKeyboardLayout() {
        // Any earlier layout listener is dropped first, so only one is registered.
        removeInputListener();
        if (mTreeView == null || mLlWordEditer == null)
            return;
        mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // While a caption is open each layout pass checks the keyboard; once none is open,
                // the bar is hidden.
                if (mEditWordInfo != null) {
                    possiblyResizeChildOfContent();
                } else
                    mLlWordEditer.setVisibility(View.GONE);
            }
        };
        mTreeView.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
    }


    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mTreeView.getWindowVisibleDisplayFrame(r);
        int screenHeight = r.height();//取屏幕高度

        // The keyboard height is the root view's height minus the visible frame. For example, a
        // root of 2340 with 1400 visible gives 940.
        int heightDifference = mTreeView.getRootView().getHeight() - screenHeight;
        // A difference over 200 px is read as the keyboard shown; smaller ones cover system bars.
        if (heightDifference > 200) {
            if (mIsHide) {//键盘弹出
                mIsHide = false;
                mTreeView.getGlobalVisibleRect(mTreeRect);
                // Places the bar 45 dp above the keyboard top. With a content bottom of 2340, a
                // keyboard of 940 and 45 dp = 135 px at density 3, y = 1265.
                int y = mTreeRect.bottom - heightDifference - CoreUtils.dip2px(mActivity, 45);
                mLlWordEditer.setVisibility(View.VISIBLE);
                mLlWordEditer.setY(y);
            }
        } else {
            if (!mIsHide) {//键盘收起
                mLlWordEditer.setVisibility(View.GONE);
                // The keyboard closing after it was open saves the caption, which ends the
                // ending-text edit.
                onSaveWord();
                mIsHide = true;
            }
        }

        mTreeView.requestLayout();
    }

    private void removeInputListener() {
        // Also resets mIndex and the keyboard state for the next ending-text edit.
        mIsHide = true;
        mIndex = -1;
        if (mTreeView != null && mGlobalLayoutListener != null) {
            mTreeView.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
            mGlobalLayoutListener = null;
        }
    }

    private void onSaveOSD() {
        // Copies the crop rect into the working copy, then removes and recycles it. The rect is
        // taken before the recycle and applied to the listed item at mIndex, which is rendered
        // again; onSaveInfo clears mIndex only after this.
        if (mEditOSDtInfo != null) {
            mEditOSDtInfo.getObject().quitEditCaptionMode(true);
            mEditOSDtInfo.setShowRectF(mCropView.getCropF());
            mEditOSDtInfo.getObject().remove();
            RectF rectF = new RectF(mEditOSDtInfo.getShowRectF());
            mEditOSDtInfo.recycle();
            mEditOSDtInfo = null;
            MOInfo info = mListener.getParamHandler().getMOInfo(mIndex);
            if (info != null) {
                try {
                    info.getObject().setVirtualVideo(mListener.getEditorVideo(), mListener.getEditor());
                } catch (InvalidArgumentException e) {
                    e.printStackTrace();
                }
                info.setShowRectF(rectF);
                info.getObject().quitEditCaptionMode(true);
                mListener.getEditor().refresh();
            }
        }
        // Hides the crop view and removes every view in the container.
        if (mCropView != null) {
            mCropView.setVisibility(View.GONE);
            mListener.getContainer().removeAllViews();
        }
        mEditOSDtInfo = null;
    }

    private void fixClipPx(RectF rectF) {
        // Fractions become pixels; for example, a left of 0.25 in the default 1024 px width gives
        // 256.
        rectF.left = rectF.left * mLayoutWidth;
        rectF.top = rectF.top * mLayoutHeight;

        rectF.right = rectF.right * mLayoutWidth;
        rectF.bottom = rectF.bottom * mLayoutHeight;

    }

    /**
     * Matches type against each model's type ordinal. With no match the first model is used, and
     * an empty list throws IndexOutOfBoundsException.
     */
    private MOFragmentModel.MOModel getMOModel(int type) {
        MOFragmentModel.MOModel temp = null;
        for (int i = 0, size = mModelList.size(); i < size; i++) {
            MOFragmentModel.MOModel model = mModelList.get(i);
            if (model.getType().ordinal() == type) {
                temp = model;
                break;
            }
        }
        if (temp == null)
            temp = mModelList.get(0);
        return temp;
    }

    private void setCommonStyleImp(MOFragmentModel.MOModel model, MOInfo info) {
        RectF editRectF;
        RectF showRectF = info.getShowRectF();
        // An item with an empty show rect gets the model's default rect and type; otherwise it
        // keeps its rect and only its type is set.
        if (showRectF.isEmpty()) {
            editRectF = new RectF(model.getRectF());
            try {
                info.getObject().setMORectF(model.getType(), model.getRectF());
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }

        } else {
            try {
                info.getObject().setMOType(model.getType());
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }
            editRectF = new RectF(showRectF);
        }
        // The fractional rect is scaled to pixels, and the crop view is bounded by the whole
        // container.
        fixClipPx(editRectF);
        RectF parentRectF = new RectF(0, 0, mLayoutWidth, mLayoutHeight);
        mCropView.initialize(editRectF, parentRectF, 0);
        mCropView.setVisibility(View.VISIBLE);
    }

    private void initOSD() {
        mCropView = new CropView(mActivity);
        mCropView.setOverlayShadowColor(0);
        mCropView.setEnableDrawSelectionFrame(false);
        mCropView.setVisibility(View.GONE);
        mCropView.setTouchListener(new CropView.ITouchListener() {
            @Override
            public void onTouchDown() {
                // The first touch of an MO edit records undo step 9, and every touch pauses
                // playback.
                if (!mIsChange) {
                    mIsChange = true;
                    mListener.getParamHandler().onSaveAdjustStep(9);
                }
                mListener.onVideoPause();
            }

            @Override
            public void onTouchUp() {
                // Each touch release writes the crop rect to the working copy and renders it
                // again.
                if (mEditOSDtInfo != null) {
                    mEditOSDtInfo.setShowRectF(mCropView.getCropF());
                    mEditOSDtInfo.getObject().quitEditCaptionMode(true);
                }
            }
        });
        // The models take the container size as it is when the handler is constructed.
        mModelList = new MOFragmentModel(mListener.getContainer().getWidth(), mListener.getContainer().getHeight()).getData();
    }
}
