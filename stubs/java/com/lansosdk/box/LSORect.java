// Stand-in for the LanSong video SDK (com.lansosdk), which can't be had: plain Java over Android's
// media APIs, no rendering; only the members this app calls.
package com.lansosdk.box;

public class LSORect {
    public float x;
    public float y;
    public float width;
    public float height;

    public LSORect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "LSORect{" + x + "," + y + " " + width + "x" + height + "}";
    }
}
