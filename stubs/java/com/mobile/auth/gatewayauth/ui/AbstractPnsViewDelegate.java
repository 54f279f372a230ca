package com.mobile.auth.gatewayauth.ui;

import android.view.View;

/**
 * Stand-in for the one-key login SDK's delegate of a custom auth page layout.
 */
public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
