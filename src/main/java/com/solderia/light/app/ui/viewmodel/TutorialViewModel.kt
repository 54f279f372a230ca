/*
 * Loads tutorial groups over HTTP and exposes the outcome as one immutable ViewState. onLoad runs
 * in viewModelScope, so the request is cancelled with the view model, and reduce builds every new
 * state from currentState.
 */
package com.solderia.light.app.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.solderia.light.app.a.d.HttpUseCase
import com.solderia.light.app.a.d.Result
import com.solderia.light.app.data.retrofit.reponse.TutorialGroup
import com.solderia.light.app.data.retrofit.reponse.TutorialGroupResponse
import com.hd.lib_base.presentation.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

/**
 * Each onLoad call reduces Loading, then exactly one of Loaded or LoadError, into a single
 * ViewState.
 */
class TutorialViewModel(private val httpUseCase: HttpUseCase) :
    BaseViewModel<TutorialViewModel.ViewState, TutorialViewModel.ViewAction>(ViewState()) {

    override fun onLoad() {
        viewModelScope.launch {
            dispatch(ViewAction.Loading)
            // Loading was dispatched first, so the view shows progress while this call suspends.
            val data = httpUseCase.getTutorialGroup(1, 50)
            when (data) {
                is Result.Failure ->
                    dispatch(ViewAction.LoadError)

                is Result.Success -> {
                    // Groups with no courses are dropped, e.g. three groups where one has an empty
                    // course list leave two.
                    val items = (data.data as TutorialGroupResponse).data.filter { it.courses.isNotEmpty() }
                    // A success with nothing left becomes LoadError, so Loaded never carries an
                    // empty list.
                    if (items.isNotEmpty()) dispatch(ViewAction.Loaded(ArrayList(items)))
                    else dispatch(ViewAction.LoadError)
                }
            }
        }
    }

    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            // Loading and LoadError both clear data, so a list from an earlier load is never shown
            // next to a spinner or an error.
            ViewAction.Loading -> currentState.copy(isLoading = true, loadError = false, data = null)
            ViewAction.LoadError -> currentState.copy(isLoading = false, loadError = true, data = null)
            is ViewAction.Loaded -> currentState.copy(
                isLoading = false,
                loadError = false,
                data = viewAction.data
            )
        }
    }

    data class ViewState(
        val isLoading: Boolean = false,
        val loadError: Boolean = false,
        val data: ArrayList<TutorialGroup>? = null
    ) : com.hd.lib_base.presentation.viewmodel.ViewState

    sealed class ViewAction : com.hd.lib_base.presentation.viewmodel.ViewAction {
        object Loading : ViewAction()
        object LoadError : ViewAction()
        class Loaded(val data: ArrayList<TutorialGroup>) : ViewAction()
    }
}
