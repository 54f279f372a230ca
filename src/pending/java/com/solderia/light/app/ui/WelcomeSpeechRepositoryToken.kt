package com.solderia.light.app.ui

import com.solderia.light.app.data.repository.WelcomeSpeechRepositoryImpl
import j.a.a.g0

/**
 * First token of the WelcomeSpeechRepository binding, paired with WelcomeSpeechRepositoryToken2.
 */
internal class WelcomeSpeechRepositoryToken : g0<WelcomeSpeechRepositoryImpl>()
