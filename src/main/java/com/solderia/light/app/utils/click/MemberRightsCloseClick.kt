/*
 * Button event for closing the member-rights popup: title and aname 会员权益弹窗, name 关闭, position
 * MainActivity. Being a class, it gets a new instance on each construction.
 */
package com.solderia.light.app.utils.click

import com.solderia.light.app.ui.activity.MainActivity
import com.solnero.sensors.bean.HdClick
import com.solnero.sensors.bean.HdClickType

class MemberRightsCloseClick : HdClick() {
    override fun getHd_title(): String {
        return "会员权益弹窗"
    }

    override fun getHd_aname(): String {
        return "会员权益弹窗"
    }

    override fun getHd_name(): String {
        return "关闭"
    }

    override fun getHd_click_type(): HdClickType {
        return HdClickType.Button
    }

    override fun getHd_position(): String {
        return MainActivity::class.java.name
    }
}
