package com.solderia.light.app.ui

import com.pelvovik.api.IShortVideoInfo
import j.a.a.g0

/**
 * Second token of the ShortVideoInfo binding, used alongside ContextToken.
 */
internal class ShortVideoInfoToken2 : g0<IShortVideoInfo>()
