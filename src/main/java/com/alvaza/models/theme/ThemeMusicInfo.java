/*
 * Holds a theme music path, begin time and duration and turns them into an AudioObject clip.
 * toClip measures the file through getMediaInfo and returns null when the length is not positive.
 * The whole file is the trim range; a duration of -1 spans the file's length, and a positive one
 * spans the given length.
 */
package com.alvaza.models.theme;

import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.internal.editor.modal.ExportConfiguration2;
import com.alvaza.internal.editor.modal.M;

class ThemeMusicInfo {
    private String path;
    private int beginTime;
    private int duration;

    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "ThemeMusicInfo [path=" + path + ", begintime=" + beginTime + ", duration=" + duration + "]";
    }

    public void setBeginTime(int begintime) {
        this.beginTime = begintime;
    }

    public M toClip(MvConfig config) {
        final ExportConfiguration2 exportConfiguration2 = new ExportConfiguration2();
        int duration = EnhanceVideoEditor.getMediaInfo(path, exportConfiguration2, null);
        if (duration > 0) {
            AudioObject audioObject = new AudioObject(path, duration);
            audioObject.setTrimRange(0, duration);
            if (this.duration == -1) {
                // Example: begin 1000 and a 4000 ms file give 1000..5000.
                audioObject.setTimelineRange(beginTime, beginTime + duration);
            } else {
                // a non-positive duration ends the timeline range at 0
                audioObject.setTimelineRange(beginTime, this.duration > 0 ? beginTime + this.duration : 0);
            }
            audioObject.setVolume(50);
            return audioObject;
        }
        return null;
    }

}
