/*
 * Lets the user edit a nickname in a dialog. newInstance stores the current name in the arguments,
 * and onViewCreated preloads it into the editable field. On Confirm, the input is trimmed and
 * checked against a pattern; if it matches, it goes to callback and the dialog closes, otherwise
 * an error toast is shown and the dialog stays open. Cancel closes without calling callback. If
 * callback was never set, Confirm with a valid name still just closes the dialog.
 */
package com.hd.loginlib.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import com.hd.lib_base.presentation.dialog.BaseDialog
import com.hd.lib_base.ui.setOnDebouncedClickListener
import com.hd.loginlib.R
import com.hd.loginlib.databinding.DialogEditNicknameBinding

class NicknameDialog : BaseDialog<DialogEditNicknameBinding>(R.layout.dialog_edit_nickname) {

    companion object {
        fun newInstance(nickName: String): NicknameDialog {
            val dialog = NicknameDialog()
            dialog.arguments = bundleOf("nickname" to nickName)
            return dialog
        }
    }

    var callback: ValueCallback2<String>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize views here
        val nickname = arguments?.getString("nickname", "")
        binding.etRename.setText(nickname, TextView.BufferType.EDITABLE)

        binding.tvCancel.setOnDebouncedClickListener {
            dismiss()
        }
        binding.tvConfirm.setOnDebouncedClickListener {
            val nickname = binding.etRename.text.toString()
            val trimmedNickname = nickname.trim();
            // Because trimming happens first, "  Tom  " is accepted as "Tom", while an inner
            // space, as in "To m", still fails the pattern.
            if (isValidNickname(trimmedNickname)) {
                callback?.onResult(trimmedNickname)
                dismiss()
            } else {
                Toast.makeText(context, getString(R.string.nickname_format_error), Toast.LENGTH_SHORT).show()
            }

        }
    }

    // 1-14位，中文、英文字母、数字和可用符号 . - _
    private fun isValidNickname(nickname: String): Boolean {
        // [\u4E00-\u9FA5] 是匹配中文字符的范围
        val pattern = "^[\\u4E00-\\u9FA5a-zA-Z0-9_.\\-]{1,14}\$"
        val regex = pattern.toRegex()
        return regex.matches(nickname)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
