/*
 * Lint-checked Int annotation that admits one value, ID.
 */
package com.solderia.light.app.data.retrofit.service.stat

import androidx.annotation.IntDef

@IntDef(
    StatAppId.ID
)
@Retention(AnnotationRetention.SOURCE)
annotation class StatAppId{
    companion object{
        const val ID = 4
    }
}
