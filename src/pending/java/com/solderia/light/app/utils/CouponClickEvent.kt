package com.solderia.light.app.utils

import com.solderia.light.app.ui.dialog.CouponCountDownDialog
import com.solnero.sensors.bean.HdClick
import com.solnero.sensors.bean.HdClickType

/**
 * Reports a button click on the home title, with the dialog class name as position; subclasses
 * supply only aname and name.
 */
open class CouponClickEvent(private val aname: String, private val name: String) :
    HdClick() {
    override val hd_aname: String
        get() = aname

    override val hd_click_type: HdClickType
        get() = HdClickType.Button
    override val hd_name: String
        get() = name
    override val hd_position: String
        get() = CouponCountDownDialog::class.java.name
    override val hd_title: String
        get() = "首页"
}
