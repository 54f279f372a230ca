package com.solderia.light.app.ui

import com.solderia.light.app.utils.AudioFocusManager
import j.a.a.g0

/**
 * First token of the AudioFocusManager binding, paired with AudioFocusManagerToken2.
 */
internal class AudioFocusManagerToken : g0<AudioFocusManager>()
