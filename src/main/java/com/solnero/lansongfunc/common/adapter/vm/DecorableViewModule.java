/*
 * Span section whose parent section comes from createDecoration rather than being chosen by the
 * section itself.
 */
package com.solnero.lansongfunc.common.adapter.vm;

import com.solnero.lansongfunc.common.adapter.AdapterSection;
import com.solnero.lansongfunc.common.adapter.SpanSection;

public abstract class DecorableViewModule<T> extends SpanSection<T> {

    /**
     * 每个 module 都有自己的 decoration
     *
     * @return decoration
     */
    @Override
    protected final AdapterSection getParent() {
        return createDecoration();
    }

    /**
     * @return decoration
     */
    AdapterSection createDecoration() {
        return null;
    }
}
