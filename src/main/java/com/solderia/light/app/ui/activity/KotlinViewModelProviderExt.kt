package com.solderia.light.app.ui.activity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.hd.lib_base.di.KotlinViewModelProvider
import com.hd.lib_base.di.VmFactory

/**
 * The activity's ViewModel of type VM; creator runs only when the activity has none yet.
 */
inline fun <reified VM : ViewModel> KotlinViewModelProvider.Companion.of(
    activity: FragmentActivity,
    noinline creator: () -> VM
): VM = ViewModelProvider(activity, VmFactory(creator)).get(VM::class.java)
