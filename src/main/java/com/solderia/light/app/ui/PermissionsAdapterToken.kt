/*
 * Key type of the per-retrieval PermissionsAdapter provider binding in SdkModuleInitializer.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.PermissionsAdapter
import org.kodein.di.TypeReference

internal class PermissionsAdapterToken : TypeReference<PermissionsAdapter>()
