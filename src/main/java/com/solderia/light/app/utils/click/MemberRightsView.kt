/*
 * View event, not a click, for the member-rights popup: title 首页, aname 会员权益弹窗, name 升级会员,
 * position MainActivity's class name.
 */
package com.solderia.light.app.utils.click

import com.solderia.light.app.ui.activity.MainActivity
import com.solnero.sensors.bean.HdView

class MemberRightsView : HdView() {
    override fun getHd_title(): String {
        return "首页"
    }

    override fun getHd_aname(): String {
        return "会员权益弹窗"
    }

    override fun getHd_name(): String {
        return "升级会员"
    }

    override fun getHd_position(): String {
        return MainActivity::class.java.name
    }
}
