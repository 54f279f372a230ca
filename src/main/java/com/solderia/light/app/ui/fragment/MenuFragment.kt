/*
 * Builds a side menu screen with a user header, an optional QQ group entry with a red dot, an
 * agreement line with two tappable ranges, and a list of menu entries. onViewCreated runs
 * setupViews, which binds the header and the list once, and then registers userInfoObserver so
 * that every UserInfo change binds both again. The shared state is the UserInfoManager singleton
 * and the "qqGroupVisit" preference flag. Separately, onActivityCreated starts the login manager
 * observing user info with the hosting activity.
 */
package com.solderia.light.app.ui.fragment

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.solderia.light.BuildConfig
import com.solderia.light.R
import com.solderia.light.app.data.RedPointResultLiveData
import com.solderia.light.app.data.model.MainMenuItem
import com.solderia.light.app.ui.adapter.BaseListAdapter
import com.solderia.light.app.ui.adapter.MainMenuAdapter
import com.solderia.light.app.utils.RouteNavigator
import com.solderia.light.app.utils.click.MyWorksClick
import com.solderia.light.app.utils.click.UpgradeVipPersonalCenterClick
import com.solderia.light.databinding.FragmentMenuBinding
import com.hd.lib_base.presentation.fragment.BaseFragment
import com.hd.lib_base.tracking.StatTracker
import com.hd.lib_base.ui.setOnDebouncedClickListener
import com.hd.lib_base.ui.setVisible
import com.hd.loginlib.data.model.UserInfo
import com.hd.loginlib.data.model.UserInfoManager
import com.hd.loginlib.login.OneKeyLoginManager
import com.hd.loginlib.utils.PreferenceHelper
import com.hd.loginlib.utils.export.ExportState
import com.pelvovik.api.ChangeLanguageHelper
import com.pelvovik.utils.ToastUtil
import org.kodein.di.generic.instance
import java.text.SimpleDateFormat

class MenuFragment : BaseFragment<FragmentMenuBinding>(R.layout.fragment_menu) {

    /**
     * Both the layout manager and the adapter are resolved from the Kodein container on first
     * access.
     */
    private val linearLayoutManager: LinearLayoutManager by instance()

    private val mainMenuAdapter: MainMenuAdapter by instance()

    private val loginManager = OneKeyLoginManager.getInstance()

    /**
     * Rebinds the header and the menu list on each emission, including null ones, because both
     * depend on login state.
     */
    private val userInfoObserver: Observer<UserInfo?> = object : Observer<UserInfo?> {
        override fun onChanged(userInfo: UserInfo?) {
            bindUserSection()
            bindMenuItems()
        }
    }

    /**
     * Does nothing when there is no user or no uid; otherwise it copies the uid as plain text
     * labelled "uid" and shows a toast.
     */
    private fun copyUid() {
        val uid = UserInfoManager.getInstance().userInfo?.uid
        if (uid != null) {
            val data = ClipData.newPlainText("uid", uid.toString())
            val clipboard =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(data)
            ToastUtil.show(requireContext(), getString(R.string.copy_to_clipboard))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        binding.tvVersion.text = "Ver  2.6.2"

        bindUserSection()

        // The red dot stays visible until the QQ group row is tapped once, which sets the flag
        // below.
        setVisible(binding.ivRedPoint, !PreferenceHelper.getBoolean("qqGroupVisit"))

        setVisible(binding.llQqGroup, !BuildConfig.IS_GOOGLE_CHANEL)
        setOnDebouncedClickListener(binding.llQqGroup) {
            setVisible(binding.ivRedPoint, false)
            PreferenceHelper.putBoolean("qqGroupVisit", true)
            // Publishes true on the shared LiveData so its other observers can react to the visit.
            RedPointResultLiveData.resultData.value = true
            RouteNavigator.openQqCustomerService(requireContext(), "YOUR_QQ_GROUP_KEY")
        }

        val loginTip = getString(R.string.setting_login_tip)
        val spannableLoginTip = SpannableStringBuilder(loginTip)
        // start/end of the service agreement link, then start/end of the privacy link
        val spanBounds = if (ChangeLanguageHelper.isZh(requireContext())) {
            // Span ends are exclusive, so 2 and 8 make characters 2 to 7 tappable; the offsets
            // must fall within the length of loginTip, or setSpan throws
            // IndexOutOfBoundsException.
            arrayOf(2, 8, 9, 15)
        } else {
            arrayOf(1, 17, 20, 34)
        }
        spannableLoginTip.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    context?.let {
                        RouteNavigator.showServiceAgreement(it)
                    }
                }

                // super is not called, so the span gets no underline and the default link colour
                // is not applied.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }

            }, spanBounds[0],
            spanBounds[1],
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableLoginTip.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    context?.let {
                        RouteNavigator.showPrivacyAgreement(it)
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }

            }, spanBounds[2],
            spanBounds[3],
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan onClick
        // handlers.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.text = spannableLoginTip

        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = mainMenuAdapter
        mainMenuAdapter.itemClickListener = MenuItemClickListener()

        bindMenuItems()
    }

    /**
     * A nested class, not an inner one, so it keeps no reference to the fragment; ids that are not
     * matched are ignored.
     */
    class MenuItemClickListener : BaseListAdapter.OnItemClickListener2<MainMenuItem> {

        override fun onItemClick(view: View, position: Int, item: MainMenuItem) {
            when (item.id) {
                R.id.account_menu -> {
                    RouteNavigator.navigateToPath("/app/accountInfo")
                }
                R.id.draft_menu -> {
                    StatTracker.trackClick(MyWorksClick)

                    RouteNavigator.openWorks(1)
                }
                R.id.app_setting -> {
                    RouteNavigator.navigateToPath("/app/systemSetting")
                }
            }
        }
    }

    /**
     * Called from setupViews and from every user info change; each call replaces the click
     * listeners set before.
     */
    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    private fun bindUserSection() {
        val isLogin = UserInfoManager.getInstance().isLogin

        setVisible(binding.llLogin, !isLogin)
        setVisible(binding.llUserInfo, isLogin)
        if (isLogin) {
            val userInfo1 = UserInfoManager.getInstance().userInfo
            // The uid row, and long-press copy, appear only in Google-channel builds.
            setVisible(binding.tvUid, BuildConfig.IS_GOOGLE_CHANEL)
            if (BuildConfig.IS_GOOGLE_CHANEL) {
                binding.tvUid.text = "uid:" + userInfo1?.uid
                binding.tvUid.setOnLongClickListener {
                    copyUid()
                    true
                }
            }
            // Assumes userInfo is non-null whenever isLogin is true; a null here throws
            // NullPointerException before the rest of the binding runs.
            Glide.with(binding.avatarView)
                .load(userInfo1!!.head_portrait)
                .placeholder(com.pelvovik.R.mipmap.ic_default_avatar)
                .error(com.pelvovik.R.mipmap.ic_default_avatar)
                .into(
                    binding.avatarView
                )

            // Falls back to username when nickname is null or empty.
            if (TextUtils.isEmpty(userInfo1.nickname)) {
                binding.tvNickName.text = userInfo1.username
            } else {
                binding.tvNickName.text = userInfo1.nickname
            }

            val vip = UserInfoManager.getInstance().isVip

            setVisible(binding.tvUpgradeVip, !vip)

            setVisible(binding.tvVipAuth, vip)
            setVisible(binding.ivCrown, vip)
            // Expiry comes from the first vip entry only; when the list is null or empty,
            // tvVipAuth keeps whatever text it had.
            if (vip) {
                val vipList = userInfo1.vip
                if (vipList != null && vipList.isNotEmpty()) {
                    val vipFitSales = vipList[0]
                    val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd")
                    // auth_value is treated as seconds, so 86400 becomes 86,400,000 ms; the 1000L
                    // keeps the product in Long.
                    val format = simpleDateFormat.format(1000L * vipFitSales.auth_value)
                    binding.tvVipAuth.text = getString(R.string.vip_exp, format)
                }
            }
        } else {
            setVisible(binding.ivCrown, false)
            setVisible(binding.tvUpgradeVip, true)
        }

        setOnDebouncedClickListener(binding.tvUpgradeVip, {
            // Sets the checkout source label before tracking the click and opening checkout.
            ExportState.name = "个人中心"
            StatTracker.trackClick(UpgradeVipPersonalCenterClick())

            OneKeyLoginManager.getInstance().openCheckout()
        })

        setOnDebouncedClickListener(binding.llLogin) {
            // requireActivity throws when the fragment is detached, so the activity null check
            // must come first; a finishing activity is also skipped.
            if (activity != null && !requireActivity().isFinishing) {
                loginManager.login(requireActivity())
            }
        }
        setOnDebouncedClickListener(binding.llUserInfo) {
            loginManager.openEditUserInfo()
        }
    }

    /**
     * Logged-in users on non-Google builds get the account entry first, which makes three items;
     * everyone else gets two, works and settings.
     */
    private fun bindMenuItems() {
        val list = if (UserInfoManager.getInstance().isLogin && !BuildConfig.IS_GOOGLE_CHANEL) {
            arrayListOf(MainMenuItem(R.id.account_menu, getString(R.string.account_info), null))
        } else {
            ArrayList()
        }

        list.addAll(
            listOf(
                MainMenuItem(R.id.draft_menu, getString(R.string.my_works), null),
                MainMenuItem(R.id.app_setting, getString(R.string.sys_setting), null)
            )
        )
        // Always submits a new list, so the adapter diffs against the previous one.
        mainMenuAdapter.submitList(list)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs once per activity attachment and hands the activity to the login manager for its
        // own user info observation.
        loginManager.observeUserInfo(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are bound before observing; if the LiveData already holds a value, observe
        // delivers it at once and the header and list are bound a second time.
        setupViews()
        // viewLifecycleOwner stops updates when the view is destroyed, so bindings never touch a
        // stale binding.
        UserInfoManager.getInstance().userInfoLiveData.observe(
            viewLifecycleOwner,
            userInfoObserver
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
