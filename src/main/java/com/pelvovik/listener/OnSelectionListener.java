package com.pelvovik.listener;

import com.pelvovik.model.AudioMusicInfo;

/**
 * Result of an audio pick: the chosen music, or a cancel.
 */
public interface OnSelectionListener {

    void onSelection(AudioMusicInfo audioMusicInfo);

    void onCancel();
}
