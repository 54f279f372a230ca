/*
 * Checks the home screen under Robolectric: the banners and welcome text from the backend, the
 * crop gadget's launch, deleting a draft from the drafts strip, and the drawer while logged out.
 * Home is built through the shared home and drawer helpers with checkStart set; the draft test
 * also passes a block that stores a draft. Results are read from adapters, started intents,
 * dialogs and toasts, waiting with runUntil where data arrives later.
 */
package com.solderia.light.app

import android.view.View
import androidx.core.view.GravityCompat
import com.solderia.light.R
import com.solderia.light.app.ui.adapter.MyBannerAdapter
import android.widget.TextView
import com.pelvovik.api.SdkEntry
import com.pelvovik.database.DraftData
import com.pelvovik.model.ShortVideoInfoImp
import com.solderia.light.app.ui.adapter.MainDraftAdapter
import com.solderia.light.app.ui.dialog.DraftDeleteDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Before
    fun device() {
        setUpDevice()
    }

    @Test
    fun homeShowsTheBackendsBannersAndTheWelcome() {
        val home = home(checkStart = true)
        val banner = home.binding.mainView.bannerView
        // The adapter may be null before loading; a missing adapter counts as zero, and the elvis
        // binds before the comparison, so this reads (realCount ?: 0) > 0.
        runUntil { (banner.adapter as MyBannerAdapter?)?.realCount ?: 0 > 0 }
        val adapter = banner.adapter as MyBannerAdapter
        // The inland Android banners for version 2.6.2; the 3.0 one and the international one are not.
        assertEquals(listOf("Make your first video", "Material centre"),
            (0 until adapter.realCount).map { adapter.getData(it).title })
        assertEquals(View.VISIBLE, banner.visibility)
        // Only checks that some welcome text is present, not its wording.
        assertTrue(home.binding.mainView.tvWelcome1.text.isNotBlank())
    }

    @Test
    fun theCropGadgetOpensTheCropTool() {
        // Storage is granted before home is built.
        grantStorage()
        val home = home(checkStart = true)
        val gadgets = home.binding.mainView.rvGadget
        // The crop gadget is found by its menu id rather than a fixed position; first throws if no
        // gadget has it.
        val crop = (0 until gadgets.adapter!!.itemCount).first {
            (gadgets.adapter as com.solderia.light.app.ui.adapter.GadgetAdapter).currentList[it].id == R.id.menu_pip_capture
        }
        click(gadgets.findViewHolderForAdapterPosition(crop)!!.itemView)
        val next = shadowOf(home).nextStartedActivity
        assertEquals(com.solnero.lansongfunc.common.base.BetterBaseActivity::class.java.name, next.component?.className)
        // The crop tool is the shared base activity, told which feature to run through the funcDes
        // extra.
        assertEquals(com.solnero.lansongfunc.ls.func.EditFeature.CROP, next.getSerializableExtra("funcDes"))
    }

    @Test
    fun deletingADraftFromTheStripRemovesIt() {
        val home = home(checkStart = true) {
            // A draft as the editor stores it.
            DraftData.getInstance().replace(ShortVideoInfoImp(System.currentTimeMillis(), 12.5f))
        }
        val strip = home.binding.mainView.rvFilmsSets
        // Waits until the strip has items and its first row is bound before reading rows.
        runUntil { (strip.adapter?.itemCount ?: 0) > 0 && strip.findViewHolderForAdapterPosition(0) != null }
        // single() fails unless exactly one draft is stored, so the id compared below is the draft
        // added above.
        val stored = SdkEntry.getDraftList(home).single()
        // The row is matched by the stored draft's id, not assumed to be first.
        val row = (0 until strip.adapter!!.itemCount).first {
            (strip.adapter as MainDraftAdapter).videos[it].id == stored.id
        }
        click(strip.findViewHolderForAdapterPosition(row)!!.itemView.findViewById(R.id.iv_delete)!!)
        val dialog = home.supportFragmentManager.findFragmentByTag("delete_draft") as DraftDeleteDialog
        click(dialog.requireView().findViewById(R.id.tv_delete)!!)

        // Both the draft store and the strip's list must have dropped the draft.
        assertTrue(SdkEntry.getDraftList(home).isEmpty())
        assertTrue((strip.adapter as MainDraftAdapter).videos.none { it.id == stored.id })
        // The toast uses its own view, so its text is read from tv_msg.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_msg)!!
        assertEquals(home.getString(R.string.delete_success), toast.text.toString())
    }

    @Test
    fun theDrawerOpensShowingTheLoggedOutState() {
        val (home, menu) = drawer(checkStart = true)
        val drawer = home.binding.drawerLayout
        // The drawer must be open on the start side.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        assertEquals(View.VISIBLE, menu.requireView().findViewById<View>(R.id.ll_login)!!.visibility)
        assertEquals(View.GONE, menu.requireView().findViewById<View>(R.id.ll_user_info)!!.visibility)
    }
}
