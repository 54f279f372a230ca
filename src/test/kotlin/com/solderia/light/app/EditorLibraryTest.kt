/*
 * Robolectric tests that drive the app's screens into the editor package and check two things: a
 * filter picked in the editor is counted by the backend, and the material library shows the
 * catalogue once it is hosted by an outside activity. The editor helper starts at home, waits for
 * the draft strip to fill, and taps edit on the example video. It then builds the editor from the
 * exact intent home started.
 */
package com.solderia.light.app

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.Materials
import com.pelvovik.activity.EditActivity
import com.pelvovik.adapter.MediaListAdapter
import com.pelvovik.fragment.MaterialsFragment
import com.pelvovik.fragment.edit.FilterFragment
import com.solderia.light.R
import com.solderia.light.app.data.repository.DraftRepositoryImpl
import com.solderia.light.app.ui.adapter.MainDraftAdapter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A host screen that embeds the editor package's material library, as the README says. */
class LibraryHost : FragmentActivity(), MediaListAdapter.IAdapterListener {
    override fun getNum() = -1
}

@RunWith(RobolectricTestRunner::class)
class EditorLibraryTest {

    @Before
    fun device() {
        editorDevice()
    }

    /** Starts the app and opens home's example video in the editor. */
    private fun editor(): EditActivity {
        val home = home { describe(DraftRepositoryImpl.getExampleVideoPath(app)) }
        val strip = home.binding.mainView.rvFilmsSets
        // A non-zero item count alone is not enough, because the click below needs a bound view
        // holder.
        runUntil { (strip.adapter?.itemCount ?: 0) > 0 && strip.findViewHolderForAdapterPosition(0) != null }
        // The example draft is the one whose id is -1; first throws if the strip has none.
        val example = (0 until strip.adapter!!.itemCount).first { (strip.adapter as MainDraftAdapter).videos[it].id == -1 }
        click(strip.findViewHolderForAdapterPosition(example)!!.itemView.findViewById(R.id.tv_edit)!!)
        // Building from the captured intent gives the editor the extras home passed.
        return Robolectric.buildActivity(EditActivity::class.java, awaitStarted { shadowOf(home).nextStartedActivity }).setup().get()
    }

    @Test
    fun aFilterPickedInTheEditorIsCountedByTheBackend() {
        val editor = editor()
        click(editor.findViewById<View>(com.pelvovik.R.id.btn_menu_filter)!!)
        click(editor.findViewById<View>(com.pelvovik.R.id.btn_new_filter)!!)
        val filters = editor.supportFragmentManager.fragments.filterIsInstance<FilterFragment>().single()
        // The first category's page lists its filters from the catalogue: Warm (4001), Rose.
        var page: RecyclerView? = null
        runUntil {
            page = filters.childFragmentManager.fragments.firstOrNull()?.view?.findViewById(com.pelvovik.R.id.rv_data)
            (page?.childCount ?: 0) > 0
        }
        // Child 0 is the first filter, Warm, whose id 4001 the backend query below uses.
        click(page!!.getChildAt(0))
        runUntil { Materials.events("filter2", "4001", "export") > 0 }
        // Waiting for a positive count and then requiring exactly 1 makes a duplicate export
        // report fail.
        assertEquals(1, Materials.events("filter2", "4001", "export"))
    }

    @Test
    fun theMaterialLibraryAHostEmbedsListsTheCataloguesShortFilms() {
        val host = Robolectric.buildActivity(LibraryHost::class.java).setup().get()
        val library = MaterialsFragment()
        // commitNow attaches the fragment synchronously, so requireView below already has a view.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, library).commitNow()
        val films = library.requireView().findViewById<RecyclerView>(com.pelvovik.R.id.rv_material)!!
        runUntil { (films.adapter?.itemCount ?: 0) > 0 }
        // Its two categories, Travel (two films) and Daily (one), each under a header and above a footer.
        assertEquals(2, library.requireView().findViewById<RecyclerView>(com.pelvovik.R.id.rv_material_type)!!.adapter!!.itemCount)
        // Seven is 2 headers plus 3 films plus 2 footers.
        assertEquals(7, films.adapter!!.itemCount)
    }
}
