/*
 * Asks the subclass's getDivider for each child's layout position and reserves each present side's
 * width as that child's offset. onDraw then paints filled rectangles into those reserved strips
 * with one shared Paint, converting dp with Dp2Px on every call. It runs before the children draw,
 * so the lines lie beneath item views.
 */
package com.pelvovik.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lines around each item as getDivider gives them for its layout position (null: none). Each
 * present side takes its width as item offset, and its line is drawn in that space, shortened
 * by its start and end paddings.
 */
public abstract class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Context mContext;
    /**
     * Shared by every line; draw sets the colour right before each rectangle, so no colour carries
     * over between sides.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerItemDecoration(Context context) {
        mContext = context;
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Nullable
    public abstract Divider getDivider(int itemPosition);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Offsets are each side's width in px, 0 for an absent side; for example, a 1 dp bottom
        // line at density 3 reserves 3 px below the item.
        Divider divider = getDividerOf(view);
        outRect.set(width(divider.getLeftSideLine()), width(divider.getTopSideLine()),
                width(divider.getRightSideLine()), width(divider.getBottomSideLine()));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            Divider divider = getDividerOf(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Bounds include the child's margins, so each line sits just outside the margin,
            // inside the strip reserved by getItemOffsets.
            int left = child.getLeft() - lp.leftMargin;
            int top = child.getTop() - lp.topMargin;
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;

            SideLine line = divider.getLeftSideLine();
            if (line.isHave()) {
                // The left strip runs from left minus its width to left; its paddings trim the top
                // and bottom ends, so a 100 px tall item with 10 px paddings gets an 80 px line.
                draw(c, line, left - width(line), top + px(line.getStartPaddingDp()), left,
                        bottom - px(line.getEndPaddingDp()));
            }
            line = divider.getTopSideLine();
            if (line.isHave()) {
                draw(c, line, left + px(line.getStartPaddingDp()), top - width(line),
                        right - px(line.getEndPaddingDp()), top);
            }
            line = divider.getRightSideLine();
            if (line.isHave()) {
                draw(c, line, right, top + px(line.getStartPaddingDp()), right + width(line),
                        bottom - px(line.getEndPaddingDp()));
            }
            line = divider.getBottomSideLine();
            if (line.isHave()) {
                draw(c, line, left + px(line.getStartPaddingDp()), bottom,
                        right - px(line.getEndPaddingDp()), bottom + width(line));
            }
        }
    }

    private Divider getDividerOf(View view) {
        // getDivider receives the layout position, not the adapter position; a null result becomes
        // a Divider with no sides, giving zero offsets and no lines.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        Divider divider = getDivider(position);
        return divider != null ? divider : new DividerBuilder().create();
    }

    private void draw(Canvas c, SideLine line, int left, int top, int right, int bottom) {
        // Skips empty or inverted rectangles, such as a zero width or paddings that add up to more
        // than the item's length.
        if (right <= left || bottom <= top) {
            return;
        }
        mPaint.setColor(line.getColor());
        c.drawRect(left, top, right, bottom, mPaint);
    }

    private int width(SideLine line) {
        return line.isHave() ? px(line.getWidthDp()) : 0;
    }

    private int px(float dp) {
        return Dp2Px.convert(mContext, dp);
    }
}
