package com.solderia.light.app

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import androidx.core.view.GravityCompat
import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.hd.loginlib.utils.PreferenceHelper
import com.solderia.light.R
import com.solderia.light.app.ui.activity.MainActivity
import com.solderia.light.app.ui.activity.SplashActivity
import com.solderia.light.app.ui.adapter.MyBannerAdapter
import com.solderia.light.app.ui.fragment.MenuFragment
import android.widget.TextView
import com.pelvovik.api.SdkEntry
import com.pelvovik.database.DraftData
import com.pelvovik.model.ShortVideoInfoImp
import com.solderia.light.app.ui.adapter.MainDraftAdapter
import com.solderia.light.app.ui.dialog.DraftDeleteDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Before
    fun device() {
        BackendServer.start()
        // A device always has an Android id; Robolectric's is unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5e1f0c0a11d2b3c4")
        // ARouter keeps the Application it was first given; each test has a new one.
        ARouter.getInstance().destroy()
        ARouter.init(RuntimeEnvironment.getApplication())
        PreferenceHelper.putBoolean("agreed", true)
    }

    /** Runs the main looper on a moving clock until [done]; requests and set-up run on worker threads. */
    private fun runUntil(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Starts the app as the launcher does and opens the screen the start navigates to. */
    private fun home(beforeHome: () -> Unit = {}): MainActivity {
        Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        var next: Intent? = null
        runUntil { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        beforeHome()
        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // The home screen sets itself up in posted steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return home
    }

    private fun click(view: View) {
        SystemClock.sleep(700)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun homeShowsTheBackendsBannersAndTheWelcome() {
        val home = home()
        val banner = home.binding.mainView.bannerView
        runUntil { (banner.adapter as MyBannerAdapter?)?.realCount ?: 0 > 0 }
        val adapter = banner.adapter as MyBannerAdapter
        // The inland Android banners for version 2.6.2; the 3.0 one and the international one are not.
        assertEquals(listOf("Make your first video", "Material centre"),
            (0 until adapter.realCount).map { adapter.getData(it).title })
        assertEquals(View.VISIBLE, banner.visibility)
        assertTrue(home.binding.mainView.tvWelcome1.text.isNotBlank())
    }

    @Test
    fun theCropGadgetOpensTheCropTool() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = home()
        val gadgets = home.binding.mainView.rvGadget
        val crop = (0 until gadgets.adapter!!.itemCount).first {
            (gadgets.adapter as com.solderia.light.app.ui.adapter.GadgetAdapter).currentList[it].id == R.id.menu_pip_capture
        }
        click(gadgets.findViewHolderForAdapterPosition(crop)!!.itemView)
        val next = shadowOf(home).nextStartedActivity
        assertEquals(com.solnero.lansongfunc.common.base.BetterBaseActivity::class.java.name, next.component?.className)
        assertEquals(com.solnero.lansongfunc.ls.func.EditFeature.CROP, next.getSerializableExtra("funcDes"))
    }

    @Test
    fun deletingADraftFromTheStripRemovesIt() {
        val home = home {
            // A draft as the editor stores it.
            DraftData.getInstance().replace(ShortVideoInfoImp(System.currentTimeMillis(), 12.5f))
        }
        val strip = home.binding.mainView.rvFilmsSets
        runUntil { (strip.adapter?.itemCount ?: 0) > 0 && strip.findViewHolderForAdapterPosition(0) != null }
        val stored = SdkEntry.getDraftList(home).single()
        val row = (0 until strip.adapter!!.itemCount).first {
            (strip.adapter as MainDraftAdapter).videos[it].id == stored.id
        }
        click(strip.findViewHolderForAdapterPosition(row)!!.itemView.findViewById(R.id.iv_delete)!!)
        val dialog = home.supportFragmentManager.findFragmentByTag("delete_draft") as DraftDeleteDialog
        click(dialog.requireView().findViewById(R.id.tv_delete)!!)

        assertTrue(SdkEntry.getDraftList(home).isEmpty())
        assertTrue((strip.adapter as MainDraftAdapter).videos.none { it.id == stored.id })
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_msg)!!
        assertEquals(home.getString(R.string.delete_success), toast.text.toString())
    }

    @Test
    fun theDrawerOpensShowingTheLoggedOutState() {
        val home = home()
        val drawer = home.binding.drawerLayout
        click(home.binding.mainView.titleView.ivMenu)
        // The drawer slides in frame by frame as it is drawn, which Robolectric does not do.
        runUntil { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        val menu = home.supportFragmentManager.findFragmentById(R.id.fragment_home) as MenuFragment
        assertEquals(View.VISIBLE, menu.requireView().findViewById<View>(R.id.ll_login)!!.visibility)
        assertEquals(View.GONE, menu.requireView().findViewById<View>(R.id.ll_user_info)!!.visibility)
    }
}
