package com.pelvovik.model;

/**
 * What an effect on the timeline came from: its material (file, name, type such as 定格 / 转场 /
 * 时间), the category and item it was picked from, its own id and its layer level.
 */
public class EffectsTag implements Cloneable {

    private String mFile;
    private String mName;
    private String mEffectType;
    private int mId;
    private int mLevel;
    private String mCategory;
    private int mDataId;

    public EffectsTag() {
    }

    public EffectsTag(String file, String name, String effectType, int id) {
        mFile = file;
        mName = name;
        mEffectType = effectType;
        mId = id;
    }

    public String getFile() {
        return mFile;
    }

    public void setFile(String file) {
        mFile = file;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getEffectType() {
        return mEffectType;
    }

    public void setEffectType(String effectType) {
        mEffectType = effectType;
    }

    public int getId() {
        return mId;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public int getDataId() {
        return mDataId;
    }

    public void setDataId(int dataId) {
        mDataId = dataId;
    }

    @Override
    public EffectsTag clone() {
        try {
            return (EffectsTag) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
