package com.hd.loginlib.presentation.vip.dialog

import com.hd.loginlib.login.OneKeyLoginManager

/**
 * VIP upgrade entry for callers outside loginlib (the editor's export dialog): the checkout is
 * opened through OneKeyLoginManager, which holds the application context.
 */
class VipDialog private constructor() {

    companion object {
        private val vipDialog by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { VipDialog() }

        @JvmStatic
        fun getInstance(): VipDialog = vipDialog
    }

    fun openCheckout() {
        OneKeyLoginManager.getInstance().openCheckout()
    }
}
