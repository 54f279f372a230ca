package com.pelvovik.utils;

import com.alvaza.models.VisualFilterConfig;

/**
 * Filter settings of one media, kept on its VideoOb tag: the lookup filter with its strength, and
 * the category and item index it was picked from (-1 for none).
 */
public class IMediaParamImp {

    private VisualFilterConfig mLookupConfig;
    private int mFilterIndex = -1;
    private String mTypeId;

    public VisualFilterConfig getLookupConfig() {
        return mLookupConfig;
    }

    public void setLookupConfig(VisualFilterConfig lookupConfig) {
        mLookupConfig = lookupConfig;
    }

    public int getFilterIndex() {
        return mFilterIndex;
    }

    public void setFilterIndex(int filterIndex) {
        mFilterIndex = filterIndex;
    }

    public String getTypeId() {
        return mTypeId;
    }

    public void setTypeId(String typeId) {
        mTypeId = typeId;
    }
}
