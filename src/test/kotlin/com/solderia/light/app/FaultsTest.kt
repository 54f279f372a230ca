/*
 * Exercises four faults in the finished screens under Robolectric: the function guide's try and
 * back controls, the settings screen's customer-service and complaints rows, the coupon line home
 * builds, and the drawer's VIP and login state after home was left. Every test runs after
 * setUpDevice and newProcess. The user manager keeps its state between tests, so it is logged out
 * after each one. Tests act through click, then read started intents, fragments found by tag or
 * view state, idling the main looper or waiting with runUntil where the screen updates later.
 */
package com.solderia.light.app

import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.hd.loginlib.data.model.Coupon
import com.hd.loginlib.data.model.UserInfo
import com.hd.loginlib.data.model.UserInfoManager
import com.hd.loginlib.data.model.Vip
import com.hd.loginlib.ui.activity.LoginActivity
import com.hd.loginlib.ui.dialog.PermissionsDialog
import com.solderia.light.R
import com.solderia.light.app.ui.activity.FunctionGuideActivity
import com.solderia.light.app.ui.activity.MainActivity
import com.solderia.light.app.ui.activity.SystemSettingActivity
import com.solderia.light.app.ui.adapter.SystemSettingAdapter
import com.solderia.light.app.utils.AppHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

// Faults found when the finished screens were tried as a new user would.
@RunWith(RobolectricTestRunner::class)
class FaultsTest {

    @Before
    fun device() {
        setUpDevice()
        // Runs after setUpDevice, so every test here starts from the same order of setup.
        newProcess()
    }

    /** The user manager outlives the test, so the next test class starts logged out again. */
    @After
    fun logOutForTheNext() {
        UserInfoManager.instance.logout()
    }

    @Test
    fun theGuidesBackArrowAndTryButtonReachTheirHandlers() {
        // setup() takes the guide through create, start and resume, so the clicks below reach a
        // resumed activity, which the dialog's confirm needs.
        val guide = Robolectric.buildActivity(FunctionGuideActivity::class.java).setup().get()
        // Trying asks for storage first.
        click(guide.binding.tvTry)
        // The dialog is found by the tag it was shown under; the cast throws if nothing holds that
        // tag or another fragment type does.
        val dialog = guide.supportFragmentManager.findFragmentByTag("permission_dialog") as PermissionsDialog
        // Its confirm, on the resumed guide, asks the system.
        click(dialog.requireView().findViewById<View>(R.id.tv_confirm)!!)
        // Any recorded request passes; which permission was asked for is not checked.
        assertTrue(shadowOf(guide).lastRequestedPermission != null)
        // The back arrow is taken as the toolbar's first child, so this depends on the toolbar's
        // child order.
        click(guide.binding.toolbar.getChildAt(0) as ImageView)
        assertTrue(guide.isFinishing)
    }

    @Test
    fun customerServiceDialsTheNumberAndTheComplaintsPageIsServed() {
        val settings = Robolectric.buildActivity(SystemSettingActivity::class.java).setup().get()
        // Half a second of looper time runs posted and delayed work, so the rows are bound before
        // the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val list = settings.findViewById<RecyclerView>(R.id.recycler_view)!!
        val adapter = list.adapter as SystemSettingAdapter
        // Finds the position whose item carries the given menu id and returns that row's view;
        // first throws if no item has the id, and !! fails if the row is not bound.
        fun row(id: Int) = list.findViewHolderForAdapterPosition(
            (0 until adapter.itemCount).first { adapter.currentList[it].id == id })!!.itemView

        click(row(R.id.menuOnlineService))
        val dialog = settings.supportFragmentManager.findFragmentByTag("online_service")!!.requireView()
        click(dialog.findViewById(R.id.rl_phone)!!)
        // nextStarted reads the intent the phone row started; its data must be the exact tel: URI.
        assertEquals("tel:4005550100", nextStarted()?.dataString)

        click(row(R.id.menuComplaints))
        // The complaints row starts a page with a url extra, and the test opens a real HTTP
        // connection to it, so something must answer there with 200.
        val page = URL(nextStarted()!!.getStringExtra("url")).openConnection() as HttpURLConnection
        assertEquals(200, page.responseCode)
        // The body only has to contain the localized complaints title somewhere.
        assertTrue(page.inputStream.reader().readText().contains(settings.getString(R.string.complaints_suggestions)))
    }

    @Test
    fun homesCouponRowShowsTheMinutesTheCountdownPosts() {
        // Home hands on the minutes left that the coupon countdown posts.
        val text = AppHelper.buildCouponText(app, Coupon(1, 2, 30f, 0, false), 42).toString()
        // The expected text carries both numbers given here, the 30 and the 42 minutes.
        assertEquals("A coupon of ¥30 is yours, valid for 42 more min", text)
    }

    @Test
    fun aVipLoggedOutSeesUpgradeAndLoginWorksAfterHomeWasLeft() {
        // Home is left with Back and the app is opened again in the same process.
        launch()
        // A MainActivity built from the launched intent goes through pause, stop and destroy, as
        // leaving with Back would, before the drawer is reached again.
        Robolectric.buildActivity(MainActivity::class.java, awaitStarted()).setup().pause().stop().destroy()
        val (_, menu) = drawer()
        val upgrade = menu.requireView().findViewById<View>(R.id.tv_upgrade_vip)!!
        // Epoch seconds one year ahead: now plus 365 × 24 × 3600 = 31,536,000 seconds, used both
        // in the user and in its single Vip.
        val year = System.currentTimeMillis() / 1000 + 365 * 24 * 3600
        UserInfoManager.instance.setUserInfo(UserInfo("t", "", "", "13800138021", 0, "", "", 0, "", 1, 0, 0,
            1, year, 0, listOf(Vip(1, 1, year))))
        // The upgrade entry reacts to the new user later, so the test waits for it to hide before
        // asserting.
        runUntil { upgrade.visibility == View.GONE }
        assertEquals(View.GONE, upgrade.visibility)

        UserInfoManager.instance.logout()
        // One idle of the main looper is enough for the logged-out state to show the upgrade entry
        // again.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, upgrade.visibility)
        // One-key login is unavailable, so the phone login screen opens.
        click(menu.requireView().findViewById(R.id.ll_login)!!)
        assertEquals(LoginActivity::class.java.name, awaitStarted()?.component?.className)
    }
}
