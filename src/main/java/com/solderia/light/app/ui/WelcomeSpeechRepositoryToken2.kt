/*
 * Created type handed to the WelcomeSpeechRepositoryImpl singleton binding in
 * SdkModuleInitializer.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.data.repository.WelcomeSpeechRepositoryImpl
import org.kodein.di.TypeReference

internal class WelcomeSpeechRepositoryToken2 : TypeReference<WelcomeSpeechRepositoryImpl>()
