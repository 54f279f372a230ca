/*
 * Walks the material centre's tabs, a sticker category and its use, the tutorial grid's paging and
 * a category the catalogue no longer has, under Robolectric. opened reads the intent the previous
 * screen started, as a for-result start with a checked request code when one is given, and builds
 * that activity. materialCentre and categories find the centre from home and a tab's list by its
 * type argument. Using a material leaves a selection in AutoSelect that outlives the test, so it
 * is cleared after each one.
 */
package com.solderia.light.app

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pelvovik.utils.AutoSelect
import com.solderia.light.R
import com.solderia.light.app.data.model.MaterialToEditLiveData
import com.solderia.light.app.ui.activity.MainActivity
import com.solderia.light.app.ui.activity.MaterialActivity
import com.solderia.light.app.ui.activity.MaterialTypeActivity
import com.solderia.light.app.ui.activity.TutorialCategoryActivity
import com.solderia.light.app.ui.activity.WebViewActivity
import com.solderia.light.app.ui.adapter.MaterialTypeAdapter
import com.solderia.light.app.ui.fragment.MaterialFragment
import com.solderia.light.app.utils.RouteNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MaterialTest {

    @Before
    fun device() {
        setUpDevice()
    }

    /** What a material's use asks the editor to open outlives the test; the next editor would open on it. */
    @After
    fun materialForgotten() {
        AutoSelect.set(null, null, null)
    }

    /** Opens the screen [from] just started (for a result when [requestCode] is given). */
    private fun <T : Activity> opened(from: Activity, type: Class<T>, requestCode: Int? = null): T {
        // The request code is asserted before the intent is used; either read takes the next
        // started entry, so calls must follow the clicks in order.
        val next = if (requestCode != null) {
            shadowOf(from).nextStartedActivityForResult.also { assertEquals(requestCode, it.requestCode) }.intent
        } else shadowOf(from).nextStartedActivity
        assertEquals(type.name, next.component?.className)
        return Robolectric.buildActivity(type, next).setup().get()
    }

    private fun materialCentre(home: MainActivity): MaterialTypeActivity {
        click(home.binding.mainView.tvMaterial)
        // 10005 is the request code home must use when it starts the material centre.
        return opened(home, MaterialTypeActivity::class.java, 10005)
    }

    /** The category list of the material centre's tab of [type]. */
    private fun categories(centre: MaterialTypeActivity, type: String): RecyclerView {
        // Fragments are matched by their type argument, not tab position, so only fragments
        // already added can be found; first throws otherwise.
        val fragment = centre.supportFragmentManager.fragments.filterIsInstance<MaterialFragment>()
            .first { it.requireArguments().getString("type") == type }
        return fragment.requireView().findViewById(R.id.recycler_view)!!
    }

    private fun names(list: RecyclerView) = (list.adapter as MaterialTypeAdapter).currentList.map { it.name }

    @Test
    fun theTabsLoadTheirCategories() {
        val centre = materialCentre(home())
        val stickers = categories(centre, "stickers")
        runUntil { names(stickers).isNotEmpty() }
        // The empty sticker category is left out.
        assertEquals(listOf("Cute", "Travel"), names(stickers))

        val tabs = centre.findViewById<TabLayout>(R.id.tab_layout)!!
        // Selecting tab 5 and idling moves the pager to page 5 before the transition list is read.
        tabs.getTabAt(5)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, centre.findViewById<ViewPager>(R.id.view_pager)!!.currentItem)
        val transitions = categories(centre, "transition")
        runUntil { names(transitions).isNotEmpty() }
        assertEquals(listOf("Basic", "Motion"), names(transitions))
        // Fonts are the seven local families.
        val fonts = categories(centre, "font_family_2")
        runUntil { names(fonts).isNotEmpty() }
        // The expected names are the seven font string resources resolved through the centre, in
        // order.
        assertEquals(listOf(R.string.tt_1, R.string.tt_2, R.string.tt_3, R.string.tt_4, R.string.tt_5, R.string.tt_6, R.string.tt_7)
            .map(centre::getString), names(fonts))
    }

    @Test
    fun aStickerCategoryListsItsMaterialsAndUseRecordsTheChoice() {
        val home = home()
        val centre = materialCentre(home)
        val stickers = categories(centre, "stickers")
        runUntil { stickers.findViewHolderForAdapterPosition(0) != null }
        click(stickers.findViewHolderForAdapterPosition(0)!!.itemView)
        // 10001 is the request code the centre must use when it starts a category.
        val material = opened(centre, MaterialActivity::class.java, 10001)
        val list = material.binding.recyclerView
        runUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Heart, Star and Sun, then the "no more" footer.
        assertEquals(4, list.adapter!!.itemCount)
        assertEquals("Cute", material.binding.tvTitle.text.toString())

        click(material.binding.tvUse)
        // Use records a stickers choice in AutoSelect, posts true to MaterialToEditLiveData and
        // closes with RESULT_OK.
        assertTrue(AutoSelect.ok() && AutoSelect.isMaterialTypeMatch("stickers"))
        assertEquals(true, MaterialToEditLiveData.resultData.value)
        assertEquals(Activity.RESULT_OK, shadowOf(material).resultCode)
        assertTrue(material.isFinishing)
        // The material centre passes the choice back to home and closes as well.
        shadowOf(centre).receiveResult(material.intent, Activity.RESULT_OK, null)
        assertTrue(centre.isFinishing)
    }

    @Test
    fun theTutorialGridLoadsItsSecondPageOnScrolling() {
        val home = home()
        click(home.binding.mainView.tvTutorial)
        val tutorials = opened(home, TutorialCategoryActivity::class.java)
        val grid = tutorials.binding.recyclerView
        runUntil { (grid.adapter?.itemCount ?: 0) > 0 }
        // The first page holds 20 courses.
        assertEquals(20, grid.adapter!!.itemCount)

        // Scrolling to the last loaded position, 19, asks for the next page, which takes the count
        // to 40.
        grid.scrollToPosition(19)
        runUntil { grid.adapter!!.itemCount > 20 }
        assertEquals(40, grid.adapter!!.itemCount)

        // A course opens its page; its view is recorded.
        grid.scrollToPosition(0)
        // Scrolled back and idled so the first row is bound before it is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        click(grid.findViewHolderForAdapterPosition(0)!!.itemView)
        val page = shadowOf(tutorials).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        // The course page's url must end with the course path and its id.
        assertTrue(page.getStringExtra("url")!!.endsWith("/files/courses/course.html?id=1"))
    }

    @Test
    fun aCategoryTheCatalogueNoLongerHasShowsTheLoadFailedView() {
        val centre = materialCentre(home())
        // 199 is a category id missing from the catalogue; openMaterial starts the material screen
        // for it directly.
        RouteNavigator.openMaterial(centre, "Retired", "stickers", 199)
        val material = opened(centre, MaterialActivity::class.java, 10001)
        // Waits until the failure view shows and the loading view has gone.
        runUntil { material.binding.loadingFailed.visibility == View.VISIBLE && material.binding.loading.visibility != View.VISIBLE }
        assertEquals(View.VISIBLE, material.binding.loadingFailed.visibility)
        // No use button is offered when loading failed.
        assertEquals(View.GONE, material.binding.tvUse.visibility)
    }
}
