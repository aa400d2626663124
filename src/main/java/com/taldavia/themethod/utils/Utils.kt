/*
 * Loads an image from a URI string into an ImageView through Glide with automatic disk caching.
 */
package com.taldavia.themethod.utils

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

fun loadImage(view: ImageView, uri: String?, placeholder: Int?, context: Context) {
    // A placeholder resource is applied only when one is given; with null, the request carries no
    // placeholder options.
    if (placeholder != null) {
        Glide.with(context)
            .load(uri)
            .apply(RequestOptions().placeholder(placeholder))
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(view)
    } else {
        Glide.with(context)
            .load(uri)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(view)
    }
}
