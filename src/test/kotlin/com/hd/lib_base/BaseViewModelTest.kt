/*
 * Checks BaseViewModel's dispatch: each action goes to reduce, which builds the next state from
 * currentState, and the result reaches observers of liveState.
 */
package com.hd.lib_base

import com.hd.lib_base.presentation.viewmodel.BaseViewModel
import com.hd.lib_base.presentation.viewmodel.ViewAction
import com.hd.lib_base.presentation.viewmodel.ViewState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {

    private data class CountState(val count: Int) : ViewState

    private class Add(val amount: Int) : ViewAction

    private class CountViewModel : BaseViewModel<CountState, Add>(CountState(0)) {
        /**
         * The new count is built on the state the previous dispatch stored, so a stale
         * currentState would show up as a wrong running sum.
         */
        override fun reduce(viewAction: Add) = CountState(currentState.count + viewAction.amount)
    }

    @Test
    fun dispatchReducesFromTheCurrentStateIntoTheObservedState() {
        val viewModel = CountViewModel()
        val seen = mutableListOf<Int>()
        viewModel.liveState.observeForever { seen += it.count }

        viewModel.dispatch(Add(2))
        viewModel.dispatch(Add(3))

        // Reduced in turn, 0+2 gives 2 and then 2+3 gives 5. The list holds no 0, so an observer
        // added before the first dispatch must not be handed the initial state.
        assertEquals(listOf(2, 5), seen)
        assertEquals(5, viewModel.liveState.value!!.count)
    }
}
