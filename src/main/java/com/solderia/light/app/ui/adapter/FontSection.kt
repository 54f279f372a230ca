/*
 * Renders one section of a sectioned RecyclerView: one row per Material in data, followed by a
 * footer row. The section library asks getContentItemsTotal for the row count and builds holders
 * from the item and footer layouts set in the section parameters. It then calls
 * onBindItemViewHolder with a position inside this section, and that position indexes data
 * directly to load the material's cover into the row icon with Glide.
 */
package com.solderia.light.app.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solderia.light.R
import com.solderia.light.app.data.retrofit.reponse.Material
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class FontSection(private val data: List<Material>)
    : Section(SectionParameters.builder().itemResourceId(2131493109).footerResourceId(2131493113).build()) {
    override fun getContentItemsTotal(): Int {
        return data.size
    }

    override fun getFooterViewHolder(view: View): RecyclerView.ViewHolder {
        return FooterViewHolder(view)
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ItemViewHolder(view)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because item rows are only ever created by getItemViewHolder.
        val itemHolder = holder as ItemViewHolder
        val material = data[position]
        Glide.with(itemHolder.icon)
            .asDrawable()
            .centerCrop()
            .load(material.cover).into(itemHolder.icon)
    }

    class FooterViewHolder(@NonNull rootView: View) : RecyclerView.ViewHolder(rootView) {
        private val root: View = rootView
    }

    class ItemViewHolder(@NonNull rootView: View) : RecyclerView.ViewHolder(rootView) {
        private val root: View = rootView
        val icon: ImageView = rootView.findViewById<ImageView>(R.id.iv_ico) as ImageView
    }
}
