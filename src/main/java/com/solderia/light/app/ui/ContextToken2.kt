/*
 * Context type of the LinearLayoutManager binding, so its creator receives a Context.
 */
package com.solderia.light.app.ui

import android.content.Context
import org.kodein.di.TypeReference

internal class ContextToken2 : TypeReference<Context>()
