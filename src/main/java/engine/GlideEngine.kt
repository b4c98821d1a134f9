package engine

import android.graphics.Bitmap
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.ImageView
import app.model.ImageEngine
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.cts.imageloader.CacheType
import com.cts.imageloader.Format
import com.cts.imageloader.ScaleType
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * The image engine on Glide. roundedCorners -1 crops to a circle, a positive value rounds the
 * corners by that many pixels; a positive blurSampling blurs the picture, sampled down by that
 * factor. An animated webp plays loopCount times (-1: without end).
 */
class GlideEngine : ImageEngine {

    override fun load(
        imageView: ImageView,
        any: Any?,
        thumbnail: Float?,
        roundedCorners: Int?,
        placeholder: Int?,
        errorResId: Int?,
        cacheType: CacheType?,
        scaleType: ScaleType?,
        format: Format?,
        loopCount: Int?,
        blurSampling: Int?,
    ) {
        val options = RequestOptions()
        placeholder?.let { options.placeholder(it) }
        errorResId?.let { options.error(it) }
        when (cacheType) {
            CacheType.LOCAL_ONLY -> options.diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
            CacheType.MEMORY_ONLY -> options.diskCacheStrategy(DiskCacheStrategy.NONE)
            else -> options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        }

        val transforms = ArrayList<Transformation<Bitmap>>()
        when (scaleType) {
            ScaleType.CENTER_CROP -> transforms.add(CenterCrop())
            ScaleType.CENTER_INSIDE -> transforms.add(CenterInside())
            ScaleType.FIT_CENTER -> transforms.add(FitCenter())
            ScaleType.CIRCLE_CROP -> transforms.add(CircleCrop())
            null -> {}
        }
        if (blurSampling != null && blurSampling > 0) {
            transforms.add(BlurTransformation(BLUR_RADIUS, blurSampling))
        }
        if (roundedCorners == -1) {
            if (scaleType != ScaleType.CIRCLE_CROP) transforms.add(CircleCrop())
        } else if (roundedCorners != null && roundedCorners > 0) {
            transforms.add(RoundedCorners(roundedCorners))
        }
        if (transforms.isNotEmpty()) {
            options.transform(*transforms.toTypedArray())
        }

        var request = Glide.with(imageView).load(any).apply(options)
        if (thumbnail != null && thumbnail > 0f) {
            request = request.thumbnail(thumbnail)
        }
        if (format == Format.WEBP) {
            request = request.listener(LoopCountListener(loopCount ?: -1))
        }
        request.into(imageView)
    }

    /** Sets how often an animated picture repeats once it is loaded. */
    private class LoopCountListener(private val loopCount: Int) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
        ): Boolean = false

        override fun onResourceReady(
            resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
        ): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && resource is AnimatedImageDrawable) {
                resource.repeatCount = if (loopCount < 0) AnimatedImageDrawable.REPEAT_INFINITE else loopCount
            }
            return false
        }
    }

    private companion object {
        const val BLUR_RADIUS = 25
    }
}
