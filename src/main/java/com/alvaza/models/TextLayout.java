package com.alvaza.models;

import android.graphics.Rect;

/**
 * Where a text is drawn: the bitmap's size, the padding inside it, the font size (0 fits the text
 * to the padded area), the alignment of each line and whether the text runs vertically.
 */
public class TextLayout {
    public enum Alignment {
        left, center, right
    }

    private final int width;
    private final int height;
    private final int fontSize;
    private final Rect padding;
    private final Alignment alignment;
    private final boolean vertical;

    public TextLayout(int width, int height, int fontSize, Rect padding, Alignment alignment, boolean vertical) {
        this.width = width;
        this.height = height;
        this.fontSize = fontSize;
        this.padding = new Rect(padding);
        this.alignment = alignment;
        this.vertical = vertical;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFontSize() {
        return fontSize;
    }

    public Rect getPadding() {
        return padding;
    }

    public Alignment getAlignment() {
        return alignment;
    }

    public boolean isVertical() {
        return vertical;
    }
}
