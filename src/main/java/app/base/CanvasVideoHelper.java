/*
 * Computes origin-based rectangles that fit a composition inside a canvas view and a video inside
 * that composition. configure() must run first to store the canvas and video sizes.
 * computeLayout() then overwrites the shared RectF fields in place. The getters return those live
 * objects, so a later computeLayout call changes rects that callers still hold.
 */
package app.base;

import android.graphics.RectF;
import android.util.Log;

import com.lansosdk.box.LSORect;

public class CanvasVideoHelper {
    private float videoWidth;
    private float videoHeight;
    private float canvasWidth;
    private float canvasHeight;
    private RectF canvasRect = new RectF();
    private RectF viewRectFitWidth = new RectF();
    private RectF viewRectFitHeight = new RectF();
    private RectF compRectFitWidth = new RectF();
    private RectF compRectFitHeight = new RectF();
    private RectF displayRect;
    private boolean fitHeight;

    private void logRects(RectF canvasRect, RectF fullRect, RectF fullHeightRect, RectF viewRect, RectF viewHeightRect) {
        Log.d("CanvasVideoHelper", "log() called with: mCanvasViewRectF = [" + canvasRect + "], fullWidth = [" + fullRect + "], fullHeight = [" + fullHeightRect + "], fullWidthView = [" + viewRect + "], fullHeightView = [" + viewHeightRect + "]");
    }

    /**
     * Only width and height are copied, so the result always starts at 0,0 whatever position the
     * LSORect has.
     */
    public RectF toRectF(LSORect rect) {
        RectF rectF = new RectF();
        rectF.right = rect.width;
        rectF.bottom = rect.height;
        return rectF;
    }

    public RectF getCanvasRect() {
        return canvasRect;
    }

    public RectF getCompRectFitHeight() {
        return compRectFitHeight;
    }

    public RectF getDisplayRect() {
        return displayRect;
    }

    public RectF getCompRectFitWidth() {
        return compRectFitWidth;
    }

    public void configure(int canvasWidth, int canvasHeight, float videoWidth, float videoHeight) {
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public void computeLayout(float compWidth, float compHeight, float videoWidth, float videoHeight) {
        // Throws when configure() has not stored a nonzero canvas width and height.
        if (canvasWidth == 0 || canvasHeight == 0) {
            throw new RuntimeException("not init");
        }
        float compRatio = compWidth / compHeight;
        float canvasRatio = canvasWidth * 1.0f / canvasHeight;
        // A comp wider than the canvas fills the canvas width. For example, a 1920x1080 comp in a
        // 1000x1000 canvas gives canvasRect 1000 by 562.5 (1000*1080/1920). A comp that is
        // relatively taller fills the canvas height instead.
        if (compRatio > canvasRatio) {// 以宽为主
            canvasRect.right = canvasWidth;
            canvasRect.bottom = canvasWidth * compHeight / compWidth;
        } else {// 以高为主
            canvasRect.right = canvasHeight * compWidth / compHeight;
            canvasRect.bottom = canvasHeight;
        }
        // The view rects scale the argument video size to the canvasRect width or height, keeping
        // the video aspect ratio.
        viewRectFitWidth.right = canvasRect.right;
        viewRectFitWidth.bottom = canvasRect.right * videoHeight / videoWidth;
        viewRectFitHeight.right = canvasRect.bottom * videoWidth / videoHeight;
        viewRectFitHeight.bottom = canvasRect.bottom;

        // The comp rects use the video size given to configure(), not the arguments here.
        compRectFitWidth.right = compWidth;
        compRectFitWidth.bottom = compWidth * this.videoHeight / this.videoWidth;
        compRectFitHeight.right = this.videoWidth * compHeight / this.videoHeight;
        compRectFitHeight.bottom = compHeight;

        Log.d("CanvasVideoHelper", "count() called with: compWidth = [" + compWidth + "], compHeight = [" + compHeight + "], videoWidth = [" + videoWidth + "], videoHeight = [" + videoHeight + "]");
        logRects(canvasRect, compRectFitWidth, compRectFitHeight, viewRectFitWidth, viewRectFitHeight);
        // The test uses the argument video size. A video wider than the comp fits the comp width,
        // otherwise its height. For example, with configure given the same 1920x1080 video and a
        // 1080x1920 comp, 1.78 > 0.56 picks compRectFitWidth, which is 1080 by 607.5.
        if (videoWidth / videoHeight > compRatio) {
            // displayRect points at one of the comp rect objects rather than a copy, so it follows
            // later computeLayout updates.
            displayRect = compRectFitWidth;
            fitHeight = false;
        } else {
            displayRect = compRectFitHeight;
            fitHeight = true;
        }
    }

    public boolean isFitHeight() {
        return fitHeight;
    }
}
