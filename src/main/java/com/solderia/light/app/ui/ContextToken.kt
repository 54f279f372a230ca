/*
 * Context type of the ShortVideoInfo binding, so its creator receives a Context.
 */
package com.solderia.light.app.ui

import android.content.Context
import org.kodein.di.TypeReference

internal class ContextToken : TypeReference<Context>()
