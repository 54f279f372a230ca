/*
 * Created type handed to the IShortVideoInfo provider binding in SdkModuleInitializer.
 */
package com.solderia.light.app.ui

import com.pelvovik.api.IShortVideoInfo
import org.kodein.di.TypeReference

internal class ShortVideoInfoToken2 : TypeReference<IShortVideoInfo>()
