/*
 * Carries selection options: item count, media type, grid column count, a duration window and a
 * list of accepted formats. Instances come only from ofType and are tuned through chainable
 * setters that return this. The class is Parcelable, and copy() builds a separate instance by
 * writing this object into a parcel and reading it back, which depends on writeToParcel and the
 * Parcel constructor keeping the same field order.
 */
package com.solnero.lansongfunc.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaOptions implements Parcelable {
    /**
     * Defaults are one item, three columns, a minimum of 0 and a maximum of -1; in this class the
     * two duration limits are set only when reading from a parcel.
     */
    private int count = 1;
    private int type;
    private int columnCount = 3;
    private long minDurationMs = 0;
    private long maxDurationMs = -1;
    /**
     * Stays null until setMediaItems is called or the object is rebuilt from a parcel.
     */
    private List<MediaFormat> mediaItems;

    private MediaOptions() {
    }

    public static MediaOptions ofType(int mediaType) {
        MediaOptions mediaOptions = new MediaOptions();
        mediaOptions.type = mediaType;
        return mediaOptions;
    }

    /**
     * Writes this object, rewinds to position 0 and reads it back, so the copy does not share the
     * list instance of the original. On any exception it returns a default instance with type 0
     * rather than null, and the parcel is recycled either way.
     */
    public MediaOptions copy() {
        Parcel parcel = null;
        try {
            parcel = Parcel.obtain();
            parcel.writeParcelable(this, 0);
            parcel.setDataPosition(0);
            return parcel.readParcelable(getClass().getClassLoader());
        } catch (Exception e) {
            return new MediaOptions();
        } finally {
            if (parcel != null) {
                parcel.recycle();
            }
        }
    }

    public List<MediaFormat> getMediaItems() {
        return mediaItems;
    }

    public long getMaxDurationMs() {
        return maxDurationMs;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public long getMinDurationMs() {
        return minDurationMs;
    }

    public int getType() {
        return type;
    }

    public MediaOptions setMediaItems(MediaFormat... mediaFormats) {
        // Arrays.asList wraps the varargs array in a fixed-size list, so add or remove through
        // getMediaItems() throws; an instance read from a parcel holds an ArrayList instead.
        this.mediaItems = Arrays.asList(mediaFormats);
        return this;
    }

    public MediaOptions setCount(int count) {
        this.count = count;
        return this;
    }

    public MediaOptions setColumnCount(int count) {
        this.columnCount = count;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeInt(this.type);
        dest.writeInt(this.columnCount);
        dest.writeLong(this.minDurationMs);
        dest.writeLong(this.maxDurationMs);
        dest.writeList(this.mediaItems);
    }

    /**
     * Reads count, type, columnCount, min, max and then the list, matching the order writeToParcel
     * writes them.
     */
    protected MediaOptions(Parcel in) {
        this.count = in.readInt();
        this.type = in.readInt();
        this.columnCount = in.readInt();
        this.minDurationMs = in.readLong();
        this.maxDurationMs = in.readLong();
        // A new ArrayList is always allocated before readList fills it, so getMediaItems() on an
        // instance read from a parcel is never null, even when the written list was null.
        this.mediaItems = new ArrayList<>();
        // List elements are rebuilt with MediaFormat's class loader, so they must be of a kind
        // Parcel.writeList can write.
        in.readList(this.mediaItems, MediaFormat.class.getClassLoader());
    }

    public static final Parcelable.Creator<MediaOptions> CREATOR = new Parcelable.Creator<MediaOptions>() {
        @Override
        public MediaOptions createFromParcel(Parcel source) {
            return new MediaOptions(source);
        }

        @Override
        public MediaOptions[] newArray(int size) {
            return new MediaOptions[size];
        }
    };
}
