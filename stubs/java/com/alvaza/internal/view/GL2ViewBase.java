// Stand-in for the AlvaZa engine's GL view base, which can't be had: a SurfaceView that tracks
// the surface and the render mode like a GLSurfaceView would, but makes no GL context, so the
// renderer's GL callbacks are never called and nothing native is reached.
package com.alvaza.internal.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GL2ViewBase extends SurfaceView implements SurfaceHolder.Callback {
    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;

    /**
     * What a renderer on a GL thread is told.
     */
    public interface GlSurfaceCallback {
        void onSurfaceCreated(GL10 gl, EGLConfig config);

        void onSurfaceChanged(GL10 gl, int width, int height);

        boolean drawFrame(GL10 gl);

        void onSurfaceDestroyed(GL10 gl);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private GlSurfaceCallback surfaceRenderer;
    private int renderMode = RENDERMODE_WHEN_DIRTY;
    private int contextVersion = 2;
    private int surfaceWidth, surfaceHeight;
    private boolean surfaceReady;
    private boolean renderRequested;

    public GL2ViewBase(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public GL2ViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setSurfaceRenderer(GlSurfaceCallback renderer) {
        surfaceRenderer = renderer;
    }

    public GlSurfaceCallback getSurfaceRenderer() {
        return surfaceRenderer;
    }

    public void setContextVersion(int version) {
        contextVersion = version;
    }

    public int getContextVersion() {
        return contextVersion;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public int getRenderMode() {
        return renderMode;
    }

    /**
     * Marks a frame as wanted; with no GL context none is drawn.
     */
    public void requestRender() {
        renderRequested = true;
    }

    public boolean isRenderRequested() {
        return renderRequested;
    }

    /**
     * Runs r on the thread that would own the GL context (here the main thread).
     */
    public void queueEvent(Runnable r) {
        if (r != null) {
            handler.post(r);
        }
    }

    /**
     * Takes the size of the surface to render into.
     */
    protected void initSurface(boolean sizeChanged, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }

    /**
     * Called when the surface is first sized or resized; subclasses set up their renderer here.
     */
    protected void onSurfaceInit(boolean sizeChanged, int width, int height) {
        initSurface(sizeChanged, width, height);
    }

    public int getSurfaceWidth() {
        return surfaceWidth;
    }

    public int getSurfaceHeight() {
        return surfaceHeight;
    }

    public boolean isSurfaceReady() {
        return surfaceReady;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        boolean sizeChanged = width != surfaceWidth || height != surfaceHeight;
        onSurfaceInit(sizeChanged, width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }
}
