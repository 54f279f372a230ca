/*
 * Base for home-page button events. The constructor label fills both hd_aname and hd_name. Title,
 * click type and position are fixed to 首页, Button and MainActivity's class name, and a subclass
 * may override any of them.
 */
package com.solderia.light.app.utils.click

import com.solderia.light.app.ui.activity.MainActivity
import com.solnero.sensors.bean.HdClick
import com.solnero.sensors.bean.HdClickType

open class BaseClick(name: String) : HdClick() {
    init {
        hd_aname = name
        hd_name = name
    }

    override fun getHd_title(): String {
        return "首页"
    }

    override fun getHd_click_type(): HdClickType {
        return HdClickType.Button
    }

    override fun getHd_position(): String {
        return MainActivity::class.java.name
    }
}
