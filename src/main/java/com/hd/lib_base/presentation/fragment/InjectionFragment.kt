/*
 * Makes a fragment KodeinAware by borrowing the nearest enclosing Kodein container. The fragment
 * itself serves as the injection context, and the injection trigger fires after the view is
 * created.
 */
package com.hd.lib_base.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.KodeinContext
import org.kodein.di.KodeinTrigger
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic

abstract class InjectionFragment : Fragment(), KodeinAware {
    /**
     * Exposes this fragment, typed as Fragment, as the context for contextual bindings.
     */
    private val fragmentContext: KodeinContext<Fragment> = KodeinContext(generic<Fragment>(), this)

    private val parentKodein: Kodein by closestKodein()

    /**
     * Because of lazy, kodeinTrigger is computed once, on first call, and then reused.
     */
    private val kodeinLazy = lazy(KodeinProvider())

    private inner class KodeinProvider : () -> KodeinTrigger? {
        // Calls KodeinAware's default getter rather than the override below, so kodeinTrigger does
        // not recurse into itself.
        override fun invoke() = super<KodeinAware>@InjectionFragment.kodeinTrigger
    }

    final override val kodeinContext get() = fragmentContext

    final override val kodein get() = parentKodein

    final override val kodeinTrigger get() = kodeinLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 视图创建后触发注入
        kodeinTrigger?.trigger()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
