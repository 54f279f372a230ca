/*
 * Robolectric tests of the works screen, which opens on the tab given by its "position" extra and
 * pages between two WorksFragment lists: the videos in the editor's works folder and the stored
 * drafts under month headers. Each test first seeds data (mp4 files with a faked duration, or
 * drafts in DraftData), then builds the activity, waits for the rows and acts through their views.
 * The helpers find a page by its fragment's "mode" argument and count as rows only the children
 * that hold a thumbnail. The @Before start must run before any activity is built.
 */
package com.solderia.light.app

import android.content.Intent
import android.media.MediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hd.loginlib.utils.PreferenceHelper
import com.pelvovik.database.DraftData
import com.pelvovik.model.ShortVideoInfoImp
import com.pelvovik.utils.PathUtils
import com.solderia.light.R
import com.solderia.light.app.ui.activity.WorksActivity
import com.solderia.light.app.ui.dialog.DraftDeleteDialog
import com.solderia.light.app.ui.fragment.WorksFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WorksTest {

    @Before
    fun startTheApp() {
        setUpDevice(backend = false)
        grantStorage()
        PreferenceHelper.putBoolean("showExample", false)
        // The start sets up the editor SDK, which owns the works folder and the drafts.
        launch()
        awaitStarted()
    }

    /**
     * setup() drives the activity to resumed, so the pager has already taken the "position" extra
     * as its current item.
     */
    private fun works(position: Int): WorksActivity =
        Robolectric.buildActivity(WorksActivity::class.java,
            Intent().putExtra("position", position)).setup().get()

    /** The dates shown by the rows of the page's list. */
    private fun rows(list: RecyclerView): List<View> =
        (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.iv_thumb) != null }

    /**
     * first throws when no WorksFragment has that mode yet, such as a page the pager has not
     * created, and requireView throws while the fragment has no view.
     */
    private fun page(works: WorksActivity, mode: Int): RecyclerView {
        val fragment = works.supportFragmentManager.fragments.filterIsInstance<WorksFragment>()
            .first { it.requireArguments().getInt("mode") == mode }
        return fragment.requireView().findViewById(R.id.recycler_view)!!
    }

    @Test
    fun theWorksTabListsTheVideosAndADeleteRemovesOneFromTheFolder() {
        // mkdirs because the folder may not exist yet; the files hold 64 zero bytes, not real
        // video.
        val folder = File(PathUtils.getVEDCIM()).apply { mkdirs() }
        val first = File(folder, "first.mp4").apply { writeBytes(ByteArray(64)) }
        val second = File(folder, "second.mp4").apply { writeBytes(ByteArray(64)) }
        // Robolectric's media retriever knows a file's duration only when told.
        for (video in listOf(first, second)) {
            // The key is the absolute path, so it must match the path the page hands the
            // retriever.
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.absolutePath),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        }
        val works = works(1)
        assertEquals(1, works.binding.viewPager.currentItem)
        val list = page(works, WorksFragment.MODE_WORKS)
        runUntil { rows(list).size == 2 }
        assertEquals(2, rows(list).size)

        // Layout order need not match adapter order, so the rows are sorted first: the row at
        // position 0 is deleted and the next one kept.
        val (gone, kept) = rows(list).sortedBy { list.getChildAdapterPosition(it) }
        click(gone.findViewById(R.id.iv_delete)!!)
        val fragment = works.supportFragmentManager.fragments.filterIsInstance<WorksFragment>()
            .first { it.requireArguments().getInt("mode") == WorksFragment.MODE_WORKS }
        // The cast throws unless the delete tap showed a DraftDeleteDialog in the fragment's child
        // manager under that tag.
        val dialog = fragment.childFragmentManager.findFragmentByTag("delete_draft") as DraftDeleteDialog
        // idle = false leaves the main looper unrun, so the deleted row is still on screen when
        // the kept row is tapped.
        click(dialog.requireView().findViewById(R.id.tv_delete)!!, idle = false)
        // The other row, tapped before the list is redrawn, plays its own video.
        val left = listOf(first, second).single { it.exists() }
        click(kept, idle = false)
        // The started intent's data must name the remaining file, not whichever video now sits at
        // the tapped position.
        assertTrue(shadowOf(works).nextStartedActivity.data.toString().endsWith(left.name))
        runUntil { rows(list).size == 1 }

        assertEquals(1, rows(list).size)
    }

    @Test
    fun theDraftsTabListsStoredDraftsByMonthAndTheTabsSwitch() {
        // Drafts as the editor stores them, each with its cover, this month and the month before.
        val cover = File(RuntimeEnvironment.getApplication().filesDir, "cover.jpg").apply { writeBytes(ByteArray(16)) }
        // 40 days always reaches another calendar month, and 40L keeps the product a Long:
        // 3,456,000,000 ms would overflow Int.
        for (time in listOf(System.currentTimeMillis(), System.currentTimeMillis() - 40L * 24 * 3600 * 1000)) {
            DraftData.getInstance().replace(ShortVideoInfoImp(time, 8f).apply { setCover(cover.absolutePath) })
        }
        val works = works(0)
        assertEquals(0, works.binding.viewPager.currentItem)
        assertEquals(works.getString(R.string.work_picker_reels_title), works.binding.tvRight.text.toString())
        val list = page(works, WorksFragment.MODE_DRAFT)
        runUntil { rows(list).size == 2 }
        assertEquals(2, rows(list).size)
        // One header a month.
        val headers = (0 until list.childCount).map { list.getChildAt(it) }
            .filter { it.findViewById<View>(R.id.iv_thumb) == null && it.findViewById<TextView>(R.id.tv_title) != null }
        // Children with a title but no thumbnail are headers; the two drafts fall in different
        // months, so there are two.
        assertEquals(2, headers.size)

        // Idling the main looper lets the pager switch and attach the works page, which page()
        // would otherwise not find.
        works.binding.viewPager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, works.binding.viewPager.currentItem)
        assertFalse(works.isFinishing)
        assertTrue(page(works, WorksFragment.MODE_WORKS).isAttachedToWindow)
    }
}
