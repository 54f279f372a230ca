/*
 * Acts as the entry screen. If it is relaunched from the launcher into a task that already exists,
 * it just closes. Otherwise it shows an agreement dialog until the "agreed" preference is set.
 * After that, a coroutine initialises config and coupons, waits, navigates to "/app/main" and
 * finishes. Declining the agreement needs two taps within 2 seconds before the screen closes.
 */
package com.solderia.light.app.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.lansosdk.videoeditor.R
import com.solderia.light.app.ui.dialog.AgreementsDialog
import com.solderia.light.app.utils.AppHelper
import com.solderia.light.app.utils.ConfigUtils
import com.solderia.light.app.utils.RouteNavigator
import com.solderia.light.databinding.ActivitySplashBinding
import com.gyf.immersionbar.ImmersionBar
import com.hd.lib_base.presentation.activity.BaseActivity
import com.hd.loginlib.core.coupon.CouponManager
import com.hd.loginlib.utils.PreferenceHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity<ActivitySplashBinding>(
    R.layout.activity_splash
) {
    /**
     * Holds the time of the last decline tap. Because it starts at 0, the first tap is always more
     * than 2000 ms later and only shows the toast.
     */
    private var lastBackPressTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Started again from the launcher while the app already has a task: just close
        if (!isTaskRoot) {
            val intent = intent
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action == Intent.ACTION_MAIN) {
                finish()
                return
            }
        }

        setTheme(com.lansosdk.videoeditor.R.style.AppTheme)
        initImmersionBar()
        // "agreed" is unset on first launch, so new users see the dialog. Returning users go
        // straight to the delayed jump.
        val isAgreed = PreferenceHelper.getBoolean("agreed")
        if (!isAgreed) {
            agreementsDialog.show(supportFragmentManager, "agreement_dialog")
        } else {
            // Returning users wait 1000 ms, while users who have just agreed wait 400 ms.
            initAndJump(1000)
        }
    }

    /**
     * A first tap at t=5000 shows the toast. A second tap at 6500 (1500 ms later) finishes the
     * activity. A tap at 7500 instead (2500 ms later) would toast again and reset the timestamp.
     */
    private fun handleBackPress() {
        val currentTime = System.currentTimeMillis()
        if ((currentTime - lastBackPressTime) > 2000) {
            AppHelper.showToast(this, getString(R.string.click_again_exit))
            lastBackPressTime = currentTime
        } else {
            finish()
        }
    }

    private fun initImmersionBar() {
        ImmersionBar.with(this)
            .init()
    }

    private fun initAndJump(duration: Long) {
        // The steps run in order. The delay only starts after config and coupon loading return,
        // and lifecycleScope cancels the whole sequence if the activity is destroyed first.
        lifecycleScope.launch {
            ConfigUtils.init(application)
            CouponManager.loadCoupons(262)
            CouponManager.markCouponsVersion()
            delay(duration)
            RouteNavigator.navigateToPath("/app/main")
            finish()
        }
    }

    /**
     * The dialog is built lazily on first show, which lets onAgree refer back to agreementsDialog
     * to dismiss it.
     */
    private val agreementsDialog: AgreementsDialog by lazy {
        AgreementsDialog.newInstance(object : AgreementsDialog.AgreementListener {
            override fun onDisagree() {
                handleBackPress()
            }

            override fun onAgree() {
                agreementsDialog.dismiss()
                // Persisting the flag makes later launches skip the dialog.
                PreferenceHelper.putBoolean("agreed", true)
                initAndJump(400)
            }

            override fun onUserAgreementClick() {
                RouteNavigator.showServiceAgreement(this@SplashActivity)
            }

            override fun onPrivacyAgreementClick() {
                RouteNavigator.showPrivacyAgreement(this@SplashActivity)
            }
        })
    }
}
