package com.pelvovik.model.timedata;

import com.pelvovik.model.FilterInfo;

/**
 * A filter or adjustment on the timeline (type 7 or 35), in the given colour and name.
 */
public class TimeDataFilter extends TimeDataInfo {

    private final FilterInfo mFilterInfo;

    public TimeDataFilter(FilterInfo filterInfo, int color, String name, int index, int type) {
        super(filterInfo.getId(), type, name, color, index, filterInfo.getStartTime(), filterInfo.getEndTime(),
                filterInfo.getLevel());
        mFilterInfo = filterInfo;
    }

    public FilterInfo getFilterInfo() {
        return mFilterInfo;
    }

    @Override
    protected void onApply(boolean overall) {
        mFilterInfo.setLineTime(getTimelineStart(), getTimelineEnd());
        mFilterInfo.setLevel(getLevel());
    }
}
