/*
 * Supplies the material-type list for a fragment as view state. For the "font_family_2" type the
 * list is built locally from string and drawable resources; for any other type it is fetched
 * through MaterialUseCase. Both paths run in a viewModelScope coroutine and end by dispatching a
 * Loaded or Error action. reduce turns each action into a copy of the current state with isLoading
 * cleared.
 */
package com.solderia.light.app.ui.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.solderia.light.app.R
import com.solderia.light.app.a.d.MaterialUseCase
import com.solderia.light.app.a.d.Result
import com.solderia.light.app.data.retrofit.reponse.MaterialType
import com.solderia.light.app.data.retrofit.reponse.MaterialTypeResponse
import com.hd.lib_base.presentation.viewmodel.BaseViewModel
import com.hd.lib_base.presentation.viewmodel.ViewAction
import com.hd.lib_base.presentation.viewmodel.ViewState
import kotlinx.coroutines.launch

class MaterialFragmentViewModel constructor(private val materialUseCase: MaterialUseCase) :
    BaseViewModel<MaterialFragmentViewModel.MaterialFragmentViewState, MaterialFragmentViewModel.MaterialFragmentViewAction>(
        MaterialFragmentViewState()
    ) {

    fun getMaterialType(context: Context, type: String) {
        viewModelScope.launch {
            // This type is built from local resources instead of being requested
            if ("font_family_2" == type){
                val list = arrayListOf<MaterialType>()
                // ids and resIds are paired by index and both hold seven entries, so resIds[i]
                // stays in range; adding a string without a matching drawable would throw
                // IndexOutOfBoundsException in the loop.
                val ids = arrayListOf<String>(
                    context.getString(R.string.tt_1),
                    context.getString(R.string.tt_2),
                    context.getString(R.string.tt_3),
                    context.getString(R.string.tt_4),
                    context.getString(R.string.tt_5),
                    context.getString(R.string.tt_6),
                    context.getString(R.string.tt_7),
                )
                val resIds = listOf(
                    R.drawable.icon_fix_template_en_type_01,
                    R.drawable.icon_fix_template_en_type_02,
                    R.drawable.icon_fix_template_en_type_03,
                    R.drawable.icon_fix_template_en_type_04,
                    R.drawable.icon_fix_template_en_type_05,
                    R.drawable.icon_fix_template_en_type_06,
                    R.drawable.icon_fix_template_en_type_07
                )
                for (i in ids.indices){
                    // Numbers are one-based: i = 0 gives "1" with tt_1 and icon type_01, and i = 6
                    // gives "7". Arguments are positional, so their order must follow
                    // MaterialType's constructor.
                    list.add(MaterialType("", "", "", "", "", "", (i + 1).toString(), ids[i], "", "font_family_2", "", resIds[i]))
                }
                dispatch(MaterialFragmentViewAction.MaterialFragmentLoaded(list))
                // Ends the coroutine here so the use case is never called for the locally built
                // type.
                return@launch
            }
            // On success the payload is cast to MaterialTypeResponse and its data list becomes the
            // state list.
            when (val result = materialUseCase.getMaterialType(type)) {
                is Result.Success -> dispatch(MaterialFragmentViewAction.MaterialFragmentLoaded((result.data as MaterialTypeResponse).data))
                is Result.Failure -> dispatch(MaterialFragmentViewAction.MaterialFragmentError)
            }
        }
    }

    /**
     * Both branches set isLoading to false, so the initial true value lasts only until the first
     * result.
     */
    override fun reduce(viewAction: MaterialFragmentViewAction): MaterialFragmentViewState {
        return when (viewAction) {
            is MaterialFragmentViewAction.MaterialFragmentLoaded -> currentState.copy(
                isLoading = false,
                list = viewAction.list
            )
            // A failure replaces any earlier list with an empty one instead of keeping stale
            // items.
            MaterialFragmentViewAction.MaterialFragmentError -> currentState.copy(
                isLoading = false,
                list = emptyList()
            )
        }
    }

    data class MaterialFragmentViewState(
        val isLoading: Boolean = true,
        val list: List<MaterialType> = emptyList()
    ) : ViewState

    sealed class MaterialFragmentViewAction : ViewAction {
        class MaterialFragmentLoaded(val list: List<MaterialType>) : MaterialFragmentViewAction()
        object MaterialFragmentError : MaterialFragmentViewAction()
    }
}
