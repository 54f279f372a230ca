/*
 * Captures AudioFocusManager as the key type of its activity-scoped binding.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.utils.AudioFocusManager
import org.kodein.di.TypeReference

internal class AudioFocusManagerToken : TypeReference<AudioFocusManager>()
