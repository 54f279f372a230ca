/*
 * Supplies pages for a banner carousel from a list of BannerData. Each page inflates a banner row
 * binding, loads the item's image through GlideApp and forwards taps to itemClickListener. A
 * separate bannerClickListener is called each time a page image finishes loading, not when the
 * banner is tapped. Both listeners are public vars that are read at bind or load time, so they can
 * be set or replaced after the adapter is built.
 */
package com.solderia.light.app.ui.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.solderia.light.app.data.retrofit.reponse.BannerData
import com.solderia.light.databinding.ListItemBannerBinding
import com.hd.lib_base.ui.setOnDebouncedClickListener
import com.pelvovik.utils.glide.GlideApp
import com.youth.banner.adapter.BannerAdapter

class MyBannerAdapter(mData: MutableList<BannerData>) : BannerAdapter<BannerData, MyBannerAdapter.BannerViewHolder>(mData) {
    /**
     * Receives the tapped BannerData; while it is null, taps do nothing.
     */
    var itemClickListener: ResultCallback<BannerData>? = null
    var bannerClickListener:OnBannerClickListener? = null

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val itemBinding = ListItemBannerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return BannerViewHolder(itemBinding)
    }

    /**
     * A null holder skips binding. A null data is passed on and ignored by the holder, so the page
     * keeps whatever it showed before.
     */
    override fun onBindView(holder: BannerViewHolder?, data: BannerData?, position: Int, size: Int){
        holder?.bind(data)
    }

    interface OnBannerClickListener{
        fun onBannerClick()
    }

    inner class BannerViewHolder(private val binding: ListItemBannerBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BannerData?) {
            if(item != null) {
                GlideApp.with(binding.bannerImage)
                    .asDrawable()
                    .load(item.image)
                    .listener(object : RequestListener<Drawable>{
                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Runs after every successful load, including the reload that happens
                            // each time a page is rebound.
                            bannerClickListener?.onBannerClick()
                            // Returning false lets Glide go on to put the drawable into the
                            // ImageView.
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning true marks the failure as handled, so Glide does not pass
                            // it to the target and the ImageView gets no error drawable.
                            return true
                        }
                    })
                    .into(binding.bannerImage)

                binding.root.setOnDebouncedClickListener {
                    itemClickListener?.onResult(item)
                }
            }
        }
    }
}
