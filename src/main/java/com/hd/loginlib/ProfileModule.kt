/*
 * Builds the Kodein module named ProfileModule, which lets CheckoutLoadingDialog be injected. Its
 * init object registers one binding on the builder when the module is installed.
 */
package com.hd.loginlib

import com.hd.loginlib.ui.dialog.CheckoutLoadingDialog
import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.bindings.Provider

val profileModule = Kodein.Module(name = "ProfileModule", init = ProfileModuleInit)

private object ProfileModuleInit : Function1<Kodein.Builder, Unit> {
    override fun invoke(builder: Kodein.Builder) {
        // Binds CheckoutLoadingDialog to a provider that creates a new instance on each request
        builder.Bind(TT(CheckoutDialogKeyPrimary()), null, null)
            .with(Provider(builder.contextType, TT(CheckoutDialogKeySecondary()), CheckoutDialogFactory))
    }
    // Ignores its argument and delegates to CheckoutLoadingDialog.newInstance().
    private object CheckoutDialogFactory : Function1<NoArgSimpleBindingKodein<*>, CheckoutLoadingDialog> {
        override fun invoke(it: NoArgSimpleBindingKodein<*>) = CheckoutLoadingDialog.newInstance()
    }
    // These anonymous TypeReference subclasses capture the generic type CheckoutLoadingDialog. The
    // first is the binding key, and the second tells the provider what type it produces.
    private class CheckoutDialogKeyPrimary : TypeReference<CheckoutLoadingDialog>()
    private class CheckoutDialogKeySecondary : TypeReference<CheckoutLoadingDialog>()
}
