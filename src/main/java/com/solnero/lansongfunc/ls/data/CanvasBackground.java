/*
 * Holds one canvas background choice: a color, an image path or a ratio, depending on which
 * constructor was used. The other two fields keep their defaults of 0, null and 0f, and no field
 * records which kind was set. The class is Parcelable, so it can be passed in a Bundle or an
 * Intent.
 */
package com.solnero.lansongfunc.ls.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CanvasBackground implements Parcelable {
    private int color;
    private String path;
    private float ratio;

    public CanvasBackground(int color) {
        this.color = color;
    }

    public CanvasBackground(float ratio) {
        this.ratio = ratio;
    }

    public CanvasBackground(String path) {
        this.path = path;
    }

    public int getColor() {
        return color;
    }

    public float getRatio() {
        return ratio;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.color);
        dest.writeString(this.path);
        dest.writeFloat(this.ratio);
    }

    /**
     * Reads color, path and ratio in exactly the order writeToParcel writes them; changing one
     * side without the other scrambles the values.
     */
    protected CanvasBackground(Parcel in) {
        this.color = in.readInt();
        this.path = in.readString();
        this.ratio = in.readFloat();
    }

    public static final Creator<CanvasBackground> CREATOR = new Creator<CanvasBackground>() {
        @Override
        public CanvasBackground createFromParcel(Parcel source) {
            return new CanvasBackground(source);
        }

        @Override
        public CanvasBackground[] newArray(int size) {
            return new CanvasBackground[size];
        }
    };
}
