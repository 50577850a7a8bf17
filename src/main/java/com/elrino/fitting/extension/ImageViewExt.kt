/*
 * Glide wrappers that load a drawable resource or a URL into this image view. They can resize to
 * given pixel dimensions, cross-fade in, or report a failed load through a callback. Each call
 * starts one request built from the supplied context.
 */
package com.elrino.fitting.extension

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

fun ImageView.loadImage(
    context: Context,
    @DrawableRes rawRes: Int
) {
    Glide.with(context).load(rawRes).into(this)
}

fun ImageView.loadImage(
    context: Context,
    @DrawableRes rawRes: Int,
    with: Int,
    height: Int
) {
    Glide.with(context).load(rawRes).override(with, height).into(this)
}

fun ImageView.loadImage(context: Context, url: String) {
    Glide.with(context).load(url)
        .into(this)
}

/**
 * A single size value overrides both width and height, so 200 requests a 200 by 200 image.
 */
fun ImageView.loadImage(context: Context, url: String, sizeValue: Int) {
    Glide.with(context).load(url)
        .transition(DrawableTransitionOptions.withCrossFade())
        .override(sizeValue)
        .into(this)
}

fun ImageView.loadImage(
    context: Context,
    url: String,
    sizeValue: Int,
    onFail: () -> Unit
) {
    Glide.with(context).load(url).override(sizeValue)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                onFail.invoke()
                // Returning false lets Glide still run its normal failure handling, such as
                // showing an error placeholder, after the callback.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false leaves Glide to set the drawable on the view as usual.
                return false
            }
        }).into(this)
}
