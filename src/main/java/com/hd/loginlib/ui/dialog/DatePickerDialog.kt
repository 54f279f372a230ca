/*
 * Lets the user pick a date, which comes back as a year-month-day string. newInstance stores the
 * starting date in arguments and the callback in a field. onViewCreated seeds the picker from that
 * string, and confirm formats the picked date, hands it to the callback, then dismisses.
 */
package com.hd.loginlib.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import com.hd.lib_base.presentation.dialog.BaseDialog
import com.hd.lib_base.ui.setOnDebouncedClickListener
import com.hd.loginlib.R
import com.hd.loginlib.databinding.DialogDatePickerBinding

/**
 * 选择日期
 */
class DatePickerDialog: BaseDialog<DialogDatePickerBinding>(R.layout.dialog_date_picker) {

    companion object {

        fun newInstance(date: String, confirmListener: ValueCallback2<String>): DatePickerDialog {
            val dialog = DatePickerDialog()
            dialog.arguments = bundleOf("date" to date)
            dialog.confirmListener = confirmListener
            return dialog
        }
    }

    /**
     * Receives the formatted date on confirm; when it is null, confirm only dismisses.
     */
    var confirmListener: ValueCallback2<String>? = null

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getScaleWidth(): Float = 1.0F

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val date = arguments?.getString("date", "")
        if (!TextUtils.isEmpty(date)) {
            val strings = date!!.split("-")
            // Only a string with exactly three dash-separated parts seeds the picker; otherwise
            // the picker's own initial date stays. The month is reduced by one because Android's
            // DatePicker counts months from zero.
            if (strings.isNotEmpty() && strings.size == 3) {
                binding.datePicker.init(Integer.parseInt(strings[0]), Integer.parseInt(strings[1])-1, Integer.parseInt(strings[2]), null)
            }
        }
        setOnDebouncedClickListener(binding.tvCancel) {
            dismiss()
        }
        setOnDebouncedClickListener(binding.tvConfirm) {
            val year = binding.datePicker.year
            val month = binding.datePicker.month + 1
            val day = binding.datePicker.dayOfMonth
            // The picker's zero-based month gets one added, and month and day are zero-padded, so
            // picker month 2 renders as "03" while day 12 stays "12".
            val result = "$year-${if (month < 10) "0$month" else "$month"}-${if (day < 10) "0$day" else "$day"}"
            confirmListener?.onResult(result)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
