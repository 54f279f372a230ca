/*
 * Defines click label constants and a CheckoutClick event built on HdClick from the sensors
 * library. CheckoutClick returns a fixed title, a fixed position string and a button click type,
 * and takes its name from the constructor.
 */
package com.hd.loginlib.data.model

import com.solnero.sensors.bean.HdClick
import com.solnero.sensors.bean.HdClickType

object TrackerEvents {

    object ClickEventName {
        const val CLOSE = "关闭"
        const val CONTINUE = "继续"
        const val MONTH_VIP = "月度会员"
        const val YEAR_VIP = "年度会员"
    }


    class CheckoutClick(name: String) : HdClick() {

        override fun getHd_title(): String {
            return "收银台"
        }

        override fun getHd_position(): String {
            return "com.hd.loginlib.ui.activity.CheckoutActivity"
        }

        override fun getHd_click_type(): HdClickType {
            return HdClickType.Button;
        }

        /**
         * Sets both the aname and name fields to the same constructor argument.
         */
        init {
            setHd_aname(name)
            setHd_name(name)
        }
    }
}
