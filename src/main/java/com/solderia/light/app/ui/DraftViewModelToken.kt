/*
 * Key type of the DraftViewModel singleton binding, scoped per Fragment.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.viewmodel.DraftViewModel
import org.kodein.di.TypeReference

internal class DraftViewModelToken : TypeReference<DraftViewModel>()
