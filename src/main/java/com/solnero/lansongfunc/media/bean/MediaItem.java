/*
 * Holds one media entry's id, MIME type, content Uri, size, duration and file path. It implements
 * Parcelable so an item can travel through Bundles and Intents. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, and CREATOR connects that constructor to
 * the framework.
 */
package com.solnero.lansongfunc.media.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class MediaItem implements Parcelable {

    private long id;
    private String mimeType;
    private Uri uri;
    private long size;
    private long duration;
    private String path;

    public long getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * Matches only the exact string "video/mp4", so other video MIME types and a null mimeType
     * both return false.
     */
    public boolean isVideo(){
        return "video/mp4".equals(mimeType);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores no field names, so this write order must match the read order in the
        // Parcel constructor; swapping two lines on one side misreads every later value.
        dest.writeLong(this.id);
        dest.writeString(this.mimeType);
        dest.writeParcelable(this.uri, flags);
        dest.writeLong(this.size);
        dest.writeLong(this.duration);
        dest.writeString(this.path);
    }

    public MediaItem() {
    }

    protected MediaItem(Parcel in) {
        this.id = in.readLong();
        this.mimeType = in.readString();
        // Uri's class loader is passed so the nested Parcelable can be rebuilt.
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.size = in.readLong();
        this.duration = in.readLong();
        this.path = in.readString();
    }

    /**
     * The Parcelable framework looks up this static CREATOR field to rebuild items and arrays of
     * items.
     */
    public static final Parcelable.Creator<MediaItem> CREATOR = new Parcelable.Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel source) {
            return new MediaItem(source);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}
