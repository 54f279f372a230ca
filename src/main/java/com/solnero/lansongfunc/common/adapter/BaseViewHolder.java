/*
 * Binds one item. bind wires click and long-click handlers to the item view, then calls onBindItem
 * for a full bind, or onBindItemPayloads when payloads are present. Listeners must be set before
 * bind, since bind decides whether to install a handler.
 */
package com.solnero.lansongfunc.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solnero.lansongfunc.common.adapter.listener.ItemClickListener;
import com.solnero.lansongfunc.common.adapter.listener.ItemLongClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 通用ViewHolder
 *
 * 局部刷新请重写 {@link #onBindItemPayloads}
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * Each handler reads these fields again when clicked, so changing them after bind changes what
     * the installed handler calls.
     */
    private ItemClickListener<T> clickListener;
    private ItemLongClickListener<T> longClickListener;

    /**
     * Inflates without attaching to parent, since RecyclerView adds item views itself.
     */
    public BaseViewHolder(@LayoutRes int resource, ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(resource, parent, false));
    }

    /**
     * 绑定Item
     */
    final void bind(T data, int position, int dataIndex, List<Object> payloads){

        if (payloads != null && !payloads.isEmpty()) {
            payloads.contains("AdapterHelpImpl_ADAPTER_SIZE_UPDATE_PAYLOAD");
        }

        // Position 0 with no data gets no handlers, so it cannot be clicked.
        if (position == 0 && data == null) {
            itemView.setOnClickListener(null);
            itemView.setOnLongClickListener(null);

        } else {
            // 绑定点击事件
            if (clickListener != null) {
                // A click goes to the listener with this bind's data and positions, then to the
                // analytics helper for auto-tracking.
                itemView.setOnClickListener((v)->{
                    clickListener.onItemClick(data, position, dataIndex);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                itemView.setOnClickListener(null);
            }

            if (longClickListener != null) {
                itemView.setOnLongClickListener(v -> {
                    // The listener's return value decides whether the long click is consumed.
                    return longClickListener.onItemLongClick(data, position, dataIndex);
                });
            } else {
                itemView.setOnLongClickListener(null);
            }
        }

        // Non-empty payloads mean a partial refresh, so onBindItem is skipped.
        if (payloads != null && !payloads.isEmpty()) {
            // 局部刷新
            this.onBindItemPayloads(data, position, dataIndex, payloads);
        } else {
            this.onBindItem(data, position, dataIndex);
        }

    }

    public abstract void onBindItem(T data, int position, int dataIndex);

    /**
     * 局部刷新
     */
    public void onBindItemPayloads(T data, int position, int dataIndex, @NonNull List<Object> payLoads) {

    }

    /**
     * 设置点击监听
     */
    public void setOnItemClickListener(ItemClickListener<T> listener) {
        this.clickListener = listener;
    }

    public void setOnItemLongClickListener(ItemLongClickListener<T> listener) {
        this.longClickListener = listener;
    }


    /**
     * Empty hooks for subclasses.
     */
    public void onViewAttachedToWindow() {

    }

    public void onViewDetachedFromWindow() {

    }

    public BaseViewHolder(View itemView) {
        super(itemView);
    }


}
