/*
 * Shows the signed-in user's name and VIP state from UserInfoManager and rebuilds the views
 * whenever the user info LiveData emits. initViews runs once on create and again from the
 * observer. It binds this activity as the layout's viewModel, so the layout can reach the two
 * AccountInfoCommands commands: the primary one runs LogoutCallback to open checkout, and the
 * secondary one logs out and finishes. The right title button opens the account closing web page
 * through RouteNavigator.
 */
package com.solderia.light.app.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.solderia.light.R
import com.solderia.light.databinding.ActivityAccountInfoBinding
import com.solderia.light.app.utils.RouteNavigator
import com.hd.lib_base.command.Action
import com.hd.lib_base.command.Command
import com.hd.lib_base.presentation.activity.ToolBarActivity
import com.hd.lib_base.ui.observe
import com.hd.lib_base.ui.setOnDebouncedClickListener
import com.hd.lib_base.ui.setVisible
import com.hd.loginlib.data.model.UserInfo
import com.hd.loginlib.data.model.UserInfoManager
import com.hd.loginlib.view.account.AccountInfoCommands
import androidx.appcompat.widget.Toolbar
import java.text.SimpleDateFormat

/**
 * 账号信息界面
 * <p>
 * 用户账号信息展示界面，包含用户信息、VIP状态等
 */
@Route(path = "/app/accountInfo")
class AccountInfoActivity : ToolBarActivity<ActivityAccountInfoBinding>(R.layout.activity_account_info)
    , AccountInfoCommands {

    val toolbarColor: Int = R.color.white
    override val toolbar: Toolbar
        get() = binding.titleView.toolbar

    // 开通会员命令
    override fun getPrimaryData(): Command<Any> =
        logoutAction

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    @SuppressLint("SimpleDateFormat")
    private fun initViews() {
        // 观察用户信息变化 - 用户信息更新时刷新UI
        observe(UserInfoManager.getInstance().userInfoLiveData, userInfoObserver)
        binding.run {
            // Lets the layout call getPrimaryData and getSecondaryData on this activity.
            viewModel = this@AccountInfoActivity
            val userInfo = UserInfoManager.getInstance().userInfo
            // 显示昵称，昵称为空时显示用户名
            userInfo?.let {
                // TextUtils.isEmpty treats null and "" alike, so either one falls back to
                // username; a null user leaves the old text in place.
                tvName.text = if (TextUtils.isEmpty(it.nickname)) {
                    it.username
                } else {
                    it.nickname
                }
            }
            // 点击返回按钮关闭页面
            titleView.ivBack.setOnDebouncedClickListener { finish() }
            // 打开注销账号页面
            titleView.tvBtnRight.setOnDebouncedClickListener {
                val title = getString(R.string.close_account)
                val url = getString(R.string.close_account_url)
                RouteNavigator.openWebPage(title, url)
            }
            // Exactly one of the deadline text and the upgrade button is visible, chosen by the
            // same isVip check.
            tvDeadLineInfo.setVisible(UserInfoManager.getInstance().isVip) // VIP到期提示
            tvUpgradeVip.setVisible(!UserInfoManager.getInstance().isVip) // 会员升级按钮
            // VIP用户显示到期时间
            if (UserInfoManager.getInstance().isVip) {
                // A null or empty vip list leaves the deadline text unchanged, even for a VIP
                // user.
                userInfo?.vip?.let {
                    if (it.isNotEmpty()) {
                        val vip = it[0] // 只显示第一个VIP信息
                        // The pattern is formatted in the device's default locale and time zone.
                        val dateFormat = SimpleDateFormat("yyyy/MM/dd")
                        // auth_value is treated as seconds, and multiplying by 1000L yields a Long
                        // of epoch milliseconds, so a value such as 2,000,000,000 does not
                        // overflow Int.
                        val dead = dateFormat.format(vip.auth_value * 1000L)
                        tvDeadLineInfo.text = getString(com.pelvovik.R.string.auth_dead_line_format, dead)
                    }
                }
            }
        }
    }

    /**
     * 用户信息观察者 - 用户信息变化时刷新页面
     */
    private val userInfoObserver = Observer<UserInfo?> {
        // Each emission reruns the whole setup, including the listeners and this observe call.
        initViews()
    }

    override fun getSecondaryData(): Command<Any> =
        logoutAndFinishAction

    // 退出登录命令 - 清除用户信息并关闭页面
    private val logoutAndFinishAction = Command<Any>(Action {
        // Logout runs before finish, so the user info is cleared before the page closes.
        UserInfoManager.getInstance().logout() // 退出账号
        finish()
    })

    // 开通会员命令
    private val logoutAction = Command<Any>(
        LogoutCallback()
    )
}
