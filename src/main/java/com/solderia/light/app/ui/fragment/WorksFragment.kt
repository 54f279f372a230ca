/*
 * Shows media items grouped into sections in a three-column grid, in one of two modes picked by
 * the fragment argument: drafts or saved works. Data flows from DraftViewModel's live state into
 * draftObserver, which rebuilds one WorksSection per map entry. Section callbacks (onItemClick,
 * onDeleteClick, onSelectionChanged) drive opening, playing and deleting items. Selection totals
 * are recomputed from all sections and read by the bulk delete command exposed as saveEvents,
 * while queryEvents toggles select-all. In works mode, loading goes through a storage permission
 * request, and a failure makes the next loadData call a no-op.
 */
package com.solderia.light.app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.solderia.light.R
import com.solderia.light.app.data.config.ConfigData
import com.solderia.light.app.data.model.DraftUpdateLiveData
import com.solderia.light.app.data.model.Media
import com.solderia.light.app.data.repository.DraftRepositoryImpl
import com.solderia.light.app.ext.isSectionHeader
import com.solderia.light.app.ui.adapter.WorksSection
import com.solderia.light.app.ui.decoration.CustomDividerItemDecoration
import com.solderia.light.app.ui.dialog.DraftDeleteDialog
import com.solderia.light.app.ui.state.TimelineStateSource
import com.solderia.light.app.ui.viewmodel.DraftViewModel
import com.solderia.light.app.utils.AppHelper
import com.solderia.light.app.utils.FileUtils2
import com.solderia.light.app.utils.VideoSdkHelper
import com.solderia.light.databinding.FragmentWorksBinding
import com.hd.lib_base.command.Action
import com.hd.lib_base.command.Command
import com.hd.lib_base.ui.observe
import com.hd.lib_base.ui.setVisible
import com.hd.loginlib.util.requestStoragePermissions
import com.hd.loginlib.utils.PreferenceHelper
import com.hd.loginlib.utils.export.ExportState
import com.hd.loginlib.utils.export.ExportTracker
import com.pelvovik.api.ChangeLanguageHelper
import com.pelvovik.api.SdkEntry
import com.pelvovik.itemdecoration.Divider
import com.pelvovik.itemdecoration.DividerBuilder
import com.pelvovik.utils.PathUtils
import com.pelvovik.utils.ToastUtil
import com.alvaza.exception.InvalidArgumentException
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance

/**
 * Receives item, delete and selection callbacks from each WorksSection, and exposes its select-all
 * and delete commands through TimelineStateSource.
 */
class WorksFragment : LazyFragment<FragmentWorksBinding>(R.layout.fragment_works), WorksSection.Listener,
    TimelineStateSource {

    /**
     * Injected adapter whose sections are cleared and re-added on every state change, so it holds
     * only the latest list.
     */
    private val sectionedAdapter: SectionedRecyclerViewAdapter by instance()
    private val draftViewModel: DraftViewModel by instance()
    /**
     * Written only by onSelectionChanged; deleteAction reads both values to decide whether to
     * delete and what count to show.
     */
    private var anySelected = false
    private var selectedCount = 0
    /**
     * Set on a load failure in works mode; the next loadData only clears it, so loading resumes on
     * the call after that.
     */
    private var skipLoadData = false
    /**
     * Stays MODE_DRAFT unless onCreate finds a mode in the arguments.
     */
    private var mode = MODE_DRAFT


    /**
     * A null list and an empty map both show the empty view. Otherwise each map entry becomes a
     * section keyed by its key, added in the map's iteration order.
     */
    private val draftObserver = object : Observer<DraftViewModel.ViewState> {
        override fun onChanged(viewState: DraftViewModel.ViewState) {
            val draftList = viewState.draftList
            if (draftList != null) {
                sectionedAdapter.removeAllSections()
                if (!draftList.isEmpty()) {
                    updateEmptyView(false)
                    for ((key, value) in draftList) {
                        val section = WorksSection(
                            key,
                            value as ArrayList<Media>,
                            this@WorksFragment,
                            false,
                            false,
                            sectionedAdapter
                        )
                        sectionedAdapter.addSection(key, section)
                    }
                    // Sets the adapter on the recycler again after all sections have been
                    // re-added.
                    binding.recyclerView.setAdapter(sectionedAdapter)
                } else {
                    updateEmptyView(true)
                }
            } else {
                updateEmptyView(true)
            }
        }
    }

    /**
     * Sums the selected and total counts over every section. For example, sections of 2 and 3
     * items with all 5 selected highlight both select-all and delete; with 4 selected only delete
     * is highlighted and the title reads the selected_count text for 4. With 0 selected it falls
     * back to local_title.
     */
    override fun onSelectionChanged() {
        selectedCount = 0
        var totalCount = 0
        for ((_, value) in sectionedAdapter.getCopyOfSectionsMap()) {
            val section = value as WorksSection
            selectedCount += section.getSelectedCount()
            totalCount += section.getMediaList().size
        }
        anySelected = selectedCount != 0
        binding.llAllSelect.setSelected(anySelected && selectedCount == totalCount)
        binding.llDelete.setSelected(anySelected)
        binding.tvDelete.text = if (anySelected) getString(R.string.selected_count, selectedCount) else getString(R.string.local_title)
    }

    /**
     * True while updateEmptyView has the empty layout shown.
     */
    fun isEmptyVisible():Boolean{
        return binding.llEmpty.visibility ==View.VISIBLE;
    }

    /**
     * In works mode, clearing isDataLoaded lets prepareLoadData try again, but skipLoadData turns
     * that first retry into a no-op. The toast is shown in both modes.
     */
    fun onLoadFailure() {
        if (mode == MODE_WORKS) {
            skipLoadData = true
            updateEmptyView(true)
            isDataLoaded = false
        }
        ToastUtil.show(requireContext(), getString(R.string.login_failure_error))
    }

    /**
     * Items with draft info are opened in the editor, except id -1, which goes to
     * openExampleVideo. Items without draft info are played if their file exists. Otherwise, or if
     * the editor throws InvalidArgumentException, the user is offered deletion. The export names
     * are set for every draft, including the example one.
     */
    override fun onItemClick(section: WorksSection, media: Media?, position: Int) {
        if (media != null) {
            if (media.iShortVideoInfo != null) {
                ExportTracker.exportName = "草稿"
                ExportState.name = "影片集"
                if (media.iShortVideoInfo!!.id == -1) {
                    openExampleVideo()
                    return
                }
                try {
                    VideoSdkHelper.init(requireContext())
                    SdkEntry.onEditDraft(
                        requireContext(), media.iShortVideoInfo!!,
                        SdkEntry.getSdkService().uiConfig, REQUEST_POST_VIDEO
                    )
                } catch (e: InvalidArgumentException) {
                    e.printStackTrace()
                    confirmDeleteDraft(section, media)
                    return
                }
            } else if (FileUtils2.fileExists(media.path)) {
                VideoSdkHelper.playVideo(context, media.path)
            } else {
                confirmDeleteDraft(section, media)
            }
        }
    }

    /**
     * Does nothing for a null item. The dialog text depends on whether the item is an album file
     * or a draft; confirming goes through deleteDraft.
     */
    override fun onDeleteClick(section: WorksSection, media: Media?, position: Int) {
        if (media != null) {
            val deleteDialog: DraftDeleteDialog = if (media.iShortVideoInfo == null) {
                DraftDeleteDialog.FACTORY.create(getString(R.string.this_is_album_video))
            } else {
                DraftDeleteDialog.FACTORY.create(getString(R.string.r_u_sure_delete_this_video))
            }
            deleteDialog.setListener(object : DraftDeleteDialog.DeleteListener {
                override fun onDelete() {
                    deleteDraft(section, media)
                }
            })
            deleteDialog.show(childFragmentManager, "delete_draft")
        }
    }

    /**
     * Draft mode defers to LazyFragment. Works mode loads only when the fragment is visible, the
     * activity is created, and the data is either not loaded yet or forceUpdate is set.
     */
    override fun prepareLoadData(forceUpdate: Boolean) {
        if (mode == MODE_DRAFT) {
            super.prepareLoadData(forceUpdate)
        } else if (isVisibleToUser && isActivityCreated && (!isDataLoaded || forceUpdate)) {
            loadData()
        }
    }

    /**
     * In works mode isDataLoaded becomes true only once checkLoginThenLoad gets the permission, so
     * a denied request leaves later calls free to retry.
     */
    override fun loadData() {
        if (mode == MODE_DRAFT) {
            draftViewModel.loadDrafts(requireContext())
        } else if (skipLoadData) {
            skipLoadData = false
        } else {
            checkLoginThenLoad()
        }
    }

    /**
     * Both the example-video editor and the draft editor end here. In either case, whatever the
     * resultCode, DraftUpdateLiveData is signalled and the drafts are reloaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SELECT_PLUGIN_VIDEO || requestCode == REQUEST_POST_VIDEO) {
            DraftUpdateLiveData.resultData.value = true
            draftViewModel.loadDrafts(requireContext())
        }
    }

    /**
     * Reads the mode written by newInstance. Without arguments, draft mode is kept.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mode = requireArguments().getInt(ARG_MODE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stores the language flag in ConfigData before the views are set up.
        ChangeLanguageHelper.isZh(requireContext()).run {
            ConfigData.setLanguage(this)
        }
        initView()
        // Registered after initView, so the layout manager, decorations and adapter are in place
        // before draftObserver fills the sections.
        observe(draftViewModel.liveState, draftObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Works mode shows the album location, with the external storage root path replaced by the
     * external_storage label. For example, a root of /storage/emulated/0 at the start of the
     * formatted text becomes that label followed by the rest of the path.
     */
    private fun initView() {
        binding.viewModel = this
        if (mode == MODE_WORKS) {
            binding.tvEmpty.text = getString(R.string.delete_draft)
            binding.llPosition.setVisible(true)
            val albumFormat = getString(R.string.works_album_format, PathUtils.getVEDCIM())
            val rootPath = Environment.getExternalStorageDirectory().absolutePath
            val localRoot = getString(R.string.external_storage)
            binding.tvPosition.text = albumFormat.replace(rootPath, localRoot)
        } else {
            binding.tvEmpty.text = getString(R.string.local_delete)
            binding.llPosition.setVisible(false)
        }

        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        // Header rows span all 3 columns, so each section starts on a new row; media items take
        // one column each.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (isSectionHeader(
                        sectionedAdapter,
                        position
                    )
                ) 3 else 1
            }
        }
        val interpolator = DecelerateInterpolator(1f)
        // Clears any sections already held by the injected adapter before it is attached to this
        // view.
        sectionedAdapter.removeAllSections()
        // Headers get an empty divider. Each media item gets lines on all four sides, built with
        // the same arguments for every side.
        binding.recyclerView.addItemDecoration(object : CustomDividerItemDecoration(requireContext()) {
            override fun getDivider(itemPosition: Int): Divider {
                return if (isSectionHeader(
                        sectionedAdapter,
                        itemPosition
                    )
                ) {
                    DividerBuilder().create()
                } else DividerBuilder().setBottomSideLine(true, 0, 3.0f, 0.0f, 0.0f)
                    .setTopSideLine(true, 0, 3.0f, 0.0f, 0.0f)
                    .setRightSideLine(true, 0, 3.0f, 0.0f, 0.0f).setLeftSideLine(
                        true,
                        0,
                        3.0f,
                        0.0f,
                        0.0f
                    ).create()
            }
        })
        binding.recyclerView.setLayoutManager(gridLayoutManager)
        binding.recyclerView.setItemAnimator(SlideInUpAnimator(interpolator))
        binding.recyclerView.setAdapter(sectionedAdapter)
    }

    /**
     * Always hides the bottom bar, so showing either the list or the empty view leaves select
     * mode's bar closed.
     */
    private fun updateEmptyView(isVisible: Boolean) {
        binding.rlBottom.setVisible(false)
        binding.recyclerView.setVisible(!isVisible)
        binding.llEmpty.setVisible(isVisible)
    }

    fun setBottomBarVisible(visible: Boolean) {
        // Skipped while getSectionCount() returns 0. Otherwise every section gets the same select
        // mode and all rows rebind.
        if (sectionedAdapter.getSectionCount() != 0) {
            binding.rlBottom.setVisible(visible)
            for ((_, value) in sectionedAdapter.getCopyOfSectionsMap()) {
                (value as WorksSection).setSelectMode(visible)
            }
            sectionedAdapter.notifyDataSetChanged()
        }
    }

    /**
     * On grant, it marks the data loaded and asks the view model for works. On denial it runs
     * handleLoadFailure, and on the never branch it runs onLoadFailure.
     */
    private fun checkLoginThenLoad() {
        requestStoragePermissions(block = {
            isDataLoaded = true
            draftViewModel.loadWorks()
        }, denied = {
            handleLoadFailure()
        }, never = {
            onLoadFailure()
        })

    }

    /**
     * Same steps as onLoadFailure; used for the denied branch of the permission requests.
     */
    private fun handleLoadFailure() {
        if (mode == MODE_WORKS) {
            skipLoadData = true
            updateEmptyView(true)
            isDataLoaded = false
        }
        ToastUtil.show(requireContext(), getString(R.string.login_failure_error))
    }

    /**
     * Waits 400 ms in lifecycleScope, so the job is cancelled with the lifecycle, then rebinds all
     * rows. It shows the empty view if deletion left no sections.
     */
    private fun delayRecyclerViewAdapterChange() {
        lifecycleScope.launch {
            delay(400)
            sectionedAdapter.notifyDataSetChanged()
            if (sectionedAdapter.getSectionCount() == 0) {
                updateEmptyView(true)
            }
        }
    }

    /**
     * Album files are deleted without a result check, so result stays true for them. The example
     * draft (id -1) is only turned off through the showExample preference. Real drafts depend on
     * SdkEntry.deleteDraft's return value.
     */
    private fun deleteDraft(section: WorksSection?, media: Media?) {
        if (section != null && media != null) {
            var result = true
            if (media.iShortVideoInfo == null) {
                FileUtils2.deletePath(media.path)
            } else {
                if (media.iShortVideoInfo!!.id == -1) { // 示例视频
                    PreferenceHelper.putBoolean("showExample", false)
                } else {
                    result = SdkEntry.deleteDraft(requireContext(), media.iShortVideoInfo!!)
                }
            }
            // The item leaves its section only on success, and an emptied section is handed to removeSection.
            // The refresh and the toast run in both cases.
            if (result) {
                // Notifies DraftUpdateLiveData listeners that the drafts changed.
                DraftUpdateLiveData.resultData.value = true
                section.removeMedia(media)
                if (section.isEmpty()) {
                    sectionedAdapter.removeSection(section)
                }
            }
            delayRecyclerViewAdapterChange()
            AppHelper.showToast(requireContext(), getString(if (result) R.string.delete_success else R.string.delete_failed))
        }
    }

    /**
     * With nothing selected it only shows a toast. Otherwise the dialog shows the selected count
     * in draft mode, or the album notice in works mode.
     */
    private val deleteAction = Command<Any?>(object : Action {
        override fun call() {
            if (anySelected) {
                val deleteDialog = DraftDeleteDialog.FACTORY.create(
                    if (mode == MODE_DRAFT) getString(R.string.local_delete_sel_count, selectedCount) else getString(R.string.this_is_album_video)
                )
                deleteDialog.setListener(object : DraftDeleteDialog.DeleteListener {
                    override fun onDelete() {
                        // For each section, the selected files or drafts are deleted first, then
                        // the deleted items are removed, and an emptied section is handed to removeSection.
                        var allDeleted = true
                        for ((_, value) in sectionedAdapter.getCopyOfSectionsMap()) {
                            val section = value as WorksSection
                            val mediaList = section.getSelectedMedia()
                            val deleted = ArrayList<Media>()
                            var sectionDeleted = true
                            for (media in mediaList) {
                                var ok = true
                                if (media.iShortVideoInfo == null) {
                                    FileUtils2.deletePath(media.path)
                                } else {
                                    if (media.iShortVideoInfo!!.id == -1) { // 示例视频
                                        PreferenceHelper.putBoolean("showExample", false)
                                    } else {
                                        ok = SdkEntry.deleteDraft(
                                            requireContext(),
                                            media.iShortVideoInfo!!
                                        )
                                    }
                                }
                                if (ok) deleted.add(media) else sectionDeleted = false
                            }
                            // If every selected item in a section is deleted, removeSelected drops
                            // them all at once. If, say, the second of three fails, only the first
                            // and third are removed one by one, the failed item stays, and
                            // onSelectionChanged recounts the totals.
                            if (sectionDeleted) {
                                section.removeSelected()
                            } else {
                                allDeleted = false
                                for (media in deleted) {
                                    section.removeMedia(media)
                                }
                                onSelectionChanged()
                            }
                            // Runs whether or not the section had failures, so a section emptied
                            // by partial removal is still handed to removeSection.
                            if (section.isEmpty()) {
                                sectionedAdapter.removeSection(section)
                            }
                        }
                        // A single failure in any section shows delete_failed for the whole batch.
                        AppHelper.showToast(
                            requireContext(),
                            getString(if (allDeleted) R.string.delete_success else R.string.delete_failed)
                        )
                        delayRecyclerViewAdapterChange()
                    }
                })
                deleteDialog.show(childFragmentManager, "delete_in_bat")
            } else {
                AppHelper.showToast(requireContext(), getString(R.string.pls_choice_video))
            }
        }
    })

    /**
     * Used when an item cannot be opened; confirming runs the same deleteDraft path as the delete
     * button.
     */
    private fun confirmDeleteDraft(section: WorksSection, media: Media) {

        val deleteDialog = DraftDeleteDialog.FACTORY.create(
            getString(R.string.somethingNotExitsMsg)
        )
        deleteDialog.setListener(object : DraftDeleteDialog.DeleteListener {
            override fun onDelete() {
                deleteDraft(section, media)
            }
        })
        deleteDialog.show(childFragmentManager, "delete_draft")
    }

    private val selectAllAction = Command<Any?>(object : Action {
        override fun call() {
            // Decides from llAllSelect's state, which onSelectionChanged sets only when every item
            // is selected. So if any item is unselected, a press selects all; if all are selected,
            // a press clears all.
            val selectAll = !binding.llAllSelect.isSelected
            for ((_, value) in sectionedAdapter.getCopyOfSectionsMap()) {
                val section = value as WorksSection
                if (selectAll) {
                    section.selectAll()
                } else {
                    section.clearSelection()
                }
            }
            sectionedAdapter.notifyDataSetChanged()
        }
    })

    /**
     * Opens the bundled example video in the editor.
     */
    private fun openExampleVideo() {
        // Requires storage permission. On grant, it turns off the showExample preference before
        // opening the editor, and the result returns with REQUEST_SELECT_PLUGIN_VIDEO. Denial goes
        // to the same failure handlers as loading.
        requestStoragePermissions(block = {
            PreferenceHelper.putBoolean("showExample", false)
            VideoSdkHelper.init(requireContext())
            VideoSdkHelper.openEditor(
                requireActivity(), DraftRepositoryImpl.getExampleVideoPath(requireContext()),
                REQUEST_SELECT_PLUGIN_VIDEO
            )
        }, denied = {
            handleLoadFailure()
        }, never = {
            onLoadFailure()
        })
    }

    /**
     * TimelineStateSource callers trigger select-all through queryEvents and bulk delete through
     * saveEvents.
     */
    override val queryEvents: Command<Any?>
        get() = selectAllAction
    override val saveEvents: Command<Any?>
        get() = deleteAction

    companion object {
        const val MODE_DRAFT = 1
        const val MODE_WORKS = 2
        private const val ARG_MODE = "mode"
        /**
         * Both codes are matched in onActivityResult to reload drafts after editing.
         */
        private const val REQUEST_SELECT_PLUGIN_VIDEO = 10003
        private const val REQUEST_POST_VIDEO = 10004

        /**
         * Stores mode under ARG_MODE for onCreate to read; callers pass MODE_DRAFT or MODE_WORKS.
         */
        fun newInstance(mode: Int): WorksFragment {
            val fragment = WorksFragment()
            fragment.arguments = bundleOf(ARG_MODE to mode)
            return fragment
        }
    }
}
