/*
 * Runs one Google Play in-app purchase for a price and package id taken from the launching Intent,
 * then registers it with the server. onCreate builds the BillingClient and connects; a successful
 * setup calls querySkuDetails, which turns the amount into a product id and launches the billing
 * flow. purchaseListener receives the outcome, each purchase is consumed and tracked, and
 * verifyPurchaseWithServer sends its JSON and signature with the logged-in user's credentials. The
 * fields amount, pkgId and orderId are shared state read by the tracking calls after these
 * asynchronous steps. Success and failure both end in showToastAndFinish, and only a server
 * success sets RESULT_OK.
 */
package com.hd.loginlib.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.gyf.immersionbar.ImmersionBar
import com.hd.lib_base.presentation.activity.BaseActivity
import com.hd.lib_base.tracking.StatTracker
import com.hd.lib_base.ui.setVisible
import com.hd.lib_base.ui.toastText
import com.hd.loginlib.R
import com.hd.loginlib.data.ProfileConfig
import com.hd.loginlib.data.model.UserInfoManager
import com.hd.loginlib.data.repository.GooglePurseBean
import com.hd.loginlib.data.retrofit.response.UserInfoResponse
import com.hd.loginlib.databinding.ActivityGoogleBillingBinding
import com.hd.loginlib.profile.ProfileUseCaseFactory
import com.hd.loginlib.profile.Result
import com.hd.loginlib.utils.GooglePurseCache
import com.hd.loginlib.utils.VipPricing
import com.hd.loginlib.utils.export.ExportState
import com.solnero.sensors.bean.HdCurrency
import com.solnero.sensors.bean.HdOrder
import com.solnero.sensors.bean.HdPaidPlatform
import com.solnero.sensors.bean.HdPayment
import com.solnero.sensors.bean.HdPaymentResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GoogleBillingActivity : BaseActivity<ActivityGoogleBillingBinding>(
    layoutId = R.layout.activity_google_billing
) {
    /**
     * Use case whose googleInAppBilling call, made in verifyPurchaseWithServer, registers the
     * purchase with the server.
     */
    private val repository = ProfileUseCaseFactory.createUseCase()
    /**
     * Assigned in onCreate; onResume depends on the lifecycle running onCreate first.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Filled in acknowledgePurchase before consuming, so trackPaymentResult can report the Play
     * order id.
     */
    private var orderId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).transparentNavigationBar().transparentStatusBar().init()
        // The defaults 0.0 and 0 stand for a missing extra; createIntent writes both keys.
        amount = intent.getDoubleExtra("amount", 0.0)
        pkgId = intent.getIntExtra("pkgId", 0)
        // Either value being zero means the caller gave no usable price or package, so the screen
        // fails before any billing call.
        if (pkgId == 0 || amount == 0.0) {
            showPayFailed()
            finish()
        }
        setVisible(binding.loading, true)
        billingClient =
            BillingClient.newBuilder(this).setListener(purchaseListener).enablePendingPurchases().build()
        billingClient.queryPurchases(BillingClient.SkuType.INAPP)
        connectBillingService()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is swallowed while the payment is running
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        billingClient.queryPurchases(BillingClient.SkuType.INAPP)
    }

    private var amount = 0.0
    private var pkgId = 0
    /**
     * An OK code with a non-null list consumes every purchase in it; USER_CANCELED shows the
     * cancel message; any other code, including OK with a null list, counts as a failed payment.
     */
    private val purchaseListener = PurchasesUpdatedListener { billingResult, list ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            for (purchase in list) {
                acknowledgePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            showToastAndFinish(getString(R.string.cancel_pay))
        } else {
            showToastAndFinish(getString(R.string.pay_failed))
        }
    }

    /**
     * Consumes the purchase rather than only acknowledging it, so the same in-app product can be
     * bought again. When the consume succeeds, the order is tracked in USD before server
     * verification; when it fails, a failed payment is tracked and the screen closes.
     */
    private fun acknowledgePurchase(purchase: Purchase) {
        val acknowledgePurchaseParams =
            ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
                .build()
        orderId = purchase.orderId
        billingClient.consumeAsync(
            acknowledgePurchaseParams
        ) { billingResult, _ ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                val order = HdOrder()
                order.setHd_cashier_name(ExportState.name)
                order.setHd_order_id(purchase.orderId)
                order.setHd_suit_id(pkgId.toString())
                order.setHd_paid_amount(amount.toFloat())
                order.setHd_currency(HdCurrency.USD)
                StatTracker.trackOrder2(order)
                verifyPurchaseWithServer(purchase)
            } else {
                trackPaymentResult(false)
                showPayFailed()
            }
        }
    }

    /**
     * The returned code only says whether the purchase UI could start; the purchase result itself
     * arrives later through purchaseListener.
     */
    private fun launchBillingFlow(skuDetails: SkuDetails) {
        val billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
        val result = billingClient.launchBillingFlow(this, billingFlowParams)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            showPayFailed()
        }
    }

    private fun showPayFailed() {
        showToastAndFinish(getString(R.string.pay_failed))
    }

    /**
     * Shared exit: hides the loading view, shows the message, closes the screen, and
     * overridePendingTransition(0, 0) turns off the closing animation.
     */
    private fun showToastAndFinish(msg: String) {
        setVisible(binding.loading, false)
        toastText(this, msg)
        finish()
        overridePendingTransition(0, 0)
    }

    private fun querySkuDetails() {
        val skuList = ArrayList<String>()
        // The amount picks one product id through VipPricing, so the query asks for a single SKU.
        skuList.add(VipPricing.getProductIdByPrice(amount))
        val params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        this@GoogleBillingActivity.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                billingClient.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                        launchBillingFlow(skuDetailsList[0]!!)
                    } else {
                        showToastAndFinish(getString(R.string.get_product_failed))
                    }
                }
            }
        }
    }

    /**
     * Needs a logged-in user from UserInfoManager; without one the payment is tracked as failed.
     * The receipt is the purchase's original JSON, sent with its signature, with environment fixed
     * at 1.
     */
    private fun verifyPurchaseWithServer(purchase: Purchase) {
        binding.tvMsg.setText(getString(R.string.update_vip_info))
        this@GoogleBillingActivity.lifecycleScope.launch {
            val userInfo = UserInfoManager.instance.userInfo
            if (userInfo == null) {
                trackPaymentResult(false)
                showPayFailed()
            } else {
                val googlePurseBean = GooglePurseBean(
                    purchase.orderId,
                    1,
                    purchase.originalJson,
                    purchase.signature,
                    amount.toFloat(),
                    pkgId
                )
                // The server also receives the product id, software name and software version from
                // ProfileConfig.
                when (val result = repository.googleInAppBilling(
                    userInfo.username,
                    userInfo.usertoken,
                    googlePurseBean.orderId,
                    googlePurseBean.environment,
                    googlePurseBean.appleReceipt,
                    googlePurseBean.signature,
                    googlePurseBean.amount,
                    ProfileConfig.productId,
                    googlePurseBean.pkgId,
                    ProfileConfig.softwareName,
                    ProfileConfig.softwareVersion
                )) {
                    is Result.Success -> {
                        // On success the user info returned by the server replaces the stored one,
                        // so later reads see the updated VIP state.
                        trackPaymentResult(true)
                        (result.data as UserInfoResponse).userInfo.also { userInfo ->
                            UserInfoManager.instance.setUserInfo(userInfo)
                        }
                        setResult(RESULT_OK)
                        showToastAndFinish(getString(R.string.pay_success))
                    }
                    else -> {
                        // At this point the purchase has already been consumed, so the bean is
                        // handed to GooglePurseCache before failure is reported.
                        GooglePurseCache.saveGooglePurse(mGooglePurseBean = googlePurseBean)
                        trackPaymentResult(false)
                        showPayFailed()
                    }
                }
            }
        }
    }

    /**
     * Setup OK leads straight to querySkuDetails; any other setup code closes the screen. A
     * disconnect calls this method again from the callback, so the client reconnects with the same
     * listener.
     */
    private fun connectBillingService() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails()
                } else {
                    showToastAndFinish(getString(R.string.connect_google_service_failed))
                }
            }

            override fun onBillingServiceDisconnected() {
                connectBillingService()
            }
        })
    }

    /**
     * Maps the flag to HdPaymentResult and fills the record from the shared amount, pkgId and
     * orderId fields, with GooglePay as the platform.
     */
    private fun trackPaymentResult(isSuccess: Boolean) {
        val state = if (isSuccess) {
            HdPaymentResult.Success
        } else {
            HdPaymentResult.Fail
        }
        val payment = HdPayment()
        payment.setHd_cashier_name(ExportState.name)
        payment.setHd_order_id(orderId)
        payment.setHd_currency(HdCurrency.CNY)
        payment.setHd_paid_amount(amount.toFloat())
        payment.setHd_suit_id(pkgId.toString())
        payment.setHd_paid_platform(HdPaidPlatform.GooglePay)
        payment.setHd_result(state)
        StatTracker.trackPayment2(payment)
    }

    companion object {
        /**
         * Builds the Intent with the two extras onCreate reads; a zero amount or pkgId makes the
         * screen close with the failure message.
         */
        fun createIntent(ctx: Context, amount: Double, pkgId: Int): Intent {
            val intent = Intent(ctx, GoogleBillingActivity::class.java)
            intent.putExtra("amount", amount)
            intent.putExtra("pkgId", pkgId)
            return intent
        }
    }
}
