/*
 * Reports and clears the size of one cache directory through BaseViewModel's dispatch and reduce
 * cycle. onLoad runs loadCacheSize, which computes a formatted size on the IO dispatcher and
 * dispatches SizeLoaded. clearCache deletes the path on IO and then dispatches ClearRequested.
 * reduce turns each action into a copy of currentState.
 */
package com.solderia.light.app.ui.viewmodel

import androidx.lifecycle.viewModelScope

import com.solderia.light.app.utils.FileUtils2
import com.hd.lib_base.presentation.viewmodel.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CacheViewModel(
    private val cacheDirectory: String?
) : BaseViewModel<CacheViewModel.ViewState,
        CacheViewModel.ViewAction>(ViewState()) {

    private fun loadCacheSize() {
        // With a null directory no load starts, so cacheSize keeps its empty default.
        if (cacheDirectory != null) {
            viewModelScope.launch {
                val size = withContext(Dispatchers.IO) { FileUtils2.getFormattedSize(cacheDirectory) }
                // A null size dispatches nothing, which leaves the previous state in place.
                if (size != null) {
                    dispatch(ViewAction.SizeLoaded(size))
                }
            }
        }
    }

    override fun onLoad() {
        loadCacheSize()
    }

    fun clearCache() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { FileUtils2.deletePath(cacheDirectory) }
            // Dispatched only after deletePath returns; it is sent even when cacheDirectory is
            // null, and skipped if the deletion throws.
            dispatch(ViewAction.ClearRequested)
        }
    }

    /**
     * SizeLoaded resets clearCache to false, while ClearRequested sets it true and reports "0B"
     * without measuring the directory again.
     */
    override fun reduce(viewAction: ViewAction): ViewState = when (viewAction) {
        is ViewAction.SizeLoaded -> currentState.copy(cacheSize = viewAction.size, clearCache = false)
        is ViewAction.ClearRequested -> currentState.copy(cacheSize = "0B", clearCache = true)
    }

    data class ViewState(
        val cacheSize: String = "",
        val clearCache: Boolean = false
    ) : com.hd.lib_base.presentation.viewmodel.ViewState

    sealed class ViewAction : com.hd.lib_base.presentation.viewmodel.ViewAction {
        class SizeLoaded(val size: String) : ViewAction()
        object ClearRequested : ViewAction()
    }
}
