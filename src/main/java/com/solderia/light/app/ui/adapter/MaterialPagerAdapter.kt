/*
 * Creates one MaterialFragment page per entry in materialTypes and passes that type string to the
 * fragment; the page count follows the list size.
 */
package com.solderia.light.app.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.solderia.light.app.ui.fragment.MaterialFragment

/**
 * 素材分类的 FragmentPagerAdapter 实现
 */
class MaterialPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * Each entry's index is its page position, so reordering the entries reorders the pages.
     */
    val materialTypes = arrayListOf(
        /*贴纸*/"stickers",
        /*字幕*/"sub_title",
        /*字体*/"font_family_2",
        /*特效*/"specialeffects",
        /*滤镜*/"filter2",
        /*转场*/"transition",
    )

    override fun getCount(): Int {
        return materialTypes.size
    }

    override fun getItem(position: Int): Fragment {
        return MaterialFragment.newInstance(materialTypes[position])
    }
}
