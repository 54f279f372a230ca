package com.solderia.light.app

import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.util.common.ClickGuard
import backend.Accounts
import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.alvaza.VirtualVideo
import com.alvaza.VirtualVideoView
import com.alvaza.internal.editor.modal.Clip
import com.alvaza.internal.editor.EnhanceVideoEditor
import com.alvaza.models.EffectInfo
import com.alvaza.models.MediaObject
import com.alvaza.models.Scene
import com.hd.loginlib.data.model.UserInfoManager
import com.hd.loginlib.ui.activity.LoginActivity
import com.hd.loginlib.utils.PreferenceHelper
import com.pelvovik.activity.EditActivity
import com.pelvovik.database.DraftData
import com.pelvovik.database.EffectData
import com.pelvovik.internal.EffectManager
import com.pelvovik.internal.MaskManager
import com.pelvovik.model.CollageInfo
import com.pelvovik.utils.Utils
import com.pelvovik.database.SubData
import com.pelvovik.utils.net.SubUtils
import com.solderia.light.R
import com.solderia.light.app.ui.activity.MainActivity
import com.solderia.light.app.ui.activity.SplashActivity
import com.solderia.light.app.ui.fragment.MenuFragment
import com.solderia.light.app.utils.ConfigUtils
import com.solderia.light.app.utils.VideoSdkHelper
import com.solderia.light.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import com.pelvovik.utils.PathUtils
import java.io.File
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

// What the app's Robolectric tests share: the device they start on, waiting and tapping, the
// app's start through the splash screen, the SMS login, the videos the retriever is told of and
// the editor opened on two of them.

/** This test's Application; each test has a new one. */
val app: Application get() = RuntimeEnvironment.getApplication()

/** A device always has an Android id; Robolectric's is unset. */
fun androidId() {
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5e1f0c0a11d2b3c4")
}

/**
 * The device the app starts on: the backend stand-in running (unless [backend] is false), an
 * Android id, ARouter on this test's Application, and the agreement accepted at an earlier start
 * (unless [agreed] is false).
 */
fun setUpDevice(backend: Boolean = true, agreed: Boolean = true) {
    if (backend) BackendServer.start()
    androidId()
    // ARouter keeps the Application it was first given; each test has a new one.
    ARouter.getInstance().destroy()
    ARouter.init(app)
    if (agreed) PreferenceHelper.putBoolean("agreed", true)
}

/**
 * A new install in a new process: the start's set-up runs once a process and keeps its
 * Application (for checkout, among others), and the user manager outlives each test's
 * Application; the user is logged out unless [logOut] is false.
 */
fun newProcess(logOut: Boolean = true) {
    ConfigUtils::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(ConfigUtils, false)
    // The draft and caption-style stores are opened afresh, on this test's Application, and no
    // caption style is known before they are read.
    DraftData.getInstance().close()
    SubData.getInstance().close()
    SubUtils::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    // Nor are the downloaded effects' store open, custom filters registered, or PIP and effect ids handed out.
    EffectData.getInstance().close()
    (EnhanceVideoEditor::class.java.getDeclaredField("customFilters").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
    for (manager in listOf(EffectManager::class.java, MaskManager::class.java)) manager.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    CollageInfo::class.java.getDeclaredField("sNextId").apply { isAccessible = true }.setInt(null, 1)
    for ((owner, name) in listOf(EffectInfo::class.java to "KEYS", Utils::class.java to "sEffectId"))
        (owner.getDeclaredField(name).apply { isAccessible = true }.get(null) as AtomicInteger).set(1)
    if (logOut) UserInfoManager.instance.logout()
}

/** Grants the storage permissions the gallery, the tools and the album folder need. */
fun grantStorage() {
    shadowOf(app).grantPermissions(
        android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
}

/**
 * The tools' click guard keeps its last click time in a static; Robolectric's clock starts
 * again with each test, so an earlier test's click would look like one from the future.
 */
fun resetClickGuard() {
    ClickGuard::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
}

/**
 * Runs the main looper on a moving clock until [done]; requests, set-up, file work and the
 * engine run on worker threads.
 */
fun runUntil(done: () -> Boolean) {
    repeat(100) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}

/**
 * Taps [view] as a user does, a while after the last tap (the app ignores quick repeats), then
 * runs what the tap posted unless [idle] is false, which leaves the main looper to the caller.
 */
fun click(view: View, idle: Boolean = true) {
    SystemClock.sleep(700)
    view.performClick()
    if (idle) shadowOf(Looper.getMainLooper()).idle()
}

/** The screen the app asked to start last, if any. */
fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

/** Waits until [next] (by default the app) tells of a screen asked to start, and returns it. */
fun awaitStarted(next: () -> Intent? = ::nextStarted): Intent? {
    var started: Intent? = null
    runUntil { started = next(); started != null }
    return started
}

/** Starts the app as the launcher does: its splash screen. */
fun launch(): SplashActivity = Robolectric.buildActivity(
    SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
).setup().get()

/**
 * Starts the app as the launcher does and opens the home screen the start navigates to (checking
 * that it is home when [checkStart]); [beforeHome] runs before home is created.
 */
fun home(checkStart: Boolean = false, beforeHome: () -> Unit = {}): MainActivity {
    launch()
    val next = awaitStarted()
    if (checkStart) assertEquals(MainActivity::class.java.name, next?.component?.className)
    beforeHome()
    val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    // The home screen sets itself up in posted steps; its banner comes with the backend's answer
    // (or goes without one), and its first turn runs for seconds of frames that Robolectric moves
    // the clock on for: it is waited for here, not during what the test does next.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    val banner = home.binding.mainView.bannerView
    runUntil { banner.adapter != null || banner.visibility == View.GONE }
    shadowOf(Looper.getMainLooper()).idle()
    return home
}

/** Starts the app as the launcher does, opens home and its drawer. */
fun drawer(checkStart: Boolean = false): Pair<MainActivity, MenuFragment> {
    val home = home(checkStart)
    val drawer = home.binding.drawerLayout
    click(home.binding.mainView.titleView.ivMenu)
    // The drawer slides in frame by frame as it is drawn, which Robolectric does not do.
    runUntil { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) }
    return home to home.supportFragmentManager.findFragmentById(R.id.fragment_home) as MenuFragment
}

/** Opens the phone login screen [intent] starts, once it shows its image code. */
fun loginScreen(intent: Intent?): LoginActivity {
    val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    runUntil { login.binding.ivImageCode.drawable != null }
    return login
}

/** Types the phone and the image code, asks for the SMS code and ticks the agreement. */
fun askForCode(login: LoginActivity, phone: String) {
    login.binding.etPhone.setText(phone)
    login.binding.etImgCode.setText(Accounts.lastImageCode())
    click(login.binding.tvGetSmsCode)
    runUntil { ShadowToast.getTextOfLatestToast() == login.getString(com.hd.loginlib.R.string.login_sms_code_already_send) }
    login.binding.cbProtocol.isChecked = true
}

/** Fills in [login] as a user does with the codes the stand-in sent to [phone], and logs in. */
fun logInWithCode(login: LoginActivity, phone: String) {
    askForCode(login, phone)
    login.binding.etSmsCode.setText(Accounts.lastSmsCode(phone))
    click(login.binding.tvLogin)
    runUntil { login.isFinishing }
}

/**
 * WeChat's answer that the payment went through, as its SDK's channel brings it to the app's pay
 * entry; the app then asks the server whether the order is paid.
 */
fun answerWeChatPay() {
    MMessageActV2.send(app, MMessageActV2.Args().apply {
        targetPkgName = app.packageName
        targetClassName = WXPayEntryActivity::class.java.name
        content = "weixin://sendresp"
        bundle = Bundle().also {
            PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK }.toBundle(it)
            it.putString("wx_token_key", "com.tencent.mm.openapi.token")
        }
    })
    Robolectric.buildActivity(WXPayEntryActivity::class.java, nextStarted()).setup()
}

/** What the album folder the app saves exports to holds. */
fun album(): Set<File> = File(PathUtils.getVEDCIM()!!).listFiles()!!.toSet()

/**
 * Robolectric's retriever knows only the files it is told of: the clip is 1280x720, 10 s, and
 * of [bitrate] when given.
 */
fun describe(path: String, bitrate: Int? = null) {
    val source = DataSource.toDataSource(path)
    ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280")
    ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720")
    ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000")
    ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes")
    if (bitrate != null) {
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_BITRATE, bitrate.toString())
    }
}

/** The device of an editor test: as [setUpDevice], with storage granted, in a new process; call before [editorWithTwoClips]. */
fun editorDevice() {
    setUpDevice()
    grantStorage()
    resetClickGuard()
    newProcess()
    // A clip's bytes are no picture; Robolectric would decode any file as one.
    ShadowBitmapFactory.setAllowInvalidImageData(false)
}

/**
 * Starts the app through home and opens the editor as VideoSdkHelper.openEditor does, with the
 * scenes of two gallery clips; it is ready once the preview is built.
 */
fun editorWithTwoClips(): EditActivity = twoClipEditor().get()

/** The editor of [editorWithTwoClips] with its controller, which can also recreate it. */
fun twoClipEditor(): ActivityController<EditActivity> {
    // Home sets up the editor's SDK (its catalogue addresses among them) before each way in.
    VideoSdkHelper.init(home())
    val scenes = ArrayList((1..2).map { galleryClip("clip$it.mp4") })
    val intent = Intent(app, EditActivity::class.java).putParcelableArrayListExtra(EditActivity.INTENT_EXTRA_SCENE, scenes)
    val controller = Robolectric.buildActivity(EditActivity::class.java, intent).setup()
    runUntil { controller.get().duration > 0 }
    return controller
}

/** A clip the gallery holds, [name] in its movies folder, described to the retriever. */
fun galleryClip(name: String): Scene {
    val clip = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), name)
    clip.parentFile!!.mkdirs()
    clip.writeBytes(ByteArray(1024))
    describe(clip.absolutePath)
    return VirtualVideo.createScene().addMedia(MediaObject(app, clip.absolutePath))
}

/** Whether the editor shows a panel. */
fun EditActivity.panelShown() = findViewById<View>(com.pelvovik.R.id.ll_menu_fragment)!!.visibility == View.VISIBLE

/** Asserts that [layer] lies on the screen over the picture the engine draws: its proportion fitted into the preview. */
fun assertOnThePicture(editor: EditActivity, layer: View) {
    val video = editor.findViewById<VirtualVideoView>(com.pelvovik.R.id.vvp_video)!!
    fun Rect.on(view: View) = apply { IntArray(2).also { view.getLocationOnScreen(it) }.let { offset(it[0], it[1]) } }
    assertEquals(Rect().also { Clip.fitRect(video.width, video.height, video.previewAspectRatio, it) }.on(video), Rect(0, 0, layer.width, layer.height).on(layer))
}

/** Taps [button] of the editor's first-level menu, then [item] of the menu it opens. */
fun menu(editor: EditActivity, button: Int, item: Int) {
    if (editor.findViewById<View>(com.pelvovik.R.id.ll_menu)!!.visibility != View.VISIBLE)
        click(editor.findViewById<View>(button)!!)
    click(editor.findViewById<View>(item)!!)
}

/** Steps the editor's menus back to the first level. */
fun levelOne(editor: EditActivity) {
    repeat(4) { if (editor.findViewById<View>(com.pelvovik.R.id.ll_menu)!!.visibility == View.VISIBLE) editor.onBackPressed() }
}

/** The editor's panel of [type] the menus opened. */
inline fun <reified T : Fragment> panel(editor: EditActivity): T =
    editor.supportFragmentManager.fragments.filterIsInstance<T>().single()

/** The catalogue page [index] of an editor's [panel] once it lists its items. */
fun page(panel: Fragment, index: Int = 0): RecyclerView {
    var page: RecyclerView? = null
    runUntil {
        page = panel.childFragmentManager.fragments.getOrNull(index)?.view?.findViewById(com.pelvovik.R.id.rv_data)
        (page?.childCount ?: 0) > 0
    }
    return page!!
}

/**
 * Taps [row] of a list where a user does: on the part of it that takes taps; [idle] as for
 * [click].
 */
fun tap(row: View, idle: Boolean = true) {
    fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
        else (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }
    click(clickable(row)!!, idle)
}

/** Confirms an editor's [panel] with its tick, as a user does. */
fun sure(panel: Fragment) = click(panel.requireView().findViewById(com.pelvovik.R.id.btnSure)!!)
