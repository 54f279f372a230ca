/*
 * Key type of the activity-scoped CacheViewModel singleton binding.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.viewmodel.CacheViewModel
import org.kodein.di.TypeReference

internal class CacheViewModelToken : TypeReference<CacheViewModel>()
