/*
 * A single shared click event for the works screen. Every field is fixed, and the position comes
 * from WorksActivity's class name, so it carries no per-click data.
 */
package com.solderia.light.app.utils.click

import com.solderia.light.app.ui.activity.WorksActivity
import com.solnero.sensors.bean.HdClick
import com.solnero.sensors.bean.HdClickType

object WorksClick: HdClick() {

    override fun getHd_name(): String =
        "草稿"
    override fun getHd_aname(): String =
        "草稿"
    override fun getHd_title(): String =
        "影片集"
    override fun getHd_position(): String =
        WorksActivity::class.java.name
    override fun getHd_click_type(): HdClickType =
        HdClickType.Button
}
