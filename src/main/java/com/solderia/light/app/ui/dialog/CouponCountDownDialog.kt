/*
 * Shows a discount coupon with a live minutes-and-seconds countdown and checks out the discounted
 * VIP package. onViewCreated reads the active coupon from CouponManager, builds a
 * CheckoutViewModel, wires the LiveData observers and fills in the price texts. The pay command
 * then goes to Google billing, to the view model's WeChat/Alipay payment, or to login first.
 * pendingPayment links the pay command with userInfoObserver, so a login that pay started resumes
 * the payment. Both a Google billing success and the view model's paySuccess state consume the
 * active coupons and close the dialog.
 */
package com.solderia.light.app.ui.dialog

import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import com.pelvovik.R
import com.solderia.light.app.ui.state.PlayerStateSource
import com.solderia.light.app.utils.CouponPurchaseClickD as CouponType1CloseClick
import com.solderia.light.app.utils.CouponPurchaseClickA as CouponType1PayClick
import com.solderia.light.app.utils.CouponPurchaseClickE as CouponType2CloseClick
import com.solderia.light.app.utils.CouponPurchaseClickB as CouponType2PayClick
import com.solderia.light.app.utils.CouponPurchaseClickF as CouponType3CloseClick
import com.solderia.light.app.utils.CouponPurchaseClickC as CouponType3PayClick
import com.solderia.light.databinding.DialogCouponCountdownBinding
import com.hd.lib_base.command.Command
import com.hd.lib_base.ui.observe
import com.hd.lib_base.presentation.dialog.BaseDialog
import com.hd.lib_base.tracking.StatTracker
import com.hd.loginlib.core.coupon.CouponManager
import com.hd.loginlib.login.OneKeyLoginManager
import com.hd.loginlib.profile.ProfileUseCaseFactory
import com.hd.loginlib.data.ProfileConfig
import com.hd.loginlib.data.model.Coupon
import com.hd.loginlib.data.model.CouponCountDownLiveData
import com.hd.loginlib.data.model.UserInfo
import com.hd.loginlib.data.model.UserInfoManager
import com.hd.loginlib.data.model.WeChatPayResultLiveData
import com.hd.loginlib.ui.activity.GoogleBillingActivity
import com.hd.loginlib.ui.dialog.CheckoutLoadingDialog
import com.hd.loginlib.ui.viewmodel.CheckoutViewModel
import com.hd.loginlib.utils.VipPricing
import com.hd.loginlib.utils.export.ExportState
import com.pelvovik.itemdecoration.Dp2Px

class CouponCountDownDialog : BaseDialog<DialogCouponCountdownBinding>(R.layout.dialog_coupon_countdown), PlayerStateSource {
    private var coupon: Coupon? = null
    private var viewModel: CheckoutViewModel? = null
    /**
     * Set when paying needs a login first; userInfoObserver clears it and clicks the pay button
     * again once user info arrives.
     */
    private var pendingPayment: Boolean = false
    private val payHelper = OneKeyLoginManager.getInstance()
    /**
     * -1.0 means no price has been computed. onViewCreated sets it only after a coupon is found,
     * and payCommand refuses to pay while it is still -1.0.
     */
    private var payAmount: Double = -1.0
    private val loadingDialog = CheckoutLoadingDialog.newInstance()

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED. Non-OK results, such as a cancelled purchase, leave the
     * dialog open.
     */
    private val googleBillingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // 支付成功
            CouponManager.consumeActiveCoupons()
            dismiss()
        }
    }

    private val paymentMethodObserver = Observer<String> {
        // Any value other than "weixinpay", including null, selects the Alipay row, so exactly one
        // of the two rows is selected.
        binding.llWx.isSelected = "weixinpay" == it
        binding.llAli.isSelected = "weixinpay" != it
    }

    private fun initViewModel() {
        viewModel = CheckoutViewModel(
            ProfileConfig.softwareName,
            ProfileConfig.softwareVersion,
            ProfileUseCaseFactory.createUseCase()
        )
    }

    private val selectWeChatCommand = Command<Any> {
        viewModel?.payMethodLiveData?.value = "weixinpay"
    }

    private val selectAlipayCommand = Command<Any> {
        viewModel?.payMethodLiveData?.value = "alipay"
    }

    private val closeCommand = Command<Any> {
        // Coupon types outside 1 to 3, or a null coupon, track nothing but still dismiss.
        when (coupon?.couponType) {
            1 -> StatTracker.trackClick(CouponType1CloseClick)
            2 -> StatTracker.trackClick(CouponType2CloseClick)
            3 -> StatTracker.trackClick(CouponType3CloseClick)
        }
        dismiss()
    }
    private val payCommand = Command<Any> {
        if (payAmount == -1.0) {
            Toast.makeText(
                requireContext(),
                getString(R.string.pay_payment_exception),
                Toast.LENGTH_SHORT
            ).show()
            return@Command
        }
        // Logged-out users are sent to login with pendingPayment set, and the payment resumes from
        // userInfoObserver instead of here.
        if (UserInfoManager.getInstance().isLogin) {
            if (ProfileConfig.isGoogleChanel) {
                // Relies on packageLiveData having been set in onViewCreated; the package id is
                // passed along with the discounted amount.
                googleBillingLauncher.launch(
                    GoogleBillingActivity.createIntent(
                        requireContext(),
                        payAmount,
                        viewModel!!.packageLiveData.value!!.id
                    )
                )
            } else {
                pendingPayment = false
                viewModel?.pay(ProfileConfig.productId, payAmount)
            }
        } else {
            pendingPayment = true
            payHelper.login(requireActivity())

        }
        // Tracking runs after whichever branch was taken, so the click is recorded even when only
        // a login was started.
        when (coupon?.couponType) {
            1 -> StatTracker.trackClick(CouponType1PayClick)
            2 -> StatTracker.trackClick(CouponType2PayClick)
            3 -> StatTracker.trackClick(CouponType3PayClick)
        }
    }

    /**
     * The base dialog gets its commands from these getters: close for selection, the Alipay choice
     * for cancel, pay for done and the WeChat choice for fail.
     */
    override fun getSelectionEvents(): Command<Any> {
        return closeCommand
    }

    override fun getCancelEvents(): Command<Any> {
        return selectAlipayCommand
    }

    override fun getDoneEvents(): Command<Any> {
        return payCommand
    }

    override fun getFailEvents(): Command<Any> {
        return selectWeChatCommand
    }

    override fun getCanceled(): Boolean {
        return false
    }

    override fun getWindowWidth(): Int {
        // Fixed width of 304dp, converted to pixels for the current density.
        return Dp2Px.convert(requireContext(), 304f)
    }

    override fun onActivityCreated( savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        payHelper.observeUserInfo(requireActivity())
    }

    private val userInfoObserver = Observer<UserInfo?> { userInfo ->
        if (pendingPayment) {
            pendingPayment = false
            viewModel?.userInfo = userInfo
            binding.btnPay.performClick()
        }
    }

    /**
     * Each field is checked on its own, so one state can show an error and also start a payment.
     * The loading dialog is shown or dismissed on every emission.
     */
    private val checkoutStateObserver = Observer<CheckoutViewModel.ViewState> {
        if (it.isLoading) {
            loadingDialog.show(childFragmentManager, "loading_dialog")
        } else {
            loadingDialog.dismiss()
        }
        if (it.errorMsg != null) {
            Toast.makeText(requireContext(), it.errorMsg!!, Toast.LENGTH_SHORT).show()
        }
        if (it.aliPayUrl != null) {
            // A non-null aliPayUrl or weChatPayOrderInfo is handed to the view model's payment
            // call for that platform, together with the host activity.
            viewModel?.payWithAliPay(mActivity!!, it.aliPayUrl!!)
        }
        if (it.weChatPayOrderInfo != null) {
            viewModel?.payWithWeChat(mActivity!!, it.weChatPayOrderInfo!!)
        }
        if (it.paySuccess) {
            // 支付成功
            CouponManager.consumeActiveCoupons()
            Toast.makeText(
                requireContext(),
                getString(com.pelvovik.R.string.pay_success),Toast.LENGTH_SHORT
            ).show()
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val coupon = CouponManager.getActiveCoupon()
        this.coupon = coupon
        // Without a coupon the dialog closes before the view model is created, so viewModel stays
        // null and payAmount stays -1.0.
        if (coupon == null) {
            Toast.makeText(requireContext(), getString(R.string.pay_payment_exception), Toast.LENGTH_SHORT).show()
            dismiss()
            return
        }

        initViewModel()

        viewModel?.userInfo = UserInfoManager.getInstance().userInfo
        // 订阅倒计时（秒）
        observe(this, CouponCountDownLiveData.secondLiveData) { time ->
            val m = time / 60
            // Example: 125 seconds gives m = 2 and s = 5, shown as "02" and "05"; minutes above 99
            // show all their digits.
            val s = time % 60
            binding.tvMin.text = if (m > 9) m.toString() else "0$m"
            binding.tvSecond.text = if (s > 9) s.toString() else "0$s"
        }
        viewModel?.let { viewModel ->
            observe(this, viewModel.payMethodLiveData, paymentMethodObserver)
            observe(this, UserInfoManager.getInstance().userInfoLiveData, userInfoObserver)
            observe(this, viewModel.liveState, checkoutStateObserver)
            // Set after the observer is registered so that WeChat starts out selected; on the
            // Google channel this choice is hidden further down.
            viewModel.payMethodLiveData.value = "weixinpay"
            WeChatPayResultLiveData.resultData.observe(this, viewModel.weChatObserver)
            // pkgId 689 selects the yearly package and any other id selects the monthly one. The
            // same rule picks the price used for payAmount and the struck-through original price.
            viewModel.packageLiveData.value =
                if (coupon.pkgId == 689) VipPricing.yearPkg else VipPricing.monthPkg
        }
        binding.tvUseFor.text = if (coupon.pkgId == 690) {
            getString(R.string.coupon_dialog_introduce_1)
        } else {
            getString(R.string.coupon_dialog_introduce_2)
        }
        // toInt truncates, so an amount of 8.5 shows as 8.
        binding.tvAmount.text = coupon.amount.toInt().toString()
        // The discounted price is the package amount minus the coupon amount; a package of 30.0
        // with a coupon of 5.0 gives 25.0.
        payAmount =
            (if (coupon.pkgId == 689) VipPricing.yearPkg.amount else VipPricing.monthPkg.amount) - coupon.amount
        binding.tvVipType.text = if (coupon.pkgId == 690) {
            getString(R.string.pay_activate_vip_7_day) + "："
        } else {
            getString(R.string.pay_activate_vip) + "："
        }
        binding.tvUnit.text =
            if (ProfileConfig.isGoogleChanel) getString(com.pelvovik.R.string.doller) else getString(com.pelvovik.R.string.rmb)
        binding.tvCurrentAmount.text = VipPricing.formatPriceWithSymbol(payAmount)
        // INVISIBLE keeps the row's space, so the layout does not shift on the Google channel.
        binding.llPayMethod.visibility = if (ProfileConfig.isGoogleChanel) View.INVISIBLE else View.VISIBLE
        binding.tvOriginAmount.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        binding.tvOriginAmount.text =
            if (coupon.pkgId == 689) VipPricing.getOriginMoneyText(
                requireContext(),
                VipPricing.yearPkg.amount
            ) else VipPricing.getOriginMoneyText(requireContext(), VipPricing.monthPkg.amount)

        // Exposes this dialog and its commands to the data-binding layout.
        binding.viewModel = this
        // The export name is set by coupon type before reporting; for any other type, whatever
        // name ExportState already holds is reported.
        when (coupon.couponType) {
            1 -> ExportState.name = "24小时未付费促单优惠券_8美元"
            2 -> ExportState.name = "下单未付费优惠券_1美元"
            3 -> ExportState.name = "下单未付费优惠券_5美元"
        }
        ExportState.reportExport()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class CouponCountDownDialogFactory {
        fun create() = CouponCountDownDialog()
    }

    companion object {
        @JvmField
        val factory = CouponCountDownDialogFactory()
    }

}
