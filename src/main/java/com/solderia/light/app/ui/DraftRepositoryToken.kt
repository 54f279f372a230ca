/*
 * Key type under which the shared DraftRepositoryImpl singleton is registered.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.data.repository.DraftRepositoryImpl
import org.kodein.di.TypeReference

internal class DraftRepositoryToken : TypeReference<DraftRepositoryImpl>()
