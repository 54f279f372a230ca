/*
 * Key type of the Context-bound IShortVideoInfo provider binding in SdkModuleInitializer.
 */
package com.solderia.light.app.ui

import com.pelvovik.api.IShortVideoInfo
import org.kodein.di.TypeReference

internal class ShortVideoInfoToken : TypeReference<IShortVideoInfo>()
