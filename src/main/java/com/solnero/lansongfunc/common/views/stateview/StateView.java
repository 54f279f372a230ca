/*
 * A FrameLayout that stores an ErrorViewFactory for other code to read; it does not create or show
 * the error view itself.
 */
package com.solnero.lansongfunc.common.views.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds a fragment's content; keeps the factory for its error view.
 */
public class StateView extends FrameLayout {
    private ErrorViewFactory errorViewFactory;

    public StateView(Context context) {
        super(context);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier factory; null clears it.
     */
    public void setSetErrorView(ErrorViewFactory factory) {
        this.errorViewFactory = factory;
    }

    public ErrorViewFactory getErrorViewFactory() {
        return errorViewFactory;
    }
}
