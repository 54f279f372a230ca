/*
 * Hosts a WeChat or QQ login chosen by an integer extra, showing only a loading view over a
 * translucent window. The companion launcher starts it in a new task with action 0 for WeChat or 1
 * for QQ. onCreate builds both helpers around one use case, each with a LoginCallback. The
 * callbacks toggle the loading view, record the outcome with LoginTracker, and then either store
 * the user in UserInfoManager or show a toast before finishing without animation. If the chosen
 * app is not installed, the failure is tracked and the activity closes without starting a login.
 */
package com.hd.loginlib.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.hd.lib_base.ui.setVisible
import com.hd.loginlib.R
import com.hd.loginlib.core.callback.LoginCallback
import com.hd.loginlib.login.QqLogin
import com.hd.loginlib.login.WeChatLogin
import com.hd.loginlib.profile.ProfileUseCaseFactory
import com.hd.loginlib.data.model.UserInfo
import com.hd.loginlib.data.model.UserInfoManager
import com.hd.loginlib.utils.AppInstallUtils
import com.hd.loginlib.utils.LoginTracker
import com.solnero.sensors.bean.HdLoginResult
import com.solnero.sensors.bean.HdLoginType

class ThirdLoginActivity : AppCompatActivity() {

    /**
     * A null context is ignored silently, and no activity starts.
     */
    companion object Launcher{
        fun startWeixinLogin(context: Context?) {
            if (context == null) return
            launch(context, 0)
        }

        fun startQqLogin(context: Context?) {
            if (context == null) return
            launch(context, 1)
        }

        private fun launch(context: Context, action: Int) {
            val intent = Intent(context, ThirdLoginActivity::class.java)
            // The key must match the one read in onCreate; a missing extra reads as 0, which
            // selects WeChat.
            intent.putExtra("action", action)
            // Needed when the caller's context is not an Activity, such as an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null until initView runs; every callback uses ?., so a missing view only skips the
     * visibility change.
     */
    private var loadingView: View? = null
    private var weixinLoginHelper: WeChatLogin? = null
    private var qqLoginHelper: QqLogin? = null

    /**
     * One use case instance is shared by both helpers.
     */
    private val repository = ProfileUseCaseFactory.createUseCase()

    private fun initQqLogin() {
        qqLoginHelper = QqLogin(this, repository, object : LoginCallback {
            // The success order is track, hide loading, store the user, then close.
            override fun onSuccess(code: String?, userInfo: UserInfo) {
                LoginTracker.trackLogin2(userInfo, HdLoginType.QQ, code, null, HdLoginResult.Success)

                loadingView?.setVisible(false)
                UserInfoManager.getInstance().setUserInfo(userInfo)
                finish()
                overridePendingTransition(0, 0)
            }

            override fun onFailed() {
                // A failure is tracked with a null user, a null code and a fixed reason string.
                LoginTracker.trackLogin2(null, HdLoginType.QQ, null, "QQ\u767b\u5f55\u5931\u8d25", HdLoginResult.Fail)

                loadingView?.setVisible(false)
                showToast(R.string.login_login_failed)
                finish()
                overridePendingTransition(0, 0)
            }

            // Fires when the helper begins its flow, so the loading view shows until onSuccess or
            // onFailed hides it.
            override fun onStart() {
                loadingView?.setVisible(true)
            }
        })
    }

    private fun initWeixinLogin() {
        weixinLoginHelper = WeChatLogin(this, repository, object : LoginCallback {
            override fun onSuccess(code: String?, userInfo: UserInfo) {
                LoginTracker.trackLogin2(userInfo, HdLoginType.Weixin, code, null, HdLoginResult.Success)
                loadingView?.setVisible(false)
                UserInfoManager.getInstance().setUserInfo(userInfo)
                finish()
                overridePendingTransition(0, 0)
            }

            override fun onFailed() {
                LoginTracker.trackLogin2(null, HdLoginType.Weixin, null, "\u5fae\u4fe1\u767b\u5f55\u5931\u8d25", HdLoginResult.Fail)
                loadingView?.setVisible(false)
                showToast(R.string.login_login_failed)
                finish()
                overridePendingTransition(0, 0)
            }

            override fun onStart() {
                loadingView?.setVisible(true)
            }
        })
    }

    private fun initView() {
        loadingView = findViewById<View>(R.id.loadingView)
    }

    /**
     * Resolves the string resource and shows it as a short toast with this activity as context.
     */
    fun showToast(@StringRes msgRes: Int){
        Toast.makeText(this, getString(msgRes), Toast.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the QQ helper is forwarded activity results; the WeChat helper gets none from here.
        qqLoginHelper?.onActivityResult(requestCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Must precede initView, or findViewById would find no loading view.
        setContentView(R.layout.activity_translucent)

        initView()
        // Both helpers are built whatever the action, so each callback exists before login is
        // called.
        initWeixinLogin()
        initQqLogin()

        // 0 = WeChat login, anything else = QQ login
        val action = intent.getIntExtra("action", 0)
        if (action == 0) {
            if (AppInstallUtils.isWeChatInstalled(this)) {
                weixinLoginHelper?.login()
            } else {
                // A missing app is logged as a failure, with the not-installed message as the
                // reason, before the toast and close.
                LoginTracker.trackLogin2(null, HdLoginType.Weixin, null, getString(R.string.login_wx_not_installed), HdLoginResult.Fail)
                showToast(R.string.login_wx_not_installed)
                finish()
                overridePendingTransition(0, 0)
            }
        } else {
            if (AppInstallUtils.isQqInstalled(this)) {
                qqLoginHelper?.login()
            } else {
                // This mirrors the WeChat branch, but for QQ's install check and message.
                LoginTracker.trackLogin2(null, HdLoginType.QQ, null, getString(R.string.login_qq_not_installed), HdLoginResult.Fail)
                showToast(R.string.login_qq_not_installed)
                finish()
                overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * Clears the helper references, whose callbacks capture this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        weixinLoginHelper = null
        qqLoginHelper = null
    }
}
