/*
 * Defers a subclass's loadData until the fragment is both visible and past onActivityCreated, then
 * runs it once. onActivityCreated, onResume and setUserVisibleHint each record their flag and call
 * prepareLoadData, so whichever of them completes the pair triggers the load. onPause clears
 * visibility so that a later resume checks again.
 */
package com.solderia.light.app.ui.fragment

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.hd.lib_base.presentation.fragment.BaseFragment

abstract class LazyFragment<T : ViewDataBinding>(@LayoutRes contentLayoutId: Int) :
    BaseFragment<T>(contentLayoutId) {

    protected var isVisibleToUser = false
        private set
    protected var isActivityCreated = false
        private set
    /**
     * Subclasses can set this, so they can clear it and let the next prepareLoadData call load
     * again.
     */
    protected var isDataLoaded = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isActivityCreated = true
        prepareLoadData(false)
    }

    override fun onPause() {
        super.onPause()
        isVisibleToUser = false
    }

    override fun onResume() {
        super.onResume()
        isVisibleToUser = true
        prepareLoadData(false)
    }

    protected open fun prepareLoadData(forceUpdate: Boolean) {
        if (isVisibleToUser && isActivityCreated && (!isDataLoaded || forceUpdate)) {
            loadData()
            // Set after loadData returns, so it marks that a load was started, not that data
            // arrived.
            isDataLoaded = true
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            prepareLoadData(false)
        }
    }

    abstract fun loadData()

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
