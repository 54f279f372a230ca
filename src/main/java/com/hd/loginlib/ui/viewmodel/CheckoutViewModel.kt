/*
 * Runs an in-app purchase for the package held in packageLiveData. pay fetches encrypted
 * parameters, and getOrder turns them into an order number and a PayRedirect carrying either
 * WeChat order data or an Alipay string, which a caller can pass to payWithWeChat or
 * payWithAliPay. The Alipay outcome comes back from PayTask inside payWithAliPay, while the WeChat
 * outcome arrives through weChatObserver. On success both paths end in checkOrderState, which
 * confirms the order with the server, dispatches Paid and refreshes the stored user. orderNo and
 * paidAmount are kept between these calls so the order and payment tracking events can report
 * them, and reduce folds every outcome into ViewState.
 */
package com.hd.loginlib.ui.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.alipay.sdk.app.PayTask
import com.hd.lib_base.presentation.viewmodel.BaseViewModel
import com.hd.lib_base.tracking.StatTracker
import com.hd.loginlib.data.ProfileConfig
import com.hd.loginlib.data.model.AliPayResult
import com.hd.loginlib.data.model.Pkg
import com.hd.loginlib.data.model.UserInfo
import com.hd.loginlib.data.model.UserInfoManager
import com.hd.loginlib.data.model.WeChatResult
import com.hd.loginlib.data.retrofit.response.PayAppOrderResponse
import com.hd.loginlib.data.retrofit.response.PayPackResponse
import com.hd.loginlib.data.retrofit.response.UserInfoResponse
import com.hd.loginlib.data.retrofit.response.WeChatPayOrderInfo
import com.hd.loginlib.profile.ProfileUseCase
import com.hd.loginlib.profile.Result
import com.hd.loginlib.utils.AppInstallUtils
import com.hd.loginlib.utils.export.ExportState
import com.solnero.sensors.bean.HdCurrency
import com.solnero.sensors.bean.HdOrder
import com.solnero.sensors.bean.HdPaidPlatform
import com.solnero.sensors.bean.HdPayment
import com.solnero.sensors.bean.HdPaymentResult
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * softName and softVersion are sent unchanged with every getOrder request, and profileUseCase
 * performs all server calls.
 */
class CheckoutViewModel(
    private val softName: String,
    private val softVersion: String,
    private val profileUseCase: ProfileUseCase
) : BaseViewModel<CheckoutViewModel.ViewState, CheckoutViewModel.ViewAction>(
    ViewState()
) {
    /**
     * Events passed to dispatch; reduce maps each one to a complete ViewState.
     */
    sealed class ViewAction : com.hd.lib_base.presentation.viewmodel.ViewAction {
        object Loading : ViewAction()
        object Paid : ViewAction()
        class Error(val message: String) : ViewAction()
        /**
         * When built by getOrder, at most one of the two fields is non-null, chosen by
         * payMethodLiveData.
         */
        class PayRedirect(
            val weChatPayOrderInfo: WeChatPayOrderInfo?,
            val aliPayUrl: String?
        ) :
            ViewAction()
    }

    /**
     * Must be set before pay runs; when it is null, pay never calls getOrder and successful SDK
     * results are never checked with the server.
     */
    var userInfo: UserInfo? = null
    /**
     * Set from the server's answer in getOrder, then read by checkOrderState and by both tracking
     * events.
     */
    private var orderNo: String? = null
    /**
     * Amount from the latest pay call, reported as a Float in the order and payment events.
     */
    private var paidAmount: Double = 0.0
    /**
     * Must hold a value whenever pay or checkOrderState runs, since both read its id with !!.
     */
    val packageLiveData = MutableLiveData<Pkg>()
    /**
     * Compared against "alipay" and "weixinpay" in getOrder, while trackPayment reports any value
     * other than "alipay" as WeChat Pay.
     */
    val payMethodLiveData = MutableLiveData<String>()

    /**
     * Every branch sets all five state fields, so nothing from an earlier action survives; for
     * example, Loading clears an earlier errorMsg and aliPayUrl.
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.PayRedirect -> currentState.copy(
                isLoading = false,
                weChatPayOrderInfo = viewAction.weChatPayOrderInfo,
                aliPayUrl = viewAction.aliPayUrl,
                errorMsg = null,
                paySuccess = false
            )

            is ViewAction.Error -> currentState.copy(
                isLoading = false,
                errorMsg = viewAction.message,
                aliPayUrl = null,
                weChatPayOrderInfo = null,
                paySuccess = false
            )

            is ViewAction.Paid -> currentState.copy(
                isLoading = false,
                aliPayUrl = null,
                weChatPayOrderInfo = null,
                errorMsg = null,
                paySuccess = true
            )

            is ViewAction.Loading -> currentState.copy(
                isLoading = true,
                aliPayUrl = null,
                weChatPayOrderInfo = null,
                errorMsg = null,
                paySuccess = false
            )
        }
    }

    /**
     * Fire-and-forget refresh that fetches the profile with the cached username and token and
     * stores it in UserInfoManager; a failed result is ignored and the userInfo field itself is
     * not replaced.
     */
    private fun updateUserInfo() {
        userInfo ?: return
        viewModelScope.launch {
            val result = profileUseCase.getUserInfo(userInfo!!.username, userInfo!!.usertoken)
            if (result is Result.Success) {
                val payload = result.data as UserInfoResponse
                val userInfo = payload.userInfo
                UserInfoManager.instance.setUserInfo(userInfo)
            }
        }
    }

    /**
     * Only runs after an SDK reports success, and the server's answer decides between Paid and
     * Error; the failure path tracks before dispatching, the success path after.
     */
    private fun checkOrderState(username: String, orderNo: String?) {
        orderNo ?: return
        viewModelScope.launch {
            // The package id goes out as the extra argument, so packageLiveData must still be set
            // when the SDK callback arrives.
            val extra = packageLiveData.value!!.id
            val result = profileUseCase.checkOrderState(username, orderNo, extra)
            if (result is Result.Success) {
                dispatch(ViewAction.Paid)
                updateUserInfo()
                trackPayment(true)
            } else {
                trackPayment(false)
                dispatch(ViewAction.Error("支付失败"))
            }
        }
    }

    /**
     * Builds one payment event from orderNo, paidAmount and payMethodLiveData; the amount and suit
     * id are filled only while a package is selected, otherwise the event carries only the order,
     * currency, platform and result.
     */
    private fun trackPayment(success: Boolean) {
        val hdPaymentResult: HdPaymentResult = if (success) {
            HdPaymentResult.Success
        } else {
            HdPaymentResult.Fail
        }
        val hd_payment_method =
            if (payMethodLiveData.value == "alipay") HdPaidPlatform.Alipay else HdPaidPlatform.WeChatPay
        val hdPayment = HdPayment()
        hdPayment.setHd_cashier_name(ExportState.name)
        hdPayment.setHd_order_id(orderNo)
        hdPayment.setHd_currency(HdCurrency.CNY)
        packageLiveData.value?.also {
            hdPayment.setHd_paid_amount(paidAmount.toFloat())
            hdPayment.setHd_suit_id(it.id.toString())
        }
        hdPayment.setHd_paid_platform(hd_payment_method)
        hdPayment.setHd_result(hdPaymentResult)
        StatTracker.trackPayment2(hdPayment)
    }

    /**
     * Returns silently on null info. Both the helper's install check and the SDK's own install and
     * API-level check must pass, and the outcome later reaches weChatObserver rather than this
     * method.
     */
    fun payWithWeChat(activity: Activity, info: WeChatPayOrderInfo?) {
        info ?: return
        if (!AppInstallUtils.isWeChatInstalled(activity)) {
            dispatch(ViewAction.Error("微信未安装"))
            return
        } else {
            val wxapi: IWXAPI = WXAPIFactory.createWXAPI(activity, info.appid)
            // 570425345 is the lowest WeChat API level that supports payment
            if (wxapi.isWXAppInstalled && wxapi.wxAppSupportAPI >= 570425345) {
                // The same appid is stored here, registered with the SDK and placed in the
                // request.
                ProfileConfig.weChatAppId = info.appid
                wxapi.registerApp(info.appid)
                val req = PayReq()
                req.appId = info.appid
                req.partnerId = info.partnerid
                req.prepayId = info.prepayid
                req.nonceStr = info.noncestr
                req.timeStamp = info.timestamp
                req.packageValue = info.`package`
                req.sign = info.sign
                req.extData = ""
                wxapi.sendReq(req)
                return
            } else {
                dispatch(ViewAction.Error("微信未安装或版本不支持"))
                return
            }
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on Dispatchers.IO, and the status is
     * handled back in viewModelScope.
     */
    fun payWithAliPay(activity: Activity, orderInfo: String?) {
        orderInfo ?: return
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                val payTask = PayTask(activity)
                val result = payTask.payV2(orderInfo, true)
                AliPayResult(result)
            }
            when (result.resultStatus) {
                "9000" -> {
                    // Only status "9000" goes on to server verification; without userInfo nothing
                    // is dispatched and the state stays as it was.
                    if (userInfo != null) {
                        checkOrderState(userInfo!!.username, orderNo)
                    }
                }

                "6001" -> {
                    // This status is tracked as a failed payment but shown with its own message.
                    trackPayment(false)
                    dispatch(ViewAction.Error("取消支付"))
                }

                else -> {
                    trackPayment(false)
                    dispatch(ViewAction.Error("支付失败"))
                }
            }
        }
    }

    /**
     * Records the amount and shows Loading before any network work, then requests parameters for
     * payType and the package id; on success getOrder continues in the same coroutine.
     */
    fun pay(payType: Int, amount: Double) {
        viewModelScope.launch {
            paidAmount = amount
            dispatch(ViewAction.Loading)
            val extra = packageLiveData.value!!.id
            val result = profileUseCase.getOrderEncryptionParameters(payType, amount, extra)
            if (result is Result.Success) {
                val payload = result.data as PayPackResponse
                userInfo?.let {
                    // The extra argument is always null here, so getOrder sends an empty string.
                    getOrder(it.username, payload.payPack, null)
                }
            } else {
                dispatch(ViewAction.Error("获取支付参数失败"))
            }
        }
    }

    /**
     * Suspends inside pay's coroutine and reads payMethodLiveData with !!, so a method must be
     * chosen before pay is called. The order event is tracked before PayRedirect is dispatched.
     */
    private suspend fun getOrder(username: String, payPack: String, extra: String?) {
        val paymentMethod: String = payMethodLiveData.value!!
        val result = profileUseCase.getOrder(
            softName,
            softVersion,
            username,
            payPack,
            paymentMethod,
            extra.orEmpty()
        )
        if (result is Result.Success) {
            val payload = result.data as PayAppOrderResponse
            // Replaces any earlier order number; later SDK callbacks and tracking events use this
            // one.
            orderNo = payload.orderNo
            HdOrder().let {
                it.setHd_cashier_name(ExportState.name)
                it.setHd_order_id(orderNo)
                packageLiveData.value?.also { pkg ->
                    it.setHd_suit_id(pkg.id.toString())
                    it.setHd_paid_amount(paidAmount.toFloat())
                }
                it.setHd_currency(HdCurrency.CNY)
                StatTracker.trackOrder2(it)
            }
            // The payload's payAppUrl goes into the WeChat order slot and payGateway into the
            // Alipay URL slot; the answer carries both, and only the chosen method's is kept.
            dispatch(ViewAction.PayRedirect(payload.payAppUrl.takeIf { paymentMethod == "weixinpay" },
                payload.payGateway.takeIf { paymentMethod == "alipay" }))
        } else {
            dispatch(ViewAction.Error("获取支付订单失败"))
        }
    }

    val weChatObserver = object : Observer<WeChatResult> {
        override fun onChanged(result: WeChatResult) {
            // Results of any other type are ignored. A user-cancel code and any other non-zero
            // code each track a failure and dispatch an Error, and only code 0 goes on to
            // checkOrderState.
            if (result != null && result.type == 5) {
                val errCode = result.errCode
                if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    trackPayment(false)
                    dispatch(ViewAction.Error("取消支付"))
                    return
                } else if (errCode != 0) {
                    trackPayment(false)
                    dispatch(ViewAction.Error("支付失败"))
                    return
                }
                if (userInfo != null) {
                    checkOrderState(userInfo!!.username, orderNo)
                }
            }
        }
    }

    /**
     * A single snapshot for the UI, with defaults that describe the idle state before any action.
     */
    data class ViewState(
        val isLoading: Boolean = false,
        val paySuccess: Boolean = false,
        val errorMsg: String? = null,
        val weChatPayOrderInfo: WeChatPayOrderInfo? = null,
        val aliPayUrl: String? = null
    ) : com.hd.lib_base.presentation.viewmodel.ViewState
}
