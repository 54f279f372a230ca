/*
 * Robolectric tests of the first-run agreement dialog on the splash screen. Setup passes agreed =
 * false, and the tests check how accepting, declining twice, or an already stored "agreed"
 * preference decide whether the dialog shows, whether home starts and whether the activity
 * finishes.
 */
package com.solderia.light.app

import android.view.View
import com.hd.loginlib.utils.PreferenceHelper
import com.solderia.light.R
import com.solderia.light.app.ui.activity.MainActivity
import com.solderia.light.app.ui.activity.SplashActivity
import com.solderia.light.app.ui.dialog.AgreementsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun device() {
        setUpDevice(backend = false, agreed = false)
    }

    /**
     * The safe cast yields null when no dialog carries that tag, which
     * aLaterStartSkipsTheAgreement relies on.
     */
    private fun agreementDialog(activity: SplashActivity) =
        activity.supportFragmentManager.findFragmentByTag("agreement_dialog") as AgreementsDialog?

    private fun click(dialog: AgreementsDialog, id: Int) = click(dialog.requireView().findViewById<View>(id)!!)

    @Test
    fun firstStartShowsTheAgreement() {
        val dialog = agreementDialog(launch())!!
        assertTrue(dialog.isAdded)
        assertTrue(dialog.requireView().findViewById<android.widget.TextView>(R.id.contentText)!!.text.contains("User Agreement"))
    }

    @Test
    fun agreeStoresTheFlagAndNavigatesHome() {
        val activity = launch()
        click(agreementDialog(activity)!!, R.id.agreenView)
        // The flag is checked right after the click, before the next activity is awaited.
        assertTrue(PreferenceHelper.getBoolean("agreed"))
        val next = awaitStarted()
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun twoDisagreesWithinTwoSecondsCloseTheApp() {
        val activity = launch()
        val dialog = agreementDialog(activity)!!
        click(dialog, R.id.disAgreenView)
        // The toast has a custom view, so its text is read from tv_msg.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(R.id.tv_msg)!!
        assertEquals(activity.getString(R.string.click_again_exit), toast.text.toString())
        assertFalse(activity.isFinishing)
        // The second decline follows at once, inside the two-second window, so the activity
        // finishes and "agreed" stays false.
        click(dialog, R.id.disAgreenView)
        assertTrue(activity.isFinishing)
        assertFalse(PreferenceHelper.getBoolean("agreed"))
    }

    @Test
    fun aLaterStartSkipsTheAgreement() {
        // The flag is set before launch so the splash reads it when it starts.
        PreferenceHelper.putBoolean("agreed", true)
        val activity = launch()
        assertNull(agreementDialog(activity))
        val next = awaitStarted()
        assertEquals(MainActivity::class.java.name, next?.component?.className)
    }
}
