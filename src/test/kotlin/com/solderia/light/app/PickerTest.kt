package com.solderia.light.app

import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.lansosdk.videoeditor.R
import com.lansosdk.videoeditor.archApi.LanSongFileUtil
import com.hd.loginlib.ui.activity.CheckoutActivity
import com.solderia.light.app.ui.adapter.GadgetAdapter
import com.solnero.lansongfunc.common.base.BetterBaseActivity
import com.solnero.lansongfunc.dialog.LoadingDialog
import com.solnero.lansongfunc.ls.func.EditFeature
import com.solnero.lansongfunc.media.MediaOptions
import com.solnero.lansongfunc.media.ui.SelectMediaFragment
import com.solnero.lansongfunc.ui.ExtractAudioFragment
import com.solnero.lansongfunc.ui.InterceptFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.FakeMediaProvider
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import java.io.File
import org.robolectric.shadows.ShadowToast
import backend.Payments
import org.junit.After
import com.hd.loginlib.data.model.UserInfoManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PickerTest {

    private val CLIP_SIZE = 512 * 1024L

    @Before
    fun device() {
        setUpDevice()
        grantStorage()
        resetClickGuard()
        newProcess(logOut = false)
        // The device's media store, which the gallery fills.
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
    }

    /** The user manager outlives the test, so the next test class starts logged out again. */
    @After
    fun logOutForTheNext() {
        UserInfoManager.getInstance().logout()
    }

    /** A video the camera saved (10 s unless said): a file in Movies and its row in the media store. */
    private fun galleryVideo(duration: Int = 10000): File {
        val uri = app.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "holiday.mp4")
            put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
            put(MediaStore.MediaColumns.SIZE, CLIP_SIZE)
            put("duration", duration)
            put("bucket_id", "movies")
            put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000)
        })!!
        // The real media store marks the row as a video from its MIME type; the fake one leaves it out.
        app.contentResolver.update(uri, ContentValues().apply {
            put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
        }, null, null)
        val path = app.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!
            .use { it.moveToFirst(); it.getString(0) }
        val file = File(path)
        file.parentFile!!.mkdirs()
        file.writeBytes(ByteArray(CLIP_SIZE.toInt()) { it.toByte() })
        describe(file.absolutePath)
        return file
    }

    /** Starts the app, taps home's capture gadget and opens the picker it starts. */
    private fun picker(): BetterBaseActivity {
        val home = home()
        val gadgets = home.binding.mainView.rvGadget
        val capture = (0 until gadgets.adapter!!.itemCount).first {
            (gadgets.adapter as GadgetAdapter).currentList[it].id == com.solderia.light.R.id.menu_capture_video
        }
        click(gadgets.findViewHolderForAdapterPosition(capture)!!.itemView)
        val picker = Robolectric.buildActivity(BetterBaseActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        runUntil { grid(picker)?.adapter != null && !picker.isFinishing }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return picker
    }

    private fun grid(picker: Activity): RecyclerView? = picker.findViewById(R.id.recyclerView)

    /** The first cell of the picker's grid, once the gallery is loaded. */
    private fun firstCell(picker: Activity): View {
        val grid = grid(picker)!!
        runUntil { grid.adapter!!.itemCount > 0 && grid.findViewHolderForAdapterPosition(0) != null }
        return grid.findViewHolderForAdapterPosition(0)!!.itemView
    }

    /** Taps the first video of the picker and opens the tool it starts. */
    private fun pickFirst(picker: Activity): BetterBaseActivity {
        click(firstCell(picker))
        val next = awaitStarted { shadowOf(picker).nextStartedActivity }
        val tool = Robolectric.buildActivity(BetterBaseActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return tool
    }

    /** Drags a handle of the trim bar from one fraction of the track to another. */
    private fun drag(bar: View, from: Float, to: Float) {
        val thumb = bar.resources.getDimensionPixelOffset(R.dimen.q52)
        val range = bar.width - 2 * thumb
        val y = bar.height / 2f
        val time = SystemClock.uptimeMillis()
        fun touch(action: Int, at: Float) =
            bar.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, thumb + at * range, y, 0))
        touch(MotionEvent.ACTION_DOWN, from)
        touch(MotionEvent.ACTION_MOVE, to)
        touch(MotionEvent.ACTION_UP, to)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps export and then [row] of the export-type dialog; the looper is left to the caller. */
    private fun choose(tool: BetterBaseActivity, row: Int) {
        click(tool.findViewById<View>(R.id.btn_export)!!)
        val dialog = tool.supportFragmentManager.findFragmentByTag("export_dialog") as DialogFragment
        click(dialog.requireView().findViewById(row)!!, idle = false)
    }

    /**
     * Taps export and then [row] of the export-type dialog. The engine copies the clip on its own
     * thread; once a whole copy is in its work folder, [copied] is told of it, before the main
     * looper hears that the export is done.
     */
    private fun export(tool: BetterBaseActivity, row: Int, copied: (File) -> Unit = {}) {
        val work = File(LanSongFileUtil.getPath())
        val before = work.listFiles()!!.toSet()
        choose(tool, row)
        val until = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < until && (work.listFiles()!!.toSet() - before).none { it.length() == CLIP_SIZE }) {
            Thread.sleep(20)
        }
        (work.listFiles()!!.toSet() - before).forEach { describe(it.absolutePath); copied(it) }
    }

    @Test
    fun thePickerListsAVideoOfTheGallery() {
        galleryVideo()
        val picker = picker()
        val cell = firstCell(picker)
        assertEquals(1, grid(picker)!!.adapter!!.itemCount)
        assertEquals("00:10", cell.findViewById<TextView>(R.id.tv_text)!!.text.toString())
    }

    @Test
    fun keepingTwoToFiveSecondsExportsAt720PIntoTheAlbum() {
        galleryVideo()
        val picker = picker()
        val before = album()
        val tool = pickFirst(picker)
        val fragment = tool.supportFragmentManager.findFragmentById(R.id.activity_container) as InterceptFragment
        val bar = (fragment.thumbnailView as ViewGroup).getChildAt(1)
        drag(bar, 0f, 0.2f)
        drag(bar, 1f, 0.5f)
        assertEquals(tool.getString(R.string.sdk_stay_time, "00:03.0"),
            tool.findViewById<TextView>(R.id.tv_result_time)!!.text.toString())
        export(tool, com.solderia.light.R.id.rl_hd)
        runUntil { album().size > before.size }
        val saved = album() - before
        assertEquals(1, saved.size)
        assertTrue(saved.single().length() > 0)
    }

    @Test
    fun aClipOfOneSecondOrAMissingFileIsRefused() {
        galleryVideo(duration = 1000)
        var picker = picker()
        click(firstCell(picker))
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(picker.getString(R.string.sdk_short_asset), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(picker).nextStartedActivity)

        // Only a video whose file is gone is in the gallery now.
        val id = app.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns._ID), null, null, null)!!
            .use { it.moveToFirst(); it.getLong(0) }
        app.contentResolver.delete(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id), null, null)
        galleryVideo().delete()
        picker.finish()
        picker = picker()
        ShadowToast.reset()
        click(firstCell(picker))
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(picker.getString(R.string.sdk_invalid_asset), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(picker).nextStartedActivity)
    }

    @Test
    fun a1080PExportWaitsAtCheckoutUntilTheUserIsVip() {
        galleryVideo()
        val picker = picker()
        val before = album()
        val work = File(LanSongFileUtil.getPath()).listFiles()!!.toList()
        val tool = pickFirst(picker)
        choose(tool, com.solderia.light.R.id.rl_uhd)
        val next = nextStarted()
        assertEquals(CheckoutActivity::class.java.name, next?.component?.className)
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(before, album())
        assertEquals(work, File(LanSongFileUtil.getPath()).listFiles()!!.toList())

        // The new user logs in there and pays; once the server confirms, the export runs.
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, next).setup()
        click(checkout.get().binding.btnContinue)
        logInWithCode(loginScreen(nextStarted()!!), "13800138021")
        runUntil { ShadowToast.showedToast("微信未安装") }
        Payments.markPaid(Payments.lastOrder("13800138021"))
        answerWeChatPay()
        runUntil { album().size > before.size }
        assertEquals(1, (album() - before).size)
        // Closed, the checkout no longer takes the pay answers later tests wait for.
        checkout.pause().stop().destroy()
    }

    @Test
    fun extractingTheAudioEndsWithAnAudioFile() {
        galleryVideo()
        // The clip's sound, which its copies have too: one AAC track of 10 s.
        val sound = android.media.MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2)
        sound.setLong(android.media.MediaFormat.KEY_DURATION, 10_000_000L)
        home()
        val before = album()
        // The picker as a tool opens it, for extracting the audio.
        val options = MediaOptions.ofType(100).apply { setCount(1); setColumnCount(1) }
        val picker = Robolectric.buildActivity(BetterBaseActivity::class.java, Intent(app, BetterBaseActivity::class.java)
            .putExtra("options", options)
            .putExtra("KEY_FRAGMENT_NAME", SelectMediaFragment::class.java.name)
            .putExtra("funcDes", EditFeature.EXTRA_AUDIO)).setup().get()
        val tool = pickFirst(picker)
        assertTrue(tool.supportFragmentManager.findFragmentById(R.id.activity_container) is ExtractAudioFragment)
        export(tool, com.solderia.light.R.id.rl_hd) {
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(it.absolutePath), sound, ByteArray(4096) { i -> i.toByte() })
        }
        runUntil { album().size > before.size }
        val saved = album() - before
        assertEquals(listOf("m4a"), saved.map { it.extension })
    }

    @Test
    fun anEmptyGalleryShowsAnEmptyPicker() {
        val picker = picker()
        val loading = { ShadowDialog.getShownDialogs().filterIsInstance<LoadingDialog>().any { it.isShowing } }
        runUntil { !loading() }
        // An empty grid under the "all videos" album, no longer loading.
        assertTrue(!loading())
        assertEquals(0, grid(picker)!!.adapter!!.itemCount)
        assertEquals(picker.getString(R.string.sdk_all_video), picker.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertTrue(!picker.isFinishing)
    }
}
