/*
 * Runs phone-number one-key login through PhoneNumberAuthHelper. It falls back to LoginActivity,
 * offers QQ and WeChat login from a custom auth page, and on the Google channel opens
 * GoogleLoginActivity and re-submits a cached purchase instead. init2 must run first: it stores
 * the context and sets up the session, then either syncs the purchase or builds the helper and its
 * page config, and then refreshes the token. login shows a spinner and checks the environment.
 * Results arrive in the shared tokenListener, which requests a token, exchanges it through the
 * repository and stores the user info. observeUserInfo then closes the auth page, and release
 * detaches the helper's listeners until the next login.
 */
package com.hd.loginlib.login

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.hd.lib_base.ui.setOnDebouncedClickListener
import com.hd.loginlib.R
import com.hd.loginlib.data.ProfileConfig
import com.hd.loginlib.data.model.UserInfo
import com.hd.loginlib.data.model.UserInfoManager
import com.hd.loginlib.data.retrofit.response.UserInfoResponse
import com.hd.loginlib.network.AppSession
import com.hd.loginlib.profile.ProfileUseCase
import com.hd.loginlib.profile.ProfileUseCaseFactory
import com.hd.loginlib.profile.Result
import com.hd.loginlib.ui.activity.CheckoutActivity
import com.hd.loginlib.ui.activity.EditUserInfoActivity
import com.hd.loginlib.ui.activity.GoogleLoginActivity
import com.hd.loginlib.ui.activity.LoginActivity
import com.hd.loginlib.ui.activity.ThirdLoginActivity
import com.hd.loginlib.utils.GooglePurseCache
import com.hd.loginlib.utils.LoginTracker
import com.hd.loginlib.utils.PhoneMd5Utils
import com.solnero.sensors.bean.HdLoginResult
import com.solnero.sensors.bean.HdLoginType
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.AuthUIControlClickListener
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Singleton reached only through get() or getInstance(); all state below lives as long as the
 * process holds sInstance.
 */
class OneKeyLoginManager private constructor() {

    /**
     * Set by init2 and null until then; toasts, activity starts and the auth helper all use it.
     */
    private var context: Context? = null
    /**
     * Stays null on the Google channel or before init2, and login then does nothing on the
     * non-Google path.
     */
    private var authHelper: PhoneNumberAuthHelper? = null
    /**
     * Kept in a field so login can re-attach it after release has set the helper's listener to
     * null.
     */
    private var tokenListener: TokenResultListener? = null
    private var repository: ProfileUseCase = ProfileUseCaseFactory.createUseCase()
    /**
     * Passed to LoginActivity.start; set true when code 600024 starts a token request, false when
     * falling back to LoginActivity.
     */
    private var loginInProgress = false
    /**
     * Holds only the most recently shown dialog, so dismissLoadingDialog closes that one.
     */
    private var progressDialog: ProgressDialog? = null

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var sInstance: OneKeyLoginManager? = null
        /**
         * Creates the instance on the first call and returns the same one afterwards.
         */
        fun get(): OneKeyLoginManager {
            if (sInstance == null) sInstance = OneKeyLoginManager()
            return sInstance!!
        }

        /**
         * Lets Java callers write OneKeyLoginManager.getInstance().
         */
        @JvmStatic
        fun getInstance() = get()
    }

    fun getContext(): Context? {
        return context
    }

    /**
     * Returns early for a null or finishing activity, leaving progressDialog pointing at any
     * earlier dialog.
     */
    private fun showLoadingDialog(activity: Activity?, msg: String) {
        if (activity == null || activity.isFinishing) {
            return
        }
        progressDialog = ProgressDialog(activity)
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog!!.setMessage(msg)
        progressDialog!!.setCancelable(true)
        progressDialog!!.show()

        progressDialog!!.window!!.windowManager
        // Window attributes are changed after show(), overriding the dialog width to 800 pixels.
        val p = progressDialog!!.window!!.attributes
        p.width = 800
        progressDialog!!.window!!.attributes = p

    }

    /**
     * Does nothing when no dialog has been shown yet.
     */
    private fun dismissLoadingDialog() {
        progressDialog?.dismiss()
    }

    /**
     * Must run before configAuthPage and login, which both skip their work while authHelper is
     * null.
     */
    private fun initSdk() {
        tokenListener = object : TokenResultListener {
            // Every failure dismisses the spinner and closes the auth page; parse errors are only
            // printed.
            override fun onTokenFailed(s: String) {
                dismissLoadingDialog()
                authHelper?.quitLoginPage()
                try {
                    var result = JSON.parseObject(s, TokenRet::class.java)
                    // Code 700000 stops here; any other code, including an unexpected one, resets
                    // loginInProgress and opens the regular LoginActivity.
                    when (result.code) {
                        "700000" -> {
                            // nothing to do for this code
                        }

                        else -> {
                            loginInProgress = false
                            LoginActivity.start(context, loginInProgress)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Dispatches on the result code; codes not listed below only dismiss the spinner.
            override fun onTokenSuccess(s: String) {
                dismissLoadingDialog()
                try {
                    val result = JSON.parseObject(s, TokenRet::class.java)
                    when (result.code) {
                        "600001" -> {
                            // Returns after the spinner is dismissed, with no further action.
                            return
                        }

                        "600013" -> {
                            // Falls back to LoginActivity after closing the auth page.
                            loginInProgress = false
                            authHelper?.quitLoginPage()
                            LoginActivity.start(context, loginInProgress)
                        }

                        "600024" -> {
                            // Reached after login's checkEnvAvailable: the page config is applied
                            // again, then a token is requested, passing 50000 as the second
                            // argument.
                            loginInProgress = true
                            configAuthPage()
                            authHelper?.getLoginToken(context, 50000)
                        }

                        "600000" -> {
                            // The received token is exchanged on a GlobalScope coroutine. On
                            // success, setting the user info is what lets observeUserInfo close
                            // the auth page.
                            authHelper?.hideLoginLoading()
                            GlobalScope.launch {
                                when (val response: Result =
                                    repository.oneKeyLogin(result.token)) {
                                    is Result.Success -> {
                                        var userInfo = (response.data as UserInfoResponse).userInfo
                                        UserInfoManager.instance.setUserInfo(userInfo)
                                        LoginTracker.trackLogin2(
                                            userInfo,
                                            HdLoginType.OneKeyLogin,
                                            userInfo.username,
                                            null,
                                            HdLoginResult.Success
                                        )
                                    }

                                    is Result.Error -> {
                                        // The coroutine runs off the main thread, so the toast is
                                        // switched to Main.
                                        withContext(Dispatchers.Main) {
                                            showToast(R.string.login_login_failed)
                                        }
                                        LoginTracker.trackLogin2(
                                            null,
                                            HdLoginType.OneKeyLogin,
                                            null,
                                            "一键登录失败", HdLoginResult.Fail
                                        )
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Covers only parsing and dispatch on the listener's thread; work inside the
                    // launched coroutine runs later and is not caught here.
                    e.printStackTrace()
                    showToast(R.string.login_login_failed)
                    LoginTracker.trackLogin2(
                        null,
                        HdLoginType.OneKeyLogin,
                        null,
                        "一键登录失败", HdLoginResult.Fail
                    )
                }
            }
        }
        // The helper is bound to tokenListener and to the key from ProfileConfig, with SDK logging
        // turned off.
        authHelper = PhoneNumberAuthHelper.getInstance(context, tokenListener)
        authHelper?.setAuthSDKInfo(ProfileConfig.oneKeyLoginKey)
        authHelper?.reporter?.setLoggerEnable(false)
    }

    /**
     * Gson target for the JSON passed to the UI click listener; only isChecked is read.
     */
    data class ClickResult(val isChecked: Boolean)

    /**
     * Removes earlier XML and view configs before adding new ones, because this runs from init2
     * and again on every 600024 result. Orientation is SENSOR_PORTRAIT except on API 26 exactly,
     * which gets BEHIND.
     */
    private fun configAuthPage() {
        if (authHelper != null) {
            var orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            // Android 8.0 gets a different orientation
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                orientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND
            }
            authHelper?.removeAuthRegisterXmlConfig()
            authHelper?.removeAuthRegisterViewConfig()
            authHelper?.addAuthRegisterXmlConfig(
                AuthRegisterXmlConfig.Builder()
                    .setLayout(R.layout.one_key_login, object : AbstractPnsViewDelegate() {
                        override fun onViewCreated(view: View) {
                            view.addOnAttachStateChangeListener(object :
                                View.OnAttachStateChangeListener {
                                // Views are looked up on attach. The agreement checkbox is found
                                // through rootView because it belongs to the SDK page, not to the
                                // inflated one_key_login layout.
                                override fun onViewAttachedToWindow(v: View) {
                                    val ckbAgreement = v.rootView.findViewById<CheckBox>(R.id.authsdk_checkbox_view)
                                    // The !! lookups throw if the layout lacks any of these ids.
                                    val backView = v.findViewById<View>(R.id.iv_back)!!
                                    backView.setOnDebouncedClickListener {
                                        authHelper?.quitLoginPage()
                                    }
                                    val ivLogo = v.findViewById<ImageView>(R.id.iv_logo)!!
                                    ivLogo.setImageResource(ProfileConfig.logo)
                                    val qq = v.findViewById<View>(R.id.iv_qq)!!
                                    qq.setOnDebouncedClickListener {
                                        // A missing checkbox counts as unchecked, so QQ and WeChat
                                        // login only start after the agreement is ticked.
                                        if (ckbAgreement != null && ckbAgreement.isChecked) {
                                            ThirdLoginActivity.startQqLogin(context)
                                        } else {
                                            showToast(R.string.check_then_login)
                                        }
                                    }
                                    val wx = v.findViewById<View>(R.id.iv_wx)!!
                                    wx.setOnDebouncedClickListener {
                                        if (ckbAgreement != null && ckbAgreement.isChecked) {
                                            ThirdLoginActivity.startWeixinLogin(context)
                                        } else {
                                            showToast(R.string.check_then_login)
                                        }
                                    }
                                    val tvQuickLogin = v.findViewById<View>(R.id.tv_quick_login)!!
                                    // The quick-login link opens LoginActivity without checking
                                    // the agreement box.
                                    tvQuickLogin.setOnDebouncedClickListener {
                                        LoginActivity.start(context, loginInProgress)
                                    }
                                }

                                override fun onViewDetachedFromWindow(v: View) {}
                            })
                        }
                    })
                    .build()
            )

            // The privacy box starts unchecked, and the SDK's own login-button toast is hidden, so
            // the 700002 handler below shows the toast instead.
            authHelper?.setAuthUIConfig(
                AuthUIConfig.Builder()
                    .setAppPrivacyOne("《隐私政策》", ProfileConfig.privacyAgreement)
                    .setAppPrivacyTwo("《用户协议》", ProfileConfig.userAgreementUrl)
                    .setPrivacyBefore("请勾选并同意")
                    .setAppPrivacyColor(
                        Color.parseColor("#FF34373B"),
                        Color.parseColor("#FF4F8dFF")
                    )
                    .setLogBtnToastHidden(true)
                    .setNavHidden(true)
                    .setLogoHidden(true)
                    .setSloganHidden(true)
                    .setSwitchAccHidden(true)
                    .setPrivacyState(false)
                    .setCheckboxHidden(false)
                    .setLightColor(true)
                    .setWebNavReturnImgPath(R.mipmap.ic_login_close.toString())
                    .setWebNavColor(Color.WHITE)
                    .setWebNavTextColor(Color.parseColor("#333333"))
                    .setStatusBarColor(Color.WHITE)
                    .setWebNavTextSize(20)
                    .setNumberSize(20)
                    .setNumberColor(Color.BLACK)
                    .setAuthPageActIn("in_activity", "out_activity")
                    .setAuthPageActOut("in_activity", "out_activity")
                    .setVendorPrivacyPrefix("《")
                    .setVendorPrivacySuffix("》")
                    .setPageBackgroundPath("page_background_color")
                    .setLogoImgPath("mytel_app_launcher")
                    .setLogBtnBackgroundPath("login_btn_bg")
                    .setScreenOrientation(orientation)
                    .create()
            )
            // Parses the click JSON with Gson; only code 700002 with isChecked false reacts, by
            // showing the check-then-login toast.
            authHelper?.setUIClickListener(object : AuthUIControlClickListener {
                override fun onClick(code: String?, context: Context?, jsonObj: String?) {
                    val jsonObject = Gson().fromJson(jsonObj, ClickResult::class.java)
                    when (code) {
                        "700002" -> {
                            if (!jsonObject.isChecked) {
                                showToast(R.string.check_then_login)
                            }
                        }
                    }
                }

            })
        }
    }

    /**
     * 校验token是否有效
     */
    fun refreshUserToken() {
        // Runs only for a logged-in user. A Success from checkToken logs out, while an Error leads
        // to getUserInfo, whose Success replaces the stored user info and whose Error is ignored.
        if (UserInfoManager.instance.isLogin) {
            GlobalScope.launch {
                // Read again inside the coroutine because the user may have changed since isLogin
                // was checked.
                val userInfo = UserInfoManager.instance.userInfo
                if (userInfo != null) {
                    when (val response = repository.checkToken(
                        userInfo.username,
                        userInfo.usertoken
                    )) {
                        is Result.Success -> {
                            UserInfoManager.instance.logout()
                        }

                        is Result.Error -> {
                            when (val response = repository.getUserInfo(
                                userInfo.username,
                                userInfo.usertoken
                            )) {
                                is Result.Success -> {
                                    val userInfo = (response.data as UserInfoResponse).userInfo
                                    UserInfoManager.instance.setUserInfo(userInfo)
                                }

                                is Result.Error -> {

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 同步谷歌支付
     */
    private fun syncGooglePurchase() {
        // Acts only when a purchase is cached and a user is logged in. A Success updates the user
        // info with the response, and any other result clears the cache, so the purchase is not
        // sent again.
        var googlePurse = GooglePurseCache.getGooglePurse()
        if (googlePurse != null && UserInfoManager.instance.isLogin) {
            GlobalScope.launch {
                // Leaves the coroutine if the user info became null after the isLogin check.
                var userInfo = UserInfoManager.instance.userInfo ?: return@launch
                val response = repository.googleInAppBilling(
                    userInfo.username,
                    userInfo.usertoken,
                    googlePurse.orderId,
                    googlePurse.environment,
                    googlePurse.appleReceipt,
                    googlePurse.signature,
                    googlePurse.amount,
                    ProfileConfig.productId,
                    googlePurse.pkgId,
                    ProfileConfig.softwareName,
                    ProfileConfig.softwareVersion
                )
                if (response is Result.Success) {
                    UserInfoManager.instance.setUserInfo((response.data as UserInfoResponse).userInfo)
                } else {
                    GooglePurseCache.clearGooglePurse()
                }
            }
        }
    }

    /**
     * The context is assigned first because initSdk, configAuthPage and showToast read it. The
     * device id is stored as the MD5 hash produced by PhoneMd5Utils, not raw. refreshUserToken
     * runs on both channels.
     */
    fun init2(ctx: Context) {
        this.context = ctx
        AppSession.initialize(ctx)
        AppSession.deviceId = PhoneMd5Utils.md5(ProfileConfig.deviceId)
        AppSession.productInfo = ProfileConfig.productInfo
        UserInfoManager.instance.init(ctx)
        if (ProfileConfig.isGoogleChanel()) {
            syncGooglePurchase()
        } else {
            initSdk()
            configAuthPage()
        }
        refreshUserToken()
    }

    /**
     * The Google channel opens its own activity; otherwise the flow continues only when initSdk
     * has created the helper.
     */
    fun login(activity: Activity?) {
        if (activity == null) {
            return
        }
        if (ProfileConfig.isGoogleChanel()) {
            activity.startActivity(Intent(activity, GoogleLoginActivity::class.java))
        } else if (authHelper != null) {
            showLoadingDialog(activity, "加载中...")
            // release() detaches the listener when home is destroyed; the next login needs it.
            authHelper?.setAuthListener(tokenListener)
            // The outcome arrives in tokenListener, where code 600024 continues to getLoginToken.
            authHelper?.checkEnvAvailable(2)
        }
    }

    /**
     * NEW_TASK is needed because the stored context may not be an Activity.
     */
    fun openCheckout() {
        var checkoutIntent = Intent(context, CheckoutActivity::class.java)
        checkoutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(checkoutIntent)
    }

    fun openEditUserInfo() {
        // Does nothing unless a user is logged in and init2 has set the context.
        if (UserInfoManager.instance.isLogin && context != null) {
            var editInfoIntent = Intent(context, EditUserInfoActivity::class.java)
            editInfoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(editInfoIntent)
        }
    }

    /**
     * 登录成功后结束界面
     */
    fun observeUserInfo(activity: Activity?) {
        // Needs an AppCompatActivity as the LifecycleOwner, so the observer is removed when that
        // activity is destroyed.
        if (activity == null || activity !is AppCompatActivity) {
            return
        }
        UserInfoManager.instance.userInfoLiveData.observe(
            activity, object : Observer<UserInfo?> {
                override fun onChanged(userInfo: UserInfo?) {
                    // Any non-null user info closes the auth page, whichever login path produced
                    // it.
                    if (userInfo != null) {
                        authHelper?.quitLoginPage()
                    }
                }

            })
    }

    /**
     * Detaches the listeners and page configs. login restores only the token listener; the click
     * listener and XML layout return when configAuthPage runs on the next 600024 result.
     */
    fun release() {
        authHelper?.setAuthListener(null)
        authHelper?.setUIClickListener(null)
        authHelper?.removeAuthRegisterViewConfig()
        authHelper?.removeAuthRegisterXmlConfig()
    }

    /**
     * Does nothing before init2 sets the context.
     */
    private fun showToast(@StringRes id: Int) {
        if (context != null) {
            Toast.makeText(context, context!!.getString(id), Toast.LENGTH_SHORT).show()
        }
    }

}
