/*
 * Builds click events for the material screens. Each class fixes the click type, and some also fix
 * the position, tab and title. Their init blocks fill the name fields from arguments, and type
 * keys pass through translate to become module labels.
 */
package com.solderia.light.app.utils.click

import com.solnero.sensors.bean.HdClick
import com.solnero.sensors.bean.HdClickType

object ModuleNames {
    // Maps a material type key to the module name shown in click events
    private fun translate(name: String): String {
        // Any key not listed, including an empty or misspelled one, gets the else label, so every
        // input yields a label. For example, "stickers" has its own label, while "music" gets the
        // fallback.
        val moduleName = when (name) {
            "filter2" -> "滤镜"
            "font_family_2" -> "字体"
            "specialeffects" -> "特效"
            "sub_title" -> "字幕"
            "stickers" -> "贴纸"
            else -> "转场"
        }
        return moduleName
    }

    class MaterialCenterClick(name: String) : HdClick() {
        override fun getHd_click_type(): HdClickType =
            HdClickType.Button

        override fun getHd_position(): String =
            "com.solderia.light.app.ui.activity.MaterialTypeActivity"

        override fun getHd_tab_name(): String =
            "素材"

        override fun getHd_title(): String =
            "素材中心"

        init {
            val moduleName = ModuleNames.translate(name)
            hd_aname = moduleName
            hd_name = moduleName
        }
    }

    /**
     * Unlike MaterialCenterClick, name here holds the material's own name. The translated label
     * fills both aname and module.
     */
    class MaterialClick(name: String, materialName: String) : HdClick() {
        override fun getHd_click_type(): HdClickType =
            HdClickType.Button

        override fun getHd_position(): String =
            "com.solderia.light.app.ui.activity.MaterialTypeActivity"

        override fun getHd_tab_name(): String =
            "素材"

        override fun getHd_title(): String =
            "素材中心"

        init {
            val moduleName = ModuleNames.translate(name)
            hd_aname = moduleName
            hd_name = materialName
            hd_module = moduleName
        }
    }


    /**
     * Open so subclasses can add a position. Title is stored as given, and name fills both name
     * and aname.
     */
    open class ButtonClick(name: String, title: String, type: String) : HdClick() {
        override fun getHd_click_type(): HdClickType =
            HdClickType.Button

        init {
            hd_module = ModuleNames.translate(type)
            hd_title = title
            hd_name = name
            hd_aname = name
        }
    }

    /**
     * Fixes name and aname to one literal and position to the material activity. The caller
     * supplies title and the type key.
     */
    class RemoveUseClick(title: String, type: String) : ButtonClick("去使用", title, type) {
        override fun getHd_position(): String =
            "com.solderia.light.app.ui.activity.MaterialActivity"
    }

}
