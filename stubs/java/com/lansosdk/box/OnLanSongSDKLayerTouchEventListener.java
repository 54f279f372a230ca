// Stand-in for the LanSong video SDK (com.lansosdk), which can't be had: plain Java over Android's
// media APIs, no rendering; only the members this app calls.
package com.lansosdk.box;

public interface OnLanSongSDKLayerTouchEventListener {
    void onLayerTouchDown(LSOLayer layer);

    void onLayerTouchMove(LSOLayer layer, float x, float y);

    void onLayerTouchRotate(LSOLayer layer, float rotation);

    void onLayerTouchRotate3D(LSOLayer layer, float x, float y, float z);

    void onLayerTouchScale(LSOLayer layer, float scaleX, float scaleY);

    void onLayerTouchUp();
}
