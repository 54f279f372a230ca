/*
 * Created type handed to the DraftRepositoryImpl singleton binding in SdkModuleInitializer.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.data.repository.DraftRepositoryImpl
import org.kodein.di.TypeReference

internal class DraftRepositoryToken2 : TypeReference<DraftRepositoryImpl>()
