/*
 * Renders a string into a transparent bitmap of the text layout's size. The text is split into
 * lines: one per character when vertical, at newlines, or wrapped to the padded width at a fixed
 * font size. A font size is then chosen, and each line is drawn in an equal vertical slot with
 * left, right or centre alignment. A stroke paint, when given, uses the same size and is drawn
 * over the fill. Besides the lazily created singleton, nothing is stored between calls.
 */
package com.alvaza.utils.aefragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.alvaza.base.lib.utils.PaintUtils;
import com.alvaza.graphics.BitmapEx;
import com.alvaza.models.TextLayout;

import java.util.ArrayList;

public class TextBitmapRenderer {

    private static TextBitmapRenderer instance;

    public static TextBitmapRenderer getInstance() {
        if (instance == null) {
            instance = new TextBitmapRenderer();
        }

        return instance;
    }

    private TextBitmapRenderer() {
    }

    public BitmapEx render(TextLayout textLayout, String drawText, Paint textPaint, Paint strokePaint) {
        Bitmap dst = render(textLayout, drawText, null, textPaint, strokePaint);
        BitmapEx result = BitmapEx.createBitmap(dst);
        // The intermediate bitmap is recycled once it is wrapped, so only the BitmapEx is
        // returned.
        dst.recycle();
        return result;
    }

    public Bitmap render(TextLayout textLayout, String drawText, String fontPath, Paint textPaint, Paint strokePaint) {
        int width = textLayout.getWidth();
        int height = textLayout.getHeight();
        boolean vertical = textLayout.isVertical();
        ArrayList<String> list = new ArrayList<>();

        if (vertical) {
            int len = drawText.length();
            for (int i = 0; i < len; i++) {
                list.add(drawText.substring(i, i + 1));
            }
        } else {

            // A font size of 0 means auto-fit, so nothing is wrapped here. Only explicit newlines
            // split the text, and empty lines are dropped.
            if (drawText.contains("\n") || textLayout.getFontSize() == 0) {
                String[] arr = drawText.split("\n");
                int len = arr.length;
                for (int i = 0; i < len; ++i) {
                    if (!TextUtils.isEmpty(arr[i]))
                        list.add(arr[i]);
                }
            } else {
                int desiredWidth = width - textLayout.getPadding().left - textLayout.getPadding().right;
                int desireHeight = height - textLayout.getPadding().top - textLayout.getPadding().bottom;
                textPaint.setTextSize(textLayout.getFontSize());
                list.addAll(splitLines(textPaint, drawText, desiredWidth, desireHeight));
            }
        }

        // With no lines, the bitmap stays fully transparent.
        Bitmap dst = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dst);
        canvas.drawColor(Color.TRANSPARENT);
        if (list.size() > 0) {
            drawLines(canvas, textLayout, list, fontPath, textPaint, strokePaint);
        }
        return dst;
    }

    private void drawLines(Canvas canvas, TextLayout textLayout, ArrayList<String> list, String fontPath, Paint textPaint, Paint strokePaint) {
        Paint pt = adjustTextSize(textLayout, list, fontPath, textPaint);
        if (strokePaint != null)
            strokePaint.setTextSize(pt.getTextSize());
        Rect padding = textLayout.getPadding();
        int w = textLayout.getWidth();
        int h = textLayout.getHeight();
        Paint.FontMetrics fmt = pt.getFontMetrics();
        int[] heightarray = PaintUtils.getHeight(pt);
        int count = list.size();
        // Each line gets an equal integer share of the padded height. For example, height 200 with
        // padding 10 and 10 and 3 lines gives 60 per line.
        int avgHeight = (h - padding.top - padding.bottom) / count;
        for (int i = 0; i < count; i++) {
            Rect re = new Rect();
            String line = list.get(i);
            pt.getTextBounds(line, 0, line.length(), re);
            int width = PaintUtils.getWidth(pt, line);

            // The baseline sits at the slot's middle, shifted by half the measured text height
            // minus the font's bottom metric, so the glyphs land near the slot's centre.
            float textY = padding.top + avgHeight * i + (avgHeight / 2 + (heightarray[0] / 2 - fmt.bottom));
            if (textLayout.getAlignment() == TextLayout.Alignment.left) {
                canvas.drawText(line, padding.left, textY, pt);
                if (strokePaint != null)
                    canvas.drawText(line, padding.left, textY, strokePaint);
            } else if (textLayout.getAlignment() == TextLayout.Alignment.right) {
                canvas.drawText(line, w - padding.right - width, textY, pt);
                if (strokePaint != null)
                    canvas.drawText(line, w - padding.right - width, textY, strokePaint);
            } else {
                // Centred example: width 300, padding 10 on each side and line width 100 give left
                // = 10 + 180/2 = 100.
                float left = padding.left + ((w - padding.left - padding.right - width) / 2);
                canvas.drawText(line, left, textY, pt);
                if (strokePaint != null)
                    canvas.drawText(line, left, textY, strokePaint);
            }
        }
    }

    /**
     * Lines are compared in measureWidth units, not pixels. Because of >=, a later line wins a
     * tie, and an empty list gives null.
     */
    private String findLongestLine(ArrayList<String> list) {
        String longestLine = null;
        int maxLength = 0;
        int len = list.size();
        for (int i = 0; i < len; ++i) {
            int length = measureWidth(list.get(i));
            if (length >= maxLength) {
                maxLength = length;
                longestLine = list.get(i);
            }
        }
        return longestLine;
    }


    /**
     * Characters in the range 0..255 count as one unit, all others as two.
     */
    private int measureWidth(String line) {
        // For example, "ab" plus one CJK character counts 1 + 1 + 2 = 4.
        int length = 0;
        for (int i = 0; i < line.length(); ++i) {
            final int codePoint = Character.codePointAt(line, i);
            if (codePoint < 0 || codePoint > 255)
                length += 2;
            else
                length += 1;
        }
        return length;
    }

    private Paint adjustTextSize(TextLayout textLayout, ArrayList<String> list, String fontPath, Paint pt) {
        // A positive layout font size is used as given. Otherwise the size is fitted to the
        // longest line in the padded area.
        if (textLayout.getFontSize() > 0) {
            pt.setTextSize(textLayout.getFontSize());
        } else {
            String longestLine = findLongestLine(list);
            Rect targetRect = new Rect(0, 0, textLayout.getWidth(), textLayout.getHeight());
            // The height test compares against each line's share of the padded height.
            shrinkTextSize(longestLine, targetRect, textLayout.getPadding(), pt, list.size());
        }
        return pt;
    }

    /**
     * Starts at the largest size that fits (at most 200) and shrinks in steps of 3
     * until the text fits the available area.
     */
    private void shrinkTextSize(String str, Rect targetRect, Rect padding, Paint paint, int linesPerScreen) {
        int availableWidth = targetRect.width() - (padding.left + padding.right);
        int availableHeight = targetRect.height() - (padding.bottom + padding.top);

        // Example: a padded area of 300 by 120 with 2 lines starts at 120. The size steps down
        // while the line is at least 300 wide or its bounds are at least 60 tall.
        float maxTextSize = Math.min(Math.min(availableWidth, availableHeight), 200);
        paint.setTextSize(maxTextSize);
        Rect region = new Rect();
        paint.getTextBounds(str, 0, str.length(), region);
        while (PaintUtils.getWidth(paint, str) >= availableWidth || region.height() >= availableHeight / linesPerScreen) {
            // If the text never fits, the loop ends at a size between 0 and 2.
            if (maxTextSize < 3)
                break;
            maxTextSize -= 3;
            paint.setTextSize(maxTextSize);
            paint.getTextBounds(str, 0, str.length(), region);
        }
    }

    private ArrayList<String> splitLines(Paint textPaint, String drawText, int desiredWidth, int desiredHeight) {
        // Text that is empty or only spaces yields no lines, but the spaces stay in the wrapped
        // text.
        String splitter = drawText.replace(" ", "").trim();
        ArrayList<String> list = new ArrayList<>();
        int splitLength = drawText.length();
        if (splitter.length() > 0) {
            int offset = 0;
            int actualLength = splitLength - 1;
            // offset ends past the last index. The tail from offset is emitted when i reaches the
            // text length.
            while (offset <= actualLength) {
                for (int i = offset; i <= splitLength; ++i) {
                    if (PaintUtils.getWidth(textPaint, drawText.substring(offset, i)) > desiredWidth) {
                        // Cuts before the character that overflowed, but always takes at least one
                        // character, so a glyph wider than the line still advances. For example,
                        // if five characters overflow, the first four form a line.
                        int end = Math.max(i - 1, offset + 1);
                        list.add(drawText.substring(offset, end));
                        offset = end;
                        break;
                    } else if (i == splitLength) {
                        list.add(drawText.substring(offset, splitLength));
                        offset = splitLength;
                        break;
                    }
                }
            }
        }
        return list;
    }
}
