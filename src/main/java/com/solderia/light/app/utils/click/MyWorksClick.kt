/*
 * Singleton button event with title 个人中心 and aname and name 我的作品. Its click type is Button and its
 * position is MainActivity's class name, the same as BaseClick's defaults.
 */
package com.solderia.light.app.utils.click

import com.solderia.light.app.ui.activity.MainActivity
import com.solnero.sensors.bean.HdClick
import com.solnero.sensors.bean.HdClickType

object MyWorksClick : HdClick() {
    override fun getHd_title(): String {
        return "个人中心"
    }

    override fun getHd_aname(): String {
        return "我的作品"
    }

    override fun getHd_name(): String {
        return "我的作品"
    }

    override fun getHd_click_type(): HdClickType {
        return HdClickType.Button
    }

    override fun getHd_position(): String {
        return MainActivity::class.java.name
    }
}
