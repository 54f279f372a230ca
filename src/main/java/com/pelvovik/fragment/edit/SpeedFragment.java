/*
 * Speed-adjustment panel that maps a 0–100 ruler onto a piecewise speed scale from 0.25 to 4 and
 * applies the result to one target, chosen by the edit mode: the picture in picture in mode 5, the
 * sound in mode 4, and the current scene's first media otherwise. The host context supplies the
 * VideoHandlerListener in onAttach. Seek start saves one undo step per showing, seek moves set the
 * speed live, and seek end reapplies it from the range snapshot taken in setPIPObject or setSound.
 * Back deletes that step and restores the old speed and ranges. The snapshots exist only after the
 * matching setter has run with a non-null target.
 */
package com.pelvovik.fragment.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvovik.R;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.model.CollageInfo;
import com.pelvovik.model.SoundInfo;
import com.pelvovik.ui.RulerSeekbar;
import com.pelvovik.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.alvaza.models.Scene;

import java.text.DecimalFormat;

/**
 * 变速
 */
public class SpeedFragment extends BaseFragment {
    /**
     * The hosting context, cast in onAttach; a host that does not implement VideoHandlerListener
     * throws ClassCastException there.
     */
    private VideoHandlerListener mListener;
    /**
     * Filled lazily from getCurrenScene when first needed, and cleared by switchScene so the next
     * access fetches the new scene.
     */
    private Scene mScene;
    /**
     * The speed shown in the text and last applied; every seek callback recomputes it from the
     * ruler.
     */
    private float mNewSpeed = 1f;
    /**
     * The target's speed when the panel opened or the target was set, restored by Back; it stays
     * 0f until one of those reads a target.
     */
    private float mOldSpeed;
    private RulerSeekbar mRsSpeed;
    private TextView mTvSpeed;
    private CollageInfo mPIPInfo;
    /**
     * The picture in picture's slot and trim (s) as they were before the panel: each swiped speed
     * applies to them, and Back puts them back.
     */
    private float[] mPIPRange;
    private SoundInfo mSoundInfo;
    /**
     * The sound's end and trim end (ms) as they were before the panel: each swiped speed applies to
     * them, and Back puts them back.
     */
    private int[] mSoundRange;
    /**
     * True once an undo step has been saved for this showing, so onSeekStart saves at most one and
     * Back deletes only a saved one; cleared when the panel is shown again or the scene switches.
     */
    private boolean mIsChange = false;
    /**
     * Covers the controls when the scene's first media is an image.
     */
    private View mMask;

    public static SpeedFragment newInstance() {
        return new SpeedFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (VideoHandlerListener) context;
    }

    @Override
    public int onBackPressed() {
        // Without a change nothing is restored and no undo step is deleted, but onSure still runs
        // below.
        if (mIsChange) {
            mListener.getParamHandler().onDeleteStep();
            if (mListener.getParamHandler().getEditMode() == 5) {
                if (mPIPInfo != null) {
                    // The picture in picture gets back its speed, slot and trim from before the
                    // panel, which a swipe cut at the video's end may have shortened.
                    resetPIPRange();
                    mPIPInfo.getMediaObject().setSpeed(mOldSpeed);
                }
                mListener.onSpeed(false, true);
            } else if (mListener.getParamHandler().getEditMode() == 4) {
                if (mSoundInfo != null) {
                    resetSoundRange();
                    mSoundInfo.setSpeed(mOldSpeed);
                }
                mListener.onSpeed(false, true);
            } else {
                if (mScene != null) {
                    mScene.getAllMedia().get(0).setSpeed(mOldSpeed);
                    // The scene is restored with the same onSpeed(true, false) call that a
                    // finished swipe uses in scene mode.
                    mListener.onSpeed(true, false);
                }
            }
        }
        // Runs on every Back, whether or not anything changed.
        mListener.onSure(false);
        return -1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_speed, container, false);
        $(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mListener.onSure(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ((TextView) $(R.id.tvTitle)).setText(R.string.edit_menu_speed);
        mRsSpeed = $(R.id.rs_speed);
        mTvSpeed = $(R.id.tv_speed);
        mMask = $(R.id.mask);
        //目前编辑模式
        if (mListener.getParamHandler().getEditMode() == 5) {
            if (mPIPInfo != null) {
                mOldSpeed = mPIPInfo.getMediaObject().getSpeed();
            }
        } else if (mListener.getParamHandler().getEditMode() == 4) {
            if (mSoundInfo != null) {
                mOldSpeed = mSoundInfo.getSpeed();
            }
        } else {
            if (mScene == null) {
                mScene = mListener.getCurrenScene();
            }
            if (mScene != null) {
                mOldSpeed = mScene.getAllMedia().get(0).getSpeed();
            }
        }
        mNewSpeed = mOldSpeed;
        // With 100 steps the speed bands start at progress 0, 25, 50 and 75; the setters pass 100
        // directly and rely on this matching.
        mRsSpeed.setMax(100);
        // Deferred through the view's message queue, so the text and progress are set only after
        // the ruler has been set up.
        mRsSpeed.post(new Runnable() {
            @Override
            public void run() {
                resetSpeedText();
                mRsSpeed.setProgress(calculateProgress(mNewSpeed, mRsSpeed.getMax()));
            }
        });
        mRsSpeed.setOnSeekListener(new RulerSeekbar.OnSeekListener() {
            @Override
            public void onSeek(float progress, int max) {
                // A live update changes only the speed; the slot and trim ranges are left to
                // onSeekEnd.
                mNewSpeed = calculateSpeed(progress, max);
                resetSpeedText();
                if (mListener.getParamHandler().getEditMode() == 5) {
                    if (mPIPInfo != null) {
                        mPIPInfo.getMediaObject().setSpeed(mNewSpeed);
                    }
                } else if (mListener.getParamHandler().getEditMode() == 4) {
                    if (mSoundInfo != null) {
                        mSoundInfo.setSpeed(mNewSpeed);
                    }
                } else {
                    if (mScene == null) {
                        mScene = mListener.getCurrenScene();
                    }
                    mScene.getAllMedia().get(0).setSpeed(mNewSpeed);
                    mListener.onSpeed(false, false);
                }
            }

            @Override
            public void onSeekEnd(float progress, int max) {
                mNewSpeed = calculateSpeed(progress, max);
                resetSpeedText();
                if (mListener.getParamHandler().getEditMode() == 5) {
                    if (mPIPInfo != null) {
                        // From the picture in picture as it was before the panel, not as an
                        // earlier swipe left it.
                        resetPIPRange();
                        // The listener's duration is converted with Utils.ms2s because the picture
                        // in picture ranges are in seconds, while the sound below takes the
                        // duration in milliseconds.
                        mPIPInfo.updateSpeed(mNewSpeed, Utils.ms2s(mListener.getDuration()));
                    }
                    mListener.onSpeed(false, true);
                } else if (mListener.getParamHandler().getEditMode() == 4) {
                    if (mSoundInfo != null) {
                        // It lasts its trim at the new speed from its start, up to the video's end.
                        resetSoundRange();
                        mSoundInfo.updateSpeed(mNewSpeed, mListener.getDuration());
                    }
                    mListener.onSpeed(false, true);
                } else {
                    if (mScene == null) {
                        mScene = mListener.getCurrenScene();
                    }
                    mScene.getAllMedia().get(0).setSpeed(mNewSpeed);
                    // Scene mode reports onSpeed(true, false), while the picture in picture and
                    // sound modes report onSpeed(false, true).
                    mListener.onSpeed(true, false);
                }
            }

            @Override
            public void onSeekStart(float progress, int max) {
                // The step is saved before the first change of the showing, so it records the
                // state before any swipe.
                mNewSpeed = calculateSpeed(progress, max);
                resetSpeedText();
                if (!mIsChange) {
                    if (mListener.getParamHandler().getEditMode() == 5) {
                        if (mPIPInfo != null) {
                            mListener.getParamHandler().onSaveStep(getString(R.string.prompt_adjust_speed), 5);
                        }
                    } else if (mListener.getParamHandler().getEditMode() == 4) {
                        if (mSoundInfo != null) {
                            // Each of these three sound modes saves its step under its own mode
                            // value; any other mode saves nothing, yet mIsChange is still set.
                            if (mSoundInfo.getMode() == 32) {
                                mListener.getParamHandler().onSaveStep(getString(R.string.prompt_adjust_speed), 32);
                            } else if (mSoundInfo.getMode() == 33) {
                                mListener.getParamHandler().onSaveStep(getString(R.string.prompt_adjust_speed), 33);
                            } else if (mSoundInfo.getMode() == 34) {
                                mListener.getParamHandler().onSaveStep(getString(R.string.prompt_adjust_speed), 34);
                            }
                        }
                    } else {
                        mListener.getParamHandler().onSaveStep(getString(R.string.prompt_adjust_speed), 1);
                    }
                    mIsChange = true;
                }
            }
        });
        return mRoot;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // A panel shown again starts without a pending step, so the next swipe saves a fresh
            // one.
            mIsChange = false;
            mMask.setVisibility(View.GONE);
        }
    }

    public void setPIPObject(CollageInfo pipInfo) {
        // A null argument clears only the picture in picture and leaves any sound target in place.
        if (pipInfo == null) {
            mPIPInfo = null;
            return;
        }
        // A non-null picture in picture replaces the sound target, so the mode branches never see
        // both.
        mSoundInfo = null;
        mPIPInfo = pipInfo;
        MediaObject media = mPIPInfo.getMediaObject();
        mOldSpeed = media.getSpeed();
        // The order is slot from, slot to, trim start, trim end, which is the index order
        // resetPIPRange reads.
        mPIPRange = new float[]{media.getTimelineFrom(), media.getTimelineTo(), media.getTrimStart(), media.getTrimEnd()};
        // Before onCreateView the ruler is null, so only the snapshot is taken and onCreateView
        // later reads the speed.
        if (mRsSpeed != null) {
            mNewSpeed = mOldSpeed;
            resetSpeedText();
            mRsSpeed.setProgress(calculateProgress(mNewSpeed, 100));
        }
    }

    private void resetPIPRange() {
        MediaObject media = mPIPInfo.getMediaObject();
        // The whole slot and trim are rewritten from the snapshot, so repeated seek ends never
        // build on an earlier result.
        media.setTimelineRange(mPIPRange[0], mPIPRange[1]);
        media.setTimeRange(mPIPRange[2], mPIPRange[3]);
    }

    private void resetSoundRange() {
        // Index 0 holds the end and index 1 the trim end, as stored by setSound.
        mSoundInfo.setEnd(mSoundRange[0]);
        mSoundInfo.setTrimEnd(mSoundRange[1]);
    }

    /**
     * 音效对象
     *
     * @param soundInfo
     */
    public void setSound(SoundInfo soundInfo) {
        // A null argument clears only the sound target, in the same way setPIPObject handles null.
        if (soundInfo == null) {
            mSoundInfo = null;
            return;
        }
        mPIPInfo = null;
        mSoundInfo = soundInfo;
        mOldSpeed = mSoundInfo.getSpeed();
        // Only the end and trim end are kept, because these are the two values that updateSpeed
        // can change.
        mSoundRange = new int[]{soundInfo.getEnd(), soundInfo.getTrimEnd()};
        if (mRsSpeed != null) {
            mNewSpeed = mOldSpeed;
            resetSpeedText();
            mRsSpeed.setProgress(calculateProgress(mNewSpeed, 100));
        }
    }

    @Override
    public void switchScene() {
        mScene = null;
        // The refresh runs only once the view exists and the edit mode is 1; otherwise the scene
        // stays null until it is next needed.
        if (!(mRsSpeed == null || mListener.getParamHandler().getEditMode() != 1)) {
            mIsChange = false;
            mScene = mListener.getCurrenScene();
            if (mScene.getAllMedia().get(0).getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
                //图片
                mMask.setVisibility(View.VISIBLE);
                // For an image the old speed, new speed and ruler are not updated, so they keep
                // their previous values under the mask.
                return;
            }
            mOldSpeed = mScene.getAllMedia().get(0).getSpeed();
            mNewSpeed = mOldSpeed;
            mRsSpeed.setProgress(calculateProgress(mNewSpeed, 100));
            resetSpeedText();
            mMask.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a speed to ruler progress with a quarter of max for each band: 0.25–0.5, 0.5–1, 1–2 and
     * 2–4. With max 100, 1.5 gives 50 + 0.5 × 25 = 62.5 and 3 gives 75 + 1 × 100 / 4 / 2 = 87.5. A
     * speed below 0.25 gives negative progress.
     */
    private float calculateProgress(float newSpeed, int max) {
        float value = 0;
        if (newSpeed < 0.5f) {
            //0.25 - 0.5
            float tmp = (float) max / 4;
            value = ((newSpeed - 0.25f) * tmp) / 0.25f;
        } else if (newSpeed < 1f) {
            //0.5  -  1.0
            float tmp = (float) max / 4;
            value = tmp + ((newSpeed - 0.5f) * tmp) / 0.5f;
        } else if (newSpeed < 2) {
            //1 -------2
            float tmp = (float) max / 2;
            value = tmp + ((newSpeed - 1) * (float) max / 4) / 1;
        } else {
            //2 -----4
            value = max * 3 / 4f + (newSpeed - 2) * (float) max / 4 / 2;
        }
        return value;
    }

    /**
     * Inverse of calculateProgress, band by band: with max 100, progress 62.5 gives 1 + 12.5 × 1 /
     * 25 = 1.5, and 87.5 gives 2 + 12.5 × 2 / 25 = 3. Progress 0 gives 0.25 and 100 gives 4.
     */
    private float calculateSpeed(float progress, int max) {
        float speed = 1F;
        if (progress < max / 4f) {
            speed = 0.25f + progress * (0.25f) / (max / 4f);
        } else if (progress < max / 2f) {
            speed = 0.5f + (progress - max / 4f) * (0.5f) / (max / 4f);
        } else if (progress < max * 3 / 4f) {
            speed = 1F + (progress - max / 2f) * (1f) / (max / 4f);
        } else {
            speed = 2f + (progress - max * 3 / 4f) * (2f) / (max / 4f);
        }
        return speed;
    }

    private void resetSpeedText() {
        // Always shows two decimals, so 1.5 is shown as 1.50 and 0.25 as 0.25.
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        String p = decimalFormat.format(mNewSpeed);
        mTvSpeed.setText(getString(R.string.speed_show, p));
    }
}
