/*
 * Holds one animation's key frames as a list and parcels them with writeTypedList, which the
 * Parcel constructor reads back in the same order.
 */
package com.alvaza.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The key frames of one animation of a media, in time order.
 */
public class AnimationGroup implements Parcelable {
    private final List<AnimationObject> animationObjectList;

    public AnimationGroup(List<AnimationObject> list) {
        // The constructor copies the list it is given, so the caller's later edits don't reach the
        // group; null becomes an empty list.
        animationObjectList = list == null ? new ArrayList<AnimationObject>() : new ArrayList<>(list);
    }

    protected AnimationGroup(Parcel in) {
        animationObjectList = in.createTypedArrayList(AnimationObject.CREATOR);
    }

    public List<AnimationObject> getAnimationObjectList() {
        // This returns the live list, so edits made through it change the group.
        return animationObjectList;
    }

    /**
     * @return true when the group has at least one key frame
     */
    public boolean isValid() {
        // The null check covers a list restored from a parcel.
        return animationObjectList != null && !animationObjectList.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(animationObjectList);
    }

    public static final Creator<AnimationGroup> CREATOR = new Creator<AnimationGroup>() {
        @Override
        public AnimationGroup createFromParcel(Parcel in) {
            return new AnimationGroup(in);
        }

        @Override
        public AnimationGroup[] newArray(int size) {
            return new AnimationGroup[size];
        }
    };
}
