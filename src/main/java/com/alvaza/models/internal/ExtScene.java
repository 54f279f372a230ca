/*
 * Holds a scene's background as either a solid colour or a media object, plus filter settings and
 * transient render bindings (transition, group, bound image object). createBGColorImageObject
 * turns that setting into an ImageObject or VideoObject placed on the timeline and keeps it as the
 * bound object. Parceling and clone carry only the colour, the media object, the filter id and the
 * filter value; the scene rect and the transient fields are not carried.
 */
package com.alvaza.models.internal;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.alvaza.annotation.Keep;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.T;
import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.alvaza.models.PermutationMode;
import com.alvaza.utils.MiscUtils;
import com.alvaza.utils.aefragment.AnimationBuilder;

import java.util.List;

@Keep
public class ExtScene implements Parcelable {

    private static final String TAG = "ExtScene";
    /**
     * Integer.MIN_VALUE means no colour is set, so the media object is used; any other value wins
     * over the media object.
     */
    private int nBgColor = Integer.MIN_VALUE;
    private MediaObject mBgMediaObject = null;
    private int mBgFilterId;
    private float mBgFilterValue;
    private Rect mSceneRect;
    private transient T mTransition;
    private transient ImageObject mBindImageObject = null;
    private transient MGroup mMGroup = null;

    public ExtScene() {
        mBgFilterId = 0;
        mBgFilterValue = 0.0f;
    }

    public MGroup getMGroup() {
        return mMGroup;
    }

    /**
     * Reads in the same order writeToParcel writes: colour, media object, filter id, filter value.
     */
    protected ExtScene(Parcel in) {
        nBgColor = in.readInt();
        mBgMediaObject = in.readParcelable(MediaObject.class.getClassLoader());
        mBgFilterId = in.readInt();
        mBgFilterValue = in.readFloat();
    }

    public Rect getSceneRect() {
        return mSceneRect;
    }

    /**
     * 获取背景色
     *
     * @return int
     */
    public int getBgColor() {
        return nBgColor;
    }

    /**
     * startTime and duration are in milliseconds. Returns null when neither a colour nor a media
     * object is set.
     */
    public ImageObject createBGColorImageObject(boolean forceScound, int startTime, int duration, Rect size, PermutationMode mode,
                                                List<VideoObject> listVideoObj, BackgroundInfo backgroundInfo) {
        ImageObject imageObject;
        // Cleared first so a null return leaves no stale binding.
        mBindImageObject = null;
        boolean repeat = false;
        if (Integer.MIN_VALUE == nBgColor) {
            if (mBgMediaObject == null)
                return null;
            int duraTime;
            if (mBgMediaObject.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                // Example: a 3 s video in a 5000 ms slot gives duraTime 3000 < 5000, so repeat is
                // enabled on both the media object and the video object.
                duraTime = MiscUtils.s2ms(mBgMediaObject.getIntrinsicDuration());
                imageObject = new VideoObject(mBgMediaObject.getMediaPath(), duraTime, mBgMediaObject.getWidthInternal(),
                        mBgMediaObject.getHeightInternal(), mBgMediaObject.isHasAudio());
                if (duraTime < duration) {
                    mBgMediaObject.enableRepeat(true);
                    imageObject.setRepeat(true);
                    repeat = true;
                }
                if (repeat) {
                    // The media object's range is set in seconds, from startTime / 1000 to
                    // (startTime + duration) / 1000.
                    mBgMediaObject.setTimelineRange(MiscUtils.ms2s(startTime), MiscUtils.ms2s(startTime + duration));
                }
            } else {
                // A still image is stretched to the slot length before the image object is built
                // from it.
                mBgMediaObject.setIntrinsicDuration(MiscUtils.ms2s(duration));
                duraTime = MiscUtils.s2ms(mBgMediaObject.getIntrinsicDuration());
                imageObject = new ImageObject(mBgMediaObject.getMediaPath(), duraTime, mBgMediaObject.getWidthInternal(),
                        mBgMediaObject.getHeightInternal());
            }
            AnimationBuilder.applyMediaObject(null, imageObject, mBgMediaObject, forceScound, size,
                    (mode
                            == PermutationMode.COMBINATION_MODE));
            imageObject.setAnimationType(VisualM.AnimationType.STATIC);
            imageObject.setBackgroundVisible(mBgMediaObject.isBackgroundVisiable());
            imageObject.setSpeed(mBgMediaObject.getSpeed());
            // Audio is wired only for videos that have audio; a muted one gets its mix factor,
            // decoder flag and mute state but is not added to listVideoObj.
            if (imageObject instanceof VideoObject && mBgMediaObject.isHasAudio()) {
                final VideoObject videoObject = (VideoObject) imageObject;
                videoObject.setMixFactor(mBgMediaObject.getMixFactor());
                videoObject.setForceSWDecoder(mBgMediaObject.isForceSWDecoder());
                videoObject.setAudioMute(mBgMediaObject.isAudioMute());
                if (!mBgMediaObject.isAudioMute()) {
                    // The mix factor mode is chosen by isIndependentMixFactor.
                    videoObject.setMixFactorMode(mBgMediaObject.isIndependentMixFactor() ? 2 : 0);
                    AnimationBuilder.applyAudio(videoObject, mBgMediaObject, backgroundInfo);
                    listVideoObj.add(videoObject);
                }
            }

        } else {
            // A colour background is a plain image of the slot length filled with the colour,
            // using size for both rects.
            imageObject = new ImageObject(duration).setColor(nBgColor);
            imageObject.setRects(size, size);
        }
        // Both branches end here: angle 0 and the timeline range startTime..startTime + duration
        // in milliseconds.
        imageObject.setAngle(0);
        imageObject.setTimelineRange(startTime, duration + startTime);
        mBindImageObject = imageObject;
        return imageObject;
    }

    public MediaObject getBackground() {
        return mBgMediaObject;
    }

    public ImageObject getBindImageObject() {
        return mBindImageObject;
    }

    public void setBackground(MediaObject ms) {
        // Clears any colour so the media object takes effect; setBackground(int) leaves the media
        // object in place but the colour then wins.
        nBgColor = Integer.MIN_VALUE;
        this.mBgMediaObject = ms;
    }

    public void setBackground(int color) {
        nBgColor = color;
    }

    public void setMGroup(MGroup group) {
        mMGroup = group;
    }


    public void setSceneRect(Rect rect) {
        this.mSceneRect = rect;
    }

    public void setTransition(T trans) {
        mTransition = trans;
    }

    public T getTransition() {
        return mTransition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor.
        dest.writeInt(nBgColor);
        dest.writeParcelable(mBgMediaObject, flags);
        dest.writeInt(mBgFilterId);
        dest.writeFloat(mBgFilterValue);
    }

    public static final Creator<ExtScene> CREATOR = new Creator<ExtScene>() {
        @Override
        public ExtScene createFromParcel(Parcel in) {
            return new ExtScene(in);
        }

        @Override
        public ExtScene[] newArray(int size) {
            return new ExtScene[size];
        }
    };

    /**
     * Deep-copies the media object; the scene rect, transition, group and bound image object are
     * not copied.
     */
    @Override
    public ExtScene clone() {
        ExtScene ms = new ExtScene();
        ms.nBgColor = this.nBgColor;
        ms.mBgFilterId = this.mBgFilterId;
        ms.mBgFilterValue = this.mBgFilterValue;
        if (null != this.mBgMediaObject) {
            ms.mBgMediaObject = this.mBgMediaObject.clone();
        }
        return ms;
    }

}
