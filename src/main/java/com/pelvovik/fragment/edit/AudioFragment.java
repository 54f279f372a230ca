package com.pelvovik.fragment.edit;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alvaza.utils.Log;
import com.pelvovik.R;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.model.AudioInfo;
import com.pelvovik.utils.DateTimeUtils;
import com.pelvovik.utils.PathUtils;

import java.io.IOException;

/**
 * Voice-over: records the microphone into an AAC file while the video plays from the playhead,
 * and lays the recording there when stopped (by the button, by pause, or at the end).
 */
public class AudioFragment extends BaseFragment {

    public interface OnAudioListener {
        void onStartRecord();

        void onStopRecord(boolean hasAudio);
    }

    private static final String TAG = "AudioFragment";
    private static final int MIN_LENGTH = 300;

    private VideoHandlerListener mListener;
    private OnAudioListener mOnAudioListener;
    private MediaRecorder mRecorder;
    private String mPath;
    private int mStart;
    private long mStartClock;
    private TextView mBtnRecord;
    private TextView mTvTime;

    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            if (mRecorder == null || mTvTime == null)
                return;
            int elapsed = (int) (SystemClock.elapsedRealtime() - mStartClock);
            mTvTime.setText(DateTimeUtils.stringForTime(elapsed));
            if (mStart + elapsed >= mListener.getDuration())
                stopRecord();
            else
                mTvTime.postDelayed(this, 100);
        }
    };

    public AudioFragment() {
    }

    public static AudioFragment newInstance() {
        return new AudioFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (VideoHandlerListener) context;
    }

    public void setOnAudioListener(OnAudioListener listener) {
        mOnAudioListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_audio, container, false);
        ((TextView) $(R.id.tvTitle)).setText(R.string.edit_menu_audio);
        $(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mBtnRecord = $(R.id.btn_record);
        mTvTime = $(R.id.tv_record_time);
        mBtnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecorder == null)
                    startRecord();
                else
                    stopRecord();
            }
        });
        return mRoot;
    }

    private void startRecord() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            return;
        }
        mStart = mListener.getCurrentPosition();
        if (mStart >= mListener.getDuration() - MIN_LENGTH)
            return;
        mPath = PathUtils.getTempFileNameForSdcard("temp_record_", "m4a");
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(44100);
            recorder.setAudioEncodingBitRate(96000);
            recorder.setOutputFile(mPath);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "startRecord: " + e);
            recorder.release();
            onToast(R.string.edit_record_failed);
            return;
        }
        mRecorder = recorder;
        mStartClock = SystemClock.elapsedRealtime();
        mBtnRecord.setText(R.string.edit_record_stop);
        mListener.onVideoStart();
        mTvTime.post(mTicker);
        if (mOnAudioListener != null)
            mOnAudioListener.onStartRecord();
    }

    private void stopRecord() {
        if (mRecorder == null)
            return;
        MediaRecorder recorder = mRecorder;
        mRecorder = null;
        mTvTime.removeCallbacks(mTicker);
        mBtnRecord.setText(R.string.edit_record_start);
        int length = (int) (SystemClock.elapsedRealtime() - mStartClock);
        boolean hasAudio = length >= MIN_LENGTH;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop throws when nothing was recorded
            hasAudio = false;
        }
        recorder.release();
        mListener.onVideoPause();
        if (hasAudio) {
            int end = Math.min(mStart + length, mListener.getDuration());
            mListener.getParamHandler().addAudio(new AudioInfo(mPath, mStart, end));
            mListener.onRefresh(false);
        }
        if (mOnAudioListener != null)
            mOnAudioListener.onStopRecord(hasAudio);
    }

    /**
     * The host paused: a running recording ends here.
     */
    public void pause() {
        stopRecord();
    }

    @Override
    public int onBackPressed() {
        stopRecord();
        mListener.onSure(false);
        return -1;
    }

    @Override
    public void onDestroyView() {
        stopRecord();
        super.onDestroyView();
    }
}
