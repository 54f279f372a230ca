/*
 * Click-tracking event for the coupon countdown dialog. It reports a button click positioned at
 * that dialog's class name with a fixed title, and takes its action name and event name from
 * subclasses.
 */
package com.solderia.light.app.utils

import com.solderia.light.app.ui.dialog.CouponCountDownDialog
import com.solnero.sensors.bean.HdClick
import com.solnero.sensors.bean.HdClickType

open class CouponClickEvent(private val aname: String, private val name: String) :
    HdClick() {
    override fun getHd_aname(): String =
        aname

    override fun getHd_click_type(): HdClickType =
        HdClickType.Button
    override fun getHd_name(): String =
        name
    override fun getHd_position(): String =
        CouponCountDownDialog::class.java.name
    override fun getHd_title(): String =
        "首页"
}
