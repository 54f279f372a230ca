/*
 * Shows the video export settings and reports every change to an ExportSettingListener. The
 * settings are resolution, frame rate, codec and codec profile. The host can preset the fields
 * below through the setters, and showData copies them into the seek bars and radio buttons. Each
 * user change updates the fields, refreshes the size estimate and calls changeData, which sends
 * the whole set to the listener. showData runs when the view is created and each time the fragment
 * is unhidden, and it reads the listener's duration, so setListener must be called before the view
 * is created.
 */
package com.pelvovik.fragment.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvovik.R;
import com.pelvovik.listener.ExportSettingListener;
import com.pelvovik.ui.edit.ListSeekBarView;
import com.pelvovik.utils.EditValueUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class SettingFragment extends BaseFragment {
    private ListSeekBarView mLsbSize;
    private ListSeekBarView mLsbFps;
    private TextView mTvSize;
    private RadioButton mRbProfile1;
    private RadioButton mRbProfile2;
    private RadioButton mRbProfile3;

    /**
     * These are the values mMaxSize can hold, one per resolution choice. Size seek bar positions
     * 0, 1, 2 and 3 map to SIZE_480P, SIZE_72P, SIZE_1080P and SIZE_2K_4k in that order.
     */
    private static final int SIZE_2K_4k = 3840;
    private static final int SIZE_1080P = 1920;
    private static final int SIZE_72P = 1280;
    private static final int SIZE_480P = 800;

    // 1 AVC 2 HEVC
    private int mEncoderType = 1;
    // 编码方式: 1 baseline, 2 high, 3 main
    private int mEncoderProfile = 1;

    /**
     * The defaults match the initial seek bar positions, index 2 in both lists (1080P and 30).
     * mBitRate changes only through setBitRate or when a seek bar moves and the BIT_RATE table is
     * read again.
     */
    private int mMaxSize = SIZE_1080P;
    private float mBitRate = 16;
    private int mFps = 30;

    private ExportSettingListener mListener;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_setting, container, false);
        initView();
        return mRoot;
    }

    private void initView() {
        mRbProfile1 = (RadioButton) $(R.id.rb_profile_baseline);
        mRbProfile2 = (RadioButton) $(R.id.rb_profile_high);
        mRbProfile3 = (RadioButton) $(R.id.rb_profile_main);
        $(R.id.rb_format_264).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Choosing the 264 format enables the profiles again and re-checks the stored one.
                // An unknown profile value falls back to 1, so the radio group and the reported
                // value agree.
                mEncoderType = 1;
                mRbProfile1.setEnabled(true);
                mRbProfile2.setEnabled(true);
                mRbProfile3.setEnabled(true);
                if (mEncoderProfile == 2) {
                    mRbProfile2.setChecked(true);
                } else if (mEncoderProfile == 3) {
                    mRbProfile3.setChecked(true);
                } else {
                    mEncoderProfile = 1;
                    mRbProfile1.setChecked(true);
                }

                changeData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        $(R.id.rb_format_265).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The 265 format has no profile choice here, so the buttons are disabled.
                // mEncoderProfile keeps its last value, is still passed to changeData, and is
                // checked again if 264 is picked.
                mEncoderType = 2;
                mRbProfile1.setEnabled(false);
                mRbProfile2.setEnabled(false);
                mRbProfile3.setEnabled(false);
                changeData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Each profile button stores its code and reports it at once through changeData.
        mRbProfile1.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mEncoderProfile = 1;
                changeData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mRbProfile2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mEncoderProfile = 2;
                changeData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mRbProfile3.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mEncoderProfile = 3;
                changeData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mLsbSize = (ListSeekBarView) $(R.id.lsb_size);
        mLsbFps = (ListSeekBarView) $(R.id.lsb_fps);
        mLsbSize.setListener(new ListSeekBarView.OnListSeekBarListener() {
            @Override
            public void onChange(int position, String data) {
                // Position 2, and any position outside 0..3, falls through to SIZE_1080P.
                if (position == 0) {
                    mMaxSize = SIZE_480P;
                } else if (position == 1) {
                    mMaxSize = SIZE_72P;
                } else if (position == 3) {
                    mMaxSize = SIZE_2K_4k;
                } else {
                    mMaxSize = SIZE_1080P;
                }
                // The bit rate is looked up by both current indices, size as the row and fps as
                // the column, so moving either bar reads the table again. For example, 1080P
                // (index 2) at 30 (index 2) reads BIT_RATE[2][2].
                mBitRate = EditValueUtils.BIT_RATE[mLsbSize.getIndex()][mLsbFps.getIndex()];
                // The estimate is bit rate times the listener's duration, divided by 1000 and then
                // by 8, truncated to int. For example, 16 and 60000 give 16*60000/1000/8 = 120.
                int size = (int) (mBitRate * mListener.getDuration() / 1000f / 8);
                mTvSize.setText(getString(R.string.export_file_size, size));
                changeData();
            }
        });
        mLsbFps.setListener(new ListSeekBarView.OnListSeekBarListener() {
            @Override
            public void onChange(int position, String data) {
                mBitRate = EditValueUtils.BIT_RATE[mLsbSize.getIndex()][mLsbFps.getIndex()];
                // mFps is parsed from the selected label, so the fps labels in showData must stay
                // plain integers or valueOf throws NumberFormatException.
                mFps = Integer.valueOf(mLsbFps.getData());
                int size = (int) (mBitRate * mListener.getDuration() / 1000f / 8);
                mTvSize.setText(getString(R.string.export_file_size, size));
                changeData();
            }
        });
        mTvSize = (TextView) $(R.id.tv_size);
        showData();
    }


    private void showData() {
        // The views exist only after onCreateView, so an onHiddenChanged call before that stops
        // here.
        if (mLsbSize == null) return;
        ArrayList<String> list = new ArrayList<>();
        list.add("480P");
        list.add("720P");
        list.add("1080P");
        list.add("2K/4K");
        ArrayList<String> list2 = new ArrayList<>();
        list2.add("24");
        list2.add("25");
        list2.add("30");
        list2.add("50");
        list2.add("60");
        // The label lists are rebuilt on every call. Their order must match the position mapping
        // in the size listener and the index branches below.
        mLsbSize.setData(list, 2);
        mLsbFps.setData(list2, 2);
        // A stored size or fps that matches no choice is reset to 1080P or 30, so the fields
        // always agree with what the bars show.
        if (mMaxSize == SIZE_72P) {
            mLsbSize.setIndex(1);
        } else if (mMaxSize == SIZE_480P) {
            mLsbSize.setIndex(0);
        } else if (mMaxSize == SIZE_2K_4k) {
            mLsbSize.setIndex(3);
        } else {
            mMaxSize = SIZE_1080P;
            mLsbSize.setIndex(2);
        }
        if (mFps == 24) {
            mLsbFps.setIndex(0);
        } else if (mFps == 25) {
            mLsbFps.setIndex(1);
        } else if (mFps == 50) {
            mLsbFps.setIndex(3);
        } else if (mFps == 60) {
            mLsbFps.setIndex(4);
        } else {
            mFps = 30;
            mLsbFps.setIndex(2);
        }
        // This uses the stored mBitRate rather than a table lookup, so a value preset through
        // setBitRate is what the estimate shows.
        int size = (int) (mBitRate * mListener.getDuration() / 1000f / 8);
        mTvSize.setText(getString(R.string.export_file_size, size));

        // Any type other than 2 is shown as 264, with the profile buttons enabled.
        boolean avc = mEncoderType != 2;
        ((RadioButton) $(R.id.rb_format_264)).setChecked(avc);
        ((RadioButton) $(R.id.rb_format_265)).setChecked(!avc);
        mRbProfile1.setEnabled(avc);
        mRbProfile2.setEnabled(avc);
        mRbProfile3.setEnabled(avc);
        if (mEncoderProfile == 2) {
            mRbProfile2.setChecked(true);
        } else if (mEncoderProfile == 3) {
            mRbProfile3.setChecked(true);
        } else {
            mEncoderProfile = 1;
            mRbProfile1.setChecked(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This brings the controls back in line with fields the setters may have changed while the
        // fragment was hidden.
        if (!hidden) {
            showData();
        }
    }


    /**
     * Without a listener nothing is sent, but the fields still keep the choice. An unknown
     * mMaxSize is reset to SIZE_1080P here as well, and the label sent ("720 P" and the like)
     * differs from the seek bar text.
     */
    private void changeData() {
        if (mListener != null) {
            String data;
            if (mMaxSize == SIZE_72P) {
                data = "720 P";
            } else if (mMaxSize == SIZE_480P) {
                data = "480 P";
            } else if (mMaxSize == SIZE_2K_4k) {
                data = "2K/4K";
            } else {
                mMaxSize = SIZE_1080P;
                data = "1080 P";
            }
            mListener.onChange(mMaxSize, data, mFps, mBitRate, mEncoderType, mEncoderProfile);
        }
    }

    /**
     * The setters only store values. The controls show them on the next showData, that is, when
     * the view is created or the fragment is unhidden.
     */
    public void setBitRate(float bitRate) {
        mBitRate = bitRate;
    }

    public void setEncoderProfile(int encoderProfile) {
        mEncoderProfile = encoderProfile;
    }

    public void setEncoderType(int encoderType) {
        mEncoderType = encoderType;
    }

    public void setFps(int fps) {
        mFps = fps;
    }

    public void setListener(ExportSettingListener listener) {
        mListener = listener;
    }

    public void setMaxSize(int maxSize) {
        mMaxSize = maxSize;
    }
}
