/*
 * Created type given to the fragment-scoped DraftViewModel singleton binding.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.viewmodel.DraftViewModel
import org.kodein.di.TypeReference

internal class DraftViewModelToken2 : TypeReference<DraftViewModel>()
