// Stand-in for the LanSong video SDK (com.lansosdk), which can't be had: plain Java over Android's
// media APIs, no rendering; only the members this app calls.
package com.lansosdk.box;

import java.util.List;

public interface OnAddAssetProgressListener {
    void onAddAssetProgress(int percent, int numberIndex, int totalNumber);

    void onAddAssetCompleted(List<LSOLayer> layers, boolean success);
}
