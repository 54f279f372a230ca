package com.solderia.light.app

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun device() {
        // A device always has an Android id; Robolectric's is unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5e1f0c0a11d2b3c4")
        // ARouter keeps the Application it was first given; each test has a new one.
        ARouter.getInstance().destroy()
        ARouter.init(RuntimeEnvironment.getApplication())
    }

    private fun start(): SplashActivity = Robolectric.buildActivity(
        SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    ).setup().get()

    /** Runs the main looper on a moving clock until [done], as the set-up runs on a worker thread. */
    private fun runUntil(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun agreementDialog(activity: SplashActivity) =
        activity.supportFragmentManager.findFragmentByTag("agreement_dialog") as AgreementsDialog?

    private fun click(dialog: AgreementsDialog, id: Int) {
        SystemClock.sleep(700)
        dialog.requireView().findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firstStartShowsTheAgreement() {
        val dialog = agreementDialog(start())!!
        assertTrue(dialog.isAdded)
        assertTrue(dialog.requireView().findViewById<android.widget.TextView>(R.id.contentText)!!.text.contains("User Agreement"))
    }

    @Test
    fun agreeStoresTheFlagAndNavigatesHome() {
        val activity = start()
        click(agreementDialog(activity)!!, R.id.agreenView)
        assertTrue(PreferenceHelper.getBoolean("agreed"))
        var next: Intent? = null
        runUntil { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun twoDisagreesWithinTwoSecondsCloseTheApp() {
        val activity = start()
        val dialog = agreementDialog(activity)!!
        click(dialog, R.id.disAgreenView)
        val toast = ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(R.id.tv_msg)!!
        assertEquals(activity.getString(R.string.click_again_exit), toast.text.toString())
        assertFalse(activity.isFinishing)
        click(dialog, R.id.disAgreenView)
        assertTrue(activity.isFinishing)
        assertFalse(PreferenceHelper.getBoolean("agreed"))
    }

    @Test
    fun aLaterStartSkipsTheAgreement() {
        PreferenceHelper.putBoolean("agreed", true)
        val activity = start()
        assertNull(agreementDialog(activity))
        var next: Intent? = null
        runUntil { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
    }
}
