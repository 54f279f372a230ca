/*
 * Edits one masking effect over the video preview, in one of three styles tied to the rb_blur,
 * rb_pixl and rb_osd buttons and to mModelList entries 0, 1 and 2. A CropView placed in the host's
 * container lets the user drag the region; its relative rectangle is stored in mCurrentInfo, whose
 * object is bound to the editor's video. addOSD either creates a new MOInfo or rebuilds the one
 * passed to setCurrentInfo, and setCommonStyleImp scales the stored rectangle to container pixels
 * to place the crop view. Confirming commits the effect through endOSD only when isVip() is true.
 * As a PreviewPositionListener, the fragment hides the frame whenever playback is outside the
 * effect's time range.
 */
package com.pelvovik.fragment.edit;

import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hd.loginlib.login.OneKeyLoginManager;
import com.hd.loginlib.data.model.UserInfoManager;
import com.pelvovik.R;
import com.pelvovik.crop.CropView;
import com.pelvovik.listener.PreviewPositionListener;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.model.MOInfo;
import com.pelvovik.mvp.model.MOFragmentModel;
import com.pelvovik.ui.ExtSeekBar2;
import com.pelvovik.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.exception.InvalidArgumentException;

import java.util.ArrayList;
import java.util.List;

/**
 * 去水印
 */
public class OSDFragment extends BaseFragment implements PreviewPositionListener {
    private CropView mCropView;
    private RadioButton mRbClur;
    private RadioButton mRbPixel;
    private RadioButton mRbOsd;
    private ExtSeekBar2 mStrengthBar;

    /**
     * Set in onAttach from the host Context.
     */
    private VideoHandlerListener mListener;

    /**
     * Read only when addOSD creates a new MOInfo: true picks mModelList entry 1, false picks entry
     * 2.
     */
    private boolean mIsMosaic = true;
    /**
     * Container size in pixels; the 1024 defaults hold only until init or onHiddenChanged reads
     * the real size.
     */
    private int mLayoutWidth = 1024;
    private int mLayoutHeight = 1024;

    //各样式对应的单选按钮id
    private int[] mRgRbIds = {R.id.rb_blur, R.id.rb_pixl, R.id.rb_osd};

    //动态数据
    private List<MOFragmentModel.MOModel> mModelList = new ArrayList<>();

    /**
     * Null means no effect has been created yet. mEdit is true when addOSD rebuilt an existing
     * info, and onBackPressed then keeps that info's time range.
     */
    private MOInfo mCurrentInfo;
    private boolean mEdit = false;

    //记录强度
    private float mClurValue = 0.5f;
    private float mPixelValue = 0.5f;

    /**
     * 增加一个模糊特效
     */
    private void addOSD() {
        if (mCropView == null)
            init();
        // The crop view lives in the host container, which endOSD empties again.
        mListener.getContainer().addView(mCropView);
        if (mCurrentInfo == null) {
            mEdit = false;
            mCurrentInfo = new MOInfo();
            try {
                // A failed binding is only printed, and the new info is still used afterwards.
                mCurrentInfo.getObject().setVirtualVideo(mListener.getEditorVideo(), mListener.getEditor());
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }

            mCurrentInfo.setId(Utils.getWordId());
            // A new effect first spans the whole duration minus getThemeLast(); onBackPressed
            // narrows it before committing.
            mCurrentInfo.setTimelineRange(0, mListener.getDuration() - mListener.getParamHandler().getThemeLast(), false);
            MOFragmentModel.MOModel moModel;
            if (mIsMosaic) {
                moModel = mModelList.get(1);
                //选择项不显示
                mStrengthBar.setVisibility(View.INVISIBLE);
            } else {
                moModel = mModelList.get(2);
            }
            // Style ids are enum ordinals, which getMOModel and getStyleIndex compare against.
            mCurrentInfo.setStyleId(moModel.getType().ordinal());

        } else {
            mEdit = true;
            // The old object leaves the editor and its mask leaves the param handler; endOSD adds
            // the rebuilt info again through addMack on confirm.
            mCurrentInfo.getObject().remove();
            mListener.getParamHandler().deleteMask(mCurrentInfo);
            mCurrentInfo = new MOInfo(mCurrentInfo);
            try {
                mCurrentInfo.getObject().setVirtualVideo(mListener.getEditorVideo(), mListener.getEditor());
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }
        }

        // Radio state is updated later on a posted runnable, while the crop view is placed right
        // away below.
        resetGroupRB(mCurrentInfo.getStyleId());
        MOFragmentModel.MOModel moModel = getMOModel(mCurrentInfo.getStyleId());
        setCommonStyleImp(moModel, mCurrentInfo);

        mCurrentInfo.getObject().quitEditCaptionMode(true);
        // Every edit path ends with quitEditCaptionMode(true) and an editor refresh, so the
        // preview shows the change.
        mListener.getEditor().refresh();
    }

    /**
     * 添加一个模糊特效
     */

    private void endOSD() {
        // Only when isVip() is true is the rectangle saved and the mask registered; otherwise the
        // object is removed, so nothing is kept. Either way the frame is hidden and the container
        // emptied.
        if(UserInfoManager.Companion.getInstance().isVip()) {
            mCurrentInfo.setShowRectF(mCropView.getCropF());
            mCurrentInfo.getObject().quitEditCaptionMode(true);
            mListener.getParamHandler().addMack(mCurrentInfo);
        }else{ //非会员进入不添加去水印效果
            mCurrentInfo.getObject().quitEditCaptionMode(true);
            mCurrentInfo.getObject().remove();
        }
        mCropView.setVisibility(View.GONE);
        mListener.getContainer().removeAllViews();
    }

    //相对坐标转换为像素坐标
    private void fixClipPx(RectF rectF) {
        // Mutates its argument. For example, (0.1, 0.2, 0.5, 0.6) with a 1000x800 container
        // becomes (100, 160, 500, 480).
        rectF.left = rectF.left * mLayoutWidth;
        rectF.top = rectF.top * mLayoutHeight;
        rectF.right = rectF.right * mLayoutWidth;
        rectF.bottom = rectF.bottom * mLayoutHeight;
    }

    /**
     * 获取配置参数
     */
    private MOFragmentModel.MOModel getMOModel(int type) {
        // Searches by ordinal and falls back to entry 0 when none matches, so mModelList must not
        // be empty.
        MOFragmentModel.MOModel moModel = null;
        int size = mModelList.size();
        for (int i = 0; i < size; i++) {
            moModel = mModelList.get(i);
            if (moModel.getType().ordinal() == type)
                break;
            // Reset so the fallback applies only when the loop ends without a match.
            moModel = null;
        }
        if (moModel == null)
            moModel = mModelList.get(0);
        return moModel;
    }

    /**
     * 得到索引
     */
    private int getStyleIndex(int type) {
        // Returns -1 when no entry matches; callers also bound the index by mRgRbIds.length.
        int size = mModelList.size();
        for (int i = 0; i < size; i++) {
            if (type == mModelList.get(i).getType().ordinal())
                return i;
        }
        return -1;
    }

    private void init() {
        // The crop view starts hidden, with no shadow color and no selection frame; each touch-up
        // writes its rectangle back into the current info.
        mCropView = new CropView(mContext);
        mCropView.setOverlayShadowColor(0);
        mCropView.setEnableDrawSelectionFrame(false);
        mCropView.setVisibility(View.GONE);

        mCropView.setTouchListener(new CropView.ITouchListener() {
            @Override
            public void onTouchDown() {
            }

            @Override
            public void onTouchUp() {
                if (mCurrentInfo != null) {
                    mCurrentInfo.setShowRectF(mCropView.getCropF());
                    mCurrentInfo.getObject().quitEditCaptionMode(true);
                }
            }
        });

        // Read before addOSD because setCommonStyleImp scales by these sizes.
        mLayoutWidth = mListener.getContainer().getWidth();
        mLayoutHeight = mListener.getContainer().getHeight();

        addOSD();
    }

    private void initView() {
        mRbClur = $(R.id.rb_blur);
        mRbPixel = $(R.id.rb_pixl);
        mRbOsd = $(R.id.rb_osd);
        mStrengthBar = $(R.id.sbarStrength);

        mRbClur.setOnClickListener(mOsdClickListener);
        mRbPixel.setOnClickListener(mOsdClickListener);
        mRbOsd.setOnClickListener(mOsdClickListener);
        mStrengthBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private boolean isFromUser = false;
            private int lastProgress = -1;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                isFromUser = fromUser;
                if (isFromUser) {
                    // For example, progress 40 on a maximum of 100 gives 0.4.
                    float percent = progress / ((float) mStrengthBar.getMax());
                    if (mCurrentInfo != null) {
                        // During a drag the value is applied only after a jump of more than 5
                        // steps since the last applied one, so 20 to 24 is skipped but 20 to 26
                        // applies. The exact final value is applied in onStopTrackingTouch.
                        if (Math.abs(lastProgress - progress) > 5) {
                            lastProgress = progress;
                            mCurrentInfo.setValue(percent);
                        }

                    }
                    // Only the blur and pixel styles keep a remembered strength.
                    if (mRbClur.isChecked()) {
                        mClurValue = percent;
                    } else if (mRbPixel.isChecked()) {
                        mPixelValue = percent;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // isFromUser holds the flag from the latest onProgressChanged, so programmatic
                // setProgress calls do not apply a value here.
                if (isFromUser && mCurrentInfo != null) {
                    float percent = seekBar.getProgress() / ((float) mStrengthBar.getMax());
                    mCurrentInfo.setValue(percent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
    }

    public static OSDFragment newInstance() {

        return new OSDFragment();
    }

    private View.OnClickListener mOsdClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Pauses playback and removes the current object, switches the style, then restarts
            // playback only if it was playing; mCurrentInfo must already exist.
            int id = v.getId();
            boolean isPlay = mListener.getEditor().isPlaying();
            mListener.onVideoPause();
            mCurrentInfo.getObject().remove();
            //强度栏需要改变状态
            if (id == R.id.rb_blur) {
                mRbOsd.setChecked(false);
                mRbPixel.setChecked(false);
                // For example, a remembered 0.5 with a maximum of 100 restores progress 50.
                mStrengthBar.setProgress((int) (mClurValue * mStrengthBar.getMax()));
                mStrengthBar.setVisibility(View.VISIBLE);
                mCurrentInfo.setValue(mClurValue);
                onItemMosaicChecked(mModelList.get(0));
            } else if (id == R.id.rb_pixl) {
                mRbOsd.setChecked(false);
                mRbClur.setChecked(false);
                mStrengthBar.setProgress((int) (mPixelValue * mStrengthBar.getMax()));
                mStrengthBar.setVisibility(View.VISIBLE);
                mCurrentInfo.setValue(mPixelValue);
                onItemMosaicChecked(mModelList.get(1));
            } else if (id == R.id.rb_osd) {
                mRbPixel.setChecked(false);
                mRbClur.setChecked(false);
                // This style has no strength, so the bar is hidden and the value is left as it
                // was.
                mStrengthBar.setVisibility(View.INVISIBLE);
                onItemMosaicChecked(mModelList.get(2));
            }
            mCurrentInfo.getObject().quitEditCaptionMode(true);
            if (isPlay)
                mListener.onVideoStart();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    private void onItemMosaicChecked(MOFragmentModel.MOModel data) {
        // Keeps the current crop rectangle when it is non-empty, so switching style does not reset
        // the region before setCommonStyleImp rebuilds the frame.
        if (mCurrentInfo != null && data != null) {
            mCurrentInfo.setStyleId(data.getType().ordinal());

            RectF rectF = mCropView.getCropF();
            if (!rectF.isEmpty())
                mCurrentInfo.setShowRectF(rectF);
            MOFragmentModel.MOModel moModel = getMOModel(mCurrentInfo.getStyleId());
            setCommonStyleImp(moModel, mCurrentInfo);
        }
    }

    /**
     * 设置对应的rb
     */
    private void resetGroupRB(final int id) {
        //延时操作
        $(R.id.ll_menu).post(new Runnable() {
            @Override
            public void run() {
                mRbClur.setChecked(false);
                mRbOsd.setChecked(false);
                mRbPixel.setChecked(false);
                int index = getStyleIndex(id);
                // rbID stays 0 when the index is out of range, which leaves the strength bar
                // visible.
                int rbID = 0;
                if (index >= 0 && index < mRgRbIds.length) {
                    if (index == 0) {
                        rbID = R.id.rb_blur;
                        mRbClur.setChecked(true);
                        mStrengthBar.setProgress((int) (mClurValue * mStrengthBar.getMax()));
                    } else if (index == 1) {
                        rbID = R.id.rb_pixl;
                        mRbPixel.setChecked(true);
                        mStrengthBar.setProgress((int) (mPixelValue * mStrengthBar.getMax()));
                    } else if (index == 2) {
                        rbID = R.id.rb_osd;
                        mRbOsd.setChecked(true);
                    }
                }
                if (rbID != R.id.rb_osd) {
                    mStrengthBar.setVisibility(View.VISIBLE);
                } else {
                    mStrengthBar.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 设置参数
     */
    private void setCommonStyleImp(MOFragmentModel.MOModel data, MOInfo info) {
        // An info with no rectangle takes the model's default and sets both type and rectangle on
        // its object; otherwise only the type changes and the stored rectangle is kept.
        RectF showRectF = info.getShowRectF();
        RectF rect;

        if (showRectF.isEmpty()) {
            // Copied because fixClipPx scales its argument in place.
            rect = new RectF(data.getRectF());

            try {
                info.getObject().setMORectF(data.getType(), data.getRectF());
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }

        } else {
            try {
                info.getObject().setMOType(data.getType());
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }
            rect = new RectF(showRectF);
        }
        fixClipPx(rect);

        // The crop view is bounded by the whole container, in the same pixels as the scaled
        // rectangle.
        mCropView.initialize(rect, new RectF(0, 0, mLayoutWidth, mLayoutHeight), 0);
        mCropView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement VideoHandlerListener.
        mListener = (VideoHandlerListener) context;
    }

    @Override
    public int onBackPressed() {
        // A new effect is cut to 3000 units from just before the playhead. For example, position
        // 5000 with an end limit of 20000 gives 4999 to 7999, while position 19950 gives 19949 to
        // 20000, a span of 51, which shows a toast and returns without committing.
        if (mCurrentInfo != null && !mEdit) {
            int start = Math.max(mListener.getCurrentPosition() - 1, 0);
            int end = Math.min(start + 3000, mListener.getDuration() - mListener.getParamHandler().getThemeLast());
            if (end - start < 100) {
                onToast(getString(R.string.add_failed));
                return -1;
            }
            mCurrentInfo.setTimelineRange(start, end, false);
        }
        endOSD();
        mListener.onSure(true);
        return -1;
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_osd, container, false);
        $(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // When isVip() is false, confirming opens checkout instead, and nothing happens if
                // the fragment has no Context.
                if(UserInfoManager.Companion.getInstance().isVip()){
                    onBackPressed();
                }else {
                    if (getContext()!=null){
                        OneKeyLoginManager.Companion.getInstance().openCheckout();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ((TextView) $(R.id.tvTitle)).setText(R.string.edit_menu_watermark_delete);

        FrameLayout container1 = mListener.getContainer();
        // Built before init because addOSD reads entries from mModelList.
        mModelList = new MOFragmentModel(container1.getWidth(), container1.getHeight()).getData();

        initView();
        init();

        // Paired with the unregister call in onDestroy.
        mListener.registerPositionListener(this);
        return mRoot;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mListener.unregisterPositionListener(this);
    }

    /**
     * 根据播放位置显示或隐藏裁剪框
     */
    @Override
    public void onGetPosition(int currentPosition) {
        // Only toggles between VISIBLE and INVISIBLE, so a frame set GONE by endOSD stays hidden.
        if (mCurrentInfo != null && mCropView != null)
            if (mCurrentInfo.getStart() <= currentPosition && mCurrentInfo.getEnd() >= currentPosition) {
                if (mCropView.getVisibility() == View.INVISIBLE)
                    mCropView.setVisibility(View.VISIBLE);
            } else {
                if (mCropView.getVisibility() == View.VISIBLE)
                    mCropView.setVisibility(View.INVISIBLE);
            }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When shown again, the container size is re-read and an existing info's value is
            // copied into the strength slot for its style before addOSD rebuilds it.
            mLayoutWidth = mListener.getContainer().getWidth();
            mLayoutHeight = mListener.getContainer().getHeight();
            if (mCurrentInfo != null) {
                //如果已存在，则需要设置一下初始参数
                int index = getStyleIndex(mCurrentInfo.getStyleId());
                if (index >= 0 && index < mRgRbIds.length) {
                    if (index == 0) {
                        mClurValue = mCurrentInfo.getValue();
                    } else if (index == 1) {
                        mPixelValue = mCurrentInfo.getValue();
                    }
                }
            }
            addOSD();
        }
    }

    //外部传入
    public void setCurrentInfo(MOInfo currentInfo) {
        // A non-null info makes the next addOSD edit it instead of creating a new one.
        mCurrentInfo = currentInfo;
    }

    /**
     * 设置打开的样式
     */
    public void setMosaic(boolean isMosaic) {
        // Takes effect only when addOSD next creates a new info.
        mIsMosaic = isMosaic;
    }
}
