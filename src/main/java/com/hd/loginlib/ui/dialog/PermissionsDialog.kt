/*
 * Shows a message with Confirm and Cancel buttons and reports the choice through listener. The
 * message travels in the arguments from newInstance, is read in onCreate and displayed in
 * onViewCreated, which runs later. Each button dismisses the dialog before calling listener, so
 * with no listener set the dialog simply closes.
 */
package com.hd.loginlib.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.hd.lib_base.presentation.dialog.BaseDialog
import com.hd.lib_base.ui.setOnDebouncedClickListener
import com.hd.loginlib.R
import com.hd.loginlib.databinding.DialogPermisionsBinding

class PermissionsDialog:
    BaseDialog<DialogPermisionsBinding>(layoutId = R.layout.dialog_permisions) {
    /**
     * Stays null when no arguments were set; an absent "msg" key gives an empty string.
     */
    private var message : String? = null

    companion object {
        fun newInstance(msg: String): PermissionsDialog {
            val dialog = PermissionsDialog()
            dialog.arguments = bundleOf("msg" to msg)
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        message = arguments?.getString("msg", "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvMsg.text = message

        binding.tvCancel.setOnDebouncedClickListener {
            dismiss()
            listener?.onCancel()
        }
        binding.tvConfirm.setOnDebouncedClickListener {
            dismiss()
            listener?.onConfirm()
        }
    }

    interface ActionListener {
        fun onConfirm()
        fun onCancel()
    }

    var listener: ActionListener? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
