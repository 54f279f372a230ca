/*
 * Key type of the Context-bound LinearLayoutManager provider binding in SdkModuleInitializer.
 */
package com.solderia.light.app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import org.kodein.di.TypeReference

internal class LinearLayoutManagerToken : TypeReference<LinearLayoutManager>()
