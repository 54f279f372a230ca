/*
 * FrameLayout that ignores the sizes offered by its parent and always measures itself to exactly
 * width by height pixels.
 */
package com.solnero.lansongfunc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 自定义 FrameLayout 用于定义画布
 */
public class CanvasFrameLayout extends FrameLayout {
    int width;
    int height;

    public CanvasFrameLayout(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both fields start at 0, so the layout measures as 0 by 0 until they are assigned, and a
        // new size takes effect only on the next measure pass.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }

    public CanvasFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CanvasFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
