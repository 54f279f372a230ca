/*
 * Lint-checked set of three allowed tag strings; SOURCE retention means no runtime check is made.
 */
package com.solderia.light.app.data.retrofit.service.stat

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    StatTag.EXPORT,
    StatTag.SHARES,
    StatTag.VIEWS
)
annotation class StatTag {
    companion object{
        const val EXPORT = "export"
        const val SHARES = "shares"
        const val VIEWS = "views"

    }
}
