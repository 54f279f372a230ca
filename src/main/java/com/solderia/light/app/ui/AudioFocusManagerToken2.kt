/*
 * Captures AudioFocusManager as the created type given to its singleton.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.utils.AudioFocusManager
import org.kodein.di.TypeReference

internal class AudioFocusManagerToken2 : TypeReference<AudioFocusManager>()
