/*
 * Shows a vertically snapping list of five feature-guide rows, each with a cover, a title, a
 * subtitle and a local video, and auto-plays the player in view once scrolling stops. onCreate
 * sets up the list, then the audio-focus listeners, then the data, then the attach and scroll
 * listeners, and later steps rely on earlier ones. onStart plays whatever is visible, onPause
 * releases every video, and onBackPressed lets the player handle the key first. Jzvd's global
 * audio-focus listener only logs while this screen lives and is set to a pausing listener in
 * onDestroy. The export command starts media selection and closes the screen.
 */
package com.solderia.light.app.ui.activity

import android.media.AudioManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.alibaba.android.arouter.facade.annotation.Route
import com.solderia.light.R
import com.solderia.light.app.data.model.DraftUpdateLiveData
import com.solderia.light.app.data.model.FunctionGuideItem
import com.solderia.light.app.ui.adapter.FunctionGuideAdapter
import com.solderia.light.app.ui.decoration.CustomDividerItemDecoration
import com.solderia.light.app.ui.state.MediaStateSource
import com.solderia.light.app.utils.AppHelper
import com.solderia.light.app.utils.AudioFocusManager
import com.solderia.light.app.utils.VideoAutoPlayHelper
import com.solderia.light.app.utils.VideoSdkHelper
import com.solderia.light.app.utils.click.GenericClick
import com.solderia.light.databinding.ActivityFunctionGuideBinding
import com.hd.lib_base.command.Action
import com.hd.lib_base.command.Command
import com.hd.lib_base.presentation.activity.ToolBarActivity
import com.hd.lib_base.tracking.StatTracker
import com.hd.loginlib.util.requestStoragePermissions
import com.hd.loginlib.utils.export.ExportState
import com.hd.loginlib.utils.export.ExportTracker
import com.pelvovik.api.SdkEntry
import com.pelvovik.itemdecoration.Divider
import com.pelvovik.itemdecoration.DividerBuilder
import log.util.Logger
import org.kodein.di.generic.instance

/**
 * 功能引导页
 */
@Route(path = "/app/functionGuide")
class FunctionGuideActivity :
    ToolBarActivity<ActivityFunctionGuideBinding>(2131492902),
    MediaStateSource {

    // Dependencies
    private val audioFocusManager: AudioFocusManager by instance()

    // ViewState
    override val toolbar: Toolbar
        get() = binding.toolbar
    /**
     * Both Commands reach the layout through binding.viewModel = this in initListener: albumEvents
     * just closes the screen, exportEvents opens the media-selection flow.
     */
    override val albumEvents = Command<Any>(object : Action {
        override fun call() {
            finish()
        }
    })
    override val exportEvents = Command<Any>(object : Action {
        override fun call() {
            showSelectMediaDialog()
        }
    })
    
    // Adapter (lazy init using Android context)
    private val adapter: FunctionGuideAdapter by lazy {
        // Lazy, so the adapter is built on first access, which is setAdapter in initView after
        // super.onCreate.
        FunctionGuideAdapter(this)
    }

    override val backgroundColorRes: Int
        get() = 2131099719

    /**
     * 播放可见区域的视频
     */
    private fun updateVisibleVideos() {
        // Posting defers the lookup until after layout, when first/last visible positions reflect
        // real rows instead of RecyclerView.NO_POSITION on an empty, unlaid list.
        binding.recyclerView.post {
            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            VideoAutoPlayHelper.autoPlayVisible(
                binding.recyclerView,
                R.id.video_player,
                layoutManager.findFirstVisibleItemPosition(),
                layoutManager.findLastVisibleItemPosition(),
                false
            )
        }
    }

    private fun setupAudioFocus() {
        // The manager's listener and Jzvd's global listener are separate, and both only log here,
        // so no focus change pauses playback through them while this screen is open.
        audioFocusManager.setChangeListener(AudioFocusLogListener())
        Jzvd.onAudioFocusChangeListener = LogOnlyAudioFocusListener
    }

    private fun loadGuideItems() {
        // Each item's video is a file directly under this path, so the file names below must exist
        // there for playback to work.
        val baseVideoPath = AppHelper.getExternalFilesPath(this)
        val options: MutableList<FunctionGuideItem> = mutableListOf()

        // 画幅分割
        options.add(
            FunctionGuideItem(
                coverId = 2131623946,
                title = getString(R.string.split_and_order),
                subtitle = getString(R.string.split_and_order_subtitle),
                videoPath = "$baseVideoPath/split.mp4"
            )
        )

        // 画中画
        options.add(
            FunctionGuideItem(
                coverId = 2131623945,
                title = getString(R.string.app_pip),
                subtitle = getString(R.string.app_pip_subtitle),
                videoPath = "$baseVideoPath/pip.mp4"
            )
        )

        // 贴纸
        options.add(
            FunctionGuideItem(
                coverId = 2131623947,
                title = getString(R.string.app_sticker),
                subtitle = getString(R.string.app_sticker_subtitle),
                videoPath = "$baseVideoPath/sticker.mp4"
            )
        )

        // 滤镜
        options.add(
            FunctionGuideItem(
                coverId = 2131623944,
                title = getString(R.string.app_filter),
                subtitle = getString(R.string.app_filter_subtitle),
                videoPath = "$baseVideoPath/filter.mp4"
            )
        )

        // 转场
        options.add(
            FunctionGuideItem(
                coverId = 2131623948,
                title = getString(R.string.app_trans),
                subtitle = getString(R.string.app_trans_subtitle),
                videoPath = "$baseVideoPath/trans.mp4"
            )
        )

        // The order of the adds is the display order: split, pip, sticker, filter, trans.
        adapter.submitList(options)
    }

    private fun initListener() {
        // lifecycleOwner lets the binding observe LiveData, and viewModel = this exposes toolbar
        // and the two Commands to the layout.
        binding.lifecycleOwner = this
        binding.viewModel = this

        // On attach, if the new row's player holds the URL of the global current player and that
        // player is not fullscreen, every video is released; a fullscreen player is left alone.
        binding.recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // 进入RecyclerView可视区域
                val jzvd = view.findViewById<Jzvd>(R.id.video_player)!!

                // 1 为全屏状态
                if (Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(
                        Jzvd.CURRENT_JZVD!!.jzDataSource.currentUrl
                    ) && Jzvd.CURRENT_JZVD != null && (Jzvd.CURRENT_JZVD!!.screen != 1)
                ) {
                    Jzvd.releaseAllVideos()
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                // 离开RecyclerView可视区域
            }
        })

        // The cast needs the LinearLayoutManager that initView set, which is why onCreate calls
        // initView before initListener.
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Playback starts only at idle, which with the PagerSnapHelper is after a row has
                // snapped into place, not during a fling.
                if (newState ==  RecyclerView.SCROLL_STATE_IDLE) {
                    VideoAutoPlayHelper.autoPlayVisible(
                        recyclerView,
                        R.id.video_player,
                        layoutManager.findFirstVisibleItemPosition(),
                        layoutManager.findLastVisibleItemPosition(),
                        false)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any vertical movement, up or down, passes the current visible range and 0.2f to
                // releaseIfOffscreen on every scroll step.
                if (dy != 0) { // 向下或者向上滑
                    VideoAutoPlayHelper.releaseIfOffscreen(
                        layoutManager.findFirstVisibleItemPosition(),
                        layoutManager.findLastVisibleItemPosition(),
                        0.2f)
                }
            }
        })
    }

    private fun initView() {
        // 设置RecyclerView
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this@FunctionGuideActivity))
        binding.recyclerView.setAdapter(adapter)
        
        // 添加分隔线
        binding.recyclerView.addItemDecoration(object : CustomDividerItemDecoration(this@FunctionGuideActivity) {
            // Every position gets the same bottom line of 10f, so itemPosition is not consulted.
            override fun getDivider(itemPosition: Int): Divider? {
                return DividerBuilder()
                    .setBottomSideLine(true, 0, 10f, 0f, 0f)
                    .create()
            }
        })
        
        // Snapping settles the list on one row per fling, which keeps the visible range passed to
        // the auto-play helper small.
        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(binding.recyclerView)
    }

    /**
     * 选择素材
     */
    fun showSelectMediaDialog() {
        // The callback passed here records the export name in both trackers, logs a click stat,
        // then opens selection.
        requestStoragePermissions({
            ExportState.name = "\u529f\u80fd\u5f15\u5bfc"
            ExportTracker.exportName = "\u529f\u80fd\u5f15\u5bfc"
            // 统计
            StatTracker.trackClick(
                GenericClick(
                    aName = "\u5c1d\u8bd5\u526a\u8f91\u5427!",
                    title = "\u529f\u80fd\u5f15\u5bfc\u9875",
                    name = "\u5c1d\u8bd5\u526a\u8f91\u5427!",
                    clazz = this@FunctionGuideActivity.javaClass
                )
            )

            // The SDK is initialised before selectMediaNew is called with request code 10003.
            VideoSdkHelper.init(this@FunctionGuideActivity)
            SdkEntry.selectMediaNew(this@FunctionGuideActivity, 10003)
            // 通知草稿刷新
            DraftUpdateLiveData.resultData.value = true
            finish()
        })
    }

    override fun onBackPressed() {
        // 视频播放器优先处理返回键
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        setupAudioFocus()
        loadGuideItems()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // From here on, Jzvd's global listener pauses on transient loss and releases on full loss
        // instead of only logging.
        Jzvd.onAudioFocusChangeListener = PauseOnLossAudioFocusListener
        // Focus is requested on every resume but abandoned only here.
        audioFocusManager.abandonFocus()
    }

    override fun onPause() {
        super.onPause()
        // 离开页面时释放视频
        Jzvd.releaseAllVideos()
    }

    override fun onResume() {
        super.onResume()
        audioFocusManager.requestFocus()

    }

    override fun onStart() {
        super.onStart()
        updateVisibleVideos()
    }

    // 仅打印日志
    private class AudioFocusLogListener : AudioFocusManager.FocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
            // Any other focusChange value falls through the when and is not logged.
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> Logger.debug( "onAudioFocusChange:AudioManager.AUDIOFOCUS_GAIN")
                AudioManager.AUDIOFOCUS_LOSS -> Logger.debug( "onAudioFocusChange:AudioManager.AUDIOFOCUS_LOSS ")
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> Logger.debug( "onAudioFocusChange:AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK ")
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> Logger.debug( "onAudioFocusChange:AudioManager.AUDIOFOCUS_LOSS_TRANSIENT")
            }
        }
    }

    // 用于Jzvd的只打印日志版本
    private object LogOnlyAudioFocusListener : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
            Logger.debug( "onAudioFocusChange")
        }
    }

    // 用于Jzvd的处理变更版本
    private object PauseOnLossAudioFocusListener : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
            when (focusChange) {
                // A transient loss pauses by clicking the start button of the current player when
                // its state is 5; a full loss releases every video instead. An
                // IllegalStateException from this is printed, not rethrown.
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    try {
                        val jzvd = Jzvd.CURRENT_JZVD
                        // 5 为播放中状态
                        if (jzvd != null && jzvd.state == 5) {
                            jzvd.startButton.performClick()
                        }
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
                AudioManager.AUDIOFOCUS_LOSS -> Jzvd.releaseAllVideos()
            }
        }
    }
}
