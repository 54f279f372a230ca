/*
 * A click event built from constructor values. It always reports a button click type and the given
 * class's name as position. The title, name and aname are returned as passed.
 */
package com.solderia.light.app.utils.click

import com.solnero.sensors.bean.HdClick
import com.solnero.sensors.bean.HdClickType

class GenericClick<T>(
    private val aName: String,
    private val title: String,
    private val name: String,
    private val clazz: Class<T>
) :HdClick(){
    override fun getHd_click_type(): HdClickType =
        HdClickType.Button

    override fun getHd_position(): String =
        clazz.name

    override fun getHd_title(): String =
        title

    override fun getHd_name(): String =
        name

    override fun getHd_aname(): String =
        aName
}
