/*
 * Runs the VIP checkout screen: the user picks a month or year package and a pay method, then
 * continues to payment. Commands returned through UserDataSource write the choices into
 * CheckoutViewModel LiveData, and observers redraw selection, price and coupon state from it.
 * Continuing either starts login first and resumes afterwards, opens GoogleBillingActivity on the
 * Google channel, or asks the view model to pay and reacts to its ViewState with Alipay, WeChat,
 * error or success handling. Both success paths record coupon use, clear CouponManager.unpaidPkgId
 * and close the screen; onDestroy settles whatever package is still marked unpaid.
 */
package com.hd.loginlib.ui.activity

import android.animation.ValueAnimator
import android.app.Activity
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import cn.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.hd.lib_base.command.Command
import com.hd.lib_base.ui.observe
import com.hd.lib_base.ui.setVisible
import com.hd.lib_base.ui.toastText
import com.hd.lib_base.presentation.activity.BaseActivity
import com.hd.lib_base.tracking.StatTracker
import com.hd.loginlib.R
import com.hd.loginlib.core.coupon.CouponManager
import com.hd.loginlib.login.OneKeyLoginManager
import com.hd.loginlib.profile.ProfileUseCaseFactory
import com.hd.loginlib.data.AppConfig
import com.hd.loginlib.data.ProfileConfig
import com.hd.loginlib.data.model.Pkg
import com.hd.loginlib.data.model.TrackerEvents
import com.hd.loginlib.data.model.UserInfo
import com.hd.loginlib.data.model.UserInfoManager
import com.hd.loginlib.data.model.WeChatPayResultLiveData
import com.hd.loginlib.databinding.ActivityCheckoutBinding
import com.hd.loginlib.request.UserDataSource
import com.hd.loginlib.ui.dialog.CheckoutLoadingDialog
import com.hd.loginlib.ui.viewmodel.CheckoutViewModel
import com.hd.loginlib.utils.PreferenceHelper
import com.hd.loginlib.utils.VipPricing
import com.hd.loginlib.utils.export.ExportState
import org.kodein.di.generic.instance
import java.text.SimpleDateFormat

class CheckoutActivity : BaseActivity<ActivityCheckoutBinding>(R.layout.activity_checkout),
    UserDataSource {

    private var viewModel: CheckoutViewModel? = null
    private var couponUsed = false//是否使用了优惠券
    /**
     * Set when continue is pressed while logged out, so userInfoObserver can resume the purchase
     * once user info arrives.
     */
    private var payPending = false

    private val checkoutLoadingDialog: CheckoutLoadingDialog by instance()

    private val weixinPayMethod = "weixinpay"
    private val alipayMethod = "alipay"

    private val paymentHelper = OneKeyLoginManager.getInstance()
    /**
     * Price sent to payment; starts at the full year price to match the default year package and
     * is recomputed by refreshPriceViews.
     */
    private var amount = VipPricing.yearPkg.amount

    /**
     * Result of GoogleBillingActivity; any code other than RESULT_OK leaves the screen open with
     * the package still marked unpaid.
     */
    private val payResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (Activity.RESULT_OK == result.resultCode) {
                //支付成功：
                if (couponUsed) {
                    // Stored before finishing so refreshPriceViews stops offering the new-user
                    // discount next time.
                    PreferenceHelper.putBoolean2("couponUsed", true)
                }
                CouponManager.unpaidPkgId = 0
                finish()
            }
        }

    /**
     * The package is marked unpaid before any branch, so leaving without paying lets onDestroy
     * settle it.
     */
    private val continueCommand = Command<Any> {
        StatTracker.trackClick(TrackerEvents.CheckoutClick("继续"))
        val pkg = viewModel!!.packageLiveData.value!!
        //标记未支付的套餐
        CouponManager.unpaidPkgId = pkg.id
        //是否已经登录
        if (UserInfoManager.getInstance().isLogin) {
            if (ProfileConfig.isGoogleChanel()) {
                payResultLauncher.launch(
                    GoogleBillingActivity.createIntent(
                        this,
                        amount,
                        viewModel!!.packageLiveData.value!!.id
                    )
                )
            } else {

                // The amount passed here already includes any coupon deduction from
                // refreshPriceViews.
                viewModel?.pay(ProfileConfig.productId, amount)
            }
        } else {
            payPending = true
            // Purchase is not started here; userInfoObserver clicks continue again after login
            // delivers user info.
            paymentHelper.login(this)
        }
    }

    /**
     * Called from onStart, so the looping video restarts each time the screen becomes visible
     * again.
     */
    private fun playCheckoutVideo() {
        val checkoutVideo = getExternalFilesDir(null)?.absolutePath + "/checkout.mp4"
        if (binding.videoPlayer.ivPoster != null) {
            Glide.with(binding.videoPlayer.ivPoster!!).load(R.mipmap.pic_checkout_bg)
                .into(binding.videoPlayer.ivPoster!!)
        }
        Jzvd.onAudioFocusChangeListener = null
        binding.videoPlayer.setUp(checkoutVideo, null)
        binding.videoPlayer.jzDataSource.looping = true
        // Playback starts by simulating a press on the player's start button.
        binding.videoPlayer.startButton.performClick()
    }

    private val closeCommand = Command<Any> {
        StatTracker.trackClick(TrackerEvents.CheckoutClick("关闭"))
        finish()
    }
    private val monthCommand = Command<Any> {
        StatTracker.trackClick(TrackerEvents.CheckoutClick("月度会员"))
        viewModel?.packageLiveData?.value = VipPricing.monthPkg
    }
    private val yearCommand = Command<Any> {
        StatTracker.trackClick(TrackerEvents.CheckoutClick("年度会员"))
        viewModel?.packageLiveData?.value = VipPricing.yearPkg
    }
    private val weixinCommand = Command<Any> {
        viewModel?.payMethodLiveData?.value = weixinPayMethod
    }
    private val alipayCommand = Command<Any> {
        viewModel?.payMethodLiveData?.value = alipayMethod
    }

    /**
     * ViewState fields are handled independently, so one state can toggle the dialog, show an
     * error and start a payment together.
     */
    private val stateObserver = Observer<CheckoutViewModel.ViewState> { state ->

        binding.run {
            if (state.isLoading) {
                showLoadingDialogFragment()
            } else {
                dismissDialog()
            }
            state.errorMsg?.let { errorMsg ->
                toastText(this@CheckoutActivity, errorMsg)
            }
            // A non-null Alipay URL or WeChat order info hands payment off to the view model with
            // this activity as host.
            state.aliPayUrl?.let { aliPayUrl ->
                viewModel?.payWithAliPay(this@CheckoutActivity, aliPayUrl)
            }
            state.weChatPayOrderInfo?.let { orderInfo ->
                viewModel?.payWithWeChat(this@CheckoutActivity, orderInfo)
            }
            // Same completion steps as the billing launcher, plus a success toast.
            if (state.paySuccess) {
                if (couponUsed) {
                    PreferenceHelper.putBoolean2("couponUsed", true)
                }
                CouponManager.unpaidPkgId = 0
                toastText(this@CheckoutActivity, getString(R.string.pay_success))
                finish()
            }
        }
    }

    private fun initView() {
        ImmersionBar.with(this).fullScreen(true).init()
        binding.ivContinue.imageAssetsFolder = "images"
        @Suppress("ResourceType") binding.ivContinue.setAnimation(R.raw.checkout_continiu)
        binding.ivContinue.repeatCount = ValueAnimator.INFINITE
        binding.ivContinue.playAnimation()
        binding.run {
            binding.tvMonthPrice.text = VipPricing.formatPrice(VipPricing.monthPkg.amount)
            binding.tvYearPrice.text = VipPricing.formatPrice(VipPricing.yearPkg.amount)
            // This initial discount visibility is later overwritten by refreshPriceViews when
            // pkgObserver receives the package.
            setVisible(ivDiscount, AppConfig.discountActivity)
            binding.tvDiscount.text = VipPricing.getNewUserDiscountText(this@CheckoutActivity)
            val moneyUnit =
                if (ProfileConfig.isGoogleChanel()) getString(R.string.doller) else getString(R.string.rmb)
            tvYearUnit.text = moneyUnit
            tvMonthUnit.text = moneyUnit
        }
        //用户信息
        refreshUserView()
    }

    private fun dismissDialog() {
        checkoutLoadingDialog.dismiss()
    }

    /**
     * These getters expose the commands through the UserDataSource interface that binding.handler
     * receives in onCreate.
     */
    override fun getVouchers(): Command<Any> {
        return closeCommand
    }

    override fun getTickets(): Command<Any> {
        return monthCommand
    }

    override fun getMessages(): Command<Any> {
        return yearCommand
    }

    override fun getCoupons(): Command<Any> {
        return alipayCommand
    }

    override fun getOrders(): Command<Any> {
        return continueCommand
    }

    override fun getProfile(): Command<Any> {
        return weixinCommand
    }


    /**
     * Id 690 selects the month row; any other id, including the year package, selects the year
     * row, and prices are then recomputed from that selection.
     */
    private val pkgObserver = Observer<Pkg> {
        binding.run {
            llPkgMonth.isSelected = 690 == it.id
            llPkgYear.isSelected = 690 != it.id
            refreshPriceViews()
        }
    }
    private val payMethodObserver = Observer<String> {
        binding.run {
            llWx.isSelected = weixinPayMethod == it
            // Any value other than the WeChat method selects the Alipay row.
            llZfb.isSelected = weixinPayMethod != it
        }
    }

    private fun refreshPriceViews() {
        //true 代表被使用过， false代表未使用
        val hasCouponUsed = PreferenceHelper.getBoolean2("couponUsed", true)
        binding.run {
            if (llPkgYear.isSelected) {
                // couponUsed records that the pending payment includes the discount, which the
                // success paths then persist.
                couponUsed = !hasCouponUsed
                setVisible(tvDiscount, !hasCouponUsed)
                if (hasCouponUsed) {
                    amount = VipPricing.yearPkg.amount
                } else {
                    // For example, with a year amount of 198 and a newUserPrice of 30 the charged
                    // amount is 168.
                    amount = VipPricing.yearPkg.amount - VipPricing.newUserPrice
                }
                binding.tvYearPrice.text = VipPricing.formatPrice(amount)
                // The discount badge is hidden on the Google channel even when the coupon is still
                // unused.
                setVisible(ivDiscount, !hasCouponUsed && !ProfileConfig.isGoogleChanel())
            } else {
                setVisible(ivDiscount, false)
                amount = VipPricing.monthPkg.amount
                couponUsed = false
                setVisible(tvDiscount, false)
                // Restores the full year price in case the discounted one was shown earlier.
                binding.tvYearPrice.text = VipPricing.formatPrice(VipPricing.yearPkg.amount)
            }
            //隐藏微信支付
            setVisible(llPayMethod, !ProfileConfig.isGoogleChanel())
        }

    }

    /**
     * Also stores the new info in the view model before refreshing avatar and VIP text.
     */
    private val userInfoObserver = Observer<UserInfo?> {
        viewModel?.userInfo = it
        refreshUserView()
        if (payPending) {
            payPending = false
            // Clearing payPending first keeps the resumed click from starting another login loop.
            binding.btnContinue.performClick()
        }
    }

    private fun refreshUserView() {
        //头像
        if (UserInfoManager.getInstance().isLogin) {
            // The user info is read with !! because isLogin was checked just before; load failures
            // fall back to the default avatar.
            Glide.with(binding.ivAvatar).asDrawable()
                .load(UserInfoManager.getInstance().userInfo!!.head_portrait)
                .placeholder(R.mipmap.ic_default_avatar)
                .error(R.mipmap.ic_default_avatar).into(binding.ivAvatar)
        } else {
            Glide.with(binding.ivAvatar).asDrawable()
                .load(R.mipmap.ic_default_avatar).into(binding.ivAvatar)
        }
        //会员到期时间
        if (UserInfoManager.getInstance().isVip) {
            binding.llTip.isSelected = true
            val vipInfo = UserInfoManager.getInstance().userInfo!!.vip
            if (!vipInfo.isNullOrEmpty()) {
                // Only the first VIP entry is shown as the expiry date.
                val autInfo = vipInfo[0]
                val authTimeStr =
                    SimpleDateFormat("yyyy/MM/dd").format(autInfo.auth_value * 1000L)
                binding.tvInfo.text = getString(R.string.auth_dead_line_format, authTimeStr)
            }
            binding.tvContinue.text = getString(R.string.renew_vip)
            setVisible(binding.tvPayTip, true)
        } else {
            binding.tvContinue.text = getString(R.string._continue)
            setVisible(binding.tvPayTip, false)
            binding.llTip.isSelected = false
            binding.tvInfo.text = getString(R.string.open_vip_get_more)
        }
    }

    private fun showLoadingDialogFragment() {
        checkoutLoadingDialog.show(supportFragmentManager, "loading_dialog")
    }

    override fun onBackPressed() {
        // When the player reports it handled the press, the activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout reach the UserDataSource commands.
        binding.handler = this
        viewModel = CheckoutViewModel(
            ProfileConfig.softwareName,
            ProfileConfig.softwareVersion,
            ProfileUseCaseFactory.createUseCase()
        ).apply {
            // Observers are registered before the initial values below are set, so they receive
            // the default year package and WeChat method.
            observe(this@CheckoutActivity, liveState, stateObserver)
            observe(this@CheckoutActivity, packageLiveData, pkgObserver)
            observe(this@CheckoutActivity, payMethodLiveData, payMethodObserver)
            paymentHelper.observeUserInfo(this@CheckoutActivity)
            UserInfoManager.getInstance().userInfoLiveData.observe(
                this@CheckoutActivity,
                userInfoObserver
            )
            packageLiveData.value = VipPricing.yearPkg
            payMethodLiveData.value = weixinPayMethod
            // Seeds the view model with the current user so payment can run without waiting for an
            // update.
            userInfo = UserInfoManager.getInstance().userInfo
            WeChatPayResultLiveData.resultData
                .observe(this@CheckoutActivity, weChatObserver)
        }
        // Runs after the view model exists so observers and view setup see the same state.
        initView()
        ExportState.reportExport()
    }

    override fun onDestroy() {
        super.onDestroy()
        //结算未支付的套餐，
        CouponManager.settleUnpaidPackage(true)
        // Releases all player instances so playback does not continue after the screen is gone.
        Jzvd.releaseAllVideos()
    }

    override fun onStart() {
        super.onStart()
        playCheckoutVideo()
    }

}
