package com.solderia.light.app.utils.click

import com.solnero.sensors.bean.HdClick
import com.solnero.sensors.bean.HdClickType

/**
 * All values are fixed at construction, so each click needs its own instance.
 */
class GenericClick<T>(
    private val aName: String,
    private val title: String,
    private val name: String,
    private val clazz: Class<T>
) :HdClick(){
    override val hd_click_type: HdClickType
        get() = HdClickType.Button

    /**
     * Reports the fully qualified class name, so renaming the class changes the recorded position.
     */
    override val hd_position: String
        get() = clazz.name

    override val hd_title: String
        get() = title

    override val hd_name: String
        get() = name

    override val hd_aname: String
        get() = aName
}
