/*
 * Lint-checked Int flag with two allowed values; nothing enforces it at runtime.
 */
package com.solderia.light.app.data.retrofit.service

import androidx.annotation.IntDef

@IntDef(
    ShowVip.DEFAULT,
    ShowVip.SHOW
)
@Retention(AnnotationRetention.SOURCE)
annotation class ShowVip {
    companion object{
        const val DEFAULT = 0
        const val SHOW = 1
    }
}
