package com.solderia.light.app.ui

import com.solderia.light.app.utils.AudioFocusManager
import j.a.a.g0

/**
 * Second token of the AudioFocusManager binding, alongside FragmentActivityToken.
 */
internal class AudioFocusManagerToken2 : g0<AudioFocusManager>()
