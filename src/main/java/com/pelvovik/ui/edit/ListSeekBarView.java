/*
 * Draws a rounded bar split into equal slots, one per label, with a rounded thumb behind the
 * selected slot and each label centred in its slot. setData copies the labels and selects through
 * setIndex, which clamps the index, redraws and calls the listener. Touches map x to a slot and
 * call setIndex only when the slot changes. slotWidth is shared by drawing and touch so the thumb
 * and the hit areas line up; with no labels it is 0, which stops both.
 */
package com.pelvovik.ui.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar of evenly spaced labels with one selected; a touch selects the nearest label and tells
 * the listener.
 */
public class ListSeekBarView extends View {

    public interface OnListSeekBarListener {
        void onChange(int index, String text);
    }

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final List<String> data = new ArrayList<>();
    /**
     * Keeps its old value when setData gets an empty list, which is why getData checks it against
     * the list size.
     */
    private int index;
    private OnListSeekBarListener listener;

    public ListSeekBarView(Context context) {
        this(context, null);
    }

    public ListSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(Color.LTGRAY);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setBgColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setListener(OnListSeekBarListener listener) {
        this.listener = listener;
    }

    /** Shows the labels with the one at index selected, and tells the listener. */
    public void setData(List<String> labels, int index) {
        data.clear();
        data.addAll(labels);
        // The listener is called even when the index is unchanged, so each non-empty setData
        // reports the selection.
        setIndex(index);
    }

    /** The selected label, or null when there are none. */
    public String getData() {
        // Also null when an empty list replaced the labels and left a stale index.
        return index < data.size() ? data.get(index) : null;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        // With no labels, the index stays as it is and the listener is not called.
        if (data.isEmpty()) {
            return;
        }
        // Clamped into range: 5 with 3 labels becomes 2, and -1 becomes 0.
        this.index = Math.max(0, Math.min(index, data.size() - 1));
        invalidate();
        if (listener != null) {
            listener.onChange(this.index, data.get(this.index));
        }
    }

    private float slotWidth() {
        // A 300 px wide bar with no padding and 3 labels gives 100 px slots.
        return data.isEmpty() ? 0 : (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / data.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        rect.set(getPaddingLeft(), 0, getWidth() - getPaddingRight(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        float slot = slotWidth();
        if (slot <= 0) {
            return;
        }
        // The thumb covers the selected slot; index 2 with 100 px slots starts 200 px after the
        // left padding.
        float left = getPaddingLeft() + slot * index;
        rect.set(left, 0, left + slot, getHeight());
        canvas.drawRoundRect(rect, radius, radius, thumbPaint);
        // Shifting by half of ascent + descent centres each label vertically in the bar.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        for (int i = 0; i < data.size(); i++) {
            canvas.drawText(data.get(i), getPaddingLeft() + slot * (i + 0.5f), baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float slot = slotWidth();
        if (slot <= 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // Truncation maps x = 250 with 100 px slots to slot 2; the next line clamps touches
            // past either end.
            int touched = (int) ((event.getX() - getPaddingLeft()) / slot);
            touched = Math.max(0, Math.min(touched, data.size() - 1));
            // Calling only on change stops a finger moving within one slot from firing the
            // listener on each move.
            if (touched != index) {
                setIndex(touched);
            }
            if (action == MotionEvent.ACTION_UP) {
                // Routes the finished tap through performClick so click listeners and
                // accessibility see it.
                performClick();
            }
            return true;
        }
        // Other actions, such as a cancel or extra pointers, fall to the default handling.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
