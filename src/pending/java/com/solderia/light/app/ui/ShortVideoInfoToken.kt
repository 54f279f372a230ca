package com.solderia.light.app.ui

import com.pelvovik.api.IShortVideoInfo
import j.a.a.g0

/**
 * First token of the ShortVideoInfo binding, paired with ShortVideoInfoToken2.
 */
internal class ShortVideoInfoToken : g0<IShortVideoInfo>()
