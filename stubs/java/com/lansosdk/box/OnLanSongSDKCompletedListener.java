// Stand-in for the LanSong video SDK (com.lansosdk), which can't be had: plain Java over Android's
// media APIs, no rendering; only the members this app calls.
package com.lansosdk.box;

public interface OnLanSongSDKCompletedListener {
    void onBridaTixSDKCompleted(String path);
}
