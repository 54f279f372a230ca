package com.hd.loginlib

import com.hd.loginlib.ui.dialog.CheckoutLoadingDialog
import j.a.a.g0
import j.a.a.k0
import j.a.a.n0.i_2
import j.a.a.n0.n
import j.a.a.p

val profileModule = p.h_2(name = "ProfileModule", init = ProfileModuleInit)

private object ProfileModuleInit : Function1<p.b, Unit> {
    override fun invoke(builder: p.b) {
        // Binds CheckoutLoadingDialog to a provider that creates a new instance on each request
        builder.e(k0.b(CheckoutDialogKeyPrimary()), null, null)
            .a(n(builder.a(), k0.b(CheckoutDialogKeySecondary()), CheckoutDialogFactory))
    }
    // Ignores its argument and delegates to CheckoutLoadingDialog.create().
    private object CheckoutDialogFactory : Function1<i_2<*>, CheckoutLoadingDialog> {
        override fun invoke(it: i_2<*>) = CheckoutLoadingDialog.create()
    }
    private class CheckoutDialogKeyPrimary : g0<CheckoutLoadingDialog>()
    private class CheckoutDialogKeySecondary : g0<CheckoutLoadingDialog>()
}
