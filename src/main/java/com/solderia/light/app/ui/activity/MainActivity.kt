/*
 * Drives the app's home screen. It wires injected adapters and a view model to the layout, and
 * watches several LiveData streams: view state, draft updates, material-to-edit, user info, coupon
 * countdown and coupon notices. Taps on gadgets, drafts, banners and the title bar become media
 * picking, editor launches or checkout. Drafts load after a short coroutine delay and reload on
 * draft-update events or when an editor returns with one of three request codes. A shared Handler
 * holds delayed popups and is cleared in onDestroy, a locale broadcast sets needRestart for
 * onResume to act on, and ExportState.name and ExportTracker.exportName are set before each edit
 * flow starts.
 */
package com.solderia.light.app.ui.activity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.solderia.light.BuildConfig
import com.solderia.light.R
import com.solderia.light.app.data.RedPointResultLiveData
import com.solderia.light.app.data.config.ConfigData
import com.solderia.light.app.data.model.DraftUpdateLiveData
import com.solderia.light.app.data.model.GadgetItem
import com.solderia.light.app.data.model.getGadgetItems
import com.solderia.light.app.data.model.MaterialToEditLiveData
import com.solderia.light.app.data.repository.DraftRepositoryImpl
import com.solderia.light.app.data.repository.WelcomeSpeechRepositoryImpl
import com.solderia.light.app.data.retrofit.reponse.BannerData
import com.solderia.light.app.ui.adapter.GadgetAdapter
import com.solderia.light.app.ui.adapter.MainDraftAdapter
import com.solderia.light.app.ui.adapter.MyBannerAdapter
import com.solderia.light.app.ui.adapter.ResultCallback
import com.solderia.light.app.ui.adapter.click.AdapterItemClickListener
import com.solderia.light.app.ui.decoration.CustomDividerItemDecoration
import com.solderia.light.app.ui.dialog.BasePickUpDialog
import com.solderia.light.app.ui.dialog.CouponCountDownDialog
import com.solderia.light.app.ui.dialog.CouponDialog
import com.solderia.light.app.ui.dialog.DraftDeleteDialog
import com.solderia.light.app.ui.dialog.UpgradeVipDialog
import com.solderia.light.app.ui.viewmodel.HomeViewModel
import com.solderia.light.app.utils.AnimationUtils2 as AnimUtils
import com.solderia.light.app.utils.AppHelper
import com.solderia.light.app.utils.RouteNavigator
import com.solderia.light.app.utils.VideoSdkHelper
import com.solderia.light.app.utils.click.AddSubtitleClick
import com.solderia.light.app.utils.click.AdjustCanvasClick
import com.solderia.light.app.utils.click.CutVideoClick
import com.solderia.light.app.utils.click.EditClick
import com.solderia.light.app.utils.click.GenericClick
import com.solderia.light.app.utils.click.MaterialCenterClick
import com.solderia.light.app.utils.click.MergeVideoClick
import com.solderia.light.app.utils.click.RemoveWatermarkClick
import com.solderia.light.app.utils.click.SplitVideoClick
import com.solderia.light.app.utils.click.TransitionClick
import com.solderia.light.app.utils.click.TutorialClick
import com.solderia.light.app.utils.click.VideoCollectionClick
import com.solderia.light.app.utils.click.VideoCollectionMoreClick
import com.solderia.light.app.utils.click.VipButtonHomeClick
import com.solderia.light.databinding.ActivityMainBinding
import com.gyf.immersionbar.ImmersionBar
import com.hd.lib_base.presentation.activity.BaseActivity
import com.hd.lib_base.tracking.StatTracker
import com.hd.lib_base.ui.isVisible
import com.hd.lib_base.ui.observe
import com.hd.lib_base.ui.setOnDebouncedClickListener
import com.hd.lib_base.ui.setVisible
import com.hd.loginlib.core.coupon.CouponManager
import com.hd.loginlib.data.model.CouponCountDownLiveData
import com.hd.loginlib.data.model.CouponNotifyLiveData
import com.hd.loginlib.data.model.UserInfo
import com.hd.loginlib.data.model.UserInfoManager
import com.hd.loginlib.login.OneKeyLoginManager
import com.hd.loginlib.permission.requestStoragePermissionsOrRun
import com.hd.loginlib.utils.PreferenceHelper
import com.hd.loginlib.utils.export.ExportState
import com.hd.loginlib.utils.export.ExportTracker
import com.lansosdk.videoeditor.LanSoEditor
import com.pelvovik.api.ChangeLanguageHelper
import com.pelvovik.api.IShortVideoInfo
import com.pelvovik.api.SdkEntry
import com.pelvovik.itemdecoration.Divider
import com.pelvovik.itemdecoration.DividerBuilder
import com.pelvovik.itemdecoration.Dp2Px
import com.pelvovik.utils.AutoSelect
import com.alvaza.exception.InvalidArgumentException
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.transformer.MZScaleInTransformer
import app.util.MediaPicker
import org.kodein.di.generic.instance
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
        首页
 */
@Route(path = "/app/main")
class MainActivity:BaseActivity<ActivityMainBinding>(R.layout.activity_main) {
    //---------------------------变量---------------------------
    private var needRestart: Boolean = false
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 means
     * the first press always shows the toast, because the current time minus 0 is far above the
     * 2,000 ms interval.
     */
    private var lastBackPressTime = 0L
    /**
     * Resolved lazily from the Kodein container the first time it is read, like the other injected
     * fields below.
     */
    private val welcomeSpeechRepository by instance<WelcomeSpeechRepositoryImpl>()
    // 草稿列表适配器
    private val mainDraftAdapter by instance<MainDraftAdapter>()
    // 功能列表适配器
    private val gadgetAdapter by instance<GadgetAdapter>()
    // 首页 VM
    private val viewModel by instance<HomeViewModel>()
    //优惠券弹窗
    private var couponDialog:CouponDialog = CouponDialog.factory.create()
    // 用于延迟弹窗
    private val handler = Handler()

    // 监听系统语言变化，用于刷新当前页面显示
    private val localeChangeReceiver = object : BroadcastReceiver() {
        // Only sets the flag; the actual recreate happens in onResume, so the Activity is rebuilt
        // once it is back in the foreground rather than from inside the broadcast.
        override fun onReceive(context: Context, intent: Intent) {
            needRestart = true
        }
    }

    // 素材进入编辑时选择文件
    private val materialToEditObserver =Observer<Boolean>{
            // The picker is posted with a 50 ms delay on the shared handler, so a pending open is
            // dropped if onDestroy clears the handler first.
            need->
        if (need) handler.postDelayed({selectMedia()},50L)
    }

    // 草稿变化时刷新草稿列表观察者
    private val draftUpdateObserver = Observer<Boolean> {
            // Reloads drafts with the "showExample" preference, defaulting to true, so the
            // built-in example draft stays in the list until it is deleted or opened.
            need->
        if (need) handler.postDelayed({viewModel.getDrafts(this,
                    PreferenceHelper.getBoolean("showExample", true))}, 50L)

    }

    // VIP 状态变化更新角标状态观察者
    private val userInfoObserver = Observer<UserInfo?> {
        // Ignores the emitted value and re-reads VIP status from UserInfoManager, so a null
        // UserInfo still refreshes the badge.
        updateVipState()
    }


    // 优惠券通知弹窗观察者
    private val couponNotifyObserver = Observer<Boolean>{
        // A true notice acts only for non-VIP users, and the countdown dialog opens only when
        // CouponManager reports that it actually displayed a coupon.
        need->
        if (need && !UserInfoManager.getInstance().isVip){
            val shown = CouponManager.showCouponIfEligible(this)
            if(shown) CouponCountDownDialog.factory.create().show(supportFragmentManager,"count_down")
        }
    }


    // 首页 UI 状态观察者
    private val homeStateObserver = Observer<HomeViewModel.ViewState> {
        // loadDraft and loadBanner are independent flags, so one state can refresh the draft row,
        // the banner, both or neither.
        if (it.loadDraft){
            // A null or empty list gives showBottom false: the bottom section and divider line are
            // hidden and the middle placeholder is shown instead.
            val showBottom = !it.draftList.isNullOrEmpty()
            setVisible(binding.mainView.llBottom, showBottom)//若草稿列表不为空 则显示底部布局
            setVisible(binding.mainView.line, showBottom)
            setVisible(binding.mainView.viewMiddle, !showBottom)
            if (showBottom) {
                // showBottom is true only for a non-null, non-empty list, so the !! holds on this
                // branch.
                mainDraftAdapter.updateVideos(it.draftList!!)
            } else {
                // With no drafts, updateVideos is not called, so stale items are cleared here directly.
                mainDraftAdapter.videos.clear()
                // A full dataset refresh is needed because the backing list was cleared directly
                // rather than through an adapter method.
                mainDraftAdapter.notifyDataSetChanged()
            }
        }
        if (it.loadBanner){
            // A mutable copy is passed; null stays null, and initBanner then hides the banner.
            initBanner(it.bannerList?.toMutableList())
        }
    }

    /**
     * Runs on every countdown tick: a positive remaining value swaps the welcome lines for the
     * coupon info row, and zero or below restores the welcome lines.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private val couponCountDownObserver = Observer<Long> { remaining ->
        if (remaining > 0) {
            // 隐藏原始欢迎语，显示优惠券信息区域
            setVisible(binding.mainView.llWelcome, false)
            setVisible(binding.mainView.tvWelcome2, false)
            setVisible(binding.mainView.llCouponInfo, true)

            // A positive remaining value is treated as meaning an active coupon exists; if
            // CouponManager returns null here, the !! throws.
            val coupon = CouponManager.getActiveCoupon()!!
            val text = AppHelper.buildCouponText(this, coupon, remaining)
            binding.mainView.tvCouponInfo.text = text
            // The relative variant puts the drawable at the end side, so it follows the text in
            // both left-to-right and right-to-left layouts.
            binding.mainView.tvCouponInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                2131624000,
                0
            )
        } else {
            // Reverses exactly the three visibility changes of the positive branch.
            setVisible(binding.mainView.llWelcome, true)
            setVisible(binding.mainView.tvWelcome2, true)
            setVisible(binding.mainView.llCouponInfo, false)
        }
    }

    //---------------------------生命周期回调---------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The token refresh and language setting run before any view setup, so ConfigData already
        // holds the language when the posted view work runs.
        OneKeyLoginManager.getInstance().refreshUserToken()
        //设置多语言
        ConfigData.setLanguage(ChangeLanguageHelper.isZh(this))

        // initView only posts its work to the root view, so initData's synchronous cache and copy
        // calls and the observer registrations below all run before any of the view setup.
        initView()
        initData()

        //观察者
        observe(this,viewModel.liveState,homeStateObserver)
        // Each observer is tied to this Activity's lifecycle, so callbacks stop once it is
        // destroyed and do not leak it.
        observe(this,DraftUpdateLiveData.resultData,draftUpdateObserver)
        observe(this,MaterialToEditLiveData.resultData,materialToEditObserver)
        observe(this,UserInfoManager.getInstance().userInfoLiveData,userInfoObserver)
        observe(this, CouponCountDownLiveData.minLiveData,couponCountDownObserver)
        observe(this,CouponNotifyLiveData.data,couponNotifyObserver)

        // Extras from the launching intent are handled at creation; onNewIntent repeats this when
        // an existing instance is brought back with new extras.
        handleIncomingIntent(intent)
        // The editor SDK is set up with the application context, so it does not hold a reference
        // to this Activity.
        LanSoEditor.initSDK(applicationContext, "hd_BridaTixSDK_android3.key")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Uses the new intent passed in here, not the stored getIntent() value.
        handleIncomingIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // 恢复优惠券定时器
        CouponManager.resumeCountDown(this)
        // 注册系统语言变化广播，用于刷新界面语言
        registerReceiver(localeChangeReceiver, IntentFilter(Intent.ACTION_LOCALE_CHANGED))
    }

    override fun onResume() {
        super.onResume()
        // 如果标记需要重启，则重新创建 Activity 以刷新布局
        if (needRestart) {
            // The extras are removed before recreate, so the rebuilt Activity's
            // handleIncomingIntent does not reopen the same media a second time.
            needRestart = false
            intent.removeExtra("mediaPath")
            intent.removeExtra("mediaList")
            recreate()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 编辑器返回后延迟刷新首页草稿
        val shouldRefreshDrafts = requestCode == REQUEST_CODE_EDITOR ||
                requestCode == REQUEST_CODE_EDIT_DRAFT ||
                requestCode == REQUEST_CODE_SURFACE_VIEW
        // Only these three request codes reload drafts. resultCode is not checked, so a cancelled
        // edit also triggers a refresh.
        if (shouldRefreshDrafts) {
            // The coroutine is tied to lifecycleScope, so it is cancelled if the Activity is
            // destroyed during the 100 ms delay.
            lifecycleScope.launch {
                delay(DELAY_HOME_DRAFT_REFRESH_AFTER_RESULT)
                viewModel.getDrafts(this@MainActivity, PreferenceHelper.getBoolean("showExample", true))
            }
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending runnable on the handler: delayed pickers, draft
        // reloads and both popup dialogs, so none runs after destruction.
        handler.removeCallbacksAndMessages(null)
        OneKeyLoginManager.getInstance().release()
        CouponManager.stopCountDown()
        SdkEntry.onExitApp(this)
        unregisterReceiver(localeChangeReceiver)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-down event of the back key is consumed; returning true keeps the default
        // finish from running, so leaving goes through the double-press check.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            handleBackPress()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun handleBackPress() {
        // Example: last toast at 10,000 ms and a press at 11,500 gives 1,500, which is not above
        // 2,000, so the Activity finishes; a press at 12,500 gives 2,500, so the toast shows again
        // and the timestamp moves to 12,500.
        if (System.currentTimeMillis() - lastBackPressTime > BACK_PRESS_INTERVAL) {
            val msg = getString(R.string.click_again_exit)
            AppHelper.showToast(this, msg)
            lastBackPressTime = System.currentTimeMillis()
        } else {
            finish()
        }
    }


    /*-------------------------私有方法---------------------------*/
    //-------------------初始化方法-------------------
    //初始化布局
    private fun initView(){
        // Posting waits until the view hierarchy is attached and laid out, so steps that measure
        // views, such as the VIP icon position used by popups, see real sizes.
        binding.root.post {
            recordLaunchTimes()//记录启动次数 用于之后首次启动流程的判断
            refreshHomeData()//获取首页数据
            updateVipState()//更新会员状态
            initDrawer()//初始化左侧导航栏
            setStatusBarFont(true)//设置状态栏颜色
            initGadgetList()//初始化功能栏
            initDraftList()//初始化草稿列表
            initWelcomeAndCoupon()//初始化欢迎语和优惠券
            initTitleBarActions()//初始化标题栏点击事件
        }
    }

    //初始化数据
    private fun initData(){
        // These run at once in onCreate, while the first draft load waits 100 ms in a
        // lifecycle-bound coroutine.
        viewModel.prepareCache(this)
        viewModel.copyCheckoutVideo(this)
        viewModel.copyFunctionGuideVideo(this)
        lifecycleScope.launch {
            delay(DELAY_HOME_DRAFT_REFRESH_AFTER_RESULT)
            viewModel.getDrafts(this@MainActivity, PreferenceHelper.getBoolean("showExample", true))
        }
    }

    //初始化标题栏点击事件
    private fun initTitleBarActions(){
        // The two lambda properties passed here are declared lower in the class, but property
        // initializers run during construction, so both are set before this posted block runs.
        binding.mainView.titleView.ivVip.setOnDebouncedClickListener(VipBadgeClickAction)
        binding.mainView.titleView.ivMenu.setOnDebouncedClickListener {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
        binding.mainView.titleView.ivGuide.setOnDebouncedClickListener {
            StatTracker.trackClick(GenericClick("功能引导入口","首页","功能引导入口",this.javaClass))
            RouteNavigator.navigateToPath("/app/functionGuide")
        }
        binding.mainView.tvMore.setOnDebouncedClickListener(MoreClickAction)
        //进入素材
        binding.mainView.tvMaterial.setOnDebouncedClickListener {
            // The export label is set before navigating, so later export tracking credits this
            // entry point.
            ExportTracker.exportName = "素材"
            ExportState.name = "素材"
            RouteNavigator.openMaterialType(this)
            StatTracker.trackClick(MaterialCenterClick)
        }
        //进入教学
        binding.mainView.tvTutorial.setOnDebouncedClickListener {
            StatTracker.trackClick(TutorialClick)
            RouteNavigator.openTutorialCategory(getString(R.string.tutorial),0)
        }
        //选择文件
        binding.mainView.llCut.setOnDebouncedClickListener {
            ExportTracker.exportName = "剪辑"
            ExportState.name = "剪辑"
            StatTracker.trackClick(EditClick)
            selectMedia()
        }

        // The countdown dialog opens only for non-VIP users who have a usable coupon; otherwise
        // the tap does nothing.
        binding.mainView.llCouponInfo.setOnDebouncedClickListener {
            if (!UserInfoManager.getInstance().isVip && CouponManager.hasUsableCoupon()) {
                CouponCountDownDialog.factory.create().show(supportFragmentManager, "coupon_countdown")
            }
        }
    }

    //初始化草稿
    private fun initDraftList(){
        // One listener serves the whole item and dispatches on the id of the child view that was
        // tapped: the delete icon or the edit button.
        mainDraftAdapter.itemClickListener = object : AdapterItemClickListener<IShortVideoInfo> {
            override fun onItemClick(view: View, position: Int, data: IShortVideoInfo) {
                when(view.id){
                    R.id.iv_delete ->{
                        val dialog = DraftDeleteDialog.FACTORY.create(getString(R.string.r_u_sure_delete_this_video))
                        dialog.setListener(object : DraftDeleteDialog.DeleteListener {
                            override fun onDelete() {
                                deleteDraft(data)
                            }
                        })
                        dialog.show(supportFragmentManager, "delete_draft")
                    }
                    R.id.tv_edit ->{
                        StatTracker.trackClick(VideoCollectionClick)
                        ExportState.name = "影片集"
                        ExportTracker.exportName = "草稿"
                        // An id of -1 marks the built-in example draft, which opens from a bundled
                        // file path rather than through the SDK's draft editor.
                        if (data.id == -1) {
                            openExampleVideo()
                            return
                        }
                        // If the SDK rejects the draft with InvalidArgumentException, the user is
                        // offered the same delete dialog with a not-found message, so broken
                        // drafts can be removed.
                        try {
                            VideoSdkHelper.init(this@MainActivity)
                            SdkEntry.onEditDraft(this@MainActivity, data, SdkEntry.getSdkService().uiConfig,
                                REQUEST_CODE_EDIT_DRAFT)
                        } catch (e: InvalidArgumentException) {
                            e.printStackTrace()
                            val dialog = DraftDeleteDialog.FACTORY.create(getString(R.string.somethingNotExitsMsg))
                            dialog.setListener(object : DraftDeleteDialog.DeleteListener {
                                override fun onDelete() {
                                    deleteDraft(data)
                                }
                            })
                            dialog.show(supportFragmentManager, "delete_draft")
                        }
                    }
                }
            }
        }

        val layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        // The first item gets a 15-unit leading gap and every item a 10-unit trailing gap, so the
        // row starts indented and the items stay evenly spaced.
        binding.mainView.rvFilmsSets.addItemDecoration(object : CustomDividerItemDecoration(this) {
            override fun getDivider(itemPosition: Int): Divider {
                return DividerBuilder().setLeftSideLine(itemPosition == 0, 0, 15f,0F,0F)
                    .setRightSideLine(true,0, 10f,0F,0F)
                    .create()
            }
        })

        binding.mainView.rvFilmsSets.layoutManager = layoutManager
        // With no item animator, the clear-and-notify and removal updates apply without change
        // animations.
        binding.mainView.rvFilmsSets.itemAnimator = null
        binding.mainView.rvFilmsSets.adapter = mainDraftAdapter

    }

    //初始化侧边导航栏
    private fun initDrawer(){
        // 去除 DrawerLayout 遮罩。
        binding.drawerLayout.setScrimColor(Color.TRANSPARENT)
        // Example for the math below: slideOffset 0 gives content scale 1.0 and drawer alpha 0.5;
        // 0.5 gives 0.9 and 0.75; 1 gives 0.8 and 1.0. The drawer's own scale reuses the alpha
        // value.
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // The first child of the DrawerLayout is taken as the main content, which shrinks
                // and shifts while the drawer slides.
                val drawerContent = binding.drawerLayout.getChildAt(0)
                val scale = (1 - slideOffset) * 0.2f + 0.8f
                val alpha = 0.5f + 0.5f * slideOffset
                drawerView.alpha = alpha
                drawerView.scaleX = alpha
                drawerView.scaleY = alpha

                // 设置内容布局缩放中心和缩放尺寸
                drawerContent.pivotX = 0f
                // The pivot is the left edge at half height, so the content shrinks toward its
                // left-middle point while it is moved right by the drawer width times the offset.
                drawerContent.pivotY = 1 * drawerContent.height.toFloat() / 2
                drawerContent.scaleX = scale
                drawerContent.scaleY = scale

                // 平移
                drawerContent.translationX = drawerView.width * slideOffset

                // Corner radius is 50 times the offset, for example 25 at half open, and it is
                // reset to 0 whenever the layout reports the drawer as open.
                if (binding.drawerLayout.isOpen) binding.cardView.radius = 0f
                else binding.cardView.radius = 50 * slideOffset
            }
            override fun onDrawerStateChanged(newState: Int) {

            }
            override fun onDrawerOpened(drawerView: View) {
                setStatusBarFont(false)
            }
            override fun onDrawerClosed(drawerView: View) {
                setStatusBarFont(true)
            }

        })
        // Ensures the screen starts with the drawer closed, including after a recreate.
        binding.drawerLayout.closeDrawers()

        // The red dot shows only on builds where IS_GOOGLE_CHANEL is false and the stored visit
        // flag is not yet set; a later true value from RedPointResultLiveData hides it.
        setVisible(binding.mainView.titleView.ivRedPoint, (!BuildConfig.IS_GOOGLE_CHANEL) && !PreferenceHelper.getFlag("qqGroupVisit"))

        RedPointResultLiveData.resultData.observe(this,
            Observer<Boolean> {
                setVisible(binding.mainView.titleView.ivRedPoint, !it)
        })
    }

    //初始化功能
    private fun initGadgetList(){
        binding.mainView.rvGadget.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.mainView.rvGadget.addItemDecoration(object : CustomDividerItemDecoration(this) {
            override fun getDivider(itemPosition: Int): Divider {
                return DividerBuilder().setLeftSideLine(itemPosition == 0, 0, 15f,0F,0F)
                    .setRightSideLine(true,0,12f,0F,0F)
                    .create()
            }
        })

        // Items are submitted before the click listener is set; dispatch goes by each item's id,
        // which is compared with menu resource ids.
        gadgetAdapter.submitList(getGadgetItems(this))
        gadgetAdapter.itemClickListener = object : AdapterItemClickListener<GadgetItem> {
            override fun onItemClick(view: View, position: Int, data: GadgetItem) {
                when(data.id){
                    R.id.menu_pip_capture -> {//画面裁切
                        cropScreen()
                    }
                    R.id.menu_background_blur -> {//调整画布
                        adjustCanvas()
                    }
                    R.id.menu_video_merge ->{//视频合并
                        ExportTracker.exportName = "视频合并"
                        ExportState.name = "视频合并"
                        StatTracker.trackClick(MergeVideoClick)
                        selectMedia()

                    }
                    R.id.menu_remove_watermark -> {//去除水印
                        ExportTracker.exportName = "去除水印"
                        ExportState.name = "去除水印"
                        StatTracker.trackClick(RemoveWatermarkClick)
                        // Before opening the picker, the subtitle, watermark and segmentation
                        // entries store a mode key through AutoSelect; merge stores none and opens
                        // the picker as it is.
                        AutoSelect.set("clear_watermark", null, null) //去除水印模式
                        selectMedia()
                    }
                    R.id.menu_subtitle -> {//添加字幕
                        ExportTracker.exportName = "添加字幕"
                        ExportState.name = "添加字幕"
                        StatTracker.trackClick(AddSubtitleClick)
                        AutoSelect.set("add_subtitle", null, null)
                        selectMedia()

                    }
                    R.id.menu_video_segmentation -> {//视频分割
                        ExportState.name = "视频分割"
                        ExportTracker.exportName = "视频分割"
                        AutoSelect.set("video_splitter", null, null)
                        selectMedia()
                        StatTracker.trackClick(SplitVideoClick)
                    }
                    R.id.menu_capture_video ->{//截取视频
                        startScreenshot()
                    }
                }

            }
        }
        binding.mainView.rvGadget.adapter = gadgetAdapter
        // The feature-guide entry is hidden on builds where IS_GOOGLE_CHANEL is true.
        setVisible(binding.mainView.titleView.ivGuide, !BuildConfig.IS_GOOGLE_CHANEL)

    }

    /**设置首页标题栏状态 true为黑字 false为白字*/
    private fun setStatusBarFont(darkFont: Boolean) {
        // The toolbar is installed as the action bar only on the first call; later calls just
        // update the status bar text color through ImmersionBar.
        if(supportActionBar == null) {
            setSupportActionBar(binding.mainView.titleView.toolbar)
        }
        ImmersionBar.with(this).statusBarDarkFont(darkFont).init()
    }

    /**
     * mediaPath takes precedence: when both extras are present the list is ignored, and with
     * neither, nothing happens.
     */
    private fun handleIncomingIntent(intent: Intent?) {
        val mediaPath = intent?.getStringExtra("mediaPath")
        val mediaList = intent?.getStringArrayListExtra("mediaList")

        if (null != mediaPath) {
            openMediaPath(mediaPath)
        } else if (null != mediaList) {
            openMediaList(mediaList)
        }

    }

    private fun refreshHomeData() {
        // Only banners are requested here; drafts are loaded by initData and the draft observers.
        viewModel.getBanner()
    }

    //-------------------更新页面-------------------
    /**更新会员状态*/
    private fun updateVipState(){
        // Drives the badge's selected state from the current VIP status.
        binding.mainView.titleView.ivVip.isSelected = UserInfoManager.getInstance().isVip
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initWelcomeSpeech() {
        // This method sets "isFirst" to false after the first run, which is why
        // initWelcomeAndCoupon reads the flag itself before calling it.
        val isFirst = PreferenceHelper.getBoolean("isFirst", true)
        val speeches = welcomeSpeechRepository.getWelcomeSpeech(this, isFirst)

        if (isFirst) {
            binding.mainView.tvWelcome1.text = speeches[0]
            PreferenceHelper.putBoolean("isFirst", false)
        } else {
            // 中文情况下需要按逗号拆分，分两行显示
            if (ChangeLanguageHelper.isZh(this)) {
                // Example: "Good morning,welcome" has its comma at index 12, giving "Good morning"
                // on the first line and ",welcome" on the second with the comma kept; a comma at
                // index 0 or no comma puts the whole text on tvWelcome1.
                val index = speeches[0].indexOf(",", 0, false)
                if (index in 1 until speeches[0].length) {
                    val s1 = speeches[0].substring(0, index)      // 逗号前
                    val s2 = speeches[0].substring(index, speeches[0].length) // 逗号及后面

                    binding.mainView.tvWelcome0.text = s1
                    binding.mainView.tvWelcome1.text = s2
                } else {
                    binding.mainView.tvWelcome1.text = speeches[0]
                }
            } else {
                binding.mainView.tvWelcome0.text = speeches[0]
            }

            // 如果有第二句欢迎语
            if (speeches.size == 2) {
                binding.mainView.tvWelcome2.text = speeches[1]
            }
        }

        // The fades run one after another: wait 300 ms and fade in the first block, then wait
        // another 300 ms and fade in the second, each only if that view is visible.
        lifecycleScope.launch {
            // 第一句欢迎语
            if (binding.mainView.llWelcome.isVisible()) {
                delay(WELCOME_TEXT_FADE_DELAY)
                AnimUtils.fadeInFromBelow(binding.mainView.llWelcome)
            }

            // 第二句欢迎语
            if (binding.mainView.tvWelcome2.visibility == View.VISIBLE) {
                delay(WELCOME_TEXT_FADE_DELAY)
                AnimUtils.fadeInFromBelow(binding.mainView.tvWelcome2)
            }
        }
    }

    /**
     * isFirst is captured before initWelcomeSpeech resets it, so the popup choice below still sees
     * the first-run value.
     */
    private fun initWelcomeAndCoupon() {
        val isFirst = PreferenceHelper.getBoolean("isFirst", true)

        lifecycleScope.launch {
            // 欢迎语（无论是否首次都要显示）
            initWelcomeSpeech()
            // initWelcomeSpeech starts its own coroutine, so this 800 ms wait does not wait for
            // the fades. Adding the handler delays, the first-run coupon dialog appears after
            // about 1.8 s and the later-run popup after about 1.3 s.
            delay(COUPON_POPUP_DELAY)
            // 根据是否首次判断优惠券 / 升级 VIP
            if (isFirst) {
                showCouponDialogDelayed()
            } else {
                showUpgradeVipDialog()
            }
        }
    }

    //-------------------功能方法-------------------
    /**删除草稿*/
    private fun deleteDraft(draftInfo: IShortVideoInfo?) {
        // A null draft is ignored.
        if(null == draftInfo) return
        var isSuccess = true
        // The example draft is removed by turning off the "showExample" preference with no SDK
        // call, so it always counts as a success.
        if (draftInfo.id == -1) {
            PreferenceHelper.putBoolean("showExample", false)
        } else {
            isSuccess = SdkEntry.deleteDraft(this, draftInfo)

        }

        if (isSuccess) {
            mainDraftAdapter.removeVideo(draftInfo)
        }

        // The toast text resource is chosen by whether the deletion succeeded.
        val msg = if (isSuccess) getString(2131886352) else getString(2131886350)
        AppHelper.showToast(this, msg)

        // Mirrors the empty branch of homeStateObserver, so the layout falls back to the
        // placeholder once the last draft is removed.
        if (mainDraftAdapter.getItemCount() == 0) {
            setVisible(binding.mainView.llBottom, false)
            setVisible(binding.mainView.viewMiddle, true)
            setVisible(binding.mainView.line, false)
        }
    }

    /**画面裁切*/
    private fun cropScreen(){
        // The export labels, tracking and picker all sit inside the block given to
        // requestStoragePermissionsOrRun, so they run only when that helper runs the block.
        requestStoragePermissionsOrRun {
            ExportState.name = "画面裁切"
            ExportTracker.exportName = "画面裁切"
            StatTracker.trackClick(TransitionClick)
            MediaPicker.openCrop(this)
        }
    }

    /**截取视频*/
    private fun startScreenshot(){
        requestStoragePermissionsOrRun {
            ExportState.name = "截取视频"
            ExportTracker.exportName = "截取视频"
            StatTracker.trackClick(CutVideoClick)
            MediaPicker.openIntercept(this)
        }
    }

    /**记录app启动次数*/
    private fun recordLaunchTimes(){
        // Increases once per posted initView, which also happens after a locale-triggered
        // recreate; showUpgradeVipDialog reads this count.
        val launchTimes = PreferenceHelper.getInt("launchTimes")
        PreferenceHelper.putInt("launchTimes",launchTimes+1)
    }

    private fun initBanner(bannerList:MutableList<BannerData>?){
        // A null or empty list hides the banner view and skips adapter setup.
        if (bannerList.isNullOrEmpty()){
            setVisible(binding.mainView.bannerView,false)
            return
        }
        setVisible(binding.mainView.bannerView,true)
        val bannerAdapter = MyBannerAdapter(bannerList)
        bannerAdapter.itemClickListener = object :ResultCallback<BannerData>{
            override fun onResult(result: BannerData) {
                // Action types: 2 opens the media picker, 3 opens the banner's web page, 4 and 6
                // open checkout, and 5 simulates a tap on the material entry so its export labels
                // and tracking run as well. Other values do nothing.
                when(result.action_data.type){
                    2 ->{
                        selectMedia()
                    }
                    3 ->{
                        RouteNavigator.openWebPage(result.title,result.action_data.data.web_url)
                    }
                    4 ->{
                        OneKeyLoginManager.getInstance().openCheckout()
                    }
                    5 ->{
                        binding.mainView.tvMaterial.performClick()
                    }
                    6 ->{
                        OneKeyLoginManager.getInstance().openCheckout()
                    }
                }
            }
        }
        bannerAdapter.bannerClickListener = object :MyBannerAdapter.OnBannerClickListener{
            override fun onBannerClick() {
                // The shadow is only ever turned on here, so after the first banner click it stays
                // visible.
                if (!binding.mainView.bannerShadow.isVisible()){
                    setVisible(binding.mainView.bannerShadow, true)
                }
            }
        }
        // The banner is bound to this Activity's lifecycle. Indicator sizes are given in dp and
        // converted to pixels: normal width 4, selected width 12, spacing 4, height 2.
        binding.mainView.bannerView.addBannerLifecycleObserver(this)
            .setAdapter(bannerAdapter)
            .setIndicator(RectangleIndicator(this))
            .setIndicatorSelectedColorRes(com.pelvovik.R.color.login_black_5F758F)
            .setIndicatorNormalColorRes(2131099885)
            .setIndicatorNormalWidth(Dp2Px.convert(this,4f))
            .setIndicatorSelectedWidth(Dp2Px.convert(this,12f))
            .setIndicatorSpace(Dp2Px.convert(this,4f))
            .setIndicatorHeight(Dp2Px.convert(this,2f))
            .setPageTransformer(MZScaleInTransformer()) // 设置一个画廊效果的页面转换器，用于创建一种中心缩放的视觉效果。
    }

    /**选择文件*/
    private fun selectMedia() {
        // The SDK helper is initialized before the picker opens; REQUEST_CODE_EDITOR makes
        // onActivityResult reload drafts when the flow returns.
        requestStoragePermissionsOrRun {
            VideoSdkHelper.init(this)
            SdkEntry.selectMediaNew(this, REQUEST_CODE_EDITOR)
        }
    }

    /**画布调整*/
    private fun adjustCanvas(){
        requestStoragePermissionsOrRun {
            ExportState.name = "调整画布"
            ExportTracker.exportName = "调整画布"
            StatTracker.trackClick(AdjustCanvasClick)
            MediaPicker.openCanvas(this)

        }
    }

    // ---------------- 优惠券弹窗 ----------------
    // 优惠券弹窗从 VIP 角标位置弹出
    private fun initCouponDialogPosition() {
        // Posted so that the VIP icon has been laid out before its center point is read.
        binding.root.post {
            val point = computeVipIconPosition()
            couponDialog.setStartPosition(point.x, point.y)
        }
    }

    private fun showCouponDialogDelayed() {
        // VIP status is checked again after the 1 s delay, so a user who became VIP in the
        // meantime sees no dialog. Confirming opens checkout; dismissing shakes the VIP badge.
        handler.postDelayed({
            if (!UserInfoManager.getInstance().isVip) {
                PreferenceHelper.putBoolean("couponUsed",false)
                initCouponDialogPosition()
                couponDialog.setHook(
                    object : BasePickUpDialog.ResultCallback {
                        override fun onResult(which: Boolean) {
                            if (which) {
                                ExportState.name = "优惠券弹窗"
                                OneKeyLoginManager.getInstance().openCheckout()
                            } else {
                                AnimUtils.playShakeAnimation(binding.mainView.titleView.ivVip,1f,1f,15f, 400)
                            }
                        }
                    }
                )
                couponDialog.show(supportFragmentManager,"couponDialog")
            }
        }, COUPON_DIALOG_DELAY)
    }
    //-------------------升级VIP-------------------
    private fun showUpgradeVipDialog(){
        handler.postDelayed({
            // The placeholder is activated before the eligibility check; if a coupon is shown, the
            // countdown dialog follows, and otherwise only non-VIP users continue.
            CouponManager.activateCouponPlaceholder()
            val couponShown = CouponManager.showCouponIfEligible(this)

            if (couponShown) {
                // 优惠券倒计时弹窗
                CouponCountDownDialog.factory.create().show(supportFragmentManager, "count_down")
            } else if (!UserInfoManager.getInstance().isVip) {
                // 非会员根据启动次数弹出
                val launch = PreferenceHelper.getInt("launchTimes")
                // Example: a launch count of 2 or 3 continues to the upgrade flow, while 1 or 4
                // leaves the runnable; the labelled return exits only the posted block.
                if (launch !in 2..3) return@postDelayed
                // IS_GOOGLE_CHANEL 为否时显示会员弹窗，否则直接跳转
                val showUpgradeDialog = !BuildConfig.IS_GOOGLE_CHANEL
                // When IS_GOOGLE_CHANEL is true, checkout opens directly with no dialog.
                if (showUpgradeDialog) {
                    val start = computeVipIconPosition()
                    UpgradeVipDialog.create().apply {
                        setStartPosition(start.x, start.y)
                        setHook(object : BasePickUpDialog.ResultCallback {
                            override fun onResult(which: Boolean) {
                                if (which) {
                                    ExportState.name = "会员权益弹窗"
                                    OneKeyLoginManager.getInstance().openCheckout()
                                } else {
                                    AnimUtils.playShakeAnimation(binding.mainView.titleView.ivVip, 1f, 1f, 15f, 400)
                                }
                            }
                        })
                    }.show(supportFragmentManager, "upgrade_vip")
                } else {
                    OneKeyLoginManager.getInstance().openCheckout()
                }
            }

        }, UPGRADE_DIALOG_DELAY)
    }

    private fun computeVipIconPosition(): Point {
        // The center of the VIP badge is the point that the coupon and upgrade dialogs animate out
        // from.
        val loc = AnimUtils.getCenterPoint(binding.mainView.titleView.ivVip)
        return loc
    }

    //-------------------外部传入媒体编辑-------------------
    private fun openMediaList(mediaList: ArrayList<String>) {
        requestStoragePermissionsOrRun {
            // Shared media lists go to the SDK helper's list editor without a request code, so
            // this path does not trigger the draft reload in onActivityResult.
            VideoSdkHelper.editMediaList(this, mediaList)
        }
    }

    /**VIP角标*/
    private val VipBadgeClickAction: () -> Unit = {
        ExportState.name = "VIP角标"
        StatTracker.trackClick(VipButtonHomeClick)
        OneKeyLoginManager.getInstance().openCheckout()
    }

    /**
     * Opens the works list at index 0 after tracking the click.
     */
    private val MoreClickAction: () -> Unit = {
        StatTracker.trackClick(VideoCollectionMoreClick)
        RouteNavigator.openWorks(0)
    }

    private fun openMediaPath(mediaPath: String) {
        requestStoragePermissionsOrRun {
            // A single shared path opens straight in the editor through the SDK helper.
            VideoSdkHelper.editMedia(this, mediaPath)
        }
    }

    // 打开示例视频
    private fun openExampleVideo() {
        requestStoragePermissionsOrRun {
            // The preference is turned off before the editor opens, so draft reloads from now on
            // leave out the example; REQUEST_CODE_EDITOR makes the return reload drafts.
            PreferenceHelper.putBoolean("showExample", false)
            VideoSdkHelper.init(this)
            VideoSdkHelper.openEditor(
                this,
                DraftRepositoryImpl.getExampleVideoPath(this),
                REQUEST_CODE_EDITOR
            )
        }
    }

    private companion object {
        /**
         * Maximum gap, in milliseconds, between two back presses for the second one to exit.
         */
        private const val BACK_PRESS_INTERVAL = 2_000L
        /**
         * Also used by initData for the first draft load.
         */
        private const val DELAY_HOME_DRAFT_REFRESH_AFTER_RESULT = 100L
        private const val WELCOME_TEXT_FADE_DELAY = 300L
        private const val COUPON_POPUP_DELAY = 800L
        private const val COUPON_DIALOG_DELAY = 1_000L
        private const val UPGRADE_DIALOG_DELAY = 500L
        /**
         * All three request codes make onActivityResult reload drafts.
         */
        private const val REQUEST_CODE_SURFACE_VIEW = 10002
        private const val REQUEST_CODE_EDITOR = 10003
        private const val REQUEST_CODE_EDIT_DRAFT = 10004
    }

}
