/*
 * Carries one category record between Android components as a Parcelable. writeToParcel writes the
 * ten fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. Otherwise the no-argument constructor and the setters fill it. No field
 * is checked, so any value may be null.
 */
package com.pelvovik.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A material category from the server (filters, effects, stickers, subtitles): its id, VIP flag,
 * names, app key, type, icons (checked and unchecked) and update time.
 */
public class ISortApi implements Parcelable {

    private String id;
    /**
     * Kept as an int and sent with writeInt, unlike every other field; it is 0 until set.
     */
    private int isVip;
    private String name;
    private String nameEn;
    private String appkey;
    private String type;
    private String icon;
    private String iconChecked;
    private String iconUnchecked;
    private String updatetime;

    public ISortApi() {
    }

    /**
     * Builds a category known only by its id and two icon states; every other string stays null
     * and isVip stays 0.
     */
    public ISortApi(String id, String iconChecked, String iconUnchecked) {
        this.id = id;
        this.iconChecked = iconChecked;
        this.iconUnchecked = iconUnchecked;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding, dropping or reordering a field on
     * one side only shifts every later read and garbles the object, so both methods must change
     * together.
     */
    protected ISortApi(Parcel in) {
        id = in.readString();
        isVip = in.readInt();
        name = in.readString();
        nameEn = in.readString();
        appkey = in.readString();
        type = in.readString();
        icon = in.readString();
        iconChecked = in.readString();
        iconUnchecked = in.readString();
        updatetime = in.readString();
    }

    /**
     * Parcelable requires this so that Android can rebuild one object, or an array of them, from a
     * Parcel.
     */
    public static final Creator<ISortApi> CREATOR = new Creator<ISortApi>() {
        @Override
        public ISortApi createFromParcel(Parcel in) {
            return new ISortApi(in);
        }

        @Override
        public ISortApi[] newArray(int size) {
            return new ISortApi[size];
        }
    };

    /**
     * flags is ignored; every field is written the same way whatever the caller passes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(isVip);
        dest.writeString(name);
        dest.writeString(nameEn);
        dest.writeString(appkey);
        dest.writeString(type);
        dest.writeString(icon);
        dest.writeString(iconChecked);
        dest.writeString(iconUnchecked);
        dest.writeString(updatetime);
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconChecked() {
        return iconChecked;
    }

    public void setIconChecked(String iconChecked) {
        this.iconChecked = iconChecked;
    }

    public String getIconUnchecked() {
        return iconUnchecked;
    }

    public void setIconUnchecked(String iconUnchecked) {
        this.iconUnchecked = iconUnchecked;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}
