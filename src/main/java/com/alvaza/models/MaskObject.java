/*
 * Holds one shape mask for a media: its mask id and name, its geometry as fractions of the media,
 * angle, corner radius, feather, disf and an invert flag. All of these are set through chained
 * setters that return the same object. build() copies the geometry into an EffectParams keyed by
 * name. writeToParcel and the Parcel constructor carry every field in one fixed order.
 */
package com.alvaza.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.alvaza.internal.editor.modal.VisualM;

/**
 * A shape mask on a media: the registered mask effect id and name, and its geometry relative to
 * the media (size and centre as fractions, angle in degrees, corner radius, feather, distance
 * factor), optionally inverted. {@link #build()} turns it into the effect parameters the media's
 * mask filter takes.
 */
public class MaskObject implements Parcelable {
    private int maskId;
    private String name;
    /**
     * Width and height default to 1 and the centre to 0.5, so a new mask covers the whole media
     * and is centred on it.
     */
    private float width = 1f;
    private float height = 1f;
    private float centerX = 0.5f;
    private float centerY = 0.5f;
    private float angle;
    private float cornerRadius;
    private float feather;
    private float disf;
    private boolean invert;

    public MaskObject() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or reordering a
     * field in one method without the other shifts every later read.
     */
    protected MaskObject(Parcel in) {
        maskId = in.readInt();
        name = in.readString();
        width = in.readFloat();
        height = in.readFloat();
        centerX = in.readFloat();
        centerY = in.readFloat();
        angle = in.readFloat();
        cornerRadius = in.readFloat();
        feather = in.readFloat();
        disf = in.readFloat();
        // The flag travels as one byte, and any non-zero byte reads back as true.
        invert = in.readByte() != 0;
    }

    public int getMaskId() {
        return maskId;
    }

    /**
     * Setters return this so a mask can be set up in one chained expression, e.g. new
     * MaskObject().setMaskId(id).setSize(0.5f, 0.5f).
     */
    public MaskObject setMaskId(int maskId) {
        this.maskId = maskId;
        return this;
    }

    public String getName() {
        return name;
    }

    public MaskObject setName(String name) {
        this.name = name;
        return this;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /**
     * Both values are fractions of the media, so setSize(0.5f, 0.5f) gives a mask half as wide and
     * half as tall as the media.
     */
    public MaskObject setSize(float width, float height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public MaskObject setCenter(float x, float y) {
        centerX = x;
        centerY = y;
        return this;
    }

    public float getAngle() {
        return angle;
    }

    public MaskObject setAngle(float angle) {
        this.angle = angle;
        return this;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public MaskObject setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public MaskObject setFeather(float feather) {
        this.feather = feather;
        return this;
    }

    public float getDisf() {
        return disf;
    }

    public MaskObject setDisf(float disf) {
        this.disf = disf;
        return this;
    }

    public boolean isInvert() {
        return invert;
    }

    public MaskObject setInvert(boolean invert) {
        this.invert = invert;
        return this;
    }

    /**
     * The mask's geometry as parameters of its mask filter.
     */
    public VisualM.EffectParams build() {
        // Each key is the name the mask filter reads. invert is sent as the number 1 or 0, so an
        // inverted mask gives invert=1. maskId and name are not part of the parameters.
        return new VisualM.EffectParams()
                .setValue("width", width)
                .setValue("height", height)
                .setValue("centerX", centerX)
                .setValue("centerY", centerY)
                .setValue("angle", angle)
                .setValue("cornerRadius", cornerRadius)
                .setValue("feather", feather)
                .setValue("disf", disf)
                .setValue("invert", invert ? 1 : 0);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maskId);
        dest.writeString(name);
        dest.writeFloat(width);
        dest.writeFloat(height);
        dest.writeFloat(centerX);
        dest.writeFloat(centerY);
        dest.writeFloat(angle);
        dest.writeFloat(cornerRadius);
        dest.writeFloat(feather);
        dest.writeFloat(disf);
        dest.writeByte((byte) (invert ? 1 : 0));
    }

    /**
     * Android uses this to rebuild a MaskObject through the protected constructor; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<MaskObject> CREATOR = new Creator<MaskObject>() {
        @Override
        public MaskObject createFromParcel(Parcel in) {
            return new MaskObject(in);
        }

        @Override
        public MaskObject[] newArray(int size) {
            return new MaskObject[size];
        }
    };
}
