package com.pelvovik.model;

/**
 * A transition material: its kind ("json" for the built-in ones), cover, name, file (url,
 * local path or asset path) and update time; the engine filter id is set once it is registered
 * (-1 before).
 */
public class TransitionInfo {

    private final String mType;
    private final String mCover;
    private final String mName;
    private final String mUrl;
    private final long mUpdatetime;
    private String mLocalPath;
    private int mFilterId = -1;

    public TransitionInfo(String type, String cover, String name, String url, long updatetime) {
        mType = type;
        mCover = cover;
        mName = name;
        mUrl = url;
        mUpdatetime = updatetime;
    }

    public String getType() {
        return mType;
    }

    public String getCover() {
        return mCover;
    }

    public String getName() {
        return mName;
    }

    public String getUrl() {
        return mUrl;
    }

    public long getUpdatetime() {
        return mUpdatetime;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public void setLocalPath(String localPath) {
        mLocalPath = localPath;
    }

    public int getFilterId() {
        return mFilterId;
    }

    public void setFilterId(int filterId) {
        mFilterId = filterId;
    }
}
