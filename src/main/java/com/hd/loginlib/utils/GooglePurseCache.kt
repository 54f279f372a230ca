/*
 * Persists one GooglePurseBean as JSON under a single preference key: saving serialises it through
 * Gson, and reading parses it back. PreferenceHelper must be initialised first, otherwise reads
 * yield null and writes are skipped.
 */
package com.hd.loginlib.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.hd.loginlib.data.repository.GooglePurseBean

object GooglePurseCache {
    fun getGooglePurse(): GooglePurseBean? {
        var googlePurse: GooglePurseBean? = null
        if (!TextUtils.isEmpty(PreferenceHelper.getString("googlePurse"))) {
            // Malformed JSON is logged and swallowed, so callers get null as if nothing were
            // stored.
            try {
                googlePurse = Gson().fromJson(
                    PreferenceHelper.getString("googlePurse"),
                    GooglePurseBean::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return googlePurse
    }

    fun clearGooglePurse() {
        PreferenceHelper.putString("googlePurse", "")
    }

    fun saveGooglePurse(mGooglePurseBean: GooglePurseBean?) {
        if (mGooglePurseBean != null) {
            val jsonGooglePurse = Gson().toJson(mGooglePurseBean)
            PreferenceHelper.putString("googlePurse", jsonGooglePurse)
        }
    }
}
