package com.solderia.light.app

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import backend.Accounts
import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.hd.loginlib.data.model.UserInfoManager
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.hd.loginlib.ui.activity.EditUserInfoActivity
import com.hd.loginlib.ui.activity.LoginActivity
import com.hd.loginlib.ui.dialog.NicknameDialog
import com.solderia.light.app.ui.activity.AccountInfoActivity
import com.solderia.light.app.utils.ConfigUtils
import com.hd.loginlib.utils.PreferenceHelper
import com.solderia.light.R
import com.solderia.light.app.ui.activity.MainActivity
import com.solderia.light.app.ui.activity.SplashActivity
import com.solderia.light.app.ui.fragment.MenuFragment
import org.junit.Assert.assertEquals
import org.junit.After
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
class LoginTest {

    @Before
    fun device() {
        BackendServer.start()
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5e1f0c0a11d2b3c4")
        ARouter.getInstance().destroy()
        ARouter.init(RuntimeEnvironment.getApplication())
        PreferenceHelper.putBoolean("agreed", true)
        // A new install in a new process: the start's set-up and the user manager outlive each test's Application.
        ConfigUtils::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(ConfigUtils, false)
        UserInfoManager.instance.logout()
    }

    /** The user manager outlives the test, so the next test class starts logged out again. */
    @After
    fun logOutForTheNext() {
        UserInfoManager.instance.logout()
    }

    private fun runUntil(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun click(view: View) {
        SystemClock.sleep(700)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Starts the app as the launcher does, opens home and its drawer. */
    private fun drawer(): Pair<MainActivity, MenuFragment> {
        Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        var next: Intent? = null
        runUntil { next = nextStarted(); next != null }
        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        click(home.binding.mainView.titleView.ivMenu)
        val drawer = home.binding.drawerLayout
        runUntil { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) }
        return home to home.supportFragmentManager.findFragmentById(R.id.fragment_home) as MenuFragment
    }

    /** Taps login in the drawer; one-key login is unavailable, so the phone login screen opens. */
    private fun loginScreen(menu: MenuFragment): LoginActivity {
        click(menu.requireView().findViewById<View>(R.id.ll_login)!!)
        var next: Intent? = null
        runUntil { next = nextStarted(); next != null }
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        runUntil { login.binding.ivImageCode.drawable != null }
        return login
    }

    /** Types the phone and the image code, asks for the SMS code and ticks the agreement. */
    private fun askForCode(login: LoginActivity, phone: String) {
        login.binding.etPhone.setText(phone)
        login.binding.etImgCode.setText(Accounts.lastImageCode())
        click(login.binding.tvGetSmsCode)
        runUntil { Accounts.lastSmsCode(phone) != null }
        login.binding.cbProtocol.isChecked = true
    }

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Logs in from the drawer with the code the stand-in sent to [phone]. */
    private fun logIn(menu: MenuFragment, phone: String) {
        val login = loginScreen(menu)
        askForCode(login, phone)
        login.binding.etSmsCode.setText(Accounts.lastSmsCode(phone))
        click(login.binding.tvLogin)
        runUntil { login.isFinishing }
    }

    /** Opens the account screen from the drawer's list. */
    private fun accountScreen(menu: MenuFragment): AccountInfoActivity {
        val list = menu.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // The account entry is listed first once the logged-in user reaches the menu.
        runUntil { list.adapter?.itemCount == 3 && !list.hasPendingAdapterUpdates() && list.findViewHolderForAdapterPosition(0) != null }
        click(list.findViewHolderForAdapterPosition(0)!!.itemView)
        var next: Intent? = null
        runUntil { next = nextStarted(); next != null }
        assertEquals(AccountInfoActivity::class.java.name, next?.component?.className)
        return Robolectric.buildActivity(AccountInfoActivity::class.java, next).setup().get()
    }

    @Test
    fun loggingInWithTheSmsCodeShowsTheUserInTheDrawer() {
        val (_, menu) = drawer()
        logIn(menu, "13800138001")
        assertEquals(View.VISIBLE, menu.requireView().findViewById<View>(R.id.ll_user_info)!!.visibility)
        assertEquals(View.GONE, menu.requireView().findViewById<View>(R.id.ll_login)!!.visibility)
        assertEquals("138****8001", menu.requireView().findViewById<TextView>(R.id.tv_nick_name)!!.text.toString())
    }

    @Test
    fun aWrongSmsCodeShowsTheServersMessage() {
        val (_, menu) = drawer()
        val login = loginScreen(menu)
        askForCode(login, "13800138002")
        val sent = Accounts.lastSmsCode("13800138002")
        login.binding.etSmsCode.setText(((sent.toInt() + 1) % 10000).toString().padStart(4, '0'))
        click(login.binding.tvLogin)
        runUntil { toast() == "短信验证码错误或超时" }
        assertEquals("短信验证码错误或超时", toast())
        assertEquals(false, login.isFinishing)
        assertEquals(false, UserInfoManager.instance.isLogin)
    }

    @Test
    fun anEmptyPhoneNumberIsRefused() {
        val (_, menu) = drawer()
        val login = loginScreen(menu)
        login.binding.cbProtocol.isChecked = true
        login.binding.etSmsCode.setText("1234")
        click(login.binding.tvLogin)
        assertEquals(View.VISIBLE, login.binding.tvMobileError.visibility)
        assertEquals(login.getString(com.hd.loginlib.R.string.phone_number_can_not_null), login.binding.tvMobileError.text.toString())
        assertEquals(false, UserInfoManager.instance.isLogin)
    }

    @Test
    fun aNewNicknameShowsOnTheAccountScreen() {
        val (_, menu) = drawer()
        logIn(menu, "13800138003")
        click(menu.requireView().findViewById<View>(R.id.ll_user_info)!!)
        val next = nextStarted()
        assertEquals(EditUserInfoActivity::class.java.name, next?.component?.className)
        val edit = Robolectric.buildActivity(EditUserInfoActivity::class.java, next).setup().get()
        click(edit.binding.rlNickname)
        val dialog = edit.supportFragmentManager.findFragmentByTag("edit_nickname") as NicknameDialog
        dialog.requireView().findViewById<EditText>(com.hd.loginlib.R.id.et_rename)!!.setText("Solder_3")
        click(dialog.requireView().findViewById(com.hd.loginlib.R.id.tv_confirm)!!)
        runUntil { edit.binding.tvNickname.text.toString() == "Solder_3" }
        assertEquals("Solder_3", edit.binding.tvNickname.text.toString())
        edit.finish()

        val account = accountScreen(menu)
        assertEquals("Solder_3", account.binding.tvName.text.toString())
    }

    @Test
    fun loggingOutClearsTheUser() {
        val (_, menu) = drawer()
        logIn(menu, "13800138004")
        val account = accountScreen(menu)
        click(account.binding.tvLogout)
        assertEquals(true, account.isFinishing)
        assertEquals(false, UserInfoManager.instance.isLogin)
        assertEquals(View.VISIBLE, menu.requireView().findViewById<View>(R.id.ll_login)!!.visibility)
        assertEquals(View.GONE, menu.requireView().findViewById<View>(R.id.ll_user_info)!!.visibility)
    }
}
