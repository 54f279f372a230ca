/*
 * Holds a screen's state in an observable property and publishes every assignment through
 * liveState. dispatch hands an action to the state monitor when one is set; otherwise it passes
 * the action to the subclass's reduce and stores the result. Subclasses read currentState and
 * write through setViewState, and load runs the onLoad hook.
 */
package com.hd.lib_base.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hd.lib_base.ui.asLiveData
import kotlin.properties.Delegates

abstract class BaseViewModel<TState : ViewState, TAction : ViewAction>(initialState: TState) :
    ViewModel() {
    private var stateMonitor: ViewStateMonitor? = null

    private val stateLiveData = MutableLiveData<TState>().apply {
        asLiveData()
    }

    val liveState: LiveData<TState> = stateLiveData

    protected val currentState: TState
        get() = stateProperty

    fun load() {
        onLoad()
    }

    fun dispatch(viewAction: TAction) {
        stateMonitor?.dispatchAction(viewAction)
            ?: setViewState(reduce(viewAction))
    }

    protected open fun onLoad() {

    }

    protected abstract fun reduce(viewAction: TAction): TState

    /**
     * The observable delegate does not fire for initialState, so liveState has no value until the
     * first setViewState. After that, every assignment is pushed to the LiveData, even one equal
     * to the old state, but the monitor hears only changes that differ by equals.
     */
    private var stateProperty: TState by Delegates.observable(initialState) { _, oldState, newState ->
        stateLiveData.value = newState
        if (newState != oldState) {
            stateMonitor?.onStateChanged(oldState, newState)
        }
    }

    protected fun setViewState(state: TState) {
        stateProperty = state
    }
}
