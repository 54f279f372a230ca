// Stand-in for the LanSong video SDK (com.lansosdk), which can't be had: plain Java over Android's
// media APIs, no rendering; only the members this app calls.
package com.lansosdk.box;

import android.util.Log;

public class LSOLog {
    public static void e(String msg) {
        Log.e("LanSongSDK", msg);
    }
}
