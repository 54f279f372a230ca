package com.pelvovik.mvp.model;

import android.graphics.RectF;

import com.alvaza.models.DewatermarkObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The OSD panel's three kinds, in button order (blur, mosaic, watermark removal), each with its
 * default area: a centred square of a third of the preview's shorter side, as fractions of the
 * preview.
 */
public class MOFragmentModel {

    private final List<MOModel> mData = new ArrayList<>();

    public MOFragmentModel(int width, int height) {
        RectF rectF = defaultRect(width, height);
        mData.add(new MOModel(DewatermarkObject.Type.blur, rectF));
        mData.add(new MOModel(DewatermarkObject.Type.mosaic, rectF));
        mData.add(new MOModel(DewatermarkObject.Type.watermark, rectF));
    }

    private static RectF defaultRect(int width, int height) {
        if (width <= 0 || height <= 0) {
            return new RectF(1 / 3f, 1 / 3f, 2 / 3f, 2 / 3f);
        }
        float side = Math.min(width, height) / 3f;
        float halfW = side / 2 / width;
        float halfH = side / 2 / height;
        return new RectF(0.5f - halfW, 0.5f - halfH, 0.5f + halfW, 0.5f + halfH);
    }

    public List<MOModel> getData() {
        return mData;
    }

    public static class MOModel {

        private final DewatermarkObject.Type type;
        private final RectF rectF;

        public MOModel(DewatermarkObject.Type type, RectF rectF) {
            this.type = type;
            this.rectF = new RectF(rectF);
        }

        public DewatermarkObject.Type getType() {
            return type;
        }

        public RectF getRectF() {
            return rectF;
        }
    }
}
