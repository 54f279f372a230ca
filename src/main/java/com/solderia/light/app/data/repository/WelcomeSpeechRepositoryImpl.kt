/*
 * Picks two lines of greeting text: a fixed welcome pair, or a greeting for the current hour
 * paired with a tutorial description.
 */
package com.solderia.light.app.data.repository

import android.content.Context
import com.mobile.auth.R
import java.util.Calendar

class WelcomeSpeechRepositoryImpl {

    fun getWelcomeSpeech(
        context: Context,
        isWelcome: Boolean
    ): List<String> {
        if (isWelcome) {
            val text1 = context.getString(R.string.welcome_to)
            // The app name fills the format string, which is formatted with the default locale.
            val text2 = String.format(context.getString(R.string.welcome_format), context.getString(R.string.app_name))
            return listOf(text1, text2)
        }
        // HOUR_OF_DAY runs from 0 to 23 in the device's time zone, so an hour of 14 picks the
        // afternoon branch.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

        return when {
            (0 <= hour && hour < 6) -> {
                // Night hours pair with home_tutorial_descroll, while the other periods use
                // home_tutorial_desc.
                listOf(context.getString(R.string.good_night), context.getString(R.string.home_tutorial_descroll))
            }

            (6 <= hour && hour < 12) -> {
                listOf(context.getString(R.string.good_morning), context.getString(R.string.home_tutorial_desc))
            }

            (12 <= hour && hour < 18) -> {
                listOf(context.getString(R.string.good_afternoon), context.getString(R.string.home_tutorial_desc))
            }

            (18 <= hour && hour < 24) -> {
                listOf(context.getString(R.string.good_evening), context.getString(R.string.home_tutorial_desc))
            }
            else -> {
                listOf(context.getString(R.string.good_night), context.getString(R.string.home_tutorial_descroll))
            }
        }
    }
}
