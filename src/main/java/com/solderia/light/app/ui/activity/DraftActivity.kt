/*
 * Hosts the WorksFragment tagged "draft" and switches an edit mode on and off. In edit mode the
 * title and back button hide, the right button reads done, and the fragment's bottom bar shows.
 * The layout gets this activity as viewModel and fires addEvents, which finishes, and editEvents,
 * which runs handleBackPress. editMode is the only state. The right button always goes through
 * handleBackPress, and so does the hardware back key while editing. Activity results are forwarded
 * to the fragment.
 */
package com.solderia.light.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.solderia.light.R
import com.solderia.light.app.ui.fragment.WorksFragment
import com.solderia.light.app.ui.state.ExportStateSource
import com.solderia.light.databinding.ActivityDraftBinding
import com.hd.lib_base.command.Action
import com.hd.lib_base.command.Command
import com.hd.lib_base.presentation.activity.ToolBarActivity
import com.hd.lib_base.ui.setVisible
import com.pelvovik.utils.ToastUtil

/**
 * 草稿箱界面
 */
@Route(path = "/app/filmSets")
class DraftActivity : ToolBarActivity<ActivityDraftBinding>(R.layout.activity_draft)
    , ExportStateSource {

    val actionBar: Boolean = true
    override val toolbar: Toolbar
        get() = binding.toolbar
    override val addEvents: Command<Any>
        // 关闭页面
        get() = finishAction
    override val editEvents: Command<Any>
        // 右上角编辑按钮点击
        get() = rightAction

    // 编辑模式状态标志
    private var editMode: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        // 设置ViewModel
        binding.run {
            viewModel = this@DraftActivity
        }
    }

    /**
     * 处理返回按钮点击
     *
     * 没有作品时，编辑模式下退出编辑模式，否则给出提示；
     * 有作品时切换编辑模式
     */
    private fun handleBackPress() {
        // The hard cast throws unless a WorksFragment is attached under the tag "draft" when this
        // runs.
        val fragment = supportFragmentManager.findFragmentByTag("draft") as WorksFragment
        // Empty and editing leaves edit mode; empty and not editing only shows a toast; not empty
        // toggles either way.
        if (fragment.isEmptyVisible()){
            if (editMode) {
                toggleEditMode(fragment)
            }
            else{
                // 没有作品时给出提示
                ToastUtil.show(this, getString(R.string.tip_4))
            }
        }
        else {
            toggleEditMode(fragment)
        }
    }

    /**
     * 切换编辑模式
     *
     * 当进入编辑模式时隐藏标题和返回按钮，显示底部操作栏；
     * 退出编辑模式时恢复标题和返回按钮，隐藏底部操作栏
     *
     * @param fragment WorksFragment实例
     */
    private fun toggleEditMode(fragment: WorksFragment) {
        // The flag is flipped first so the view updates below read the new mode.
        editMode = !editMode

        binding.run {
            // 编辑模式时隐藏标题和返回按钮，非编辑模式时显示
            tvBaseTitle.setVisible(!editMode)
            ivBack.setVisible(!editMode)
            tvRight.text = getString(if(editMode) R.string.done else R.string.edit)
            // 设置Fragment底部操作栏可见性
            fragment.setBottomBarVisible(editMode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 转发结果到WorksFragment
        val fragment = supportFragmentManager.findFragmentByTag("draft")
        // Unlike handleBackPress, this uses a safe call, so results are dropped when no fragment
        // has the tag.
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 处理物理返回按钮
        return if (keyCode == KeyEvent.KEYCODE_BACK && editMode) {
            // editMode is true here, so both branches of handleBackPress toggle, and back always
            // leaves edit mode instead of closing the page.
            handleBackPress()
            true
        } else {
            // Outside edit mode the key keeps its default handling.
            super.onKeyDown(keyCode, event)
        }
    }

    private val rightAction = Command<Any>(Action{
        handleBackPress()
    })

    private val finishAction = Command<Any>(Action{
        finish()
    })
}
