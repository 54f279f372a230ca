package com.solderia.light.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.hd.loginlib.utils.PreferenceHelper
import com.solderia.light.app.ui.activity.SplashActivity
import com.solderia.light.app.ui.dialog.AgreementsDialog
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class HomeStandIn : Activity()

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @org.junit.Before
    fun androidId() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }

    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()

    @Test
    fun agreeStoresTheFlagAndGoesHome() {
        ARouter.getInstance().addRouteGroup { it["/app/main"] = RouteMeta.build(RouteType.ACTIVITY, HomeStandIn::class.java, "/app/main", "app", null, -1, Int.MIN_VALUE) }
        val controller = launch()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("agreement_dialog") as AgreementsDialog
        dialog.listener!!.onAgree()
        for (i in 0 until 50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        assertTrue(PreferenceHelper.getBoolean("agreed"))
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(HomeStandIn::class.java.name, next?.component?.className)
        assertTrue(activity.isFinishing)
    }
}
