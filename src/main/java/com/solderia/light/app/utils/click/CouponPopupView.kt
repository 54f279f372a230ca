/*
 * View event, not a click, for the coupon popup: title 首页, aname 优惠券弹窗, name 会员优惠券, position
 * MainActivity's class name.
 */
package com.solderia.light.app.utils.click

import com.solderia.light.app.ui.activity.MainActivity
import com.solnero.sensors.bean.HdView

class CouponPopupView : HdView() {
    override fun getHd_title(): String {
        return "首页"
    }

    override fun getHd_aname(): String {
        return "优惠券弹窗"
    }

    override fun getHd_name(): String {
        return "会员优惠券"
    }

    override fun getHd_position(): String {
        return MainActivity::class.java.name
    }
}
