package com.solnero.lansongfunc.common.views.stateview;

import android.view.View;
import android.view.ViewGroup;

/**
 * Builds the view a StateView shows on error.
 */
public interface ErrorViewFactory {
    View createErrorView(ViewGroup parent);
}
