// Stand-in for the AlvaZa editor core's frame-source interface, which can't be had: what the
// renderer reads decoded video frames from.
package com.alvaza.internal.editor;

import android.graphics.SurfaceTexture;

public interface FrameSource {
    SurfaceTexture getSurfaceTexture();
}
