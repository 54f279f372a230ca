/*
 * Untyped holder that inflates the space_vm layout and leaves it unchanged on every bind.
 */
package com.solnero.lansongfunc.common.adapter.vh;

import android.view.ViewGroup;

import com.lansosdk.videoeditor.R;

public class SpaceViewHolder extends NoneTViewHolder {

    public SpaceViewHolder( ViewGroup covert  ) {
        super( R.layout.space_vm, covert );
    }

    @Override
    protected void onBindValues(int position, int viewType) {
    }
}
