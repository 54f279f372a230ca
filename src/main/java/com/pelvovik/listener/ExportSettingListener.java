/*
 * Contract for reporting changed export parameters and supplying a duration.
 */
package com.pelvovik.listener;

public interface ExportSettingListener {
    int getDuration();
    void onChange(int position, String TAG, int width, float bitrate, int frameRate, int keyframe);
}
