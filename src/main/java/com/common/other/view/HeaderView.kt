/*
 * Shows a head decoration inside a ConstraintLayout, either as a static image in webpPre loaded
 * through ImageLoader or as a looping SVGA animation in svgaPre. showHeadHonor is the entry point:
 * it resolves the id through ResourceRepository, derives the size factor from the bean's scale,
 * and routes to showImg or playSvga, falling back to a ProductCache URL when no bean exists.
 * lastHeaderId records the requested id and loadingHeaderId the id whose SVGA is still decoding;
 * together they drop repeat requests and stale decode results. Animations start only when
 * ViewRegistry.registerView accepts this view, and cancelAnimation and detaching unregister it.
 */
package com.common.other.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.log.Logger2
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import svga.util.SvgaCrashTracker
import svga.util.ViewRegistry
import app.model.ImageLoader
import attrs.AttrStyleables
import app.glide2.ProductCache
import yx.glo.pala.R
import yx.glo.pala.data.respository.ResourceRepository
import yx.glo.pala.databinding.LayoutHeadAnimViewBinding
import java.net.URL

open class HeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val logTag = this::class.java.simpleName
    /**
     * Default multiplier on the face size; with the 40dp default face at density 2, a child is 80
     * * 2.294 = 183.52, truncated to 183px.
     */
    private val defaultFactor = 2.294f
    private val minPixDensity = context.resources.displayMetrics.density

    var headFaceWidth: Float = 0f
    var headFaceHeight: Float = 0f
    var headFactor: Float = 0f
    var headFactorFix: Float = 0f
    /**
     * Resource id used as the circleConstraint target; -1 means none, and findAnchorView only
     * searches when it is positive.
     */
    var headAnchor = -1

    var anchorView: View? = null
    var lastHeaderId: String? = null
    /**
     * Id whose SVGA decode is in flight; playSvga ignores another request for the same id until
     * onComplete or onError clears it.
     */
    private var loadingHeaderId: String? = null
    var honorPrivileged = false

    private var binding: LayoutHeadAnimViewBinding? = null

    init {
        // Attributes are read by position: index 1 is the width, 0 the height, 2 the factor, 3 the
        // factor correction and 4 the anchor id, each with its fallback, and the array is recycled
        // before inflating.
        val typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.HeadAnimaView)
        headFaceWidth = typedArray.getDimension(1, this.dp2px(40))
        headFaceHeight = typedArray.getDimension(0, this.dp2px(40))
        headFactor = typedArray.getFloat(2, defaultFactor)
        headFactorFix = typedArray.getFloat(3, 0f)
        headAnchor = typedArray.getResourceId(4, -1)
        typedArray.recycle()
        binding = LayoutHeadAnimViewBinding.inflate(LayoutInflater.from(context), this)
        findAnchorView()
    }

    /**
     * Sizes a child to the face size times headFactor, centres it on the parent on all four sides
     * and circle-constrains it to headAnchor.
     */
    private fun applyLayoutParams(v: View?) {
        v?.apply {
            layoutParams = (layoutParams as? LayoutParams)?.apply {
                width = (headFaceWidth * headFactor).toInt()
                height = (headFaceHeight * headFactor).toInt()
                headAnchor.let {
                    circleConstraint = it
                    topToTop = LayoutParams.PARENT_ID
                    bottomToBottom = LayoutParams.PARENT_ID
                    startToStart = LayoutParams.PARENT_ID
                    endToEnd = LayoutParams.PARENT_ID
                }
            }
        }
    }

    private fun findAnchorView() {
        // The lookup starts at the root view, so the anchor may sit outside this layout; a failure
        // is only logged.
        if (headAnchor > 0 && anchorView == null) {
            runCatching {
                anchorView = rootView.findViewById(headAnchor)
            }.onFailure {
                Logger2.log(logTag, "Anchor view not found")
            }
        }
    }

    /**
     * Static-image path for SVGA beans; with no ProductCache URL for the id, both children are
     * cleared instead.
     */
    private fun showHeadImage(headHonorId: String) {
        val url = look4ImageUrl(headHonorId)
        if (url.isNullOrEmpty()) {
            release()
            return
        }
        showImg(url)
    }

    private fun playSvga(headerId: String?, svgaUrl: String?) {
        binding?.webpPre?.visibility = View.GONE
        // Returning for the id already decoding avoids starting a second decode of the same
        // animation.
        if (svgaUrl.isNullOrEmpty() || (headerId != null && headerId == loadingHeaderId)) {
            return
        }
        this.resizeView()
        binding?.svgaPre?.run {
            visibility = View.VISIBLE
            // Zero loops keeps the animation repeating, and clearsAfterStop false keeps the last
            // frame on screen after a stop.
            loops = 0
            clearsAfterStop = false
            applyLayoutParams(this)
            loadingHeaderId = headerId
            SVGAParser(context).decodeFromURL(
                URL(svgaUrl), SvgaCrashTracker.wrapDelegate(svgaUrl, 0, svgaUrl, object : SVGAParser.ParseCompletion {
                    override fun onError() {
                        if (loadingHeaderId == headerId) {
                            loadingHeaderId = null
                        }
                    }

                    override fun onComplete(item: SVGAVideoEntity) {
                        if (loadingHeaderId == headerId) {
                            loadingHeaderId = null
                        }
                        // If a newer showHeadHonor or a cancel changed lastHeaderId while
                        // decoding, the result is discarded.
                        if (lastHeaderId != headerId) return
                        setVideoItem(item)
                        // The item is set either way, but playback starts only when ViewRegistry
                        // accepts the registration.
                        if (ViewRegistry.registerView(this@HeaderView, honorPrivileged)) {
                            startAnimation()
                        }
                        visibility = View.VISIBLE
                    }
                })
            )
        }
    }

    private fun look4ImageUrl(id: String): String? {
        // Ids that are not numeric are looked up as -1.
        return ProductCache.getInstance().getImageUrl(id.toIntOrNull() ?: -1, -1)
    }

    /**
     * Clearing lastHeaderId also makes onComplete reject any decode still in flight.
     */
    fun cancelAnimation(svgaPreView: SVGAImageView?) {
        svgaPreView?.apply {
            stopAnimation(true)
            clearAnimation()
            visibility = View.GONE
        }
        lastHeaderId = null
        ViewRegistry.unregisterView(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding?.svgaPre?.apply {
            // Replays the last requested id after reattachment, but only when nothing is decoding
            // and the SVGA view neither holds a drawable nor animates.
            if (lastHeaderId != null &&
                loadingHeaderId == null &&
                drawable == null && !isAnimating) {
                showHeadHonor(null, lastHeaderId)
            }
        }
    }

    override fun onDetachedFromWindow() {
        ViewRegistry.unregisterView(this)
        super.onDetachedFromWindow()
    }

    /**
     * Empties the image, hides it and cancels the animation, which also resets lastHeaderId.
     */
    open fun release() {
        binding?.run {
            webpPre.setImageDrawable(null)
            webpPre.visibility = View.GONE
            cancelAnimation(svgaPre)
        }
    }

    private fun dp2px(value: Int): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics)
    }

    /**
     * Sizes this whole view with the same math as applyLayoutParams and makes it visible.
     */
    fun resizeView() {
        layoutParams = (layoutParams as? LayoutParams)?.apply {
            width = (headFaceWidth * headFactor).toInt()
            height = (headFaceHeight * headFactor).toInt()
            headAnchor.let {
                circleConstraint = it
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
            }
        }
        visibility = View.VISIBLE
    }

    open fun showHeadHonor(appface: String?, headHonorId: String?) {
        if (headHonorId.isNullOrEmpty()) {
            release()
            return
        }
        val svgaImageView = binding?.svgaPre
        // A repeat of the same id is skipped only while the SVGA view animates or holds a
        // drawable; a static image does not count, so it is reloaded.
        if (lastHeaderId == headHonorId && (
            if (svgaImageView?.isAnimating == true) true
            else if (svgaImageView?.drawable != null) true
            else false
        )) {
            return
        }
        lastHeaderId = headHonorId
        val short = ResourceRepository.instance.getHeadBean(headHonorId)
        short?.run {
            // A positive bean scale replaces the factor, e.g. scale 1.0 with headFactorFix 0.1
            // gives 2.2; zero or negative keeps the previous factor.
            headFactor = if (scale > 0) scale * 2.3f - headFactorFix else headFactor
            val headUrl = ResourceRepository.instance.getFileUrl(this)
            if (type != ResourceRepository.svgaType) {
                showImg(headUrl)
                return
            }
            // When ViewRegistry.supported returns true, an SVGA bean is shown as the ProductCache
            // static image instead of being animated.
            if (ViewRegistry.supported(context)) {
                showHeadImage(headHonorId)
                return
            }
            // playSvga receives the bean's id, and its onComplete applies the result only when
            // that id equals lastHeaderId.
            playSvga(id, headUrl)
            return
        }
        // No head bean found: fall back to the image URL lookup
        showImg(look4ImageUrl(headHonorId))
    }

    fun showImg(imgUrl: String?) {
        // Cancelling first also sets lastHeaderId to null, so after a static image
        // onAttachedToWindow has nothing to replay.
        cancelAnimation(binding?.svgaPre)

        if (!imgUrl.isNullOrEmpty()) {
            this.resizeView()
            binding?.webpPre?.let {
                if (!imgUrl.isNullOrEmpty()) {
                    it.visibility = View.VISIBLE
                    applyLayoutParams(it)
                    // The transparent drawable serves as both placeholder and error image, so a
                    // failed load leaves the area empty.
                    ImageLoader.getConfig().displayImage(
                        it, imgUrl, 0, null, 0,
                        R.drawable.transparent_img,
                        R.drawable.transparent_img,
                        CacheType.LOCAL2MEMORY,
                        ScaleType.CENTER_CROP,
                    )
                    it.requestLayout()
                } else {
                    it.visibility = View.GONE
                }
            }
        } else {
            // The animation was already cancelled above, so an empty URL leaves the view showing
            // nothing.
            binding?.webpPre?.visibility = View.GONE
        }
    }

}
