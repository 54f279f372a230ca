/*
 * Exercises the editor's export dialog and its preview document on two gallery clips. Exports at
 * 720 and 480 reach the engine and end in its licence refusal, while a 1080 export by a user who
 * is not VIP opens checkout. A doodle and a mosaic survive a preview rebuild, and deleting the
 * mosaic reaches the engine. Each test starts on editorDevice: a new process, storage granted and
 * the click guard reset.
 */
package com.solderia.light.app

import android.graphics.RectF
import android.view.View
import com.alvaza.VirtualVideo
import com.alvaza.models.DewatermarkObject
import com.alvaza.models.caption.CaptionLiteObject
import com.hd.loginlib.ui.activity.CheckoutActivity
import com.pelvovik.R
import com.pelvovik.activity.EditActivity
import com.pelvovik.api.SdkEntry
import com.pelvovik.crop.CropView
import com.pelvovik.diaolog.ExportDialog
import com.pelvovik.model.GraffitiInfo
import com.pelvovik.model.MOInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditorExportTest {

    @Before
    fun device() {
        editorDevice()
    }

    /** Taps Export and then [row] of the export dialog it opens. */
    private fun export(editor: EditActivity, row: Int) {
        // click idles the main looper, so the dialog's fragment is committed before it is looked
        // up by its tag.
        click(editor.findViewById<View>(R.id.btn_export)!!)
        val dialog = editor.supportFragmentManager.findFragmentByTag("export") as ExportDialog
        click(dialog.requireView().findViewById<View>(row)!!)
    }

    @Test
    fun exportAt720And480EndsInTheEngineLicenceRefusal() {
        val editor = editorWithTwoClips()
        for (row in listOf(R.id.rl_hd, R.id.rl_normal)) {
            // Clears the first row's toast, so the wait below ends only on this export's own
            // toast.
            ShadowToast.reset()
            export(editor, row)
            runUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(editor.getString(R.string.export_failed_by_appverify), ShadowToast.getTextOfLatestToast())
        }
        assertTrue(album().isEmpty())
        // The user isn't VIP: the export's watermark is the bundled picture.
        app.assets.open(SdkEntry.getSdkService()!!.exportConfig.watermarkPath!!.removePrefix("asset://")).close()
    }

    @Test
    fun exportAt1080ForAUserWhoIsNotVipOpensCheckout() {
        val editor = editorWithTwoClips()
        // Each read of nextStarted takes a start off Robolectric's queue. Draining the starts left
        // by home's launch makes the next read this export's own.
        while (nextStarted() != null) continue
        export(editor, R.id.rl_uhd)
        assertEquals(CheckoutActivity::class.java.name, nextStarted()?.component?.className)
        // The dialog stays open; each of its rows shows its label.
        val dialog = (editor.supportFragmentManager.findFragmentByTag("export") as ExportDialog).requireView()
        for ((row, label) in listOf(R.id.rl_uhd to R.string.export_1080, R.id.rl_hd to R.string.export_720,
                R.id.rl_normal to R.string.export_480, R.id.ll_fps to R.string.export_frame_rate))
            // findViewsWithText fills the list with the row's views whose text matches the label,
            // so a non-empty list means the row shows that label.
            assertTrue(ArrayList<View>().also { dialog.findViewById<View>(row)!!.findViewsWithText(it, editor.getString(label), View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty())
    }

    @Test
    fun aDoodleAndAMosaicStayInThePreviewAfterARebuild() {
        val editor = editorWithTwoClips()
        // The document as the doodle and mosaic panels leave it.
        val doodle = GraffitiInfo(0, 1000).apply { path = File(app.cacheDir, "doodle.png").path; createObject() }
        editor.paramHandler.addGraffiti(doodle)
        val mosaic = MOInfo().apply { `object`.setMORectF(DewatermarkObject.Type.mosaic, RectF(0.1f, 0.1f, 0.5f, 0.5f)); end = 1000 }
        editor.paramHandler.addMack(mosaic)
        // The clip menu's copy rebuilds the preview.
        click(editor.findViewById<View>(R.id.btn_menu_edit)!!)
        click(editor.findViewById<View>(R.id.btn_copy)!!)
        // Two clips plus the copy make three scenes.
        assertEquals(3, editor.sceneNum)
        val video = editor.editorVideo
        // Reads the engine's private lists by reflection, to check what the rebuilt preview holds
        // rather than the editor's own records.
        fun <T> list(name: String) = VirtualVideo::class.java.getDeclaredField(name).apply { isAccessible = true }.get(video) as List<T>
        assertTrue(list<CaptionLiteObject>("subtitles").contains(doodle.liteObject))
        assertEquals(listOf(DewatermarkObject.Type.mosaic), list<DewatermarkObject>("dewatermarks").map { it.type })
        // Selected on the watermark menu's data row, the mosaic gets its frame on the preview;
        // Delete takes it away, from the engine too, and the menu goes back to the second level.
        levelOne(editor)
        click(editor.findViewById<View>(R.id.btn_menu_watermark)!!)
        editor.dataView.setIndex(0)
        editor.onIndex(0, 9)
        // The mosaic's frame is a CropView placed first in the preview's container.
        assertTrue(editor.container.getChildAt(0) is CropView)
        click(editor.findViewById<View>(R.id.btn_delete3)!!)
        assertTrue(editor.paramHandler.moInfos.isEmpty())
        // Deletion empties both the editor's list and the engine's list.
        assertTrue(list<DewatermarkObject>("dewatermarks").isEmpty())
        assertFalse(editor.findViewById<View>(R.id.btn_edit3)!!.isShown)
    }
}
