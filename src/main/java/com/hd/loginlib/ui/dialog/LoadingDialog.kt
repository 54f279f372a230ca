/*
 * Shows the shared loading layout with a caller-supplied message passed through fragment
 * arguments.
 */
package com.hd.loginlib.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.hd.lib_base.presentation.dialog.BaseDialog
import com.hd.loginlib.R
import com.hd.loginlib.databinding.LoginLayoutLoadingViewBinding

/**
 * 提示框
 */
class LoadingDialog: BaseDialog<LoginLayoutLoadingViewBinding>(R.layout.login_layout_loading_view) {

    companion object {

        /**
         * Unlike CheckoutLoadingDialog, keeps the inherited cancel behavior and takes its text
         * from the caller.
         */
        fun newInstance(msg: String): LoadingDialog {
            val dialog = LoadingDialog()
            dialog.arguments = bundleOf("msg" to msg)
            return dialog
        }
    }

    private var message: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate, before the view exists, and applied in onViewCreated. A missing key
        // yields an empty string, while missing arguments yield null.
        message = arguments?.getString("msg", "")
    }

    override fun getScaleWidth(): Float
        = 0.5f

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvMsg.text = message
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
