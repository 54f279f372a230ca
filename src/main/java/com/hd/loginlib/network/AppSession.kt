/*
 * Holds the device id, product info and server clock offset used to sign requests; the offset is
 * cached in memory and saved to private preferences, which initialize must open before an unset
 * offset is read.
 */
package com.hd.loginlib.network

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

object AppSession {
    var deviceId: String? = null
    var productInfo: String? = null
    private var timeDiff: Long? = null
    private var prefs: SharedPreferences? = null

    var timeDiffValue: Long
        get() {
            // The 10000 default lies outside the ±1000 window, so timeSynced stays false until a
            // real offset is stored.
            return timeDiff ?: prefs!!.getLong("diffTime", 10000L)
        }
        set(value) {
            timeDiff = value
            prefs?.edit()?.putLong("diffTime", value)?.apply()
        }


    fun initialize(ctx: Context) {
        prefs = ctx.applicationContext.getSharedPreferences("profile", Context.MODE_PRIVATE)
    }

    val timeSynced: Boolean
        get() = timeDiffValue < 1000 && timeDiffValue > -1000


    val isValid: Boolean
        get() = !TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(productInfo) && timeSynced

}
