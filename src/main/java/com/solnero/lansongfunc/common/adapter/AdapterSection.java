/*
 * Models one section of a sectioned RecyclerView list: it holds the items, builds view holders for
 * its view types and passes item changes on to registered observers. Package code sets the
 * position offset, header count and column count. Local positions become global by adding either
 * the offset or the header count. Grid layout calls getRowCount to learn how many cells share a
 * row, based on each item's span.
 */
package com.solnero.lansongfunc.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.IntRange;

import com.solnero.lansongfunc.common.adapter.listener.GroupToggleListener;
import com.solnero.lansongfunc.common.adapter.listener.ItemClickListener;
import com.solnero.lansongfunc.common.adapter.listener.ItemLongClickListener;
import com.solnero.lansongfunc.common.adapter.vh.NoneTViewHolder;
import com.solnero.lansongfunc.common.adapter.vh.SpaceViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表中的段
 */
public abstract class AdapterSection<T> {

    /**
     * 数据源
     */
    protected List<T> items = new ArrayList<>();


    /**
     * 全局位置偏移
     */
    private int positionOffset;

    /**
     * Rows before this section's items: added to local positions in notifications and
     * getHeaderPositions, subtracted in getSpanSize.
     */
    private int headerCount;

    private Context context;

    private ItemClickListener<T> itemClickListener;

    private ItemLongClickListener<T> itemLongClickListener;

    /**
     * Receivers of the notify calls; registerObserver keeps out null and duplicates by equals.
     */
    private List<SectionChangeObserver> observers = new ArrayList<>();

    private List<GroupToggleListener> countListeners = new ArrayList<>();

    //最大列数
    private int columnCount = 1;

    /**
     * Subclasses override this for per-position types; the range stays clear of the reserved
     * values 996 to 999.
     */
    @IntRange(from = 0, to = 900)
    public int getItemType(int position) {
        return 0;
    }


    /**
     * Reserved types 999, 998 and 997 go to the none, placeholder and space factories. Any other
     * type goes to createItemViewHolder, including the 996 that getItemViewType gives for a
     * missing item.
     */
    final BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        if (context == null) context = parent.getContext();

        switch (viewType) {
            case 999:
                return this.createNoneViewHolder(parent);
            case 998:
                return this.createPlaceholderViewHolder(parent);
            case 997:
                return this.createSpaceViewHolder(parent);
            default:

                return this.createItemViewHolder(parent, viewType);
        }
    }


    /**
     * ViewHolder  生成
     */
    public abstract BaseViewHolder<T> createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * These three default factories each return a SpaceViewHolder until a subclass overrides them.
     */
    protected NoneTViewHolder createNoneViewHolder(ViewGroup parent) {
        return new SpaceViewHolder(parent);
    }

    protected BaseViewHolder createSpaceViewHolder(ViewGroup parent) {
        return new SpaceViewHolder(parent);
    }

    protected BaseViewHolder createPlaceholderViewHolder(ViewGroup parent) {
        return new SpaceViewHolder(parent);
    }

    public void setOnItemClickListener(ItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    void setPositionOffset(int offset) {
        positionOffset = offset;
    }

    /**
     * Example: with an offset of 2000, local position 15 maps to 2015.
     */
    final int getGlobalPosition(int position) {
        return positionOffset + position;
    }

    public int getCount() {
        return getItemCount();
    }

    public final int getItemCount() {
        return items.size();
    }

    /**
     * Gives null rather than throwing for an out-of-range position; getItemViewType relies on
     * this.
     */
    public T getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public ItemClickListener<T> getOnItemClickListener() {
        return itemClickListener;
    }

    public ItemLongClickListener<T> getOnItemLongClickListener() {
        return itemLongClickListener;
    }

    /**
     * 注册数据变化观察者
     */
    public void registerObserver(SectionChangeObserver observer) {
        if (observer == null) return;

        if (!observers.contains(observer)) this.observers.add(observer);
    }

    /**
     * Returns how many cells share a row at a global position. One column gives 1; otherwise it is
     * columnCount divided by the span. With 4 columns, span 2 gives 2, while span 3 throws because
     * 4 is not a multiple of 3.
     */
    int getRowCount(int position) {

        int columnCount = getColumnCount();
        if (columnCount <= 1) {
            return 1;
        }

        int spanSize = getSpanSize(position);

        if (columnCount % spanSize != 0) {
            throw new RuntimeException("最大列数必须是所取列数的整数倍");
        }

        return columnCount / spanSize;
    }



    /**
     * 单元格的宽度占比 跟跨度类似
     */
    @IntRange(from = 1)
    int getSpanCount(int position) {
        // By default the span is 1, so getRowCount puts columnCount cells in each row.
        return getDefaultSpanCount();
    }

    public int getDefaultSpanCount() {
        return 1;
    }

    int getItemViewType(int position) {
        if (getItem(position) == null) return 996;

        return getItemType(position);
    }


    public boolean isHeader(int position) {
        return false;
    }

    List<Integer> getHeaderPositions() {
        List<Integer> headerPositions = new ArrayList<>();
        int count = getCount();
        // Reports header positions shifted by headerCount; with a header count of 2 and a header
        // at local 0, it adds 2. With the default isHeader, the list is empty.
        for (int i = 0; i < count; i++) {
            if (isHeader(i)) {
                headerPositions.add(this.headerCount + i);
            }
        }
        return headerPositions;
    }

    private int getSpanSize(int position) {

        /**
         * 当前位置的偏移
         */
        int localPosition = position - getHeaderCount();
        // Headers take span 1; other positions use the section's span.
        return isHeader(localPosition) ? 1 : getSpanCount(localPosition);
    }

    int getColumnCount() {
        return columnCount;
    }

    protected AdapterSection getParent() {
        return null;
    }

    public int getHeaderCount() {
        return headerCount;
    }


    public final void notifyChanged() {
        for (SectionChangeObserver observer : observers) {
            observer.onAllChanged(this);
        }

        this.dispatchCountListeners();
    }

    /**
     * notifyChanged and notifyItemRangeRemoved call this; the insert and change notifications do
     * not report the count.
     */
    public void dispatchCountListeners() {
        for (GroupToggleListener listener : countListeners) {
            listener.onGroupToggle(this.getItemCount());
        }
    }

    /**
     * The global start is the local position plus headerCount, not the position offset.
     */
    public final void notifyItemInserted(int position) {
        for (SectionChangeObserver observer : observers) {
            observer.onItemInserted(this, position, 1, position + headerCount);
        }
    }

    public final void notifyItemChanged(int position, Object payload) {
        for (SectionChangeObserver observer : observers) {
            observer.onItemChanged(this, position, 1, position + headerCount, payload);
        }
    }



    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        for (SectionChangeObserver observer : observers) {
            observer.onItemRemoved(this, positionStart, itemCount);
        }
        this.dispatchCountListeners();
    }


    public void clear() {
        if (items.isEmpty()) return;
        // The count is read before clearing so observers learn how many rows went; an empty list
        // returns without notifying.
        int previousCount = getItemCount();
        items.clear();
        notifyItemRangeRemoved(0, previousCount);
    }


}
