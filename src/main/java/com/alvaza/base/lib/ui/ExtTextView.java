package com.alvaza.base.lib.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view of the editor menus.
 */
public class ExtTextView extends AppCompatTextView {

    public ExtTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
