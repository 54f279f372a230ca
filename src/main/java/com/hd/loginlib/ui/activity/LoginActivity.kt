/*
 * Runs the phone-number login screen: an image code is fetched on start, the user asks for an SMS
 * code with phone plus image code, then logs in with all three, while two other actions hand off
 * to ThirdLoginActivity. The layout reaches actions through Command objects returned by the
 * ConfigDataSource and SessionDataSource overrides; each wraps an Action that validates fields and
 * calls LoginViewModel. Results come back through three observers registered in init: the view
 * model's ViewState, the countdown seconds and UserInfoManager's user info. initView must run
 * before init, and the screen closes once user info becomes non-null.
 */
package com.hd.loginlib.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.hd.lib_base.command.Action
import com.hd.lib_base.command.Command
import com.hd.lib_base.ui.setVisible
import com.hd.lib_base.presentation.activity.BaseActivity
import com.hd.loginlib.R
import com.hd.loginlib.data.ProfileConfig
import com.hd.loginlib.data.model.CountDownLiveData
import com.hd.loginlib.data.model.UserInfo
import com.hd.loginlib.data.model.UserInfoManager
import com.hd.loginlib.databinding.ActivityLoginBinding
import com.hd.loginlib.profile.ProfileUseCaseFactory
import com.hd.loginlib.request.ConfigDataSource
import com.hd.loginlib.request.SessionDataSource
import com.hd.loginlib.ui.dialog.LoadingDialog
import com.hd.loginlib.ui.viewmodel.LoginViewModel
import com.hd.loginlib.utils.LoginCountDown
import com.hd.loginlib.utils.LoginTracker
import com.hd.loginlib.utils.PhoneMd5Utils
import com.solnero.sensors.bean.HdLoginResult
import com.solnero.sensors.bean.HdLoginType

/**
 * Implements both data-source interfaces itself; every Command getter is an expression body, so
 * each call builds a new Command bound to this activity's views and view model.
 */
class LoginActivity : BaseActivity<ActivityLoginBinding>(R.layout.activity_login), ConfigDataSource,
    SessionDataSource {

    /**
     * True after the server reports an SMS code as sent, false again when a new image code
     * arrives; while true, another SMS request is refused and a new image code fetched instead, so
     * each image code backs one SMS send.
     */
    private var smsCodeSent = false
    /**
     * Holds only the most recently shown loading dialog; hideLoadingDialog dismisses that one.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Created in init, so it is null during initView; the ?. calls make any action run before init
     * do nothing.
     */
    private var viewModel: LoginViewModel? = null
    /**
     * Null until init, so showKeyboard called earlier focuses the field without opening the
     * keyboard.
     */
    private var inputMethodManager: InputMethodManager? = null

    companion object {
        /**
         * A null context builds the intent but starts nothing. NEW_TASK lets a non-activity
         * context launch this screen. The extra key must match the one read in initView.
         */
        fun start(context: Context?, supportOneKeyLogin: Boolean) {
            val intent = Intent(context, LoginActivity::class.java).apply {
                putExtra("support_one_key_login", supportOneKeyLogin)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView comes first so bindings and listeners exist before init registers observers and
        // sends the first request.
        initView()
        init()
    }

    private fun init() {
        inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Built before the observers and the image-code request, because getState and getHistory
        // both go through it.
        viewModel = LoginViewModel(ProfileUseCaseFactory.createUseCase())
        CountDownLiveData.secondLiveData.observe(this@LoginActivity, countDownObserver)
        // LiveData delivers its latest value when the activity starts, so user info already held
        // closes the screen right away.
        UserInfoManager.instance.userInfoLiveData.observe(this@LoginActivity, userInfoObserver)
        viewModel?.getState()?.observe(this@LoginActivity, loginResultObserver)

        // Executes the getHistory command, whose action asks the view model for the first image
        // code; the answer arrives in loginResultObserver with isGetImageCode set.
        getHistory().execute()
    }

    /**
     * The only path that finishes the screen after login: any non-null value, whoever set it,
     * shows the success toast and finishes.
     */
    private var userInfoObserver = Observer<UserInfo?> { it ->
        if (it != null) {
            showToast(getString(R.string.login_login_success))
            finish()
        }
    }

    /**
     * Example: 37 disables the button and shows count_down_second formatted with 37; 0 re-enables
     * it with the original label.
     */
    private val countDownObserver = Observer<Int> { second ->
        if (second == 0) {
            binding.tvGetSmsCode.isEnabled = true
            binding.tvGetSmsCode.text = getString(R.string.login_get_sms_code)
        } else {
            binding.tvGetSmsCode.isEnabled = false
            binding.tvGetSmsCode.text = getString(R.string.count_down_second, second)
        }
    }

    /**
     * The three flags are checked independently, so one state may drive several branches. errorMsg
     * doubles as a status for SMS requests: the literal "success" means sent, any other non-null
     * text is shown as an error.
     */
    private val loginResultObserver = Observer<LoginViewModel.ViewState> {
        if (it.isGetImageCode) {
            if (it.errorMsg != null) showToast(it.errorMsg)
            if (it.imageCode != null) {
                // A fresh image code frees the SMS button, so getFavorites may send again.
                smsCodeSent = false
                loadQrImage(it.imageCode)
            }
        }

        if (it.isGetSmsCode) {
            if (it.errorMsg != null) {
                if ("success" == it.errorMsg) {
                    smsCodeSent = true
                    showToast(getString(R.string.login_sms_code_already_send))
                } else {
                    showToast(it.errorMsg)
                }
            }
        }

        if (it.isLogin) {
            // isLoading true shows the dialog; false hides it and reads the outcome: non-null
            // userInfo is tracked as a success and stored in UserInfoManager, otherwise the
            // failure is tracked with errorMsg and that text is shown.
            if (it.isLoading) showLoadingDialog(getString(R.string.logining)) else hideLoadingDialog()
            if (!it.isLoading) {
                if (it.userInfo != null) {
                    LoginTracker.trackLogin2(
                        it.userInfo,
                        HdLoginType.Mobilephone,
                        it.userInfo?.username,
                        null,
                        HdLoginResult.Success
                    )
                    UserInfoManager.instance.setUserInfo(it.userInfo!!)
                } else {
                    LoginTracker.trackLogin2(
                        null,
                        HdLoginType.Mobilephone,
                        null,
                        it.errorMsg,
                        HdLoginResult.Fail
                    )
                    showToast(it.errorMsg)
                }
            }
        }
    }

    private fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).init()
        // Exposes this activity to the layout through both binding variables.
        binding.loginState = this
        binding.agreementState = this

        // Each input's underline turns dark while focused and grey otherwise; showFieldErrorText
        // may later paint it red until focus changes again.
        binding.etPhone.setOnFocusChangeListener { _, hasFocus ->
            setFocusBackground(binding.lineMobile, hasFocus)
        }

        binding.etImgCode.setOnFocusChangeListener { _, hasFocus ->
            setFocusBackground(binding.lineImageCode, hasFocus)
        }

        binding.etSmsCode.setOnFocusChangeListener { _, hasFocus ->
            setFocusBackground(binding.lineSmsCode, hasFocus)
        }

        // Defaults to false, which hides the one-key login entry when the extra is absent.
        val supportOneKeyLogin = intent.getBooleanExtra("support_one_key_login", false)
        binding.tvOneKeyLogin.setVisible(supportOneKeyLogin)

        setupAgreementText()
    }

    private fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * A null view is ignored.
     */
    private fun setFocusBackground(view: View?, hasFocus: Boolean) {
        view?.setBackgroundColor(
            if (hasFocus) {
                resources.getColor(R.color.login_black_333333)
            } else {
                resources.getColor(R.color.login_gray_EEEEEE)
            }
        )
    }

    private fun loadQrImage(qrBase64: String?) {
        // Expects "header,payload": only the part after the first comma is Base64-decoded and
        // handed to Glide; a value with no comma is ignored, and text after a second comma is
        // dropped.
        if (qrBase64.isNullOrEmpty()) return
        val qrResult = qrBase64.split(",")
        if (qrResult.size > 1) {
            val byteArray = Base64.decode(qrResult[1], Base64.DEFAULT)
            Glide.with(binding.ivImageCode)
                .load(byteArray)
                .into(binding.ivImageCode)
        }
    }

    private fun showLoadingDialog(msg: String) {
        // Makes a new dialog on each call and replaces the stored reference.
        loadingDialog = LoadingDialog.newInstance(msg)
        loadingDialog?.show(supportFragmentManager, "loadingDialog")
    }

    private fun showKeyboard(editText: EditText?) {
        if (editText != null) {
            // Forcing focusability first lets requestFocus succeed on a field set non-focusable; a
            // null field is a no-op.
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
            editText.requestFocus()
            inputMethodManager?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Shared by both validators: red underline plus visible message for the first field that
     * fails.
     */
    private fun showFieldErrorText(line: View?, errorTextView: TextView?, errorInfo: String?) {
        line?.setBackgroundColor(resources.getColor(R.color.login_red_FF3D3D))
        errorTextView?.setVisible(true)
        errorTextView?.text = errorInfo
    }

    private fun hideError(line: View?, errorTextView: TextView?) {
        // INVISIBLE keeps the error row's space, so the form does not shift when errors toggle.
        errorTextView?.visibility = View.INVISIBLE
        line?.setBackgroundColor(resources.getColor(R.color.login_gray_EEEEEE))
    }

    private fun showToast(msg: String?) {
        // Skipping null lets callers pass errorMsg straight through.
        if (msg != null) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 关闭
     */
    override fun getAccounts(): Command<Any> = Command(object : Action {
        override fun call() {
            finish()
        }
    })


    override fun getQuestions(): Command<Any> = Command(object : Action {
        override fun call() {
            // Requires the agreement checkbox before handing off to ThirdLoginActivity.
            if (!checkProtocol()) return
            ThirdLoginActivity.startQqLogin(this@LoginActivity)
        }
    })


    override fun getAddresses(): Command<Any> = Command(object : Action {
        override fun call() {
            // Same agreement gate as getQuestions before the other third-party hand-off.
            if (!checkProtocol()) return
            ThirdLoginActivity.startWeixinLogin(this@LoginActivity)
        }
    })

    /**
     * 聚焦手机号输入框
     */
    override fun getPayments(): Command<Any> = Command(object : Action {
        override fun call() {
            showKeyboard(binding.etPhone)
        }
    })

    /**
     * 聚焦图形验证码输入框
     */
    override fun getJournal(): Command<Any> = Command(object : Action {
        override fun call() {
            showKeyboard(binding.etImgCode)
        }
    })

    /**
     * 聚焦短信验证码输入框
     */
    override fun getLogs(): Command<Any> = Command(object : Action {
        override fun call() {
            showKeyboard(binding.etSmsCode)
        }
    })

    /**
     * 刷新图形验证码
     */
    override fun getHistory(): Command<Any> = Command(object : Action {
        override fun call() {
            viewModel?.getImageCode()
        }
    })

    /**
     * 获取短信验证码
     */
    override fun getFavorites(): Command<Any> = Command(object : Action {
        override fun call() {
            // A code was already sent for the current image code, so the user is told it is no
            // longer valid, focus moves to the image field and a new image is requested.
            if (smsCodeSent) {
                showToast(getString(R.string.img_code_is_invalid))
                showKeyboard(binding.etImgCode)
                getHistory().execute()
                return
            }

            // Validation order is phone empty, phone invalid, image code empty, image code length;
            // only the first failure is flagged and focused, and a field that passes has its error
            // cleared.
            val phone = binding.etPhone.text.toString().trim()
            val imgCode = binding.etImgCode.text.toString().trim()
            if (phone.isEmpty()) {
                showKeyboard(binding.etPhone)
                showFieldErrorText(
                    binding.lineMobile,
                    binding.tvMobileError,
                    getString(R.string.phone_number_can_not_null)
                )
                return
            } else if (PhoneMd5Utils.isInvalidPhoneNumber(phone)) {
                showKeyboard(binding.etPhone)
                showFieldErrorText(
                    binding.lineMobile,
                    binding.tvMobileError,
                    getString(R.string.pls_input_right_number)
                )
                return
            } else {
                hideError(binding.lineMobile, binding.tvMobileError)
            }

            if (imgCode.isEmpty()) {
                showKeyboard(binding.etImgCode)
                showFieldErrorText(
                    binding.lineImageCode,
                    binding.tvImgError,
                    getString(R.string.img_code_can_not_null)
                )
                return
            } else if (imgCode.length != 4) {
                showKeyboard(binding.etImgCode)
                showFieldErrorText(
                    binding.lineImageCode,
                    binding.tvImgError,
                    getString(R.string.pls_input_right_img_code)
                )
                return
            } else {
                hideError(binding.lineImageCode, binding.tvImgError)
            }

            // The countdown starts before the request goes out, so the button is disabled while
            // the request is in flight.
            LoginCountDown.start(this@LoginActivity)
            // The server reply is handled in loginResultObserver under isGetSmsCode.
            viewModel?.getSmsCode(account = phone, imgCode = imgCode)
        }
    })

    /**
     * 短信验证码登录
     */
    override fun getGoods(): Command<Any> = Command(object : Action {
        override fun call() {
            // Agreement check first, then the same phone and image-code rules as getFavorites,
            // then the SMS code, which must also be exactly 4 characters.
            if (!checkProtocol()) return
            val phone = binding.etPhone.text.toString().trim()
            val imgCode = binding.etImgCode.text.toString().trim()
            val smsCode = binding.etSmsCode.text.toString().trim()
            if (phone.isEmpty()) {
                showKeyboard(binding.etPhone)
                showFieldErrorText(
                    binding.lineMobile,
                    binding.tvMobileError,
                    getString(R.string.phone_number_can_not_null)
                )
                return
            } else if (PhoneMd5Utils.isInvalidPhoneNumber(phone)) {
                showKeyboard(binding.etPhone)
                showFieldErrorText(
                    binding.lineMobile,
                    binding.tvMobileError,
                    getString(R.string.pls_input_right_number)
                )
                return
            } else {
                hideError(binding.lineMobile, binding.tvMobileError)
            }

            if (imgCode.isEmpty()) {
                showKeyboard(binding.etImgCode)
                showFieldErrorText(
                    binding.lineImageCode,
                    binding.tvImgError,
                    getString(R.string.img_code_can_not_null)
                )
                return
            } else if (imgCode.length != 4) {
                showKeyboard(binding.etImgCode)
                showFieldErrorText(
                    binding.lineImageCode,
                    binding.tvImgError,
                    getString(R.string.pls_input_right_img_code)
                )
                return
            } else {
                hideError(binding.lineImageCode, binding.tvImgError)
            }

            if (smsCode.isEmpty()) {
                showKeyboard(binding.etSmsCode)
                showFieldErrorText(
                    binding.lineSmsCode,
                    binding.tvSmsCodeError,
                    getString(R.string.sms_code_can_not_null)
                )
                return
            } else if (smsCode.length != 4) {
                showKeyboard(binding.etSmsCode)
                showFieldErrorText(
                    binding.lineSmsCode,
                    binding.tvSmsCodeError,
                    getString(R.string.pls_input_right_sms_code)
                )
                return
            } else {
                hideError(binding.lineSmsCode, binding.tvSmsCodeError)
            }

            // Loading and outcome return through loginResultObserver under isLogin.
            viewModel?.quickLogin(account = phone, imgCode = imgCode, smsCode = smsCode)
        }
    })

    /**
     * 返回
     */
    override fun getCards(): Command<Any> = Command(object : Action {
        override fun call() {
            finish()
        }
    })

    /**
     * 初始化用户协议
     */
    private fun setupAgreementText() {
        // Each linked range gets both a ClickableSpan for navigation and a ForegroundColorSpan for
        // color; the click spans also repaint blue and drop the underline in updateDrawState.
        val spannableString = SpannableStringBuilder(getString(R.string.login_agreements))
        val blueSpan0 =
            ForegroundColorSpan(
                resources.getColor(R.color.login_blue_00C6FF)
            )

        val blueSpan2 =
            ForegroundColorSpan(
                resources.getColor(R.color.login_blue_00C6FF)
            )

        val clickSpan0: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                ARouter.getInstance()
                    .build("/app/web")
                    .withString("title", "用户协议")
                    .withString("url", ProfileConfig.userAgreementUrl)
                    .navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.login_blue_00C6FF)
                ds.isUnderlineText = false
            }
        }

        val clickSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                ARouter.getInstance()
                    .build("/app/web")
                    .withString("title", "隐私政策")
                    .withString("url", ProfileConfig.privacyAgreement)
                    .navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.login_blue_00C6FF)
                ds.isUnderlineText = false
            }
        }

        val langIsZh = isChineseLocale()
        // Character offsets into login_agreements, start inclusive and end exclusive: the first
        // pair gets the user-agreement link, the second the privacy link. They must be updated
        // whenever either translation of that string changes, or the spans land on the wrong text
        // or fall outside it.
        val startIndexArray = if (langIsZh) arrayOf(8, 14, 15, 21) else arrayOf(38, 56, 58, 74)

        spannableString.setSpan(
            clickSpan0,
            startIndexArray[0],
            startIndexArray[1],
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            blueSpan0,
            startIndexArray[0],
            startIndexArray[1],
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            clickSpan2,
            startIndexArray[2],
            startIndexArray[3],
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            blueSpan2,
            startIndexArray[2],
            startIndexArray[3],
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.text = spannableString
    }

    /**
     * Shows a toast and returns false while the agreement checkbox is unchecked; guards
     * getQuestions, getAddresses and getGoods.
     */
    private fun checkProtocol(): Boolean {
        if (!binding.cbProtocol.isChecked) {
            showToast(getString(R.string.check_then_login))
            return false
        }
        return true
    }

    private fun isChineseLocale(): Boolean {
        // Any language code starting with "zh" counts as Chinese and selects the first offset set.
        val languageCode: String = resources.configuration.locale.language
        return languageCode.startsWith("zh")
    }

}
