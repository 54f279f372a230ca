package com.solderia.light.app.utils.click

import com.solderia.light.app.ui.activity.WorksActivity
import com.solnero.sensors.bean.HdClick
import com.solnero.sensors.bean.HdClickType

/**
 * A single shared instance, so every click reports identical values.
 */
object WorksClick: HdClick() {

    override val hd_name: String
        get() = "草稿"
    override val hd_aname: String
        get() = "草稿"
    override val hd_title: String
        get() = "影片集"
    /**
     * Derived from the class name, so renaming WorksActivity changes the reported position.
     */
    override val hd_position: String
        get() = WorksActivity::class.java.name
    override val hd_click_type: HdClickType
        get() = HdClickType.Button
}
