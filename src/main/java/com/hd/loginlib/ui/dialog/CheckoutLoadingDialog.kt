/*
 * Shows the shared loading layout with a fixed paying message. newInstance only builds the dialog,
 * and it takes no arguments or listeners.
 */
package com.hd.loginlib.ui.dialog

import android.os.Bundle
import android.view.View
import com.hd.lib_base.presentation.dialog.BaseDialog
import com.hd.loginlib.R
import com.hd.loginlib.databinding.LoginLayoutLoadingViewBinding

/**
 * 提示框
 */
class CheckoutLoadingDialog: BaseDialog<LoginLayoutLoadingViewBinding>(R.layout.login_layout_loading_view) {

    companion object {

        fun newInstance(): CheckoutLoadingDialog {
            return CheckoutLoadingDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Returns false to the base dialog's cancel hook. LoadingDialog, which uses the same layout,
     * keeps the inherited value instead.
     */
    override fun getCanceled(): Boolean = false

    override fun getScaleWidth(): Float = 0.5f

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvMsg.text = getString(R.string.paying)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
