package com.solderia.light.app.ui

import com.solderia.light.app.data.repository.WelcomeSpeechRepositoryImpl
import j.a.a.g0

/**
 * Second token of the WelcomeSpeechRepository binding, created from builder.c() and builder.a().
 */
internal class WelcomeSpeechRepositoryToken2 : g0<WelcomeSpeechRepositoryImpl>()
