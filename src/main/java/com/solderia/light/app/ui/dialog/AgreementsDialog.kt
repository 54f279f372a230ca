/*
 * Shows a consent dialog whose text has two highlighted, tappable agreement titles and two
 * buttons, with every action forwarded to an AgreementListener. On view creation it finds where
 * each title sits in the text, from fixed positions for Chinese and by searching the English
 * titles otherwise. It then lays a color span and a click span over each title. The listener is
 * normally passed in through newInstance.
 */
package com.solderia.light.app.ui.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.solderia.light.R
import com.solderia.light.databinding.DialogAgreementsBinding
import com.hd.lib_base.presentation.dialog.BaseDialog
import com.hd.lib_base.ui.setOnDebouncedClickListener
import com.pelvovik.api.ChangeLanguageHelper

class AgreementsDialog : BaseDialog<DialogAgreementsBinding>(R.layout.dialog_agreements) {
    /**
     * Every callback goes through a safe call, so with no listener set, taps on the titles and
     * buttons do nothing.
     */
    var listener: AgreementListener? = null
    override fun getCanceled(): Boolean = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click and color ranges below are character offsets into this string, so changes to
        // the resource text must keep them in step.
        val string = getString(R.string.agreements)
        val ssb =
            SpannableString(string)
        val boundaryArrays: IntArray
        if (ChangeLanguageHelper.isZh(requireContext())) {
            // Fixed positions of the two agreement titles in the Chinese text
            boundaryArrays = intArrayOf(20, 24, 27, 31)
        } else {
            var j1 = string.indexOf("User Agreement")
            var j2 = string.indexOf("Privacy Agreement")
            // The added 14 and 17 are the lengths of the two searched titles; if "User Agreement"
            // starts at 10, its range is 10 to 24 with the end excluded.
            boundaryArrays = intArrayOf(j1, j1 + 14, j2, j2 + 17)
        }
        // INCLUSIVE_EXCLUSIVE lets text inserted at the start of a title take the color, but not
        // text inserted at its end.
        ssb.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.main_color)),
            boundaryArrays[0],
            boundaryArrays[1],
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.main_color)),
            boundaryArrays[2],
            boundaryArrays[3],
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Both click spans use the same ranges as the color spans, so the colored text is exactly
        // the tappable text.
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.onUserAgreementClick()
            }
        }, boundaryArrays[0], boundaryArrays[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.onPrivacyAgreementClick()
            }
        }, boundaryArrays[2], boundaryArrays[3], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // ClickableSpan only receives taps when the TextView has LinkMovementMethod, so the title
        // clicks depend on this line.
        binding.contentText.setMovementMethod(LinkMovementMethod.getInstance())
        binding.contentText.text = ssb

        binding.disAgreenView.setOnDebouncedClickListener {
            listener?.onDisagree()
        }

        binding.agreenView.setOnDebouncedClickListener {
            listener?.onAgree()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface AgreementListener {
        fun onAgree()
        fun onDisagree()
        fun onUserAgreementClick()
        fun onPrivacyAgreementClick()
    }

    companion object {
        /**
         * The callback is stored directly in the listener field before the dialog is returned.
         */
        fun newInstance(callBack: AgreementListener): AgreementsDialog {
            val dialog = AgreementsDialog()
            dialog.listener = callBack
            return dialog
        }
    }
}
