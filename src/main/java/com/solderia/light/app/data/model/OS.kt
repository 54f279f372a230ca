/*
 * Holds a compile-time string constant naming the Android platform.
 */
package com.solderia.light.app.data.model

object OS {

    const val ANDROID = "android"
}
