/*
 * Asks the user to confirm removing a draft: create puts the title into the arguments, onCreate
 * reads it back, and onViewCreated shows it and wires the two buttons. Both buttons dismiss the
 * dialog, but only delete then calls the listener. The listener is a plain field, so unlike the
 * title it is not kept in the arguments.
 */
package com.solderia.light.app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.solderia.light.R
import com.solderia.light.databinding.DialogDeleteDraftBinding
import com.hd.lib_base.presentation.dialog.BaseDialog
import com.hd.lib_base.ui.setOnDebouncedClickListener

/**
 * Confirm dialog for deleting a draft. The title travels in the fragment arguments; the listener
 * is set by the caller through setListener.
 */
class DraftDeleteDialog : BaseDialog<DialogDeleteDraftBinding>(R.layout.dialog_delete_draft) {
    companion object FACTORY {
        fun create(
            title: String
        ) =
            DraftDeleteDialog().apply {
                arguments = bundleOf(
                    "title" to title
                )
            }
    }


    interface DeleteListener {
        fun onDelete()
    }

    private var listener: DeleteListener? = null

    fun setListener(listener: DeleteListener?) {
        this.listener = listener
    }

    /**
     * Initialized only when arguments are present, so the dialog has to be built with create
     * before its view is made and read here.
     */
    private lateinit var title: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // A missing key gives an empty title instead of null.
            title = requireArguments().getString("title", "")
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = title
        binding.tvDelete.setOnDebouncedClickListener {
            // Dismiss is requested first and the listener is called after it, in the same click.
            dismiss()
            listener?.onDelete()
        }
        binding.tvCancel.setOnDebouncedClickListener {
            dismiss()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
