// Stand-in for the LanSong video SDK (com.lansosdk), which can't be had: plain Java over Android's
// media APIs, no rendering; only the members this app calls.
package com.lansosdk.box;

public class LSOSize {
    public float width;
    public float height;

    public LSOSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "LSOSize{" + width + "x" + height + "}";
    }
}
