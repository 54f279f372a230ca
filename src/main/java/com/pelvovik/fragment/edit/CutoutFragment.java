/*
 * Edits a chroma-key cutout on one picture-in-picture item. It reads any existing chroma key from
 * the item's filter list, shows its colour and thresholds on three seek bars, and applies a
 * rebuilt ChromaKey through changeFilter when the user drags a bar or switches mode. Two threshold
 * pairs are kept, and mMode picks which pair cutout, setProgress and the getters use. onCreateView
 * calls initView before init, and init runs again each time the panel is shown. Without setPIPInfo
 * the controls still move, but nothing is applied.
 */
package com.pelvovik.fragment.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvovik.R;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.model.CollageInfo;
import com.pelvovik.ui.CircleView;
import com.pelvovik.ui.ExtSeekBar2;
import com.alvaza.models.VisualFilterConfig;
import com.alvaza.models.VisualFilterConfig.ChromaKey;

import java.util.List;

public class CutoutFragment extends BaseFragment {
    private VideoHandlerListener mListener;
    private CollageInfo mPIPInfo;

    private CircleView mCvColor;
    private TextView mTvColor;
    private TextView mTvCancel;
    private ExtSeekBar2 mSbUpper;
    private ExtSeekBar2 mMode1Lower;
    private ExtSeekBar2 mMode2Lower;
    private RadioButton mCutout1, mCutout2;

    /**
     * Thresholds are fractions in 0..1 of a seek bar's max. The unsuffixed pair serves mode 1 and
     * the "2" pair serves every other mode, so switching mode keeps each mode's values.
     */
    private float mUpperValue = 0.5f;
    private float mLowerValue = 0.5f;
    private float mUpperValue2 = 0.5f;
    private float mLowerValue2 = 0.5f;

    /**
     * Packed key colour. It stays 0 until setColor is called or init restores it from an existing
     * filter.
     */
    private int mColor = 0;
    private int mMode = 1;

    /**
     * Builds a new ChromaKey from the colour, the mode and that mode's threshold pair, then hands
     * it to the item. With no item set, the built key is dropped.
     */
    private void cutout() {
        ChromaKey chroma = new ChromaKey(mColor);
        chroma.setMode(mMode);
        if (mMode == 1) {
            chroma.setThresholdUpper(mUpperValue);
            chroma.setThresholdLower(mLowerValue);
        } else {
            chroma.setThresholdUpper(mUpperValue2);
            chroma.setThresholdLower(mLowerValue2);
        }

        if (mPIPInfo != null) {
            mPIPInfo.changeFilter(chroma);
        }
    }

    /**
     * The thresholds and mode are reset first, so an item with no ChromaKey shows the defaults.
     * mColor is not reset, so it keeps its earlier value in that case. This method touches views
     * created in initView, so it must run after it.
     */
    private void init() {
        mUpperValue = 0.5f;
        mLowerValue = 0.5f;
        mUpperValue2 = 0.5f;
        mLowerValue2 = 0.5f;

        mMode = 1;

        if (mPIPInfo != null) {
            List<VisualFilterConfig> list = mPIPInfo.getMediaObject().getFilterList();
            if (list != null && list.size() > 0) {
                // Restore settings from the first chroma key filter, if any
                for (VisualFilterConfig config : list) {

                    if (config instanceof ChromaKey) {
                        ChromaKey key = (ChromaKey) config;
                        mMode = key.getMode();
                        if (mMode == 1) {
                            mLowerValue = key.getThresholdLower();
                            mUpperValue = key.getThresholdUpper();
                        } else {
                            mLowerValue2 = key.getThresholdLower();
                            mUpperValue2 = key.getThresholdUpper();
                        }
                        mColor = key.getColor();
                        break;
                    }
                }
            }
        }
        // The bars are set before the radio buttons so they show the restored mode's pair.
        setProgress();
        if (mMode == 2) {
            // Checking the button is posted, so it runs on the UI thread after init returns.
            mCutout2.post(new Runnable() {
                @Override
                public void run() {
                    mCutout2.setChecked(true);
                }
            });
            $(R.id.ll_mode1_lower).setVisibility(View.GONE);
            $(R.id.ll_mode2_lower).setVisibility(View.VISIBLE);
        } else {
            // Any restored mode other than 2 becomes 1, so the state matches the mode-1 controls
            // shown below.
            mMode = 1;
            mCutout1.post(new Runnable() {
                @Override
                public void run() {
                    mCutout1.setChecked(true);
                }
            });
            $(R.id.ll_mode1_lower).setVisibility(View.VISIBLE);
            $(R.id.ll_mode2_lower).setVisibility(View.GONE);
        }
    }

    private void initView() {
        mCvColor = (CircleView) $(R.id.cv_color);
        mTvColor = (TextView) $(R.id.tv_color);
        mTvCancel = (TextView) $(R.id.tv_cancel);
        mCutout1 = (RadioButton) $(R.id.btn_cutout1);
        mCutout2 = (RadioButton) $(R.id.btn_cutout2);

        // Each mode button sets the mode and shows only that mode's lower bar. It reloads the bar
        // positions from that mode's pair and applies the filter at once.
        mCutout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMode = 1;
                $(R.id.ll_mode1_lower).setVisibility(View.VISIBLE);
                $(R.id.ll_mode2_lower).setVisibility(View.GONE);

                setProgress();
                cutout();
            }
        });

        mCutout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMode = 2;
                $(R.id.ll_mode1_lower).setVisibility(View.GONE);
                $(R.id.ll_mode2_lower).setVisibility(View.VISIBLE);
                setProgress();
                cutout();
            }
        });

        // Cancel removes the cutout and resets all four thresholds, but not the colour or mode.
        // Moving the bars from setProgress fires their listeners, and those re-enable Cancel. That
        // is why disabling it has to come last.
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPIPInfo != null) {
                    mPIPInfo.removeCutout();
                }
                mUpperValue = 0.5f;
                mLowerValue = 0.5f;
                mLowerValue2 = 0.5f;
                mUpperValue2 = 0.5f;
                setProgress();
                mTvCancel.setEnabled(false);
            }
        });

        mSbUpper = (ExtSeekBar2) $(R.id.sb_degree_upper);
        mMode1Lower = (ExtSeekBar2) $(R.id.sb_mode1_lower);
        mMode2Lower = (ExtSeekBar2) $(R.id.sb_mode2_lower);

        // The upper bar is shared by both modes and writes to the current mode's upper value. For
        // example, progress 30 of max 100 stores 0.3. The filter is re-applied only for user
        // drags, so moves made by setProgress just update the field.
        mSbUpper.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mMode == 1) {
                    mUpperValue = progress / (seekBar.getMax() + 0.0f);
                } else {
                    mUpperValue2 = progress / (seekBar.getMax() + 0.0f);
                }
                if (fromUser && mListener != null) {
                    cutout();
                }
                mTvCancel.setEnabled(true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mMode1Lower.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress on this bar becomes the mode-1 lower threshold, in the same way as the
                // upper bar.
                mLowerValue = progress / (seekBar.getMax() + 0.0f);
                if (fromUser && mListener != null) {
                    cutout();
                }
                mTvCancel.setEnabled(true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The mode-2 lower value is stored inverted. For example, progress 30 of max 100 stores
        // 0.7, and setProgress turns 0.7 back into 30.
        mMode2Lower.setReverse();
        mMode2Lower.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mLowerValue2 = 1.0f - progress / (seekBar.getMax() + 0.0f);
                if (fromUser && mListener != null) {
                    cutout();
                }
                mTvCancel.setEnabled(true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public static CutoutFragment newInstance() {
        return new CutoutFragment();
    }

    /**
     * Turns fractions back into progress, truncated to int. For example, 0.5 with max 100 gives
     * 50. Both lower bars are set whichever row is visible.
     */
    private void setProgress() {
        mSbUpper.setProgress((int) ((mMode == 1 ? mUpperValue : mUpperValue2) * mSbUpper.getMax()));
        mMode1Lower.setProgress((int) (mLowerValue * mMode1Lower.getMax()));
        mMode2Lower.setProgress((int) ((1.0f - mLowerValue2) * mMode2Lower.getMax()));
    }

    /**
     * Returns the threshold of the pair that belongs to the current mode.
     */
    public float getLowerValue() {
        return mMode == 1 ? mLowerValue : mLowerValue2;
    }


    public float getUpperValue() {
        return mMode == 1 ? mUpperValue : mUpperValue2;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement VideoHandlerListener. Otherwise this cast throws
        // ClassCastException.
        mListener = (VideoHandlerListener) context;
    }

    @Override
    public int onBackPressed() {
        // Filter changes were already applied live, so closing only reports false to the host.
        mListener.onSure(false);
        return -1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_cutout, container, false);

        $(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ((TextView) $(R.id.tvTitle)).setText(R.string.edit_menu_cutout);

        // init sets progress and checks buttons on views found in initView, so initView must run
        // first.
        initView();
        init();
        return mRoot;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from the item's filters each time the panel is shown, so a reused fragment
        // matches the current item.
        if (!hidden) {
            init();
        }
    }


    /**
     * Stores the colour even before the views exist, but does not apply the filter. For example,
     * 0xFF336699 shows red 51, green 102 and blue 153, and the alpha byte is ignored.
     */
    public void setColor(int color) {
        this.mColor = color;

        if (mCvColor != null && mTvColor != null) {
            mCvColor.setColor(color);
            int red = (color & 0xff0000) >> 16;
            int green = (color & 0x00ff00) >> 8;
            int blue = (color & 0x0000ff);

            mTvColor.setText(getString(R.string.cutout_color, red, green, blue));
        }
        if (mTvCancel != null)
            mTvCancel.setEnabled(true);
    }

    public void setPIPInfo(CollageInfo PIPInfo) {
        this.mPIPInfo = PIPInfo;
    }
}
