/*
 * Holds a view state with one optional map from string keys to lists of Media, filled by two
 * loaders that share the same actions. loadDrafts queries the draft repository off the main
 * thread, and loadWorks asks the works use case. Each loader dispatches either LoadedDrafts or
 * Empty, and reduce turns that action into a copy of the current state.
 */
package com.solderia.light.app.ui.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.solderia.light.app.a.d.Result
import com.solderia.light.app.a.d.WorksUseCase
import com.solderia.light.app.data.model.Media
import com.solderia.light.app.data.repository.DraftRepositoryImpl
import com.hd.lib_base.presentation.viewmodel.ViewAction as BaseViewAction
import com.hd.lib_base.presentation.viewmodel.BaseViewModel
import com.hd.lib_base.presentation.viewmodel.ViewState as BaseViewState
import com.hd.loginlib.utils.PreferenceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DraftViewModel(
    private val draftRepositoryImpl: DraftRepositoryImpl,
    private val worksUseCase: WorksUseCase
) : BaseViewModel<DraftViewModel.ViewState, DraftViewModel.ViewAction>(ViewState()) {

    /**
     * Each action yields a new copy of the state. LoadedDrafts puts in the action's map, and Empty
     * puts in a fresh empty linked map.
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.LoadedDrafts -> {
                currentState.copy(
                    draftList = viewAction.hasMap
                )
            }
            is ViewAction.Empty -> {
                currentState.copy(
                    draftList = linkedMapOf()
                )
            }
        }
    }

    fun loadDrafts(context: Context) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // When the preference has never been set, it reads as true, and that flag goes to
                // the repository.
                val isHaveDemo = PreferenceHelper.getBoolean("showExample",true)
                draftRepositoryImpl.getDraftByMonth(context,isHaveDemo)
            }
            // A result with no entries becomes Empty, not an empty LoadedDrafts.
            if(result.isNotEmpty()) {
                dispatch(ViewAction.LoadedDrafts(result as LinkedHashMap<String, MutableList<Media>>))
            }else{
                dispatch(ViewAction.Empty)
            }
        }
    }

    fun loadWorks() {
        viewModelScope.launch {
            // A Failure is handled like an empty result, so any earlier list is cleared.
            when(val works = worksUseCase.getWorks()) {
                is Result.Success -> dispatch(ViewAction.LoadedDrafts( works.data as LinkedHashMap<String, MutableList<Media>>))
                is Result.Failure -> dispatch(ViewAction.Empty)
            }
        }
    }

    /**
     * draftList is null until a loader first dispatches, and empty after Empty.
     */
    data class ViewState(
        val draftList: LinkedHashMap<String, MutableList<Media>>? = null
    ) : BaseViewState

    sealed class ViewAction : BaseViewAction {
        class LoadedDrafts( val hasMap: LinkedHashMap<String, MutableList<Media>>) : ViewAction()
        object Empty : ViewAction()
    }
}
