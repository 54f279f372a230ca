/*
 * Key type under which the WelcomeSpeechRepositoryImpl singleton is registered in
 * SdkModuleInitializer.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.data.repository.WelcomeSpeechRepositoryImpl
import org.kodein.di.TypeReference

internal class WelcomeSpeechRepositoryToken : TypeReference<WelcomeSpeechRepositoryImpl>()
