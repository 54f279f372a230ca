// Stand-in for the LanSong video SDK (com.lansosdk), which can't be had; only the members this app calls.
package com.lansosdk.videoeditor.oldVersion;

import com.lansosdk.videoeditor.VideoEditor;

public interface onVideoEditorProgressListener {
    void onProgress(VideoEditor v, int percent);
}
