/*
 * Loads one page of materials for a type through MaterialUseCase and exposes it as view state.
 * getMaterial launches the request in viewModelScope and dispatches a Loaded or Error action.
 * reduce maps that action onto a copy of the current state.
 */
package com.solderia.light.app.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.solderia.light.app.a.d.MaterialUseCase
import com.solderia.light.app.a.d.Result
import com.solderia.light.app.data.retrofit.reponse.Material
import com.solderia.light.app.data.retrofit.reponse.MaterialResponse
import com.hd.lib_base.presentation.viewmodel.BaseViewModel
import com.hd.lib_base.presentation.viewmodel.ViewAction
import com.hd.lib_base.presentation.viewmodel.ViewState
import kotlinx.coroutines.launch

class MaterialViewModel constructor(
    private val materialUseCase: MaterialUseCase
) : BaseViewModel<MaterialViewModel.MaterialViewState, MaterialViewModel.MaterialViewAction>(
    MaterialViewState()
) {

    /**
     * Each call replaces the list with only the requested page; earlier pages are not appended.
     */
    fun getMaterial(type: String, page: Int) {
        viewModelScope.launch {
            when (val result = materialUseCase.getMaterial(type, page)) {
                is Result.Success -> dispatch(MaterialViewAction.MaterialLoaded((result.data as MaterialResponse).data))
                is Result.Failure -> dispatch(MaterialViewAction.MaterialError)
            }
        }
    }

    override fun reduce(viewAction: MaterialViewAction): MaterialViewState {
        return when (viewAction) {
            is MaterialViewAction.MaterialLoaded -> currentState.copy(
                isLoading = false,
                list = viewAction.list
            )
            // Failure clears the list, so the view shows nothing rather than the previous page.
            MaterialViewAction.MaterialError -> currentState.copy(
                isLoading = false,
                list = emptyList()
            )
        }
    }

    /**
     * isLoading starts true and is cleared by either action.
     */
    data class MaterialViewState(
        val isLoading: Boolean = true,
        val list: List<Material> = emptyList()
    ) : ViewState

    sealed class MaterialViewAction : ViewAction {
        class MaterialLoaded(val list: List<Material>) : MaterialViewAction()
        object MaterialError : MaterialViewAction()
    }
}
