package com.solderia.light.app.a

import com.solderia.light.app.a.c.MaterialRepository
import com.solderia.light.app.a.d.MaterialUseCase
import j.a.a.g0
import j.a.a.k0
import j.a.a.n0.w
import j.a.a.p

// Binds MaterialUseCase as a singleton created from the bound MaterialRepository
val domainModule = p.h_2("domainModule") {
    f(null, null).a(
        w(c(), a(), k0.b(object : g0<MaterialUseCase>() {}), null, true) {
            MaterialUseCase(b().a(k0.b(object : g0<MaterialRepository>() {}), null))
        }
    )
}
