/*
 * Shows fixed support contact numbers and offers three ways to reach support: a chat launched
 * through a custom-scheme URI, the phone dialer, or CustomerServiceHelper. Each action dismisses
 * the dialog once it has tried to start. Text and click wiring are both set up in onViewCreated,
 * after the binding exists.
 */
package com.solderia.light.app.ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.solderia.light.R
import com.solderia.light.app.utils.CustomerServiceHelper
import com.solderia.light.databinding.DialogContactServiceBinding
import com.hd.lib_base.presentation.dialog.BaseDialog
import com.hd.lib_base.ui.setOnDebouncedClickListener
import com.pelvovik.utils.ToastUtil

/**
 * 在线客服弹窗
 */
class OnlineServiceDialog: BaseDialog<DialogContactServiceBinding>(R.layout.dialog_contact_service) {

    private fun showContactNumbers(){
        binding.tvQqNumber.text = "4005550101"
        binding.tvPhoneNumber.text = "400-555-0100"
    }

    private fun bindContactActions(){
        //打开qq,进行在线客服
        binding.rlQq.setOnDebouncedClickListener {
            // If no installed app handles the scheme, startActivity throws. The catch logs the
            // error and shows a hint to install the app, and the dialog is still dismissed.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("mqqwpa://im/chat?chat_type=crm&uin=123456789&version=1&src_type=web&web_src=http:://wpa.b.qq.com")
                    )
                )
            }catch (e: Exception){
                e.printStackTrace()
                ToastUtil.show(requireContext(), requireContext().getString(R.string.tips_install_qq))
            }
            dismiss()

        }
        //打电话
        binding.rlPhone.setOnDebouncedClickListener {
            val intent = Intent()
            intent.action= Intent.ACTION_DIAL
            // The dashes are stripped, so the dialer receives tel:4005550100.
            val number = "400-555-0100".replace("-","")
            intent.data = Uri.parse("tel:$number")
            // context is nullable here, so if the dialog is already detached nothing is launched,
            // but dismiss still runs.
            context?.startActivity(intent)
            dismiss()
        }
        //在线客服
        binding.btnOnlineService.setOnDebouncedClickListener {
            // The nullable context is passed through unchanged, and the helper has to cope with a
            // null value.
            CustomerServiceHelper.openOnlineService(context)
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showContactNumbers()
        bindContactActions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
