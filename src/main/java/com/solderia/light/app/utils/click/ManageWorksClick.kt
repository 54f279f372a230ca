/*
 * Singleton button event with title 影片集 and aname and name 管理. Its position is WorksActivity's
 * class name rather than MainActivity's.
 */
package com.solderia.light.app.utils.click

import com.solderia.light.app.ui.activity.WorksActivity
import com.solnero.sensors.bean.HdClick
import com.solnero.sensors.bean.HdClickType

object ManageWorksClick : HdClick() {
    override fun getHd_title(): String {
        return "影片集"
    }

    override fun getHd_aname(): String {
        return "管理"
    }

    override fun getHd_name(): String {
        return "管理"
    }

    override fun getHd_click_type(): HdClickType {
        return HdClickType.Button
    }

    override fun getHd_position(): String {
        return WorksActivity::class.java.name
    }
}
