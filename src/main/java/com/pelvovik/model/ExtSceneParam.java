package com.pelvovik.model;

/**
 * Extra per-scene settings kept in Scene's tag: the blur of the background copy of the media
 * (-1 when the scene has no blurred background).
 */
public class ExtSceneParam implements Cloneable {

    private float mBgBlur = -1;

    public float getBgBlur() {
        return mBgBlur;
    }

    public void setBgBlur(float bgBlur) {
        mBgBlur = bgBlur;
    }

    @Override
    public ExtSceneParam clone() {
        try {
            return (ExtSceneParam) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
