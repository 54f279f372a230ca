/*
 * List module with a single row type: each holder inflates getLayoutRes() and forwards binds to
 * bindItem along with its typed binding. The module registers itself as its own click listener, so
 * overriding onItemClick is enough to handle row clicks.
 */
package com.solnero.lansongfunc.common.adapter.vm;

import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;

import com.solnero.lansongfunc.common.adapter.listener.ItemClickListener;
import com.solnero.lansongfunc.common.adapter.vh.BaseDbViewHolder;

public abstract class SingleDbViewModule<T, DB extends ViewDataBinding> extends ListViewModule<T> implements ItemClickListener<T> {

    public SingleDbViewModule() {
        //实现了ItemClickListener接口，setOnItemClickListener设为this，就可以触发onItemClick()方法
        setOnItemClickListener(this);
    }

    @LayoutRes protected abstract int getLayoutRes();

    /**
     * Final, and viewType does not pick the layout: every row uses getLayoutRes(), and each holder
     * creation is logged.
     */
    @Override public final BaseDbViewHolder<T, DB> createItemViewHolder(ViewGroup parent, int viewType) {
        Log.d("SingleDbViewModule", "onCreateViewHolder() called with: parent = [this], viewType = [" + viewType + "]");
        return new BaseDbViewHolder<T, DB>(getLayoutRes(),parent) {
            // The third bind argument is passed through unchanged as bindItem's viewType.
            @Override public void onBindItem(T item, int position, int selectType) {
                bindItem(binding, item, position, selectType);
            }
        };
    }

    protected abstract void bindItem(DB binding, T item, int position, int viewType);

    /**
     * 点击事件监听回调：实现了ItemClickListener接口后调用
     * */
    @Override public void onItemClick(T item, int position, int type) {

    }
}
