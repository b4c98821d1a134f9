/*
 * Float.dpToPx delegates to FloatConversion.toInt, and loadImage loads a URL into an ImageView
 * with Glide.
 */
package ui.image

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import numbers.FloatConversion

fun Float.dpToPx(): Int = FloatConversion.toInt(this)

/**
 * 使用Glide加载图片
 */
fun ImageView.loadImage(imgUrl: String?, placeholderId: Int) {
    // A null URL skips the request entirely. The placeholder shows while loading and on error, and
    // disk caching is off.
    imgUrl?.apply {
        Glide.with(context).load(imgUrl)
                .apply(RequestOptions()
                        .error(placeholderId)
                        .placeholder(placeholderId)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(this@loadImage)
    }
}
