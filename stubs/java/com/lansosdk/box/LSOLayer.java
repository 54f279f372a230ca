// Stand-in for the LanSong video SDK (com.lansosdk), which can't be had: a layer holds the state
// the app sets on one asset in the composition (nothing is rendered).
package com.lansosdk.box;

import com.lansosdk.videoeditor.LSOEditPlayer;

public class LSOLayer {
    private final LSOEditPlayer player;
    private final LSOAsset asset;
    private float rotation;
    /** centre of the layer in composition pixels */
    private float centerX, centerY;
    private float scaleWidth, scaleHeight;
    private long cutStartUs, cutEndUs;
    private boolean mirrorX, mirrorY;
    private boolean selected;
    private int backgroundColor;
    private LSOAsset backgroundAsset;
    private float backgroundBlurLevel;
    private float cropX = 0, cropY = 0, cropWidth = 1, cropHeight = 1;

    public LSOLayer(LSOEditPlayer player, LSOAsset asset) {
        this.player = player;
        this.asset = asset;
        this.cutEndUs = asset.getDurationUs();
    }

    /** Scales the asset to fit the composition and centres it. */
    public void fitToComposition(float compWidth, float compHeight) {
        float w = asset.getWidth(), h = asset.getHeight();
        if (w <= 0 || h <= 0 || compWidth <= 0 || compHeight <= 0) return;
        float scale = Math.min(compWidth / w, compHeight / h);
        scaleWidth = w * scale;
        scaleHeight = h * scale;
        centerX = compWidth / 2f;
        centerY = compHeight / 2f;
    }

    public LSOAsset getAsset() {
        return asset;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setPosition(LSOLayerPosition position) {
        if (position == LSOLayerPosition.CENTER) {
            centerX = player.getCompWidth() / 2f;
            centerY = player.getCompHeight() / 2f;
        }
    }

    /** Moves the centre by a distance in composition pixels. */
    public void moveBy(float dx, float dy) {
        centerX += dx;
        centerY += dy;
    }

    /**
     * The layer's rect in view pixels: the composition is shown fitted into the player view.
     */
    public LSORect getCurrentRectInView() {
        float f = player.getViewScale();
        float offX = (player.getWidth() - player.getCompWidth() * f) / 2f;
        float offY = (player.getHeight() - player.getCompHeight() * f) / 2f;
        float w = scaleWidth * f, h = scaleHeight * f;
        return new LSORect(offX + centerX * f - w / 2f, offY + centerY * f - h / 2f, w, h);
    }

    public void setScaledValue(float width, float height) {
        this.scaleWidth = width;
        this.scaleHeight = height;
    }

    public float getScaleWidth() {
        return scaleWidth;
    }

    public float getScaleHeight() {
        return scaleHeight;
    }

    public void setBackGroundColor(int color) {
        backgroundColor = color;
        backgroundAsset = null;
        backgroundBlurLevel = 0;
    }

    public void setBackGroundBitmap(LSOAsset asset) {
        backgroundAsset = asset;
        backgroundColor = 0;
        backgroundBlurLevel = 0;
    }

    public void setBackGroundBlurLevel(float level) {
        backgroundBlurLevel = level;
        backgroundColor = 0;
        backgroundAsset = null;
    }

    public int getBackGroundColor() {
        return backgroundColor;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCropRectToOriginal() {
        cropX = 0;
        cropY = 0;
        cropWidth = 1;
        cropHeight = 1;
    }

    /** All values are fractions of the asset's size. */
    public void setCropRectPercent(float startX, float startY, float widthPercent, float heightPercent) {
        cropX = startX;
        cropY = startY;
        cropWidth = widthPercent;
        cropHeight = heightPercent;
    }

    public void setLayerMirror(boolean mirrorX, boolean mirrorY) {
        this.mirrorX = mirrorX;
        this.mirrorY = mirrorY;
    }

    public boolean isMirrorX() {
        return mirrorX;
    }

    public boolean isMirrorY() {
        return mirrorY;
    }

    /** Keeps only [startUs, endUs] of the asset, clamped to its length. */
    public void setCutDurationUs(long startUs, long endUs) {
        long length = asset.getDurationUs();
        cutStartUs = Math.max(0, Math.min(startUs, length));
        cutEndUs = Math.max(cutStartUs, Math.min(endUs, length));
    }

    public long getCutStartUs() {
        return cutStartUs;
    }

    /** The time this layer takes in the composition. */
    public long getDisplayDurationUs() {
        return cutEndUs - cutStartUs;
    }

    @Override
    public String toString() {
        return "LSOLayer{" + asset.getPath() + "}";
    }
}
