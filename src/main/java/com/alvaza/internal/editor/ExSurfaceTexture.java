/*
 * Wraps a SurfaceTexture bound to a GL texture id for native code, which holds only a weak
 * reference to it and drives it through op codes in postEventFromNative. Frames arrive in
 * onFrameAvailable, on CallbackThread's handler from API 21, and set a flag under lock; awaitFrame
 * waits for that flag, latches the image with updateTexImage and passes the new transform matrix
 * to native code. The Surface handed to producers is created lazily and can be released apart from
 * the texture.
 */
package com.alvaza.internal.editor;

import android.graphics.SurfaceTexture;
import android.os.Build;
import android.view.Surface;

import com.alvaza.internal.editor.utils.EditorLog;

import java.lang.ref.WeakReference;
import java.util.Arrays;

final class ExSurfaceTexture implements SurfaceTexture.OnFrameAvailableListener, FrameSource {
    private long m_lNativeContext;
    private SurfaceTexture surfaceTexture;
    private SurfaceTexture.OnFrameAvailableListener frameListener;
    private int textureId, width, height;
    private Surface surface;
    private float[] transformMatrix;
    private final Object lock = new Object();
    private boolean frameAvailable;

    public ExSurfaceTexture(int id) {
        // Native setup runs first; the matrix holds all ones until the first frame is latched.
        setupNative();
        transformMatrix = new float[16];
        Arrays.fill(transformMatrix, 1f);

        textureId = id;
        surfaceTexture = new SurfaceTexture(id);

        // The handler overload exists from API 21; older releases use the one-argument form.
        if (Build.VERSION.SDK_INT >= 21)
            surfaceTexture
                    .setOnFrameAvailableListener(this,
                            CallbackThread.getInstance().getHandler());
        else
            surfaceTexture.setOnFrameAvailableListener(this);
    }

    /**
     * 设置Buffer大小
     *
     * @param wt 宽
     * @param ht 高
     */
    private void setBufferSize(int wt, int ht) {
        // Skips the call when the size is unchanged.
        if (width != wt || height != ht) {
            surfaceTexture.setDefaultBufferSize(wt, ht);
            width = wt;
            height = ht;
        }
    }

    /**
     * 等待下一帧图像
     */
    private boolean awaitFrame(int timeOut) {
        synchronized (lock) {
            // Waits at most once for timeOut ms; a timeOut of 0 or less does not wait, so with no
            // ready frame, or after a wakeup without one, false is returned.
            while (!frameAvailable) {
                try {
                    if (timeOut > 0)
                        lock.wait(timeOut);
                    if (!frameAvailable)
                        return false;
                } catch (InterruptedException e) {
                    EditorLog
                            .e(
                                    "ExSurfaceTexture(EditorRenderer)",
                                    "updateTexImage called," + e.toString());
                    return false;
                }
            }
            // The flag is cleared before latching, so a frame arriving during updateTexImage
            // counts for the next call; a latching failure is printed and true is still returned.
            frameAvailable = false;
            try {
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(transformMatrix);
                native_setTransformMatrix(transformMatrix);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    private void setupNative() {
        // Only a weak reference goes to native code, so events after collection find null and
        // return null.
        native_setup(new WeakReference<>(this));
    }

    static native void native_init();

    private native void native_setup(Object weakThis);

    private native void native_release();

    private native void native_finalize();

    private native void native_setTransformMatrix(float[] mtx);

    /**
     * Op codes in wt: 1 awaits a frame for ht ms and gives TRUE or null, 2 returns the Surface, 3
     * releases only the Surface, 4 releases everything, 5 resizes to ht by arg when both are
     * positive, 6 returns the SurfaceTexture; every other case returns null.
     */
    private static Object postEventFromNative(Object weakThis, int wt, int ht, int arg,
                                              Object aux) {
        ExSurfaceTexture self = (ExSurfaceTexture) ((WeakReference<?>) weakThis)
                .get();
        if (null == self) {
            return null;
        }

        if (wt == 1)
            return self.awaitFrame(ht) ? Boolean.TRUE : null;
        if (wt == 2)
            return self.getSurface();
        if (wt == 3) {
            if (null != self.surface) {
                self.surface.release();
                self.surface = null;
            }
        }
        if (wt == 4)
            self.release();
        if (wt == 5) {
            if (ht > 0 && arg > 0)
                self.setBufferSize(ht, arg);
        }
        if (wt == 6)
            return self.getSurfaceTexture();
        return null;
    }

    public void release() {
        if (null != surface) {
            surface.release();
            surface = null;
        }
        if (null != surfaceTexture) {
            surfaceTexture.detachFromGLContext();
            surfaceTexture.setOnFrameAvailableListener(null);
            surfaceTexture.release();
            surfaceTexture = null;
        }
        // native_release runs only while the native context is non-zero.
        if (m_lNativeContext != 0) {
            native_release();
        }

        transformMatrix = null;
        frameListener = null;
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture st) {
        synchronized (lock) {
            if (frameListener != null)
                frameListener.onFrameAvailable(st);
            // The flag holds one frame only, so a frame still unconsumed when the next arrives is
            // logged.
            if (frameAvailable)
                EditorLog.w("ExSurfaceTexture(EditorRenderer)",
                        " frame could be dropped");
            frameAvailable = true;
            lock.notifyAll();
        }
    }

    protected Surface getSurface() {
        // Created once and reused until op 3 or release() drops it.
        if (null == surface)
            surface = new Surface(surfaceTexture);
        return surface;
    }
}
