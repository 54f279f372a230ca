package com.solderia.light.app

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import backend.Payments
import com.hd.loginlib.ui.activity.LoginActivity
import com.hd.loginlib.ui.activity.CheckoutActivity
import com.solderia.light.R
import com.solderia.light.app.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.hd.loginlib.data.model.UserInfoManager
import com.hd.loginlib.domain.service.CouponCountDownService
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CheckoutTest {

    @Before
    fun device() {
        setUpDevice()
        // newProcess comes after setUpDevice and logs the user out, so each test meets the
        // checkout logged out.
        newProcess()
    }

    /** The user manager outlives the test, so the next test class starts logged out again. */
    @After
    fun logOutForTheNext() {
        UserInfoManager.getInstance().logout()
    }

    /** Taps the VIP badge on home and opens the checkout it starts. */
    private fun checkoutFrom(home: MainActivity): ActivityController<CheckoutActivity> {
        click(home.binding.mainView.titleView.ivVip)
        val next = nextStarted()
        assertEquals(CheckoutActivity::class.java.name, next?.component?.className)
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, next).setup()
        // Lets the checkout's posted set-up steps run before the caller taps into it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return checkout
    }

    private fun checkout(home: MainActivity): CheckoutActivity = checkoutFrom(home).get()

    @Test
    fun alipayCheckoutEndsUnpaidAndTheUserStaysNonVip() {
        val home = home()
        val checkout = checkout(home)
        click(checkout.binding.llPkgYear)
        click(checkout.binding.llZfb)
        click(checkout.binding.btnContinue)
        // No second tap on Continue follows the login. Once logged in, the checkout goes on to pay
        // by itself, and the wait for the failure toast relies on that.
        logInWithCode(loginScreen(nextStarted()!!), "13800138011")
        // Alipay answers unpaid; the order is not confirmed and the checkout stays open.
        runUntil { ShadowToast.showedToast("支付失败") }
        assertTrue(ShadowToast.showedToast("支付失败"))
        // The absent WeChat toast shows that the Alipay path was the one taken.
        assertFalse(ShadowToast.showedToast("微信未安装"))
        assertFalse(checkout.isFinishing)
        assertFalse(UserInfoManager.getInstance().isVip)
        assertFalse(home.binding.mainView.titleView.ivVip.isSelected)
    }

    @Test
    fun aPaidOrderIsConfirmedByPollingAndTheBadgeShowsVip() {
        val home = home()
        val checkout = checkout(home)
        // No package or payment method is tapped, so the defaults pay. The WeChat toast awaited
        // below shows that WeChat is the default.
        click(checkout.binding.btnContinue)
        logInWithCode(loginScreen(nextStarted()!!), "13800138012")
        runUntil { ShadowToast.showedToast("微信未安装") }
        Payments.markPaid(Payments.lastOrder("13800138012"))
        answerWeChatPay()
        runUntil { home.binding.mainView.titleView.ivVip.isSelected }
        assertTrue(checkout.isFinishing)
        assertTrue(ShadowToast.showedToast(checkout.getString(com.hd.loginlib.R.string.pay_success)))
        assertTrue(UserInfoManager.getInstance().isVip)
        assertTrue(home.binding.mainView.titleView.ivVip.isSelected)
    }

    @Test
    fun aLoggedOutCheckoutOpensLoginFirst() {
        val checkout = checkout(home())
        click(checkout.binding.btnContinue)
        assertEquals(LoginActivity::class.java.name, nextStarted()?.component?.className)
        assertFalse(checkout.isFinishing)
    }

    @Test
    fun aCouponFromAnAbandonedCheckoutCountsDownItsHourAndExpires() {
        // The year package is chosen and left unpaid; at the next start its coupon is activated.
        click(checkout(home()).binding.btnContinue)
        assertEquals(LoginActivity::class.java.name, nextStarted()?.component?.className)
        // Nothing was paid and the user never logged in. This second home() is the app's next
        // start, and that start is what asks for the countdown service.
        val home = home()
        var started: Intent? = null
        runUntil { started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService; started != null }
        // Robolectric only records started services. Building one from the recorded intent runs
        // its onCreate and onStartCommand.
        val service = Robolectric.buildService(CouponCountDownService::class.java, started).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val dialog = home.supportFragmentManager.findFragmentByTag("count_down")!!.requireView()
        // The year package's coupon: 30 off, counting down its hour.
        assertEquals("30", dialog.findViewById<TextView>(R.id.tv_amount)!!.text.toString())
        // Three seconds into the hour, 59 whole minutes remain. After 30 more minutes, 29 remain,
        // and 31 more minutes bring the total past 60.
        assertEquals("59", dialog.findViewById<TextView>(R.id.tv_min)!!.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30))
        assertEquals("29", dialog.findViewById<TextView>(R.id.tv_min)!!.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31))
        // The hour is over: the countdown service stops itself and the countdown shows 00:00.
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        // Robolectric records stopSelf without ending the service, so destroy runs its onDestroy
        // as Android would.
        service.destroy()
        assertEquals("00", dialog.findViewById<TextView>(R.id.tv_min)!!.text.toString())
        assertEquals("00", dialog.findViewById<TextView>(R.id.tv_second)!!.text.toString())
    }
}
