/*
 * Registers the domain-layer bindings for Kodein, so any injector that imports this module can
 * hand out one shared MaterialUseCase.
 */
package com.solderia.light.app.a

import com.solderia.light.app.a.c.MaterialRepository
import com.solderia.light.app.a.d.MaterialUseCase
import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.bindings.Singleton
import org.kodein.di.Kodein

// Binds MaterialUseCase as a singleton created from the bound MaterialRepository
val domainModule = Kodein.Module("domainModule") {
    Bind(null, null).from(
        Singleton(scope, contextType, TT(object : TypeReference<MaterialUseCase>() {}), null, true) {
            // Resolves MaterialRepository from the same injector, so some imported module must
            // bind it.
            MaterialUseCase(dkodein.Instance(TT(object : TypeReference<MaterialRepository>() {}), null))
        }
    )
}
