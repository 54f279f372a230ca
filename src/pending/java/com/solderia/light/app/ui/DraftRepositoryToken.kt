package com.solderia.light.app.ui

import com.solderia.light.app.data.repository.DraftRepositoryImpl
import j.a.a.g0

/**
 * First token of the DraftRepository binding, paired with DraftRepositoryToken2.
 */
internal class DraftRepositoryToken : g0<DraftRepositoryImpl>()
