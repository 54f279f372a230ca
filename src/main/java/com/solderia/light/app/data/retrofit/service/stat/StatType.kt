/*
 * Lint-checked set of two allowed type strings; nothing enforces them at runtime.
 */
package com.solderia.light.app.data.retrofit.service.stat

import androidx.annotation.StringDef

@StringDef(
    StatType.AE,
    StatType.COURSE
)
@Retention(AnnotationRetention.SOURCE)
annotation class StatType {
    companion object{
        const val AE = "videoae"
        const val COURSE = "course"
    }
}
