/*
 * Lets the user choose an animation for the first media object of the current scene, set its
 * length with a seek bar, pick one at random, or apply the choice to every media object in all
 * scenes. setScene runs on resume, when the fragment is shown again and on scene switch. It reads
 * that media object, limits the duration range, then setCheck rebuilds the list and checks the
 * entry already stored in the object's VideoOb tag. A pick goes through setAnim and onAnim, which
 * store a MediaAnimParam in the tag, have AnimationModel bind the animation, and report the
 * duration to the host through VideoHandlerListener.
 */
package com.pelvovik.fragment.edit;

import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvovik.R;
import com.pelvovik.adapter.AnimDataAdapter;
import com.pelvovik.layoutmanager.WrapContentLinearLayoutManager;
import com.pelvovik.listener.OnItemClickListener;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.model.AnimInfo;
import com.pelvovik.model.MediaAnimParam;
import com.pelvovik.model.VideoOb;
import com.pelvovik.mvp.model.AnimationModel;
import com.pelvovik.ui.ExtSeekBar2;
import com.pelvovik.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.base.lib.ui.ExtTextView;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.alvaza.models.Scene;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AnimFragment extends BaseFragment {
    private RecyclerView mRvAnim;
    private MediaObject mMediaObject;

    private ArrayList<AnimInfo> mAnimInfos = new ArrayList<>();
    private VideoHandlerListener mListener;

    private Scene mScene;

    /**
     * Upper bound of the seek bar in seconds; setScene lowers it to the media duration when the
     * media is shorter than 10.
     */
    private float MAX_DURATION = 10;
    /**
     * Chosen animation length; it is converted with Utils.s2ms before it reaches the host.
     */
    private float mAnimDuration = 1f;

    private float mAngle = 0f;
    private float mDisf = 1f;
    private RectF mShowRectF;
    private AnimInfo mCurrentAnim;
    /**
     * Set by the random button and cleared by a list click or setScene; when set, allAnim gives
     * each media object its own random pick instead of the current one.
     */
    private boolean mIsRandom = false;
    private AnimationModel mModel;
    private LinearLayout mLlTime;
    private ExtTextView mBtnRandom;
    private AnimDataAdapter mAnimDataAdapter;
    private ExtSeekBar2 mSbAnim;

    public static AnimFragment newInstance() {
        AnimFragment fragment = new AnimFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_anim, container, false);
        $(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ((TextView) $(R.id.tvTitle)).setText(R.string.edit_menu_anim);
        initView();
        init();
        return mRoot;
    }

    private void initView() {
        mRvAnim = $(R.id.rv_anim);
        mSbAnim = $(R.id.sb_anim);
        mBtnRandom = $(R.id.btn_random);
        mLlTime = $(R.id.ll_time);

        // Matches the default MAX_DURATION of 10; setScene replaces it once a media object is
        // known.
        mSbAnim.setProportion(10);
        // Maps seconds to progress, e.g. 1 s of 10 with a max of 100 gives progress 10.
        mSbAnim.setProgress((int) ((mAnimDuration / MAX_DURATION) * mSbAnim.getMax()));
        mSbAnim.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 is read as 1 so the duration never becomes zero; with a max of 100
                // and MAX_DURATION 10 the shortest length is 0.1 s.
                if (progress == 0) {
                    progress = 1;
                }
                // Only the field changes while dragging; the animation is rebuilt on release.
                mAnimDuration = ((progress + 0f) / mSbAnim.getMax()) * MAX_DURATION;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                mListener.onVideoPause();
                if (mCurrentAnim != null) {
                    // Rebinds the current animation with the new length; with no animation chosen,
                    // the media's animation list is cleared instead.
                    onAnim(mCurrentAnim, mMediaObject);
                } else {
                    mMediaObject.setAnimationList(null);
                }
                mListener.onAnim(Utils.s2ms(mAnimDuration));
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        mBtnRandom.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mIsRandom = true;
                // Index 0 is always "none" and index 1 is either "default" (images) or the first
                // model entry (videos), so random picks start at 2. Random.nextInt needs a
                // positive bound, so the list must hold at least three items.
                int index = new Random().nextInt(mAnimDataAdapter.getItemCount() - 2) + 2;
                setAnim(index);
                mAnimDataAdapter.setCheckItem(index);
                mRvAnim.scrollToPosition(index);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        $(R.id.btnApplyAll).setVisibility(View.VISIBLE);
        $(R.id.btnApplyAll).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                allAnim();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Pauses playback, applies randomAnim to every non-null media object of every scene, then asks
     * the host to refresh.
     */
    private void allAnim() {
        mListener.onVideoPause();
        List<Scene> list = mListener.getSceneList();
        for (int i = 0; i < list.size(); i++) {
            List<MediaObject> objects = list.get(i).getAllMedia();
            for (MediaObject object : objects) {
                if (object != null) {
                    randomAnim(object);
                }
            }
        }
        onToast(getString(R.string.set_to_all));
        mListener.onRefresh(true);
    }

    /**
     * Model and adapter are created here because getData reads both; without a context nothing is
     * set up.
     */
    private void init() {
        if (getContext() == null)
            return;

        mModel = new AnimationModel(getContext());
        mModel.init();

        mAnimDataAdapter = new AnimDataAdapter(getContext());
        mRvAnim.setLayoutManager(new WrapContentLinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false));
        mRvAnim.setAdapter(mAnimDataAdapter);
        mAnimDataAdapter.setOnItemClickListener(new OnItemClickListener<AnimInfo>() {

            @Override
            public void onItemClick(int position, AnimInfo model) {
                if (position < 0 || position >= mAnimInfos.size())
                    return;
                // Saves a single media step on the first click after the fragment is shown;
                // onHiddenChanged resets the flag.
                if (!mIsChange) {
                    mIsChange = true;
                    mListener.getParamHandler().onSaveMediaStep(mContext.getString(R.string.edit_menu_anim));
                }
                setAnim(position);
                mIsRandom = false;
                mBtnRandom.setSelected(false);

            }
        });

        getData(true);
    }

    private boolean mIsChange = false;

    /**
     * For video the "default" entry is left out, so list indexes shift by one between video and
     * image media.
     */
    private void getData(boolean isVideo) {
        mAnimInfos.clear();
        mAnimInfos.add(new AnimInfo(getString(R.string.anim_none), null
                , Integer.toString(R.drawable.none)));
        if (!isVideo)
            mAnimInfos.add(new AnimInfo(getString(R.string.anim_default), null
                    , "file:///android_asset/anim/default.png"));
        List<AnimInfo> lists = mModel.getInfos();
        if (lists != null && lists.size() > 0)
            mAnimInfos.addAll(lists);

        mAnimDataAdapter.addStyles(mAnimInfos);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement VideoHandlerListener, or this cast throws
        // ClassCastException.
        mListener = (VideoHandlerListener) context;

    }

    @Override
    public int onBackPressed() {
        mListener.onSure(false);
        return -1;
    }


    /**
     * Returns early for an entry with no animation items. Otherwise it reuses the media's VideoOb
     * tag or creates and attaches one, so the chosen param persists on the media object.
     */
    private void onAnim(AnimInfo animInfo, MediaObject mediaObject) {
        if (animInfo.getList().size() == 0)
            return;
        VideoOb ob;
        Object o = mediaObject.getTag();
        if (o instanceof VideoOb) {
            ob = (VideoOb) o;
        } else {
            ob = VideoOb.createVideoOb(mediaObject.getMediaPath());
            mediaObject.setTag(ob);
        }

        // The animation cannot outlast the media, e.g. 3 s requested on a 2 s clip gives 2 s.
        float animDuration = Math.min(mAnimDuration, mediaObject.getDuration());
        MediaAnimParam param = new MediaAnimParam(animInfo.getName());
        param.setAnimationDuration(animDuration);
        ob.setAnimParam(param);
        ob.setAnimInfo(animInfo);

        FrameLayout container = mListener.getContainer();
        // Container size is passed so the model can fit the animation to the preview area.
        mModel.bindAnim(animInfo, mediaObject, param, animDuration
                , container.getWidth(), container.getHeight());


    }

    /**
     * Random mode picks an entry from index 2 up per object; with no usable current entry the
     * animation, rectangle and angle are cleared; otherwise the current entry is applied.
     */
    private void randomAnim(MediaObject mediaObject) {
        if (mIsRandom) {
            // Random index from 2 to count-1. For example, 10 items gives 2..9.
            int index = new Random().nextInt(mAnimDataAdapter.getItemCount() - 2) + 2;
            AnimInfo animInfo = mAnimInfos.get(index);
            onAnim(animInfo, mediaObject);
        } else if (mCurrentAnim == null || mCurrentAnim.getList() == null || mCurrentAnim.getList().size() <= 0) {
            mediaObject.setAnimationList(null);
            mediaObject.setShowRectF(null);
            mediaObject.setShowAngle(0);
        } else {
            onAnim(mCurrentAnim, mediaObject);
        }

    }

    private void setAnim(int index) {
        mCurrentAnim = mAnimInfos.get(index);
        mListener.onVideoPause();
        // A pick before setScene has loaded a media object falls back to the current scene's first
        // one.
        if (mMediaObject == null) {
            mScene = mListener.getCurrenScene();
            mMediaObject = (MediaObject) mScene.getAllMedia().get(0);
        }

        if (mMediaObject.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
            // For images, "none" sets the flag that clears the default animation and "default"
            // unsets it; setCheck reads this flag back.
            if (index == 0) {
                mMediaObject.setClearImageDefaultAnimation(true);
            } else if (index == 1) {
                mMediaObject.setClearImageDefaultAnimation(false);
            }
        }
        if (mCurrentAnim == null || mCurrentAnim.getList() == null || mCurrentAnim.getList().size() <= 0) {
            VideoOb ob;
            Object o = mMediaObject.getTag();
            if (o instanceof VideoOb) {
                ob = (VideoOb) o;
            } else {
                ob = VideoOb.createVideoOb(mMediaObject.getMediaPath());
                mMediaObject.setTag(ob);
            }
            ob.setAnimParam(null);
            ob.setAnimInfo(null);

            mMediaObject.setAnimationList(null);
            // Choosing an entry with no animation restores the rectangle and angle captured in
            // setScene.
            mMediaObject.setShowRectF(mShowRectF);
            mMediaObject.setShowAngle((int) mAngle);
        } else {
            onAnim(mCurrentAnim, mMediaObject);
        }
        showTime();
        mListener.onAnim(Utils.s2ms(mAnimDuration));
    }

    @Override
    public void onResume() {
        super.onResume();
        setScene();
    }

    private void setCheck() {
        mMediaObject = (MediaObject) mScene.getAllMedia().get(0);
        boolean isVideo = false;
        if (mMediaObject.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
            isVideo = true;
        }
        getData(isVideo);
        Object o = mMediaObject.getTag();
        if (o instanceof VideoOb) {
            VideoOb videoOb = (VideoOb) o;
            // Checks the entry by the stored param name and restores its length; without a param,
            // an image that keeps its default animation checks index 1, anything else index 0.
            if (mAnimDataAdapter != null) {
                MediaAnimParam param = videoOb.getAnimParam();
                if (param != null) {
                    mAnimDataAdapter.setCheckItem(param.getName());
                    mAnimDuration = param.getAnimationDuration();
                    mSbAnim.setProgress((int) ((mAnimDuration / MAX_DURATION) * mSbAnim.getMax()));
                } else if (!isVideo && !mMediaObject.isClearImageDefaultAnimation()) {
                    mAnimDataAdapter.setCheckItem(1);
                } else {
                    mAnimDataAdapter.setCheckItem(0);
                }
            }
        }
        showTime();
    }

    private void setScene() {
        mScene = mListener.getCurrenScene();
        mMediaObject = (MediaObject) mScene.getAllMedia().get(0);
        mShowRectF = mMediaObject.getShowRectF();
        mAngle = mMediaObject.getShowAngle();
        mDisf = mShowRectF.width();
        mDisf = mDisf <= 0 ? 1 : mDisf;
        // Media shorter than 1 s uses its whole duration, longer media starts at 1 s, e.g. 0.5 s
        // gives 0.5 and 4 s gives 1.
        if (mMediaObject.getDuration() < 1)
            mAnimDuration = mMediaObject.getDuration();
        else if (mMediaObject.getDuration() >= 1)
            mAnimDuration = 1;
        mIsRandom = false;
        // With a 4 s clip and a max of 100, MAX_DURATION becomes 4, the proportion 25, and 1 s
        // maps to progress 25.
        MAX_DURATION = Math.min(mMediaObject.getDuration(), 10);
        mSbAnim.setProportion(mSbAnim.getMax() / MAX_DURATION);
        mSbAnim.setProgress((int) ((mAnimDuration / MAX_DURATION) * mSbAnim.getMax()));
        setCheck();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Resetting the flag lets the next edit after showing save a new step.
            mIsChange = false;
            setScene();
        }
    }

    @Override
    public void switchScene() {
        mScene = null;
        // Scene switches can arrive before onAttach; without a listener there is no scene to read.
        if (mListener == null) {
            return;
        }
        setScene();
    }

    /**
     * The time row is shown only when an animation param is stored on the media; INVISIBLE keeps
     * its layout space.
     */
    private void showTime() {
        if (mLlTime == null || mMediaObject == null)
            return;
        Object object = mMediaObject.getTag();
        if (object instanceof VideoOb && ((VideoOb) object).getAnimParam() != null)
            mLlTime.setVisibility(View.VISIBLE);
        else
            mLlTime.setVisibility(View.INVISIBLE);
    }

}
