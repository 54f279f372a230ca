/*
 * Lists three explanatory permission rows (storage, camera, record audio) in a RecyclerView driven
 * by an injected PermissionsAdapter. Tapping any row opens the system settings page for the app
 * through RouteNavigator. A divider decoration draws a bottom line under every row except the
 * last.
 */
package com.solderia.light.app.ui.activity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lansosdk.videoeditor.R
import com.solderia.light.app.data.model.PermissionInfo
import com.solderia.light.app.ui.adapter.BaseListAdapter
import com.solderia.light.app.ui.adapter.PermissionsAdapter
import com.solderia.light.app.utils.RouteNavigator
import com.solderia.light.databinding.ActivityPermissionSettingsBinding
import com.hd.lib_base.presentation.activity.ToolBarActivity
import com.hd.lib_base.ui.setOnDebouncedClickListener
import com.pelvovik.itemdecoration.Divider
import com.pelvovik.itemdecoration.DividerBuilder
import com.pelvovik.itemdecoration.DividerItemDecoration
import org.kodein.di.generic.instance

@Route(path = "/app/permissionSettings")
class PermissionsSettingActivity
    : ToolBarActivity<ActivityPermissionSettingsBinding>(
    R.layout.activity_permission_settings
) {
    private val permissionsAdapter: PermissionsAdapter by instance()

    override val toolbar: Toolbar?
        get() = binding.titleView.toolbar

    override val backgroundColorRes: Int = com.lansosdk.videoeditor.R.color.mainPrimary

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleView.title = getString(R.string.permission_settings)
        binding.titleView.ivBack.setOnDebouncedClickListener {
            finish()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(object : DividerItemDecoration(this) {
            override fun getDivider(position: Int): Divider {
                // The condition is re-evaluated against the adapter's current itemCount for each
                // position. With the 3 rows below, positions 0 and 1 get a bottom line and
                // position 2 does not.
                return DividerBuilder().setBottomSideLine(
                    position < permissionsAdapter.itemCount - 1,
                    0,
                    1f,
                    0f,
                    0f
                ).create()
            }
        })

        // Each row pairs a title with its description, both read from string resources at creation
        // time.
        val permissions = listOf(
            PermissionInfo(
                getString(R.string.allow_visit_storage),
                getString(R.string.allow_visit_storage_desc)
            ),
            PermissionInfo(
                getString(R.string.allow_visit_camera),
                getString(R.string.allow_visit_camera_desc)
            ),
            PermissionInfo(
                getString(R.string.allow_visit_record_audio),
                getString(R.string.allow_visit_record_audio_desc)
            )
        )
        // The adapter is attached before the list is submitted, so the rows appear as soon as
        // submitList delivers them.
        binding.recyclerView.adapter = permissionsAdapter
        permissionsAdapter.submitList(permissions)
        // The listener ignores which row was tapped, so all three rows lead to the same settings
        // screen.
        permissionsAdapter.itemClickListener =
            BaseListAdapter.OnItemClickListener2<PermissionInfo> { _, _, _ ->
                RouteNavigator.openAppSettings(this@PermissionsSettingActivity)
            }
    }
}
