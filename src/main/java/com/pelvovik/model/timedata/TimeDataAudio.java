package com.pelvovik.model.timedata;

import android.graphics.Color;

import com.pelvovik.model.SoundInfo;

/**
 * A music (type 32), sound effect (33) or recording (34) on the timeline. Trimming an edge moves
 * the matching point in the file too.
 */
public class TimeDataAudio extends TimeDataInfo {

    private static final int COLOR = Color.parseColor("#FF42A5F5");

    private final SoundInfo mSoundInfo;

    public TimeDataAudio(SoundInfo soundInfo, int type, int index) {
        super(soundInfo.getId(), type, soundInfo.getName(), COLOR, index, soundInfo.getStart(), soundInfo.getEnd(), 0);
        mSoundInfo = soundInfo;
    }

    public SoundInfo getSoundInfo() {
        return mSoundInfo;
    }

    @Override
    protected void onApply(boolean overall) {
        if (!overall) {
            // The file keeps its place under the timeline: a left trim by 500 ms starts the file
            // 500 ms (times speed) later.
            int trimStart = mSoundInfo.getTrimStart()
                    + (int) ((getTimelineStart() - mSoundInfo.getStart()) * mSoundInfo.getSpeed());
            mSoundInfo.setTrimStart(Math.max(0, trimStart));
            mSoundInfo.setTrimEnd(mSoundInfo.getTrimStart()
                    + (int) ((getTimelineEnd() - getTimelineStart()) * mSoundInfo.getSpeed()));
        }
        mSoundInfo.setStart(getTimelineStart());
        mSoundInfo.setEnd(getTimelineEnd());
    }
}
