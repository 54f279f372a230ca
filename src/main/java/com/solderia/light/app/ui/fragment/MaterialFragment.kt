/*
 * Shows the material categories of one type in a list and loads them lazily through LazyFragment.
 * newInstance puts the type in the "type" argument, and onCreate reads it back. loadData asks the
 * view model for that type, and the observer registered in onViewCreated turns each view state
 * into the loading indicator, the reload panel or the adapter's list. Tapping an item records a
 * click and opens that material, and the reload button calls loadData directly.
 */
package com.solderia.light.app.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.solderia.light.R
import com.solderia.light.app.data.retrofit.reponse.MaterialType
import com.solderia.light.app.ui.adapter.BaseListAdapter
import com.solderia.light.app.ui.adapter.MaterialTypeAdapter
import com.solderia.light.app.ui.layoumanager.VegaLayoutManager
import com.solderia.light.app.ui.viewmodel.MaterialFragmentViewModel
import com.solderia.light.app.utils.RouteNavigator
import com.solderia.light.app.utils.click.ModuleNames
import com.solderia.light.databinding.FragmentMaterialBinding
import com.hd.lib_base.ui.observe
import com.hd.lib_base.ui.setOnDebouncedClickListener
import com.hd.lib_base.ui.setVisible
import com.hd.lib_base.tracking.StatTracker
import org.kodein.di.Instance
import org.kodein.di.TT
import org.kodein.di.TypeReference

class MaterialFragment : LazyFragment<FragmentMaterialBinding>(R.layout.fragment_material) {

    /**
     * Null when there are no arguments or no "type" entry, and loadData then does nothing.
     */
    private var type: String? = null

    // 从依赖注入容器中获取实例
    private val viewModel: MaterialFragmentViewModel by Instance(TT(object : TypeReference<MaterialFragmentViewModel>() {}), null)

    private val materialTypeAdapter: MaterialTypeAdapter by Instance(TT(object : TypeReference<MaterialTypeAdapter>() {}), null)

    companion object {
        fun newInstance(type: String) = MaterialFragment().apply {
            arguments = bundleOf("type" to type)
        }
    }

    private val loadingObserver =
        Observer<MaterialFragmentViewModel.MaterialFragmentViewState> { viewState ->
            binding.loading.setVisible(viewState.isLoading)

            // An empty list shows the reload panel whether loading failed or the type has no
            // entries. Clearing isDataLoaded lets the next resume or visible hint load again.
            if (viewState.list.isEmpty()) {
                binding.loadingFailed.llRoot.setVisible(true)
                // 列表为空时重置 isDataLoaded = false，以便之后可以重新加载
                isDataLoaded = false
                materialTypeAdapter.submitList(emptyList())
            } else {
                binding.loadingFailed.llRoot.setVisible(false)
                materialTypeAdapter.submitList(viewState.list)
                materialTypeAdapter.notifyDataSetChanged()
            }
        }

    private fun setupViews() {
        binding.recyclerView.layoutManager = VegaLayoutManager()
        binding.recyclerView.adapter = materialTypeAdapter

        // Calls loadData directly, bypassing the visibility checks and leaving isDataLoaded
        // unchanged.
        binding.loadingFailed.tvReload.setOnDebouncedClickListener {
            loadData()
        }
        materialTypeAdapter.itemClickListener = object : BaseListAdapter.OnItemClickListener2<MaterialType> {
            override fun onItemClick(v: View, position: Int, item: MaterialType) {
                StatTracker.trackClick(ModuleNames.MaterialClick(item.type, item.name))
                val fragmentActivity = requireActivity()
                val name = item.name
                // The item id is narrowed to Int with toInt before it is passed to the router.
                RouteNavigator.openMaterial(fragmentActivity, name, item.type, item.id.toInt())
            }
        }
    }

    override fun loadData() {
        if (type != null) {
            // The !! follows the null check on the same property, and only onCreate writes type,
            // so it holds the value just checked.
            viewModel.getMaterialType(requireContext(), type!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            type = requireArguments().getString("type")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observe(viewModel.liveState, loadingObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
