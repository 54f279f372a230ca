/*
 * Drives the crop screen: it rotates in 90-degree steps, mirrors the video layer and keeps the
 * crop overlay's bounds matched to the layer's on-screen rectangle. FitRectCalculator is refreshed
 * in onLayerSelected, and rotate90 and resetCrop later read its rectangles. Export snapshots
 * rotation and mirroring, converts the overlay selection into a rotation-aware crop percentage on
 * the layer, recreates the player at the overlay's output size and restores the transform there.
 * Playback callbacks keep the time label and progress in step.
 */
package app.crop;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.util.Log;

import com.solnero.lansongfunc.media.bean.MediaItem;
import com.solnero.lansongfunc.view.CropView;
import com.lansosdk.box.LSOExportType;
import com.lansosdk.box.LSOLayer;
import com.lansosdk.box.LSORect;
import com.lansosdk.box.LSOSize;
import com.lansosdk.box.OnCreateListener;

import app.base.ExportException;
import app.base.ExportPresenter;

@Deprecated
public class InterceptPresenter extends ExportPresenter {

    /**
     * Kept separately from the base view so the crop-specific calls can be made on it.
     */
    protected InterceptView interceptView;
    private FitRectCalculator rectCalc = new FitRectCalculator();

    //region Handle view rotation angle
    private void animateRotation(int degree) {
        float originRotation = layer.getRotation();
        if (originRotation % 360 == 0)
            originRotation = 0;

        if (degree == originRotation)
            return;

        ValueAnimator animator = ValueAnimator.ofFloat(originRotation, degree).setDuration(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float rotation = (float) animation.getAnimatedValue();
                layer.setRotation(rotation);
            }
        });
        animator.start();
    }

    /**
     * 当前旋转角度指向横向
     */
    private boolean isSidewaysNow() {
        // The rotation is truncated to whole degrees before the quadrant test.
        int originRotation = (int) layer.getRotation();
        return isSidewaysAngle(originRotation);
    }

    private boolean isSidewaysAngle(int angle) {
        // Integer division truncates toward zero, so -90 gives quadrant -1 (sideways) and -45
        // gives 0 (upright).
        int quadrant = angle / 90;
        return quadrant % 2 != 0;
    }
    //endregion

    public InterceptPresenter(InterceptView interceptView, MediaItem mediaItem) {
        super(interceptView, mediaItem);
        this.interceptView = interceptView;
    }


    //region =============================== crop Panel ==============================================

    public void resetCrop() {
        layer.setCropRectToOriginal();
        player.onCreateAsyncForReset(new OnCreateListener() {
            @Override
            public void onCreate() {
                animateRotation(0);
                layer.setLayerMirror(false, false);
                interceptView.getCropView().setOriginalRect(rectCalc.boundedRect);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The composition scale is applied 100 ms after the reset callback, on the
                        // handler.
                        layer.setScaledValue(player.getCompWidth(), player.getCompHeight());
                    }
                }, 100);
            }
        });
    }

    public void flipHorizontal() {
        // When the layer lies sideways, the screen's horizontal axis is the layer's Y axis, so the
        // Y mirror is toggled instead of X.
        if (isSidewaysNow()) {
            layer.setLayerMirror(layer.isMirrorX(), !layer.isMirrorY());
        } else {
            layer.setLayerMirror(!layer.isMirrorX(), layer.isMirrorY());
        }
    }

    public void flipVertical() {
        // Same axis swap as flipHorizontal: a sideways layer toggles X for a vertical flip.
        if (isSidewaysNow()) {
            layer.setLayerMirror(!layer.isMirrorX(), layer.isMirrorY());
        } else {
            layer.setLayerMirror(layer.isMirrorX(), !layer.isMirrorY());
        }
    }

    public void rotate90() {
        if (layer == null)
            return;

        // Each call subtracts 90 degrees: 0 becomes -90, -180, -270, then -360, which the next
        // call treats as 0.
        int originRotation = (int) layer.getRotation();
        if (originRotation % 360 == 0)
            originRotation = 0;
        final int degree = originRotation - 90;
        player.onCreateAsyncFor90(() -> {
            // An even number of quarter turns keeps the original fitted rectangle; an odd number
            // uses the swapped-aspect one.
            if ((degree / 90) % 2 == 0) {
                interceptView.getCropView().setOriginalRect(rectCalc.boundedRect);
            } else {
                interceptView.getCropView().setOriginalRect(rectCalc.aspectRect);
            }
            animateRotation(degree);

        });

    }

    public void seekToPercent(int progress) {
        // progress is in thousandths of the duration: 500 on a 10 s clip seeks to 5 s.
        long seekToTime = (long) (player.getDurationUs() * progress / 1000f);
        seekToTime(seekToTime);
        // -1 is passed as the progress while seeking by percentage.
        interceptView.showTime(formatTime(seekToTime), -1);
    }

    @Override
    public void onDurationChanged(long duration) {
        super.onDurationChanged(duration);
        interceptView.showRange(formatTime(0), formatTime(duration));
    }

    @Override
    public void onBridaTixSDKPlayCompleted() {
        super.onBridaTixSDKPlayCompleted();

        //Reset to start position
        seekToTime(0);
        interceptView.showTime(formatTime(0), 0f);
    }

    @Override
    public void onBridaTixSDKPlayProgress(long currentUs, int progressSec) {
        super.onBridaTixSDKPlayProgress(currentUs, progressSec);

        // Progress is a percentage, 0 to 100.
        float progress = (currentUs * 100f / player.getDurationUs());
        interceptView.showTime(formatTime(currentUs), progress);
    }

    //endregion

    @Override
    protected void doExport(LSOExportType type) throws ExportException {
        // Returns without exporting when no layer is selected.
        if (layer == null)
            return;

        // Rotation and mirroring are captured before the player is rebuilt so they can be
        // re-applied in the callback.
        final int rotation = (int) layer.getRotation();
        final boolean mirrorX = layer.isMirrorX();
        final boolean mirrorY = layer.isMirrorY();
        final LSOSize size = interceptView.getCropView().getLsoSize();

        Log.d("InterceptPresenter", "export() called" + size.width + "   " + size.height);
        // The overlay selection is converted to crop fractions that account for the current
        // rotation and mirroring.
        final CropView.CropInfo cropInfo = interceptView.getCropView().getRotatedCropInfo(rotation, mirrorX, mirrorY);
        Log.d("InterceptPresenter", "export() called" + cropInfo);
        layer.setCropRectPercent(cropInfo.startX, cropInfo.startY, cropInfo.widthPercent, cropInfo.heightPercent);

        player.onCreateAsync(size, new OnCreateListener() {
            @Override
            public void onCreate() {
                layer.setRotation(rotation);
                layer.setLayerMirror(mirrorX, mirrorY);
                // A sideways layer is scaled with width and height swapped so that after rotation
                // it fills the output size.
                if (isSidewaysAngle(rotation)) { //横向时宽高互换
                    layer.setScaledValue(size.height, size.width);
                } else {
                    layer.setScaledValue(size.width, size.height);
                }
            }
        });

    }

    @Override
    protected void resetExportState() {
        // Undoes the crop applied by doExport.
        layer.setCropRectToOriginal();
    }

    /**
     * Fits the source rectangle into the view, then computes a rectangle with the swapped aspect
     * for quarter-turned layers and a shrunken copy of it; only right and bottom are set, so every
     * rectangle keeps its origin at 0,0.
     */
    private static class FitRectCalculator {

        private float viewWidth;

        private float viewHeight;

        private LSORect sourceRect;

        //原始视频适应ViewSize的大小
        private RectF boundedRect = new RectF();

        //宽高比与boundedRect相反（旋转90度）并适应ViewSize的大小
        private RectF aspectRect = new RectF();

        //aspectRect按短边/长边的比例缩小后的大小
        private RectF scaledRect = new RectF();

        private float scale = 1;

        /**
         * Shrinks to fit width first, then height, keeping the aspect: a 1920x1080 source in a
         * 1080x1080 view becomes 1080x607.5.
         */
        private void computeBounds() {
            float newWidth = sourceRect.width;
            float newHeight = sourceRect.height;

            if (newWidth > viewWidth) {
                newHeight = newHeight * viewWidth / newWidth;
                newWidth = viewWidth;
            }

            if (newHeight > viewHeight) {
                newWidth = newWidth * viewHeight / newHeight;
                newHeight = viewHeight;
            }

            boundedRect.right = newWidth;
            boundedRect.bottom = newHeight;
        }

        /**
         * Fits a rectangle with boundedRect's height-to-width ratio into the view: 1080x607.5 in a
         * 1080x1080 view gives 607.5x1080.
         */
        private void fitAspect() {
            float boundedRectHeight = boundedRect.height();
            float boundedRectWidth = boundedRect.width();

            float aspectWidth = viewWidth;
            float aspectHeight = viewHeight;
            if (boundedRectHeight / boundedRectWidth > aspectWidth / aspectHeight) {
                aspectHeight = boundedRectWidth * aspectWidth / boundedRectHeight;
            } else {
                aspectWidth = boundedRectHeight * aspectHeight / boundedRectWidth;
            }

            aspectRect.right = aspectWidth;
            aspectRect.bottom = aspectHeight;

        }

        private void computeScaledRect() {
            float aspectRectWidth = aspectRect.width();
            float aspectRectHeight = aspectRect.height();

            // Each side is multiplied by short side over long side: 607.5x1080 with ratio 0.5625
            // becomes about 341.7x607.5.
            float ratio = Math.min(aspectRectWidth, aspectRectHeight) / Math.max(aspectRectWidth, aspectRectHeight);

            aspectRectWidth = aspectRectWidth * ratio;
            aspectRectHeight = aspectRectHeight * ratio;

            scaledRect.right = aspectRectWidth;
            scaledRect.bottom = aspectRectHeight;

        }

        /**
         * The three steps must run in this order, because each one reads the rectangle produced by
         * the one before.
         */
        public void update(LSORect lsoRect, int width2, int height2) {
            sourceRect = lsoRect;
            viewWidth = width2;
            viewHeight = height2;
            computeBounds();
            fitAspect();
            computeScaledRect();
            // For the 607.5x1080 example, the scale is about 1.78, the inverse of the shrink
            // ratio.
            scale = aspectRect.width() / scaledRect.width();
            Log.d("InterceptPresenter", "count() called with: lsoRect = [" + lsoRect + "], width = [" + width2 + "], height = [" + height2 + "]");
            Log.d("InterceptPresenter", "count() called with: lsoRect = [" + scale + "], width = [" + aspectRect + "], height = [" + scaledRect + "]");
        }
    }


    @Override
    protected void onLayerSelected(LSOLayer layer) {
        // The fit is measured from the selected layer's current on-screen rect and the player's
        // size; later rotations and resets reuse these rectangles.
        rectCalc.update(this.layer.getCurrentRectInView(), player.getWidth(), player.getHeight());
        interceptView.getCropView().setOriginalRect(rectCalc.boundedRect);
        layer.setScaledValue(player.getCompWidth(), player.getCompHeight());
    }

}
