/*
 * Data-bound variant of the untyped holder: rows carry no item value, so subclasses get only the
 * binding, position and type.
 */
package com.solnero.lansongfunc.common.adapter.vh;

import androidx.databinding.ViewDataBinding;

public abstract class NoneTDbViewHolder<DB extends ViewDataBinding> extends NoneTViewHolder {
    protected  DB binding ;

    /**
     * Final, so every bind reaches subclasses through onBindBinding with the binding field as it
     * stands.
     */
    @Override protected final void onBindValues(int position, int type) {
        onBindBinding(binding,position,type );
    }

    protected abstract void onBindBinding(DB binding , int position, int type);

    protected NoneTDbViewHolder() {
        super(0, null);
    }
}
