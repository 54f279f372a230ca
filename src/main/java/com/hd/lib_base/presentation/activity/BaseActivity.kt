/*
 * Serves as the base for data-binding screens: it inflates the layout given to the constructor,
 * keeps the binding, hides the action bar and stops the window resizing when the soft keyboard
 * opens.
 */
package com.hd.lib_base.presentation.activity

import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import timber.log.Timber

abstract class BaseActivity<T : ViewDataBinding>(@LayoutRes private val layoutId: Int) :
    InjectionActivity() {

    /**
     * Assigned in onCreate, so a subclass must not read it before its call to super.onCreate has
     * returned.
     */
    lateinit var binding: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after InjectionActivity.onCreate, so dependency injection has already been
        // triggered by the time the view is inflated.
        binding = DataBindingUtil.setContentView(this, layoutId)
        supportActionBar?.hide()//隱藏ActionBar

        //鍵盤彈出時不調整佈局
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        Timber.d("onCreate ${javaClass.simpleName}")
    }
}
