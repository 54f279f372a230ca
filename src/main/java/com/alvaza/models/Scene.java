/*
 * Groups media into one scene, together with an optional transition, a permutation mode, an
 * ExtScene that holds the background, and a free tag. getDuration and getDisAspectRatio derive the
 * scene's length and shape from the media list. clone and the parcel methods copy the whole scene,
 * media and transition included. Parcelling starts with a version tag, so the Parcel constructor
 * can spot data that writeToParcel did not write and leave the scene at its defaults. The AE
 * fragment list is kept in memory only and is neither parcelled nor cloned.
 */
package com.alvaza.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.alvaza.annotation.Keep;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.internal.AEFragTimeLineInfo;
import com.alvaza.models.internal.ExtScene;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 场景：一组媒体（依次或同时播放）、到下一场景的转场、背景。
 */
@Keep
public class Scene implements Parcelable {
    // for parcel
    private static final String VER_TAG = "181224scene";
    /**
     * Written after the tag and read back without being checked, so its value does not change how
     * a parcel is read.
     */
    private static final int VER = 1;
    /**
     * Marker written before the tag so the reader knows whether a Parcelable, a Serializable or
     * nothing follows.
     */
    private static final int TAG_PARCEL = 1;
    private static final int TAG_SERIALIZABLE = 2;
    private static final int TAG_OTHER = 0;

    /**
     * Final, so getAllMedia hands out this same live list; callers that modify it change the scene
     * directly.
     */
    private final List<MediaObject> mMediaList = new ArrayList<>();
    private Transition mTransition;
    private PermutationMode mPermutationMode = PermutationMode.LINEAR_MODE;
    /**
     * A parcel holding a null ExtScene keeps this default instance.
     */
    private ExtScene mExtScene = new ExtScene();
    /**
     * Any object, but only a Parcelable or Serializable tag survives a parcel round trip, and
     * clone shares it by reference.
     */
    private Object mTag;
    /**
     * AE fragments bound to this scene; not written to the parcel.
     */
    private transient List<AEFragTimeLineInfo> mAEFragmentList = new ArrayList<>();

    public Scene() {
    }

    /**
     * 添加媒体
     */
    public Scene addMedia(MediaObject mediaObject) {
        // Null media are ignored, so this path never adds a null to the list.
        if (mediaObject != null) {
            mMediaList.add(mediaObject);
        }
        return this;
    }

    /**
     * The live list of media.
     */
    public List<MediaObject> getAllMedia() {
        return mMediaList;
    }

    public List<AEFragTimeLineInfo> getAllAEFragmentList() {
        return mAEFragmentList;
    }

    /**
     * 场景时长（秒）：依次排列时为各媒体时长之和，组合模式时为最长媒体的时长。
     */
    public float getDuration() {
        // Example: media of 2 s and 3 s give 5 s in linear mode and 3 s in combination mode, and
        // an empty scene gives 0. A null mode counts as linear because it fails the combination
        // test.
        float duration = 0;
        for (MediaObject mediaObject : mMediaList) {
            if (mPermutationMode == PermutationMode.COMBINATION_MODE) {
                duration = Math.max(duration, mediaObject.getDuration());
            } else {
                duration += mediaObject.getDuration();
            }
        }
        return duration;
    }

    /**
     * Aspect ratio the scene shows at: that of its first media, 0 when it has none.
     */
    public float getDisAspectRatio() {
        // Keeps get(0) from being reached on an empty scene.
        if (mMediaList.isEmpty()) {
            return 0;
        }
        return mMediaList.get(0).getDisAspectRatio(0);
    }

    public Transition getTransition() {
        return mTransition;
    }

    public Scene setTransition(Transition transition) {
        mTransition = transition;
        return this;
    }

    public PermutationMode getPermutationMode() {
        return mPermutationMode;
    }

    public Scene setPermutationMode(PermutationMode mode) {
        mPermutationMode = mode;
        return this;
    }

    public ExtScene getExtScene() {
        return mExtScene;
    }

    public MediaObject getBackground() {
        return mExtScene.getBackground();
    }

    public Scene setBackground(MediaObject mediaObject) {
        mExtScene.setBackground(mediaObject);
        return this;
    }

    public Scene setBackground(int color) {
        mExtScene.setBackground(color);
        return this;
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    /**
     * Applies the filter list to every media of the scene.
     */
    public void changeFilterList(List<VisualFilterConfig> list) throws InvalidArgumentException {
        // Every media gets the same list. If one throws, the media before it keep the new filters
        // and those after it keep their old ones.
        for (MediaObject mediaObject : mMediaList) {
            mediaObject.changeFilterList(list);
        }
    }

    @Override
    public Scene clone() {
        // A new Scene starts with an empty AE fragment list, so fragments are not carried into the
        // copy.
        Scene scene = new Scene();
        for (MediaObject mediaObject : mMediaList) {
            // Media and the transition are cloned, so edits to the copy do not reach this scene;
            // the tag below is shared.
            scene.mMediaList.add(mediaObject.clone());
        }
        if (mTransition != null) {
            scene.mTransition = mTransition.clone();
        }
        scene.mPermutationMode = mPermutationMode;
        scene.mExtScene = mExtScene.clone();
        scene.mTag = mTag;
        return scene;
    }

    protected Scene(Parcel in) {
        // Remembers the start position. If the parcel does not begin with VER_TAG, it is rewound
        // and the scene stays empty with its default fields.
        int pos = in.dataPosition();
        if (!VER_TAG.equals(in.readString())) {
            in.setDataPosition(pos);
            return;
        }
        in.readInt(); // VER
        in.readList(mMediaList, MediaObject.class.getClassLoader());
        mTransition = in.readParcelable(Transition.class.getClassLoader());
        int mode = in.readInt();
        // -1 is what writeToParcel writes for a null mode, so a null mode comes back as
        // LINEAR_MODE; any other value is used as an ordinal.
        mPermutationMode = mode == -1 ? PermutationMode.LINEAR_MODE : PermutationMode.values()[mode];
        ExtScene extScene = in.readParcelable(ExtScene.class.getClassLoader());
        if (extScene != null) {
            mExtScene = extScene;
        }
        // TAG_OTHER or any unknown marker reads nothing more and leaves mTag null.
        int tag = in.readInt();
        if (tag == TAG_PARCEL) {
            mTag = in.readParcelable(Scene.class.getClassLoader());
        } else if (tag == TAG_SERIALIZABLE) {
            mTag = in.readSerializable();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values are written in the order the Parcel constructor reads them, starting with the tag
        // and version it checks.
        dest.writeString(VER_TAG);
        dest.writeInt(VER);
        dest.writeList(mMediaList);
        dest.writeParcelable(mTransition, flags);
        dest.writeInt(mPermutationMode == null ? -1 : mPermutationMode.ordinal());
        dest.writeParcelable(mExtScene, flags);
        // Parcelable is tested first, so a tag that is both Parcelable and Serializable is written
        // as a Parcelable.
        if (mTag instanceof Parcelable) {
            dest.writeInt(TAG_PARCEL);
            dest.writeParcelable((Parcelable) mTag, flags);
        } else if (mTag instanceof Serializable) {
            dest.writeInt(TAG_SERIALIZABLE);
            dest.writeSerializable((Serializable) mTag);
        } else {
            dest.writeInt(TAG_OTHER);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Scene> CREATOR = new Creator<Scene>() {
        @Override
        public Scene createFromParcel(Parcel in) {
            return new Scene(in);
        }

        @Override
        public Scene[] newArray(int size) {
            return new Scene[size];
        }
    };
}
