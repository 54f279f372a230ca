/*
 * Lets the user choose a gender. newInstance passes the current value through arguments, and
 * onViewCreated preselects the matching option. Tapping either option sends that option's trimmed
 * label to listener and dismisses.
 */
package com.hd.loginlib.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.hd.lib_base.presentation.dialog.BaseDialog
import com.hd.lib_base.ui.setOnDebouncedClickListener
import com.hd.loginlib.R
import com.hd.loginlib.databinding.DialogGenderBinding

/**
 * 选择性别
 */
class GenderDialog: BaseDialog<DialogGenderBinding>(R.layout.dialog_gender) {

    companion object {

        fun newInstance(gender: String): GenderDialog {
            val dialog = GenderDialog()
            dialog.arguments = bundleOf("gender" to gender)
            return dialog
        }
    }

    /**
     * Assigned by the caller, since newInstance does not take it; the value it receives is the
     * option's display text.
     */
    var listener: ValueCallback2<String>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gender = arguments?.getString("gender", "")
        // Any non-null value other than the male string selects female, including the empty
        // default when the key is absent. Only null arguments or an exact match with the male
        // string select male.
        if (gender != null && getString(R.string.male) != gender) {
            binding.tvFemale.isSelected = true
        } else {
            binding.tvMale.isSelected = true
        }
        setOnDebouncedClickListener(binding.tvCancel) {
            dismiss()
        }
        setOnDebouncedClickListener(binding.tvMale) {
            listener?.onResult(binding.tvMale.text.toString().trim())
            dismiss()
        }
        setOnDebouncedClickListener(binding.tvFemale) {
            listener?.onResult(binding.tvFemale.text.toString().trim())
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
