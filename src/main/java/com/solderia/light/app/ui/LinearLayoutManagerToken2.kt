/*
 * Created type handed to the LinearLayoutManager provider binding in SdkModuleInitializer.
 */
package com.solderia.light.app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import org.kodein.di.TypeReference

internal class LinearLayoutManagerToken2 : TypeReference<LinearLayoutManager>()
