/*
 * Describes one transition effect between clips, holding a type, a gray-alpha path, a duration, a
 * filter id, an optional tag and a key/value parameter map, and passes it across processes as a
 * Parcelable. writeToParcel emits a header (marker string, version, filter id, tag kind and tag
 * payload) followed by title, type ordinal, gray-alpha path and duration, and the Parcel
 * constructor reads the same order back. The parameter map is not written to the parcel and is
 * skipped by clone, so both paths yield a copy with an empty map.
 */
package com.alvaza.models;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alvaza.annotation.Keep;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 转场模型
 *
 */
@Keep
public class Transition implements Parcelable {
    /**
     * Written first; its presence tells the reader that the header fields follow.
     */
    private static final String VER_TAG = "190220Transition";
    /**
     * Codes written just before the tag payload, telling the reader whether a Parcelable, a
     * Serializable, or nothing follows.
     */
    private static final int TAG_PARCEL = -200;
    private static final int TAG_SERIALIZABLE = -201;
    private static final int TAG_OTHER = -202;
    /**
     * Written after the marker; the reader consumes it, but its value does not change how the rest
     * is parsed.
     */
    private static final int VER = 1;

    /**
     * 未知类型
     */
    public static final int Unknown = -1;
    private String mTitle;
    /**
     * A null type is encoded as ordinal -1 in the parcel.
     */
    private TransitionType mType;
    private String mGrayAlphaPath;
    private float mDuration = 1.0f;
    /**
     * Stays Unknown (-1) until a filter id is given.
     */
    private int nFilterId = Unknown;
    /**
     * Kept by reference; it survives parcelling only when it is Parcelable or Serializable,
     * otherwise it reads back as null.
     */
    private transient Object mTag;
    /**
     * Holds boxed ints, floats, rects and points; it stays in this instance, neither parcelled nor
     * cloned.
     */
    private HashMap<String, Object> param = new HashMap<>();

    protected Transition(Parcel in) {
        // Remember the start so the marker read can be undone.
        int errPos = in.dataPosition();
        // A parcel that does not begin with the marker is treated as starting directly with the
        // title.
        if (VER_TAG.equals(in.readString())) {
            int ver = in.readInt();
            nFilterId = in.readInt();
            int tag = in.readInt();
            if (tag == TAG_PARCEL) {
                mTag = in.readParcelable(Transition.class.getClassLoader());
            } else if (tag == TAG_SERIALIZABLE) {
                mTag = in.readSerializable();
            } else {
                mTag = null;
            }
        } else {
            // Rewind so the string just consumed is read again as the title; the filter id stays
            // Unknown and the tag stays null.
            in.setDataPosition(errPos);
        }
        // The order from here must match writeToParcel exactly; any mismatch shifts every later
        // read.
        mTitle = in.readString();
        int ord = in.readInt();
        // The ordinal indexes the current TransitionType order, so reordering the enum changes
        // which type a stored parcel decodes to.
        mType = ord == -1 ? null : TransitionType.values()[ord];
        mGrayAlphaPath = in.readString();
        mDuration = in.readFloat();
    }

    public static final Creator<Transition> CREATOR = new Creator<Transition>() {
        @Override
        public Transition createFromParcel(Parcel in) {
            return new Transition(in);
        }

        @Override
        public Transition[] newArray(int size) {
            return new Transition[size];
        }
    };

    private Transition() {

    }

    public Transition(TransitionType type, String grayAlphaPath) {
        mType = type;
        mGrayAlphaPath = grayAlphaPath;
    }

    public Transition(TransitionType type) {
        mType = type;
    }

    /**
     * The type stays null, so the parcel carries -1 for it.
     */
    public Transition(int filterId) {
        nFilterId = filterId;
    }

    /**
     * 设置一个对象数据，String类型key
     */
    public Transition put(String key, int content) {
        // Replaces any earlier value under the same key and returns this so puts can be chained.
        param.put(key, content);
        return this;
    }

    /**
     * 设置一个对象数据，String类型key
     */
    public Transition put(String key, float content) {
        param.put(key, content);
        return this;
    }

    /**
     * 设置一个对象数据，String类型key
     */
    public Transition put(String key, Rect content) {
        param.put(key, content);
        return this;
    }

    /**
     * 设置一个对象数据，String类型key
     */
    public Transition put(String key, RectF content) {
        param.put(key, content);
        return this;
    }

    /**
     * 设置一个对象数据，String类型key
     */
    public Transition put(String key, Point content) {
        param.put(key, content);
        return this;
    }

    /**
     * 设置一个对象数据，String类型key
     */
    public Transition put(String key, PointF content) {
        param.put(key, content);
        return this;
    }

    /**
     * 获取参数列表
     */
    public HashMap<String, Object> getParameter() {
        // Returns the live map, so changes made through it affect this transition.
        return param;
    }

    /**
     * 获取标题名称
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * 获取灰度图路径
     */
    public String getGrayAlphaPath() {
        return mGrayAlphaPath;
    }

    /**
     * 获取时间
     */
    public float getDuration() {
        return mDuration;
    }

    /**
     * 获取滤镜ID
     */
    public int getFilterId() {
        return nFilterId;
    }

    /**
     * 设置滤镜ID
     *
     * @param mFilterType 滤镜ID
     */
    public void setFilterId(int mFilterType) {
        this.nFilterId = mFilterType;
    }

    /**
     * 设置时间
     */
    public Transition setDuration(float mDuration) {
        this.mDuration = mDuration;
        return this;
    }

    /**
     * 获取Tag
     */
    public Object getTag() {
        return mTag;
    }

    /**
     * 设置Tag,如果传入的值不是{@link Parcelable} 或者{@link Serializable} ,则无法进行跨进程传递
     */
    public void setTag(Object mTag) {
        this.mTag = mTag;
    }

    /**
     * 设置标题
     */
    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * 获取转场类型
     */
    public TransitionType getType() {
        return mType;
    }

    /**
     * 设置转场类型
     */
    public Transition setType(TransitionType mType) {
        this.mType = mType;
        return this;
    }

    /**
     * 设置灰度路径
     */
    public Transition setGrayAlphaPath(String mGrayAlphaPath) {
        this.mGrayAlphaPath = mGrayAlphaPath;
        return this;
    }

    /**
     * 移除指定key
     */
    public void remove(String key) {
        // Null or empty keys are ignored.
        if (!TextUtils.isEmpty(key))
            param.remove(key);
    }

    @Override
    public String toString() {
        return "Transition{" +
                "mTitle='" + mTitle + '\'' +
                ", mType=" + mType +
                ", mGrayAlphaPath='" + mGrayAlphaPath + '\'' +
                ", mDuration=" + mDuration +
                ", nFilterId=" + nFilterId +
                ", mTag=" + mTag +
                ", param=" + param +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(VER_TAG);
        dest.writeInt(VER);
        dest.writeInt(nFilterId);
        // Parcelable is checked first, so a tag that is both kinds is written the Parcelable way.
        if (mTag instanceof Parcelable) {
            dest.writeInt(TAG_PARCEL);
            dest.writeParcelable((Parcelable) mTag, flags);
        } else if (mTag instanceof Serializable) {
            dest.writeInt(TAG_SERIALIZABLE);
            dest.writeSerializable((Serializable) mTag);
        } else {
            // No payload follows, so the reader sets the tag to null.
            dest.writeInt(TAG_OTHER);
        }
        dest.writeString(mTitle);
        // -1 marks a null type; otherwise the enum position, which the reader maps back through
        // values().
        dest.writeInt(mType == null ? -1 : mType.ordinal());
        dest.writeString(mGrayAlphaPath);
        dest.writeFloat(mDuration);
    }

    /**
     * 复制一个transitions，忽略param
     */
    @Override
    public Transition clone() {
        // The tag is shared with the original rather than copied, and param starts empty.
        Transition transition = new Transition(mType);
        transition.setTitle(mTitle);
        transition.setGrayAlphaPath(mGrayAlphaPath);
        transition.setFilterId(nFilterId);
        transition.setDuration(mDuration);
        transition.setTag(mTag);
        transition.setType(mType);
        return transition;
    }

}
