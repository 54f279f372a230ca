package com.hd.lib_base.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import j.a.a.g0
import j.a.a.k0
import j.a.a.p
import j.a.a.q
import j.a.a.t
import j.a.a.y
import org.kodein.di.android.x.closestKodein

abstract class InjectionFragment : Fragment(), q {
    private val kodeinContext: t<Fragment> = t.a_4.a(k0.b(object : g0<Fragment>() {}), this)

    private val kodein: p by closestKodein()

    /**
     * Because of lazy, I() is computed once, on first call, and then reused.
     */
    private val kodeinLazy = lazy(KodeinProvider())

    private inner class KodeinProvider : () -> y? {
        override fun invoke() = super<q>@InjectionFragment.I()
    }

    final override fun f0() = kodeinContext

    final override fun V() = kodein

    final override fun I() = kodeinLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 视图创建后触发注入
        I()?.b()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
