/*
 * Defines one section of a sectioned RecyclerView that shows sticker covers followed by a footer.
 * The section reports data.size as its content count. It binds each cover through GlideApp with
 * error and placeholder drawables and center cropping, and sets the footer text from a string
 * resource.
 */
package com.solderia.light.app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.solderia.light.app.data.retrofit.reponse.Material
import com.pelvovik.R
import com.pelvovik.utils.glide.GlideApp
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class StickerSection(private val data: List<Material>) :
    Section(
        SectionParameters.builder()
            .itemResourceId(2131493114)
            .footerResourceId(2131493113)
            .build()
    ) {

    override fun getContentItemsTotal() = data.size

    override fun getItemViewHolder(view: View) = ItemViewHolder(view)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position counts from the start of this section's items, so it indexes data directly.
        val itemHolder = holder as ItemViewHolder
        val material = data[position]
        val options: RequestOptions = RequestOptions()
            .error(2131231048)
            .placeholder(2131231459)
            .centerCrop()
        // The request is sized to the ImageView's width and height at the moment of binding.
        GlideApp.with(itemHolder.coverView).asDrawable().load(material.cover).apply(options)
            .override(itemHolder.coverView.width, itemHolder.coverView.height).into(itemHolder.coverView)
    }

    override fun getFooterViewHolder(view: View) = FooterViewHolder(view)

    override fun onBindFooterViewHolder(holder: RecyclerView.ViewHolder?) {
        // The base footer binding runs first, and the footer text is set afterwards.
        super.onBindFooterViewHolder(holder)
        val footerHolder = holder as FooterViewHolder
        footerHolder.infoView.setText(2131886687)
    }

    class ItemViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        /**
         * findViewById returns null when the layout lacks this id, so !! throws as soon as the
         * holder is created.
         */
        val coverView: ImageView = rootView.findViewById(R.id.iv_ico)!!
    }

    class FooterViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val infoView: TextView = rootView.findViewById(R.id.tv_info)!!
    }
}
