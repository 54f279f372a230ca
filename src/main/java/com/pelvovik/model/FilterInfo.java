package com.pelvovik.model;

import android.os.Parcel;

import com.alvaza.models.EffectInfo;
import com.alvaza.models.VisualFilterConfig;
import com.pelvovik.utils.IMediaParamImp;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter laid on the timeline from start to end (ms): either a lookup filter (with the id and
 * index of the chosen item) or an adjustment (toning: several configs, with its media params).
 * getEffectInfo gives the engine one effect per config over the same range.
 */
public class FilterInfo {

    private int id;
    private int level;
    private int start;
    private int end;
    private VisualFilterConfig lookupConfig;
    private int lookupIndex = -1;
    private String lookupID;
    private ArrayList<VisualFilterConfig> toning;
    private IMediaParamImp mediaParamImp;

    public FilterInfo(VisualFilterConfig lookupConfig, int lookupIndex, String lookupID) {
        this.id = hashCode();
        this.lookupConfig = lookupConfig;
        this.lookupIndex = lookupIndex;
        this.lookupID = lookupID;
    }

    /**
     * An adjustment: its configs and the params the toning panel edits.
     */
    public FilterInfo(IMediaParamImp mediaParamImp, ArrayList<VisualFilterConfig> toning) {
        this.id = hashCode();
        this.mediaParamImp = mediaParamImp;
        this.toning = toning;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getStartTime() {
        return start;
    }

    public int getEndTime() {
        return end;
    }

    /**
     * Lays the filter from start to end (ms).
     */
    public void setLineTime(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public void offset(int ms) {
        start += ms;
        end += ms;
    }

    public VisualFilterConfig getLookupConfig() {
        return lookupConfig;
    }

    public void setLookupConfig(VisualFilterConfig lookupConfig) {
        this.lookupConfig = lookupConfig;
    }

    public int getLookupIndex() {
        return lookupIndex;
    }

    public void setLookupIndex(int lookupIndex) {
        this.lookupIndex = lookupIndex;
    }

    public String getLookupID() {
        return lookupID;
    }

    public void setLookupID(String lookupID) {
        this.lookupID = lookupID;
    }

    public ArrayList<VisualFilterConfig> getToning() {
        return toning;
    }

    public void setToning(ArrayList<VisualFilterConfig> toning) {
        this.toning = toning;
    }

    public IMediaParamImp getMediaParamImp() {
        return mediaParamImp;
    }

    /**
     * @return one engine effect per config, over the filter's range in seconds
     */
    public List<EffectInfo> getEffectInfo() {
        List<EffectInfo> list = new ArrayList<>();
        if (lookupConfig != null) {
            list.add(createEffect(lookupConfig));
        } else if (toning != null) {
            for (VisualFilterConfig config : toning) {
                list.add(createEffect(config));
            }
        }
        return list;
    }

    private EffectInfo createEffect(VisualFilterConfig config) {
        EffectInfo info = new EffectInfo();
        info.setFilterConfig(config);
        info.setTimelineRange(start / 1000f, end / 1000f);
        return info;
    }

    @Override
    public FilterInfo clone() {
        // The lookup config is copied (through a parcel), as the strength bar changes it in place.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(lookupConfig, 0);
        parcel.setDataPosition(0);
        VisualFilterConfig config = parcel.readParcelable(VisualFilterConfig.class.getClassLoader());
        parcel.recycle();
        FilterInfo info = lookupConfig != null || toning == null
                ? new FilterInfo(config, lookupIndex, lookupID)
                : new FilterInfo(mediaParamImp, new ArrayList<>(toning));
        info.mediaParamImp = mediaParamImp;
        info.id = id;
        info.level = level;
        info.start = start;
        info.end = end;
        return info;
    }
}
