/*
 * Span section backed by a list, with setters that replace one item or all items and then notify,
 * and a space section as parent when rows span more than one column.
 */
package com.solnero.lansongfunc.common.adapter.vm;

import com.solnero.lansongfunc.common.adapter.AdapterSection;
import com.solnero.lansongfunc.common.adapter.SpanSection;

import java.util.List;

public abstract class ListViewModule<T> extends SpanSection<T> {

    /**
     * 通知修改 UI
     *
     * @param position   修改的数据下标
     * @param newDataMod 新的数据
     */
    public void setItem(int position, Object newDataMod) {
        // Out-of-range positions are ignored without any notification.
        if (position < 0 || position >= items.size()) {
            return;
        }
        items.set(position, (T) newDataMod);
        notifyChanged();
    }

    int getSpanSize(int viewType) {
        return getDefaultSpanCount();
    }

    /**
     * The position is passed in as getSpanSize's viewType argument; by default every row gets the
     * default span count.
     */
    @Override protected final int getSpanCount(int position) {
        return getSpanSize(position);
    }

    /**
     * Builds a new SpaceViewModule on each call: a default span of 3 gives a space parent, a span
     * of 1 gives none.
     */
    @Override protected final AdapterSection getParent() {
        // 当 span 数量大于 1 时，我们需要预留出空格的位置
        return getDefaultSpanCount() > 1 ? new SpaceViewModule() : null;
    }

    public void setItems(List items ) {
        // Null or empty input goes to clear() and skips the copy and notify below.
        if(null == items || items.isEmpty() ){
            clear();
            return;
        }
        getCount();
        if(!this.items.isEmpty() ){
            this.items.clear();
        }
        this.items.addAll( items );
        notifyChanged();
    }

}
