package com.solderia.light.app

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.VirtualVideo
import com.alvaza.models.caption.CaptionLiteObject
import com.hd.loginlib.ui.activity.CheckoutActivity
import com.pelvovik.R
import com.pelvovik.activity.EditActivity
import com.pelvovik.fragment.edit.EffectsFragment
import com.pelvovik.fragment.edit.FilterFragment
import com.pelvovik.fragment.edit.StickerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A phone's screen: Robolectric's default one leaves the preview no height under an open panel.
@Config(qualifiers = "w360dp-h780dp")
@RunWith(RobolectricTestRunner::class)
class EditorPanelsTest {

    @Before
    fun device() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        setUpDevice()
        grantStorage()
        resetClickGuard()
        newProcess()
    }

    /** Taps [button] of the first-level menu, then [item] of the menu it opens. */
    private fun menu(editor: EditActivity, button: Int, item: Int) {
        if (editor.findViewById<View>(R.id.ll_menu)!!.visibility != View.VISIBLE)
            click(editor.findViewById<View>(button)!!)
        click(editor.findViewById<View>(item)!!)
    }

    /** The panel of [type] the menus opened. */
    private inline fun <reified T : Fragment> panel(editor: EditActivity): T =
        editor.supportFragmentManager.fragments.filterIsInstance<T>().single()

    private fun panelShown(editor: EditActivity) = editor.findViewById<View>(R.id.ll_menu_fragment)!!.visibility == View.VISIBLE

    /** The catalogue page [index] of [panel] once it lists its items. */
    private fun page(panel: Fragment, index: Int = 0): RecyclerView {
        var page: RecyclerView? = null
        runUntil {
            page = panel.childFragmentManager.fragments.getOrNull(index)?.view?.findViewById(R.id.rv_data)
            (page?.childCount ?: 0) > 0
        }
        return page!!
    }

    /** Taps [row] of a list where a user does: on the part of it that takes taps. */
    private fun tap(row: View) {
        fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
            else (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }
        click(clickable(row)!!)
    }

    /** A list the engine stand-in's timeline holds for the preview. */
    private fun <T> engine(editor: EditActivity, name: String): List<T> =
        VirtualVideo::class.java.getDeclaredField(name).apply { isAccessible = true }.get(editor.editorVideo) as List<T>

    /** Confirms [panel] with its tick, as a user does. */
    private fun sure(panel: Fragment) = click(panel.requireView().findViewById(R.id.btnSure)!!)

    @Test
    fun filterEffectsAndStickersFromTheCatalogueReachThePreviewAndVipItemsGoToCheckout() {
        val editor = editorWithTwoClips()
        while (nextStarted() != null) continue
        // Filter: the first of Portrait's filters.
        menu(editor, R.id.btn_menu_filter, R.id.btn_new_filter)
        val filters = panel<FilterFragment>(editor)
        tap(page(filters).getChildAt(0))
        sure(filters)
        assertEquals(1, editor.paramHandler.filterInfos.size)
        assertFalse(panelShown(editor))
        // Effects: Dynamic's Shake is downloaded and previewed, and stays once confirmed.
        menu(editor, R.id.btn_menu_effect, R.id.btn_effects)
        val effects = panel<EffectsFragment>(editor)
        tap(page(effects).getChildAt(0))
        runUntil { engine<Any>(editor, "effects").size == 2 }
        sure(effects)
        assertEquals(1, editor.paramHandler.effectInfos.size)
        assertEquals(2, engine<Any>(editor, "effects").size)
        assertFalse(panelShown(editor))
        // Glitch is for VIPs.
        menu(editor, R.id.btn_menu_effect, R.id.btn_effects)
        tap(page(effects).getChildAt(1))
        runUntil { engine<Any>(editor, "effects").size == 3 }
        sure(effects)
        assertEquals(CheckoutActivity::class.java.name, nextStarted()?.component?.className)
        editor.onBackPressed()
        assertEquals(1, editor.paramHandler.effectInfos.size)
        // Stickers: Cute's Heart is placed on the preview, and is in the preview once confirmed.
        menu(editor, R.id.btn_menu_text, R.id.btn_sticker)
        val stickers = panel<StickerFragment>(editor)
        tap(page(stickers).getChildAt(0))
        runUntil { editor.container.childCount == 1 }
        sure(stickers)
        val sticker = editor.paramHandler.stickerInfo.single()
        assertTrue(engine<CaptionLiteObject>(editor, "subtitles").containsAll(sticker.list))
        assertEquals(0, editor.container.childCount)
        // Sun is for VIPs.
        menu(editor, R.id.btn_menu_text, R.id.btn_sticker)
        tap(page(stickers).getChildAt(2))
        runUntil { editor.container.childCount == 1 }
        sure(stickers)
        assertEquals(CheckoutActivity::class.java.name, nextStarted()?.component?.className)
    }
}
