/*
 * Loads the materials of one type and category through the view model and shows them in a layout
 * chosen by that type. onCreate injects the route arguments, wires the views and the state
 * observer, then starts the request. Each state emission toggles the loading, failure and use
 * views, then hands a non-empty list to one of four setup methods. Sticker, font and transition
 * layouts share the injected sectioned adapter and clear its sections before adding one, while
 * effects and filters use a separate horizontal list with a cover preview. The use button passes
 * the chosen type and name on and returns RESULT_OK.
 */
package com.solderia.light.app.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.solderia.light.R
import com.solderia.light.app.ext.isHeader
import com.solderia.light.app.data.model.MaterialToEditLiveData
import com.solderia.light.app.data.retrofit.reponse.Material
import com.solderia.light.app.ui.adapter.BaseListAdapter
import com.solderia.light.app.ui.adapter.FontSection
import com.solderia.light.app.ui.adapter.SpecialEffectAndFilterAdapter
import com.solderia.light.app.ui.adapter.StickerSection
import com.solderia.light.app.ui.adapter.TransitionSection
import com.solderia.light.app.ui.decoration.CustomDividerItemDecoration
import com.solderia.light.app.ui.viewmodel.MaterialViewModel
import com.solderia.light.app.utils.click.ModuleNames
import com.solderia.light.databinding.ActivityMaterialBinding
import com.gyf.immersionbar.ImmersionBar
import com.hd.lib_base.presentation.activity.BaseActivity
import com.hd.lib_base.tracking.StatTracker
import com.hd.lib_base.ui.observe
import com.hd.lib_base.ui.setOnDebouncedClickListener
import com.hd.lib_base.ui.setVisible
import com.pelvovik.itemdecoration.Divider
import com.pelvovik.itemdecoration.DividerBuilder
import com.pelvovik.itemdecoration.Dp2Px
import com.pelvovik.utils.AutoSelect
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import org.kodein.di.generic.instance

@Route(path = "/app/material")
class MaterialActivity : BaseActivity<ActivityMaterialBinding>(R.layout.activity_material) {
    @Autowired(name = "type")
    @JvmField
    var materialType : String? = null

    @Autowired(name = "name")
    @JvmField
    var materialName : String? = null

    /**
     * -1 means no category was supplied, and loadMaterials sends no request while it stays -1.
     */
    @Autowired(name = "category")
    @JvmField
    var category = -1

    /**
     * Both dependencies are resolved lazily from the Kodein container on first access.
     */
    private val viewModel : MaterialViewModel by instance()
    /**
     * One adapter instance serves the sticker, font and transition layouts, so each setup method
     * removes all sections before adding its own.
     */
    private val sectionedAdapter: SectionedRecyclerViewAdapter by instance()

    /**
     * Runs on every emission of liveState and rebuilds the list layout each time the list is
     * non-empty.
     */
    private val stateObserver = Observer<MaterialViewModel.MaterialViewState> { state ->
        binding.loading.setVisible(state.isLoading)
        val hasMaterial = state.list.isNotEmpty()
        binding.tvUse.setVisible(hasMaterial)
        // Filter and effect types keep this list hidden even with data, because they render in
        // effectAndFilterView instead.
        binding.recyclerView.setVisible(hasMaterial && "filter2" != materialType && "specialeffects" != materialType)
        // The reload view appears whenever the list is empty.
        binding.loadingFailed.setVisible(!hasMaterial)
        // Setup is skipped on an empty list, which setupEffectList depends on when it reads
        // list[0].
        if (hasMaterial) {
            // Any type not listed here is shown as a transition grid
            when (materialType) {
                "stickers", "sub_title" -> {
                    setupStickerList(state.list)
                }
                "font_family_2" -> {
                    setupFontList(state.list)
                }
                "specialeffects", "filter2" -> {
                    setupEffectList(state.list)
                }
                else -> {
                    setupTransitionList(state.list)
                }
            }
        }
    }

    private fun initImmersionBar() {
        ImmersionBar.with(this).init()
    }

    private fun initViews() {
        // Picks the visible container from the route type before any data arrives, so the correct
        // area is shown during loading.
        val isEffectOrFilter =
                "filter2" == materialType || "specialeffects" == materialType
        binding.effectAndFilterView.root.setVisible(isEffectOrFilter)
        binding.recyclerView.setVisible(!isEffectOrFilter)
        binding.tvTitle.text = materialName
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }

        })
        // The observer is registered here, before loadMaterials runs at the end of onCreate.
        observe(viewModel.liveState, stateObserver)
        binding.ivBack.setOnDebouncedClickListener {
            finish()
        }
        // Reload repeats the same request with the injected type and category.
        binding.loadingFailed.findViewById<View>(R.id.tv_reload)!!.setOnDebouncedClickListener {
            loadMaterials()
        }
        binding.tvUse.setOnDebouncedClickListener {
            // Only when both type and name are present is the choice recorded and RESULT_OK set;
            // otherwise the screen just closes and the caller gets the default RESULT_CANCELED.
            if (materialName != null && materialType != null) {
                StatTracker.trackClick(ModuleNames.RemoveUseClick(materialName!!, materialType!!))
                AutoSelect.set("materials", materialType, materialName)
                // Sets a shared flag so observers of MaterialToEditLiveData learn that a material
                // was chosen.
                MaterialToEditLiveData.resultData.value = true
                setResult(RESULT_OK)
            }
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before initViews, which reads materialType and materialName.
        ARouter.getInstance().inject(this)
        initImmersionBar()
        initViews()
        loadMaterials()
    }

    private fun loadMaterials() {
        // A request needs a non-empty type and a supplied category; without them nothing loads and
        // the views keep their initial state.
        if (!TextUtils.isEmpty(materialType) && category != -1) {
            viewModel.getMaterial(materialType!!, category)
        }
    }

    private fun setupStickerList(list : List<Material>) {
        // Four-column grid in which each header takes all 4 spans, so it fills a whole row, and
        // each material takes 1 span.
        val gridLayoutManager = GridLayoutManager(this, 4)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position : Int) : Int {
                return if (sectionedAdapter.isHeader(position)) 4 else 1
            }
        }
        sectionedAdapter.removeAllSections()
        val itemDecoration = object : CustomDividerItemDecoration(this) {
            override fun getDivider(itemPosition : Int) : Divider {
                val builder = DividerBuilder()
                // Headers get an empty divider and so no spacing; each sticker cell gets 10 on
                // both sides and 8 below.
                return if (sectionedAdapter.isHeader(itemPosition)) {
                    builder.create()
                } else {
                    builder.setLeftSideLine(true, Color.TRANSPARENT, 10.0f, 0f, 0f)
                        .setRightSideLine(true, Color.TRANSPARENT, 10.0f, 0f, 0f)
                        .setBottomSideLine(true, Color.TRANSPARENT, 8.0f, 0f, 0f)
                        .create()
                }
            }
        }
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.layoutManager = gridLayoutManager
        // Item change animations are disabled for this list.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = sectionedAdapter
        sectionedAdapter.addSection(StickerSection(list))
        sectionedAdapter.notifyDataSetChanged()
    }

    private fun setupEffectList(list : List<Material>) {
        // Effects and filters scroll horizontally in a single row.
        binding.effectAndFilterView.effectRecyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.effectAndFilterView.effectRecyclerView.addItemDecoration(object : CustomDividerItemDecoration(this) {
            override fun getDivider(itemPosition : Int) : Divider {
                // Only item 0 gets left spacing, so the gap between neighbours is one right line:
                // item 0 has 12 on each side, item 1 has 12 on the right only.
                return DividerBuilder().setLeftSideLine(itemPosition == 0, Color.TRANSPARENT, 12.0f, 0f, 0f)
                    .setRightSideLine(true, Color.TRANSPARENT, 12.0f, 0f, 0f).create()
            }
        })
        // materialType is non-null here because this method is only reached from the
        // specialeffects or filter2 branch.
        val adapter = SpecialEffectAndFilterAdapter(materialType!!, materialName.orEmpty())
        // Tapping an item loads its cover into the large preview image.
        adapter.itemClickListener = object : BaseListAdapter.OnItemClickListener2<Material> {
            override fun onItemClick(v : View, position : Int, item : Material) {
                Glide.with(binding.effectAndFilterView.ivCover)
                    .load(item.cover)
                    .into(binding.effectAndFilterView.ivCover)
            }
        }
        binding.effectAndFilterView.effectRecyclerView.adapter = adapter
        adapter.submitList(list)
        // The preview starts with the first item's cover, and stateObserver ensures the list is
        // not empty.
        Glide.with(binding.effectAndFilterView.ivCover)
            .load(list[0].cover)
            .into(binding.effectAndFilterView.ivCover)
    }

    private fun setupFontList(list : List<Material>) {
        // Fonts are a single vertical column, so no span lookup is needed.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        sectionedAdapter.removeAllSections()
        binding.recyclerView.addItemDecoration(object : CustomDividerItemDecoration(this) {
            override fun getDivider(itemPosition : Int) : Divider {
                val builder = DividerBuilder()
                return if (sectionedAdapter.isHeader(itemPosition)) {
                    builder.create()
                } else {
                    // Each font row gets 16 on both sides and 12 below, while headers get none.
                    builder.setLeftSideLine(true, Color.TRANSPARENT, 16.0f, 0f, 0f)
                        .setRightSideLine(true, Color.TRANSPARENT, 16.0f, 0f, 0f)
                        .setBottomSideLine(true, Color.TRANSPARENT, 12.0f, 0f, 0f)
                        .create()
                }
            }
        })
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = sectionedAdapter
        sectionedAdapter.addSection(FontSection(list))
        sectionedAdapter.notifyDataSetChanged()
    }

    private fun setupTransitionList(list : List<Material>) {
        // Three-column grid in which headers span all 3 columns.
        val layoutManager = GridLayoutManager(this, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position : Int) : Int {
                return if (sectionedAdapter.isHeader(position)) 3 else 1
            }
        }
        sectionedAdapter.removeAllSections()
        binding.recyclerView.layoutManager = layoutManager
        // Adds an 8 dp margin, converted to pixels, on each side of the RecyclerView itself, on
        // top of the 8 per-item side lines.
        val params = binding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
        val marginH = Dp2Px.convert(this, 8.0f)
        params.rightMargin = marginH
        params.leftMargin = marginH
        binding.recyclerView.layoutParams = params
        binding.recyclerView.addItemDecoration(object : CustomDividerItemDecoration(this) {
            override fun getDivider(itemPosition : Int) : Divider {
                return if (sectionedAdapter.isHeader(itemPosition)) {
                    return DividerBuilder().create()
                } else {
                    // The top line is applied only to adapter positions 0 to 2, which with three
                    // columns form the first row; every cell also gets 8 on each side and 16
                    // below.
                    DividerBuilder().setTopSideLine(itemPosition < 3, Color.TRANSPARENT, 16.0f, 0f, 0f)
                        .setLeftSideLine(true, Color.TRANSPARENT, 8.0f, 0f, 0f)
                        .setRightSideLine(true, Color.TRANSPARENT, 8.0f, 0f, 0f)
                        .setBottomSideLine(true, Color.TRANSPARENT, 16.0f, 0f, 0f)
                        .create()
                }
            }
        })
        binding.recyclerView.itemAnimator = null
        // Here the section is added before the adapter is attached, and notifyDataSetChanged then
        // refreshes the list.
        sectionedAdapter.addSection(TransitionSection(list))
        binding.recyclerView.adapter = sectionedAdapter
        sectionedAdapter.notifyDataSetChanged()
    }

}
