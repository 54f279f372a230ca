/*
 * Edits the mask of one media item: a picture-in-picture object set through setCollageObject, or
 * else the first media of the current scene. reset loads that item's MaskObject, or builds a
 * default one, and places a MaskMediaView overlay in the host container sized from the item's
 * normalized display rectangle. Dragging the overlay, picking a mask type, moving the feather bar
 * or pressing reverse all end in setMask. setMask writes the known values into the MaskObject and
 * attaches it back to the item, recording an undo step before the first edit of each session.
 * onGetPosition hides the overlay when playback leaves a collage's time range, and onBackPressed
 * clears the overlay and both targets.
 */
package com.pelvovik.fragment.edit;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvovik.R;
import com.pelvovik.adapter.MaskAdapter;
import com.pelvovik.internal.MaskManager;
import com.pelvovik.listener.OnItemClickListener;
import com.pelvovik.listener.PreviewPositionListener;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.ui.ExtSeekBar2;
import com.pelvovik.ui.MaskMediaView;
import com.pelvovik.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.models.MaskObject;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;

import java.util.List;

public class MaskFragment extends BaseFragment implements PreviewPositionListener {

    private VideoHandlerListener mListener;
    private RecyclerView mRvMask;
    /**
     * Picture-in-picture target; when set, it takes precedence over mMediaObject in every method
     * here.
     */
    private MediaObject mCollageObject;
    private MaskMediaView mMaskMediaView;
    private LinearLayout llEmergence;
    private TextView mTvPosition;

    private MaskAdapter mMaskAdapter;
    private MaskObject mMaskObject;

    /**
     * Overlay geometry last reported by the MaskMediaView; these fields are not loaded from an
     * existing mask, which is why the two flags below exist.
     */
    private PointF mPoint = new PointF(0, 0);
    private float mRotate, mDisf = 0, mFillet = 0, mWidth = 1f, mHeight = 1f,
            mFeather = 0;
    private boolean mIsInverse = false;
    /**
     * Whether the geometry fields and mFeather hold values for the current mask.
     */
    private boolean mGeometryKnown = false, mFeatherKnown = false;
    /**
     * Fallback target, taken as the first media of the current scene by switchScene.
     */
    private MediaObject mMediaObject;

    /**
     * Whether an undo step has already been saved in this editing session; cleared in switchScene
     * and onHiddenChanged.
     */
    private boolean mIsChange = false;

    private void init() {
        initView();
        initRecycler();
        reset();
    }

    /**
     * Requires mMaskAdapter and a target to be set, since it reads the checked mask type and the
     * target's rectangle.
     */
    private void initMaskView() {
        FrameLayout maskContainer = mListener.getContainer();
        final int[] outSize = {
                maskContainer.getWidth(),
                maskContainer.getHeight()};
        maskContainer.removeAllViews();
        RectF showRectF;
        int angle;
        if (mCollageObject != null) {
            RectF rectF = mCollageObject.getShowRectF();
            // The display rectangle is normalized, so it is scaled by the container size. Example:
            // (0.25, 0, 0.75, 0.5) in a 1080×1920 container gives (270, 0, 810, 960).
            showRectF = new RectF(rectF.left * outSize[0], rectF.top * outSize[1],
                    rectF.right * outSize[0], rectF.bottom * outSize[1]);
            angle = mCollageObject.getShowAngle();
        } else {
            RectF rectF = mMediaObject.getShowRectF();
            // A missing or empty rectangle on the scene media falls back to the whole frame.
            if (rectF == null || rectF.isEmpty())
                rectF = new RectF(0, 0, 1.0f, 1.0f);
            showRectF = new RectF(rectF.left * outSize[0], rectF.top * outSize[1],
                    rectF.right * outSize[0], rectF.bottom * outSize[1]);
            angle = mMediaObject.getShowAngle();
        }
        // The stored display angle is passed to the overlay with its sign flipped.
        angle = -angle;

        if (null != mMaskMediaView)
            mMaskMediaView = null;
        mMaskMediaView = new MaskMediaView(getActivity(), angle, showRectF);
        // The overlay is drawn with a software layer rather than hardware acceleration.
        mMaskMediaView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mMaskMediaView.setMode(mMaskAdapter.getChecked());
        mMaskMediaView.setRectData(angle, showRectF, mMaskObject);
        mMaskMediaView.setListener(new MaskMediaView.OnMaskListener() {
            @Override
            public void onRectChange(PointF point, float rotate, float disf, float fillet, float width, float height) {
                // Each drag or resize marks the geometry as known, so setMask starts writing these
                // values over the stored mask geometry.
                mPoint = point;
                mRotate = rotate;
                mDisf = disf;
                mFillet = fillet;
                mWidth = width;
                mHeight = height;
                mGeometryKnown = true;
                setMask();
            }
        });
        maskContainer.addView(mMaskMediaView);
    }

    private void initRecycler() {
        // One horizontal row of mask types.
        mRvMask.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false));
        mMaskAdapter = new MaskAdapter();
        mRvMask.setAdapter(mMaskAdapter);
        mMaskAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                // Item 0 hides the feather row with INVISIBLE, so it keeps its layout space.
                if (position == 0) {
                    llEmergence.setVisibility(View.INVISIBLE);
                } else {
                    llEmergence.setVisibility(View.VISIBLE);
                }
                String maskName = MaskManager.getInstance().getName(position);
                mMaskObject.setName(maskName);
                // A registered id of 0 means the mask type is not yet known to the manager, so it
                // is initialized with the context, the mask object and the editor; otherwise the
                // existing id is reused.
                int id = MaskManager.getInstance().getRegistered(maskName);
                if (id == 0) {
                    Context context = getContext();
                    if (null != context)
                        MaskManager.getInstance().init(context, maskName, mMaskObject, mListener.getEditor());
                } else {
                    mMaskObject.setMaskId(id);
                }
                setMask();
                mMaskMediaView.setMode(position);
            }
        });

        // Adapter positions follow MaskManager's list, so the click position also indexes getName.
        mMaskAdapter.addAll(MaskManager.getInstance().getList());
    }

    private void initView() {
        mRvMask = (RecyclerView) $(R.id.mask_type);
        llEmergence = (LinearLayout) $(R.id.ll_emergence);
        mTvPosition = (TextView) $(R.id.tvPosition);
        ExtSeekBar2 seekBar = (ExtSeekBar2) $(R.id.sbarStrength);
        seekBar.setHidePrompt();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Progress is divided by 100, e.g. 35 gives a feather of 0.35. Only user drags
                    // are applied, so programmatic progress changes never write the mask.
                    mFeather = progress * 1.0f / 100;
                    mFeatherKnown = true;
                    mTvPosition.setText(String.valueOf(mFeather));
                    setMask();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
    }

    public static MaskFragment newInstance() {
        MaskFragment fragment = new MaskFragment();
        return fragment;
    }

    private void reset()
    {
        // Until onCreateView has built the views there is nothing to reset.
        if(null==mRvMask)
            return;

        // With neither target set, switchScene picks the scene's first media and calls reset
        // again; if no scene is available, nothing more happens.
        if (mCollageObject == null&&mMediaObject == null) {
            switchScene();
            return;
        }

        if(mCollageObject !=null)
        {
            mMaskObject = mCollageObject.getMaskObject();
        }else {
            mMaskObject = mMediaObject.getMaskObject();
        }
        // A new default mask has no saved geometry or feather, so the default field values may be
        // written. An existing mask starts with both flags false, so its stored values are kept
        // until the user changes them.
        mGeometryKnown = mFeatherKnown = (null == mMaskObject);
        if (null == mMaskObject) {
            mMaskObject = new MaskObject();
            String maskName = MaskManager.getInstance().getName(0);
            mMaskObject.setMaskId(MaskManager.getInstance().getRegistered(maskName));
            mMaskObject.setName(maskName);
            // Default masks use the first mask type and select item 0.
            mMaskAdapter.setChecked(0);
        } else {
            String key = mMaskObject.getName();
            int id = MaskManager.getInstance().getRegistered(key);
            if (id == 0) {
                Context context = getContext();
                if (null != context)
                    MaskManager.getInstance().init(context, key, mMaskObject, mListener.getEditor());
            } else {
                mMaskObject.setMaskId(id);
            }
            int index = MaskManager.getInstance().getIndex(key);
            mMaskAdapter.setChecked(index);
        }
        // Brings the checked mask type into view.
        mRvMask.scrollToPosition(mMaskAdapter.getChecked());
        // The reverse state is taken from the loaded mask so that the toggle starts from it.
        mIsInverse = mMaskObject.isInvert();
        initMaskView();
    }

    private void setMask() {
        if(mMaskObject==null)
            return;

        // Geometry and feather are written only once known for this mask, so saved values stay.
        if (mGeometryKnown) {
            mMaskObject.setDisf(mDisf);
            mMaskObject.setSize(mWidth, mHeight)
                    .setCenter(mPoint.x, mPoint.y)
                    .setAngle(mRotate)
                    .setCornerRadius(mFillet);
        }
        if (mFeatherKnown)
            mMaskObject.setFeather(mFeather);
        // Inversion is always written, because mIsInverse is loaded from the mask in reset.
        mMaskObject.setInvert(mIsInverse);
        if (mCollageObject != null) {
            // onSaveStep runs only on the first edit after a reset of mIsChange, so a drag
            // sequence records one step rather than one per move.
            if (!mIsChange) {
                mIsChange = true;
                mListener.getParamHandler().onSaveStep(getString(R.string.prompt_adjust_mask), 1);
            }
            mCollageObject.setMaskObject(mMaskObject);
        } else if (mMediaObject != null) {
            if (!mIsChange) {
                mIsChange = true;
                mListener.getParamHandler().onSaveStep(getString(R.string.prompt_adjust_mask), 1);
            }
            mMediaObject.setMaskObject(mMaskObject);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (VideoHandlerListener) context;
    }

    @Override
    public int onBackPressed() {
        // Removing the container's views drops the overlay from the preview.
        FrameLayout maskContainer = mListener.getContainer();
        maskContainer.removeAllViews();
        if (mMaskMediaView != null)
            mMaskMediaView = null;

        // Clearing both targets makes the next reset without a new setCollageObject fall back to
        // the scene's first media.
        mCollageObject = null;
        mMediaObject = null;
        mListener.onSure(false);
        return -1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_mask, container, false);
        // mListener comes from onAttach, which runs before this method.
        mListener.registerPositionListener(this);
        $(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ((TextView) $(R.id.tvTitle)).setText(R.string.edit_menu_mask);
        //+ 蒙板，反转
        TextView fillScene = (TextView) $(R.id.btnApplyAll);
        fillScene.setVisibility(View.VISIBLE);
        fillScene.setText(getString(R.string.reverse));
        // The reverse button reuses the apply-all button with an icon and new text.
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.mask_intercept);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
        fillScene.setCompoundDrawables(drawable, null, null, null);
        fillScene.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Each press flips the inversion and applies it at once through setMask.
                mIsInverse = !mIsInverse;
                setMask();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        init();
        return mRoot;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mListener.unregisterPositionListener(this);
    }

    @Override
    public void onGetPosition(int position) {
        // With no target, the container is emptied so no stale overlay remains.
        if (mCollageObject == null && mMediaObject == null) {
            FrameLayout maskContainer = mListener.getContainer();
            maskContainer.removeAllViews();
            return;
        }
        if (mCollageObject != null && mMaskMediaView != null) {
            // Positions arrive in milliseconds and are converted with Utils.ms2s before being
            // compared with the collage's time range, both ends included. Scene media are never
            // hidden.
            if (mCollageObject.getTimelineFrom() <= Utils.ms2s(position) && mCollageObject.getTimelineTo() >= Utils.ms2s(position)) {
                mMaskMediaView.setHide(false);
            } else {
                mMaskMediaView.setHide(true);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // reset reloads the target's mask, and clearing mIsChange afterwards lets the next
            // edit record a fresh undo step.
            reset();
            mIsChange = false;
        }
    }

    public void setCollageObject(MediaObject mediaObject) {
        // Only stores the target; it is applied at the next reset, when the fragment is created or
        // shown again.
        this.mCollageObject = mediaObject;
    }

    @Override
    public void switchScene() {
        super.switchScene();
        mIsChange = false;
        if (mListener != null) {
            Scene scene = mListener.getCurrenScene();
            if (scene != null) {
                List<MediaObject> mediaObjects = scene.getAllMedia();
                // Requires the scene to hold at least one media, or get(0) throws
                // IndexOutOfBoundsException.
                mMediaObject = mediaObjects.get(0);
                reset();
            }
        }
    }
}
