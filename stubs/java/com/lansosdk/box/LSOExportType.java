// Stand-in for the LanSong video SDK (com.lansosdk), which can't be had: plain Java over Android's
// media APIs, no rendering; only the members this app calls.
package com.lansosdk.box;

public enum LSOExportType {
    TYPE_540P, TYPE_720P, TYPE_1080P, TYPE_4K, TYPE_ORIGINAL
}
