/*
 * Defines one section of a sectioned RecyclerView that lists transition materials, followed by a
 * footer. Each row shows a cover loaded with Glide and the material's name. The footer holder only
 * wraps its view, and this class does not override footer binding.
 */
package com.solderia.light.app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvovik.R
import com.solderia.light.app.data.retrofit.reponse.Material
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class TransitionSection(private val data: List<Material>) :
    Section(SectionParameters.builder()
        .itemResourceId(2131493123)
        .footerResourceId(2131493113)
        .build()) {

    override fun getContentItemsTotal() = data.size

    override fun getItemViewHolder(view: View) = ItemViewHolder(view)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position counts from the start of this section's items, so it indexes data directly.
        val itemHolder = holder as ItemViewHolder
        val transition = data[position]

        Glide.with(itemHolder.coverView).asDrawable().load(transition.cover).into(itemHolder.coverView)
        itemHolder.nameView.text = transition.name
    }

    override fun getFooterViewHolder(view: View) = FooterViewHolder(view)

    class ItemViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val coverView: ImageView = rootView.findViewById(R.id.iv_cover)!!
        // Both lookups use !!, so a layout that lacks either id fails when the holder is created.
        val nameView: TextView = rootView.findViewById(R.id.tv_name)!!
    }

    class FooterViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView)
}
