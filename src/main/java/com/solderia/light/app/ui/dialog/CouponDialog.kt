/*
 * Shows a coupon popup that tracks a view on creation and tracks the close and use clicks before
 * dismissing, with a pick-up animation from the base dialog. The use action sets result to true
 * while close leaves it unchanged, so result records whether use ended the dialog.
 */
package com.solderia.light.app.ui.dialog

import android.os.Bundle
import android.view.View
import com.pelvovik.R
import com.solderia.light.app.ui.state.EditorStateSource
import com.solderia.light.app.utils.click.CouponPopupCloseClick
import com.solderia.light.app.utils.click.CouponPopupUseClick
import com.solderia.light.app.utils.click.CouponPopupView
import com.solderia.light.databinding.DialogCouponBinding
import com.hd.lib_base.command.Command
import com.hd.lib_base.ui.setVisible
import com.hd.lib_base.tracking.StatTracker

class CouponDialog : BasePickUpDialog<DialogCouponBinding>(R.layout.dialog_coupon), EditorStateSource {

    private val closeCommand = Command<Any> {
        StatTracker.trackClick(CouponPopupCloseClick())
        dismiss()
    }

    private val useCommand = Command<Any> {
        StatTracker.trackClick(CouponPopupUseClick())
        // Assigned before dismiss; this is the only path in this class that sets result.
        result = true
        dismiss()
    }

    override fun getStartEvents(): Command<Any> {
        return closeCommand
    }

    override fun getStopEvents(): Command<Any> {
        return useCommand
    }

    /**
     * Touches outside the popup do not dismiss it.
     */
    override fun getCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun startPickUpAnimation() {
        // Both buttons are hidden before the base animation starts, so they do not show during it.
        binding.tvUse.setVisible(false)
        binding.ivClose.setVisible(false)
        super.startPickUpAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatTracker.trackView(CouponPopupView())
        binding.viewModel = this
    }

    /**
     * The container is the view that the base pick-up animation works on.
     */
    override fun getPickUpView(): View {
        return binding.container
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class CouponDialogFactory {
        fun create() = CouponDialog()
    }

    companion object {
        @JvmField
        val factory = CouponDialogFactory()
    }

}
