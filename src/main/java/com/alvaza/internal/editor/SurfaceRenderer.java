/*
 * Drives a native renderer from a GL surface view through a state machine that drawFrame advances
 * one step per frame. Surface creation sets the state to initialized. The next frame sends the
 * setup command and both colors, and a later frame computes the viewport from fitMode and zoom and
 * sends the view size. After that, each frame calls native_renderFrame. Native code calls back
 * through the static postEventFromNative with the weak reference given to native_setup, to create
 * textures, deliver bitmaps, request frames, step the state back, or forward errors to a Handler.
 * The render mode is continuous while setup steps remain and when-dirty once rendering.
 */
package com.alvaza.internal.editor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alvaza.graphics.Canvas;
import com.alvaza.internal.editor.modal.Clip;
import com.alvaza.internal.editor.utils.EditorLog;
import com.alvaza.internal.view.GL2ViewBase;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

final public class SurfaceRenderer implements GL2ViewBase.GlSurfaceCallback {

    final static String TAG = "AlvaZa(EditorRenderer)";

    /**
     * Upper bound for the longer side of the size sent with SET_VIEW; only the next SET_VIEW sees
     * a change.
     */
    private int maxSize;

    private    GL2ViewBase glView;
    /**
     * The order of these values matters: code compares them with > to step back, e.g.
     * requestRedraw drops any state above CONFIG to CONFIG and MSG_RESET drops only RENDERING (5)
     * to SIZE (4).
     */
    private static final int STATE_IDLE = 0x00;
    private static final int STATE_INITIALIZED = 0x01;
    private static final int STATE_CONFIG = 0x02;
    private static final int STATE_CREATED = 0x03;
    private static final int STATE_SIZE = 0x04;
    private static final int STATE_RENDERING = 0x05;
    private   int state = STATE_IDLE;

    private static final int RENDER_MODE_WHEN_DIRTY = 0;
    private static final int RENDER_MODE_CONTINUOUSLY = 1;

    /**
     * -1 marks the size as unknown, so the next onSurfaceChanged always counts as a change; 0
     * keeps drawFrame waiting in CONFIG.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;
    /**
     * 0 means not yet set; drawFrame waits in CONFIG until zoom > 0, and the negated test also
     * rejects NaN.
     */
    private float zoom = 0.0f;

    /** 视图显示区域 */
    private final Rect viewport = new Rect();
    /**
     * 1 and 2 call Clip.fitRect with different argument orders; any other value fills the whole
     * view.
     */
    private int fitMode = 1;
    /**
     * Set when a reinit arrives before rendering or when requestRedraw interrupts STATE_CREATED;
     * consumed in CONFIG right after SET_VIEW, so RECREATE_VIEW follows the new size.
     */
    private boolean pendingRecreate;

    /** Native context pointer, set by native code */
    private long m_lNativeContext;
    /**
     * Textures created on native request, kept so onSurfaceDestroyed can release them.
     */
    private ArrayList<ExSurfaceTexture> textures;

    private NativeMessageHandler messageHandler;
    private BitmapCallback bitmapCallback;
    private RenderListener renderListener;

    /**
     * prepareFrame returning -1 skips the frame, 1 passes flag 1 to native_renderFrame and any
     * other value passes 0; onSizeChanging and onRendererReady bracket each SET_VIEW command.
     */
    public static interface RenderListener {
        void onRendererReady(SurfaceRenderer renderer);

        void onSizeChanging(SurfaceRenderer renderer, int width, int height);

        void onFrameRendered(SurfaceRenderer renderer, long frameTime);

        void onSurfaceDestroyed(SurfaceRenderer renderer);

        int prepareFrame(SurfaceRenderer renderer);
    }

    private EventCallback eventCallback;

    /** 每个消息将被本地代码调用*/
    public static interface NativeMessageHandler {
        long onNativeMessage(SurfaceRenderer sender, int command, int param, Object data);
    }

    public static interface EventCallback {
        void onEvent(SurfaceRenderer sender, int event, int param, Object data);
    }

    public static interface BitmapCallback {
        void onBitmap(SurfaceRenderer sender, Bitmap bmp /* ARGB8888 */);
    }

    /**
     * Opaque black by default; drawFrame resends both colors each time it leaves INITIALIZED,
     * since a new surface gets a new native setup.
     */
    private int backgroundColor = 0xFF000000;
    private int overlayColor = 0xFF000000;

    @SuppressWarnings("WeakerAccess")
    protected static void initLibraries() {
        Canvas.nativeInit();
        native_init();
        ExSurfaceTexture.native_init();
    }

    /**
     * Needs EnhanceVideoEditor initialized first; initMessaging binds the handler to the calling
     * thread's looper, and setMaxSize(0) keeps only the display-based default.
     */
    public SurfaceRenderer(GL2ViewBase glView) {
        if (glView == null) { throw new NullPointerException("GL2View is null"); }
        if (!EnhanceVideoEditor.isInitialized()) { throw new IllegalStateException("AlvaZa not initialized!"); }
        this.glView = glView;
        initMessaging();
        setMaxSize(0);
    }

    /**
     * Example: on a 1080x1920 display with API 21 or later the default is 960; size 1280 gives
     * max(960, 1280) = 1280, then min(1920, 1280) = 1280. A size below the default has no effect,
     * and the result never exceeds the display's longer side.
     */
    public SurfaceRenderer setMaxSize(int size) {
        if( Resources.getSystem().getDisplayMetrics().widthPixels>720 && Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP  ){
            maxSize = 960  ;
        }else{
            maxSize = 720  ;
        }
        maxSize = Math.max(maxSize, size);
        int max = Math.max(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
        maxSize = Math.min(max, maxSize);
        return this;
    }

    public SurfaceRenderer setEventCallback(EventCallback callback) {
        this.eventCallback = callback;
        return this;
    }

    /**
     * Makes the next onSurfaceChanged count as a change and call requestRedraw, whatever size it
     * reports.
     */
    public void resetSize() {
        viewWidth = -1;
        viewHeight = -1;
    }

    /**
     * Takes the viewport lock because drawFrame reads zoom under it; only a changed value sends
     * the state back to CONFIG.
     */
    public void setZoom(float zoom) {
        synchronized (viewport) {
            if (this.zoom != zoom) {
                this.zoom = zoom;
                requestRedraw();
            }
        }
    }

    public void setMessageHandler(NativeMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public void setRenderListener(RenderListener renderListener) {
        this.renderListener = renderListener;
    }

    public void setBitmapCallback(BitmapCallback callback) {
        bitmapCallback = callback;
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        if (viewWidth != width || viewHeight != height) {
            viewWidth = width;
            viewHeight = height;
            requestRedraw();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        // A new GL context restarts the state machine from INITIALIZED whatever the prior state;
        // continuous mode lets the setup frames run without outside requests.
        state = STATE_INITIALIZED;
        glView.setRenderMode(RENDER_MODE_CONTINUOUSLY);

        viewWidth = -1;

        viewHeight = -1;
    }

    @Override
    public boolean drawFrame(GL10 gl10) {
        synchronized (viewport) {
            switch (state) {
                case STATE_IDLE:
                    break;
                case STATE_INITIALIZED:
                    state = STATE_CONFIG;
                    // Command 0 with zero sizes goes to the native side before the colors, so each
                    // new context gets it first.
                    sendCommand(0, 0, 0);
                    sendCommand(MSG_DATA, MSG_DATA_BASE, backgroundColor);
                    sendCommand(MSG_DATA, MSG_DATA_OVERLAY, overlayColor);
                    break;
                case STATE_CONFIG:
                    // Returning here leaves the state in CONFIG with continuous mode, so the check
                    // repeats on the next frame.
                    if (viewWidth == 0 || viewHeight == 0) {
                        return false;
                    }
                    if (!(zoom > 0.0f)) {
                        return false;
                    }

                    switch (fitMode) {
                        case 1:
                            Clip.fitRect(viewWidth, viewHeight, zoom, viewport);
                            break;
                        case 2:
                            Clip.fitRect(zoom, viewWidth, viewHeight, viewport);
                            break;
                        default:
                            viewport.set(0, 0, viewWidth, viewHeight);
                            break;
                    }
                    // The viewport can be offset and smaller than the surface, depending on
                    // fitMode.
                    GLES20.glViewport(viewport.left, viewport.top, viewport.width(), viewport.height());

                    // sendCommand may scale this size down to maxSize; the GL viewport above keeps
                    // the full size.
                    sendCommand(SET_VIEW, viewport.width(), viewport.height());

                    if (pendingRecreate) {
                        sendCommand(RECREATE_VIEW, viewport.width(), viewport.height());
                        pendingRecreate = false;
                    }

                    state = STATE_RENDERING;
                    glView.setRenderMode(RENDER_MODE_WHEN_DIRTY);
                    break;
                // Reached only from MSG_REINIT; reuses the last viewport without recomputing it.
                case STATE_CREATED:
                    sendCommand(RECREATE_VIEW, viewport.width(), viewport.height());
                    pendingRecreate = false;
                    state = STATE_RENDERING;
                    glView.setRenderMode(RENDER_MODE_WHEN_DIRTY);
                    break;
                // Reached only from MSG_RESET; resets the native side, then renders from the next
                // frame.
                case STATE_SIZE:
                    native_reset();
                    state = STATE_RENDERING;
                    break;
                case STATE_RENDERING:
                    // Reapplied and switched to when-dirty on every frame, so a continuous mode
                    // set elsewhere lasts until one frame has rendered.
                    GLES20.glViewport(viewport.left, viewport.top, viewport.width(), viewport.height());
                    glView.setRenderMode(RENDER_MODE_WHEN_DIRTY);
                    int preparationResult = 0;
                    if (renderListener != null) {
                        preparationResult = renderListener.prepareFrame(this);
                        if (preparationResult == -1) {
                            return false;
                        }
                    }
                    long ret = native_renderFrame((preparationResult == 1) ? 1 : 0);
                    if (renderListener != null) { renderListener.onFrameRendered(this, ret); }
                    return ret >= 0;
            }
        }
        return false;
    }

    public void setFitMode(int fitMode) {
        synchronized (viewport) {
            if (this.fitMode != fitMode) {
                this.fitMode = fitMode;
                requestRedraw();
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            if (m_lNativeContext != 0) {
                native_finalize();
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            glView = null;
            eventCallback = null;
            renderListener = null;
            bitmapCallback = null;
            messageHandler = null;
        } finally {
            super.finalize();
        }
    }

    /**
     * Stores the color at once and applies it on the GL thread; the queued task reads the field
     * when it runs, so the latest value wins.
     */
    public void setOverlayColor(int rgb) {
        overlayColor = rgb;

        glView.queueEvent(new Runnable() {
            @Override
            public void run() {
                sendCommand(MSG_DATA, MSG_DATA_OVERLAY, overlayColor);
            }
        });
    }

    /**
     * After this glView is null, so requestRedraw, and with it setZoom or setFitMode on a changed
     * value, throws IllegalStateException.
     */
    public void release() {
        if (m_lNativeContext != 0) {
            native_release();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        glView = null;
        eventCallback = null;
        renderListener = null;
        bitmapCallback = null;
        messageHandler = null;
    }

    public void setBackgroundColor(int rgb) {
        backgroundColor = rgb;

        glView.queueEvent(new Runnable() {
            @Override
            public void run() {
                sendCommand(MSG_DATA, MSG_DATA_BASE, backgroundColor);
            }
        });
    }

    @Override
    public void onSurfaceDestroyed(GL10 arg0) {
        releaseTextures();
        native_viewDestroyed();
        if (renderListener != null) {
            renderListener.onSurfaceDestroyed(this);
        }
    }

    static private native void native_init();

    private native void native_finalize();

    private native void native_reset();

    private native void native_initRenderer(int cmd, int w, int h);

    private native void native_release();

    private native void native_viewDestroyed();

    private native void native_setup(Object o);

    private native long native_renderFrame(int flag);

    @SuppressWarnings("unused")
    private static Object postEventFromNative(Object sender, int what, int arg1, int arg2, Object obj) {
        SurfaceRenderer rthis = (SurfaceRenderer) ((WeakReference) sender).get();
        if (rthis == null) {
            return null;
        }

        if (what == MSG_CREATE_EXTEX) {
            return rthis.createTexture(arg1);
        } else if (what == MSG_BITMAP) {
            if (rthis.bitmapCallback != null && obj instanceof ByteBuffer) {
                ByteBuffer buf = (ByteBuffer) obj;
                // Rewinds so copying starts at byte 0; the buffer needs four bytes per pixel, e.g.
                // 640x360 needs 921600 bytes.
                buf.rewind();
                Bitmap bitmap = Bitmap.createBitmap(arg1, arg2, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(buf);
                rthis.bitmapCallback.onBitmap(rthis, bitmap);
            }
        } else {
            if (rthis.m_lNativeContext == 0) {
                EditorLog.warn(TAG, "Surface renderer went away with unhandled events");
                return null;
            }
            switch (what) {
                case MSG_REQUEST_RENDER_CONTINUESLY:
                    // Outside RENDERING the request is rechecked on the GL thread, so no frame is
                    // requested during setup.
                    if (rthis.state == STATE_RENDERING) {
                        rthis.flushRender();
                    } else {
                        rthis.glView.queueEvent(new Runnable() {
                            public void run() {
                                if (rthis.state == STATE_RENDERING)
                                    rthis.flushRender();
                            }
                        });
                    }
                    break;

                case MSG_RESET:
                    // Continuous mode makes drawFrame run the STATE_SIZE step; states up to SIZE
                    // stay as they are.
                    synchronized (rthis.viewport) {
                        if (rthis.state > STATE_SIZE) {
                            rthis.state = STATE_SIZE;
                        }
                        rthis.glView.setRenderMode(RENDER_MODE_CONTINUOUSLY);
                    }
                    break;
                case MSG_HANDLEMESSAGE:
                    if (rthis.messageHandler != null) {
                        return rthis.messageHandler.onNativeMessage(rthis, arg1, arg2, obj);
                    }
                    break;
                case MSG_DISPATCHOISERROR:
                    if (rthis.handler != null) {
                        // Goes through the handler so eventCallback runs on the looper thread, not
                        // the native caller's thread.
                        rthis.handler.obtainMessage(MSG_DISPATCHOISERROR, arg1, arg2).sendToTarget();
                    }
                    break;
                case MSG_SET_DATA:
                    // arg1 is the data key (3 base, 4 overlay) and arg2 its value, applied on the
                    // GL thread.
                    rthis.glView.queueEvent(new Runnable() {
                        public void run() {
                            rthis.sendCommand(MSG_DATA, arg1, arg2);
                        }
                    });
                    break;
                case MSG_REINIT:
                    // SIZE or RENDERING step back to CREATED, which resends RECREATE_VIEW; earlier
                    // states only set pendingRecreate for the next CONFIG step.
                    synchronized (rthis.viewport) {
                        if (rthis.state > STATE_CREATED) {
                            rthis.state = STATE_CREATED;
                            rthis.glView.setRenderMode(RENDER_MODE_CONTINUOUSLY);
                        } else {
                            rthis.pendingRecreate = true;
                        }
                    }
                    break;
                default:
                    EditorLog.error(TAG, "Unknown message type " + what);
                    break;
            }
        }
        return null;
    }

    /**
     * Codes that native code passes as what to postEventFromNative.
     */
    static private final int MSG_REQUEST_RENDER_CONTINUESLY = 1;
    static private final int MSG_CREATE_EXTEX = 2;
    static private final int MSG_REINIT = 3;
    static private final int MSG_RESET = 4;
    static private final int MSG_SET_DATA = 5;
    static private final int MSG_DISPATCHOISERROR = 6;
    static private final int MSG_HANDLEMESSAGE = 7;
    static private final int MSG_BITMAP = 8;

    /**
     * Commands for native_initRenderer; with MSG_DATA the width argument is a data key and the
     * height its value.
     */
    private static final int SET_VIEW = 1;
    private static final int RECREATE_VIEW = 2;
    private static final int MSG_DATA = 3;
    static private final int MSG_DATA_BASE = 3;
    static private final int MSG_DATA_OVERLAY = 4;

    /**
     * Kept in textures so releaseTextures can free them.
     */
    private FrameSource createTexture(int textureName) {
        ExSurfaceTexture t = new ExSurfaceTexture(textureName);
        if (textures == null) {
            textures = new ArrayList<>();
        }
        textures.add(t);
        return t;
    }

    private void flushRender() {
        glView.requestRender();
    }

    /**
     * Example with maxSize 960: 1920x1080 gives h = (int)(960*1080/1920) = 540, plus 1 = 541,
     * cleared to even 540, w = 960. A square 1200x1200 takes vw = 540, then floor(sqrt(960*540)) =
     * 720, plus 1 = 721, cleared to 720, so 720x720 keeps the area of 960x540.
     */
    private void sendCommand(int cmd, int w, int h) {
        if (cmd == SET_VIEW && w > 0 && h > 0) {
            int m = Math.max(w, h);
            if (m > maxSize) {
                if (w / (float) h == 1.0f) {
                    int vw = (((int) (maxSize / 1.7777778f) + 1) & -2);
                    w = h = (int)(Math.floor(Math.pow(maxSize * (float)vw, 0.5f)) + 1) & (-1 & -2);
                } else if (w >= h) {
                    h = ((int) (maxSize * (float) h / w) + 1) & -2;
                    w = maxSize;
                } else {
                    w = ((int)(maxSize * (float) w / h) + 1) & -2;
                    h = maxSize;
                }
            }
        }
        // The listener sees the scaled size, not the viewport size.
        if (cmd == SET_VIEW && renderListener != null) {
            renderListener.onSizeChanging(this, w, h);
        }
        native_initRenderer(cmd, w, h);
        if (cmd == SET_VIEW && renderListener != null) {
            renderListener.onRendererReady(this);
        }
    }

    private void releaseTextures() {
        if (textures != null) {
            for (ExSurfaceTexture t : textures) {
                t.release();
            }
            textures.clear();
            textures = null;
        }
    }

    /**
     * Any state above CONFIG goes back to CONFIG so the next frame recomputes the viewport and
     * resends SET_VIEW; leaving CREATED sets pendingRecreate so RECREATE_VIEW is still sent.
     */
    private void requestRedraw() {
        if (state > STATE_CONFIG) {
            if (state == STATE_CREATED) {
                pendingRecreate = true;
            }
            state = STATE_CONFIG;
        }
        if (glView == null) {
            throw new IllegalStateException("GL2View is null.");
        }
        glView.setRenderMode(RENDER_MODE_CONTINUOUSLY);
    }

    /**
     * Holds the renderer weakly so queued messages do not keep it alive; only MSG_DISPATCHOISERROR
     * is handled, passing arg1 as event and arg2 as param.
     */
    private static class RenderHandler extends Handler {
        private WeakReference<SurfaceRenderer> rendererRef;

        public RenderHandler(SurfaceRenderer renderer, Looper looper) {
            super(looper);
            rendererRef = new WeakReference<>(renderer);
        }

        @Override
        public void handleMessage(Message message) {
            if (rendererRef == null || rendererRef.get() == null) {
                EditorLog.warn(TAG, "Renderer went away with unhandled events");
                return;
            }

            SurfaceRenderer renderer = rendererRef.get();
            if (renderer == null) {
                return;
            }
            switch (message.what) {
                case MSG_DISPATCHOISERROR:
                    if (renderer.eventCallback != null) {
                        renderer.eventCallback.onEvent(renderer, message.arg1, message.arg2, null);
                    }
                    break;
            }
        }
    }

    private RenderHandler handler;

    /**
     * Uses the calling thread's looper, else the main looper; native_setup comes last, once the
     * handler exists.
     */
    private void initMessaging() {
        Looper myLooper = Looper.myLooper();
        if (myLooper != null) {
            handler = new RenderHandler(this, myLooper);
        } else {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper == null) {
                handler = null;
            } else {
                handler = new RenderHandler(this, mainLooper);
            }
        }
        native_setup(new WeakReference<>(this));
    }
}
