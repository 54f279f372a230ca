/*
 * Builds the fixed list of seven tool entries. Each entry pairs an R.id menu id with a localized
 * name and an icon, and the list order is the order of the add calls. The JvmName makes Java
 * callers see the class as GadgetItemKt instead of the default GadgetItemKtKt.
 */
@file:JvmName("GadgetItemKt")

package com.solderia.light.app.data.model

import android.content.Context

import com.solderia.light.app.R

/**
 * A new mutable ArrayList is built on every call. Names are resolved through ctx each time, so
 * they follow that context's current locale.
 */
fun getGadgetItems(ctx: Context) = ArrayList<GadgetItem>().apply {
    add(GadgetItem(R.id.menu_pip_capture, ctx.getString(R.string.pic_cutting), R.drawable.ic_pip))
    add(GadgetItem(R.id.menu_capture_video, ctx.getString(R.string.capture_video), R.drawable.ic_camera))
    add(GadgetItem(R.id.menu_video_merge, ctx.getString(R.string.video_joiner), R.drawable.ic_merge))
    add(
        GadgetItem(
            R.id.menu_remove_watermark,
            ctx.getString(R.string.rm_watermark),
            R.drawable.ic_tab_watermark
        )
    )
    add(
        GadgetItem(
            R.id.menu_video_segmentation,
            ctx.getString(R.string.video_segmentation),
            R.drawable.ic_segment
        )
    )
    add(
        GadgetItem(
            R.id.menu_background_blur,
            ctx.getString(R.string.adjust_canvas),
            R.drawable.ic_blur
        )
    )
    add(
        GadgetItem(
            R.id.menu_subtitle,
            ctx.getString(R.string.app_add_subtitle),
            R.drawable.ic_tab_subtitle
        )
    )
}
