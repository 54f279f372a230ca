/*
 * Adapts Album's image loading to Glide: the AlbumFile overload forwards its path to the URL
 * overload, which loads using the same holder drawable as both placeholder and error image.
 */
package com.hd.loginlib.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.hd.loginlib.R
import com.yanzhenjie.album.AlbumFile
import com.yanzhenjie.album.AlbumLoader

class GlideAlbumLoader : AlbumLoader {

    override fun load(imageView: ImageView, albumFile: AlbumFile) {
        load(imageView, albumFile.path)
    }

    override fun load(imageView: ImageView, url: String) {
        Glide.with(imageView.context)
                .load(url)
                .error(R.mipmap.ic_album_holder)
                .placeholder(R.mipmap.ic_album_holder)
                .into(imageView);

    }

}
