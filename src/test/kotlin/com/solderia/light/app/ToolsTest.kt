package com.solderia.light.app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lansosdk.videoeditor.R
import app.util.EditorConfig
import app.util.FileUtils2
import com.solderia.light.app.utils.VideoSdkHelper
import com.lansosdk.box.LSOLayer
import com.solnero.lansongfunc.view.ColorView
import org.robolectric.shadows.ShadowToast
import com.lansosdk.videoeditor.archApi.LanSongFileUtil
import com.solnero.lansongfunc.common.base.BetterBaseActivity
import com.solnero.lansongfunc.ls.func.EditFeature
import com.solnero.lansongfunc.media.bean.MediaItem
import com.solnero.lansongfunc.ui.AdjustCanvasFragment
import com.solnero.lansongfunc.ui.CompressFragment
import com.solnero.lansongfunc.ui.CropFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ToolsTest {

    @Before
    fun device() {
        androidId()
        grantStorage()
        // The tools' set-up the app's start makes (ConfigUtils.init): theme and export handler,
        // and the SDK's folders, the album folder among them.
        EditorConfig.init(app, com.solderia.light.R.style.AppTheme1)
        VideoSdkHelper.initSdk(app)
        resetClickGuard()
    }

    /** The clip's bit rate, 4 Mbps. */
    private val BITRATE = 4194304

    /** The engine's passes write copies of the clip into its work folder; they read as the clip does. */
    private fun describeWorkFiles() {
        File(LanSongFileUtil.getPath()).listFiles()?.forEach { describe(it.absolutePath, BITRATE) }
    }

    /** A 1280x720 video of 10 s, as the picker finds it in the gallery. */
    private fun video(): MediaItem {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "clip.mp4")
        file.writeBytes(ByteArray(4 * 1024 * 1024 / 8 * 10) { it.toByte() })
        describe(file.absolutePath, BITRATE)
        return MediaItem().apply {
            path = file.absolutePath
            mimeType = "video/mp4"
            setSize(file.length())
            duration = 10000
        }
    }

    /** Opens a tool the way the picker does once a video is chosen. */
    private fun open(feature: EditFeature): BetterBaseActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), BetterBaseActivity::class.java)
            .putExtra("data", video())
            .putExtra("KEY_FRAGMENT_NAME", feature.fragmentClassName)
        val activity = Robolectric.buildActivity(BetterBaseActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return activity
    }

    /**
     * Taps export, then [row] of the export dialog (720P, which a non-VIP user may take). The
     * engine's first pass copies the clip on its own thread; once the copy is whole it is described
     * to the retriever like the clip, before the main looper hears that it is done.
     */
    private fun export(activity: BetterBaseActivity, row: Int = com.solderia.light.R.id.rl_hd) {
        click(activity.findViewById<View>(R.id.btn_export)!!)
        val dialog = activity.supportFragmentManager.findFragmentByTag("export_dialog") as DialogFragment
        val before = File(LanSongFileUtil.getPath()).listFiles()?.toSet() ?: emptySet()
        click(dialog.requireView().findViewById(row)!!, idle = false)
        val clip = File(RuntimeEnvironment.getApplication().filesDir, "clip.mp4").length()
        val until = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < until &&
            ((File(LanSongFileUtil.getPath()).listFiles()?.toSet() ?: emptySet()) - before).none { it.length() == clip }) {
            Thread.sleep(20)
        }
        describeWorkFiles()
    }

    /** Waits until a new video stands in the album folder, where the export result is saved. */
    private fun assertSavedToAlbum(before: Set<File>) {
        runUntil { (album() - before).any { it.length() > 0 } }
        assertTrue((album() - before).any { it.length() > 0 })
    }


    private fun <T> field(owner: Any, name: String): T {
        var type: Class<*>? = owner.javaClass
        while (type != null) {
            try {
                val f = type.getDeclaredField(name)
                f.isAccessible = true
                @Suppress("UNCHECKED_CAST")
                return f.get(owner) as T
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            }
        }
        throw NoSuchFieldException(name)
    }

    @Test
    fun aSquareCropOfA1280x720VideoAsksFor720x720() {
        val activity = open(EditFeature.CROP)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.activity_container) as CropFragment
        click(fragment.requireView().findViewById<View>(R.id.btn_crop_1_1)!!)
        val before = album()
        export(activity)
        val presenter = field<Any>(fragment, "presenter")
        runUntil { field<Any?>(presenter, "cropper") != null }
        val cropper = field<Any>(presenter, "cropper")
        assertEquals(720, field<Int>(cropper, "cropWidth"))
        assertEquals(720, field<Int>(cropper, "cropHeight"))
        // The square sits in the middle of the frame.
        assertEquals(280, field<Int>(cropper, "cropX"))
        assertEquals(0, field<Int>(cropper, "cropY"))
        assertSavedToAlbum(before)
    }

    @Test
    fun resetRestoresTheUncroppedRect() {
        val activity = open(EditFeature.CROP)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.activity_container) as CropFragment
        val cropView = fragment.cropView
        val whole = cropView.cropInfo.toString()
        click(fragment.requireView().findViewById<View>(R.id.btn_crop_1_1)!!)
        assertTrue(cropView.cropInfo.toString() != whole)
        // The box slides to the square; a user looks before tapping reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        click(fragment.requireView().findViewById<View>(R.id.btn_reset)!!)
        runUntil { cropView.cropInfo.toString() == whole }
        val info = cropView.cropInfo
        assertEquals(whole, info.toString())
        assertEquals(0f, info.startX, 0.001f)
        assertEquals(0f, info.startY, 0.001f)
        assertEquals(1f, info.widthPercent, 0.001f)
        assertEquals(1f, info.heightPercent, 0.01f)
    }

    @Test
    fun theNineSixteenCanvasSizesTheComposition720x1280AndExportsOnAColour() {
        val activity = open(EditFeature.CANVAS)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.activity_container) as AdjustCanvasFragment
        click(fragment.requireView().findViewById<View>(R.id.btn_crop_9_16)!!)
        val player = fragment.player
        runUntil { player.compWidth == 720 && player.compHeight == 1280 }
        assertEquals(720, player.compWidth)
        assertEquals(1280, player.compHeight)
        // A colour other than the first one chosen becomes the layer's background.
        val colors = fragment.requireView().findViewById<ColorView>(R.id.color_view)!!
        val first = colors.checkColor
        click(colors.getChildAt(3))
        val layer = field<LSOLayer>(field<Any>(fragment, "presenter"), "layer")
        assertEquals(colors.checkColor, layer.backGroundColor)
        assertTrue(first != layer.backGroundColor)
        val before = album()
        export(activity)
        assertSavedToAlbum(before)
    }

    @Test
    fun compressAt540PShowsTheEstimatedSizeAndExports() {
        val activity = open(EditFeature.COMPRESS)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.activity_container) as CompressFragment
        val view = fragment.requireView()
        val tabs = view.findViewById<View>(R.id.tab_resolution)!!
        click(tabs.findViewById<TextView>(R.id.tab1)!!)
        assertEquals("540P", tabs.findViewById<TextView>(R.id.tab1)!!.text.toString())
        assertEquals(com.lansosdk.box.LSOExportType.TYPE_540P, fragment.exportType)
        // 70% of the way from 1 Mbps to the clip's 4 Mbps, over 10 s.
        val size = view.findViewById<TextView>(R.id.tv_result_size)!!
        assertEquals(FileUtils2.formatSize((3250586 / 8 * 10).toDouble()), size.text.toString())
        assertEquals("77%", view.findViewById<TextView>(R.id.tv_percent)!!.text.toString())
        val before = album()
        export(activity)
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(com.solderia.light.R.string.already_save_2_album), ShadowToast.getTextOfLatestToast())
        assertSavedToAlbum(before)
    }
}
