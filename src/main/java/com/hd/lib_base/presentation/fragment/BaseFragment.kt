/*
 * Inflates the given layout through data binding for subclasses, which also inherit Kodein
 * injection from InjectionFragment.
 */
package com.hd.lib_base.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseFragment<B : ViewDataBinding>(private val layoutId: Int) : InjectionFragment() {
    protected lateinit var binding: B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Assigned here, so binding is unusable before onCreateView.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
