package com.alvaza.models;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One key frame of a media animation: at a time (seconds from the media's start) the media shows
 * at a position (a rect, relative to the preview) with a rotation in degrees. The tag is the
 * caller's; a Serializable one is parcelled with the frame.
 */
public class AnimationObject implements Parcelable {
    private float atTime;
    private RectF rectPosition;
    private float rotate;
    private transient Object tag;

    public AnimationObject(float atTime) {
        this.atTime = atTime;
    }

    protected AnimationObject(Parcel in) {
        atTime = in.readFloat();
        rectPosition = in.readParcelable(RectF.class.getClassLoader());
        rotate = in.readFloat();
        tag = in.readSerializable();
    }

    public float getAtTime() {
        return atTime;
    }

    public RectF getRectPosition() {
        return rectPosition;
    }

    /**
     * Places the media by a rect; a copy is kept.
     */
    public AnimationObject setRectPosition(RectF rectPosition) {
        this.rectPosition = rectPosition == null ? null : new RectF(rectPosition);
        return this;
    }

    /**
     * @return true when the frame places the media by a rect
     */
    public boolean isShowByRectF() {
        return rectPosition != null;
    }

    public float getRotate() {
        return rotate;
    }

    public AnimationObject setRotate(float rotate) {
        this.rotate = rotate;
        return this;
    }

    public Object getTAG() {
        return tag;
    }

    public AnimationObject setTAG(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(atTime);
        dest.writeParcelable(rectPosition, flags);
        dest.writeFloat(rotate);
        dest.writeSerializable(tag instanceof Serializable ? (Serializable) tag : null);
    }

    public static final Creator<AnimationObject> CREATOR = new Creator<AnimationObject>() {
        @Override
        public AnimationObject createFromParcel(Parcel in) {
            return new AnimationObject(in);
        }

        @Override
        public AnimationObject[] newArray(int size) {
            return new AnimationObject[size];
        }
    };
}
