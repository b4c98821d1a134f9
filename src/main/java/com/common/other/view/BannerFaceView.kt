/*
 * A row of round face images that cycles through a list of URLs. The first initData call lays out
 * two faces: a smaller, half-transparent one at the back and a full-size one at the front. Each
 * startLoop call adds a third face from the next URL and animates all three. The new face slides
 * in from the left while fading in, the front face shrinks and dims, and the oldest face fades
 * out; its RecycleListener then removes it and returns it to a pool of ImageViews. currentIndex
 * walks the URL list and wraps to 0 at the end.
 */
package com.common.other.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import app.model.ImageLoader
import app.model.ResourceIds
import yx.glo.pala.R
import yx.glo.pala.component.common.ScreenAdapter
import java.util.LinkedList

class BannerFaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Width and height of a full-size face in pixels; itemOffset is both the back face's size and
     * the distance a new face slides in.
     */
    private val itemSize = ScreenAdapter.widthPx(38f)
    private val itemOffset = ScreenAdapter.widthPx(34f)
    private val animDuration: Long = 1000
    private val cycleDuration: Long = 1000

    private val faceUrls = ArrayList<String>()
    /**
     * Index of the next URL to load, kept within faceUrls by wrapping to 0.
     */
    private var currentIndex: Int = 0

    /**
     * Pool of idle face views, refilled by RecycleListener when a faded face is removed.
     */
    private val recycledViews: LinkedList<ImageView> = LinkedList()
    private var initialized:Boolean = false

    /**
     * Three views are made up front: two for the initial layout and one for the first incoming
     * face.
     */
    init {
        recycledViews.add(inflateImageView())
        recycledViews.add(inflateImageView())
        recycledViews.add(inflateImageView())
    }

    private fun addFaceView() {
        try {
            val imageView = recycledViews.pollFirst() ?: inflateImageView()
            // A pooled view whose context is a destroyed Activity is not reused; a new one is
            // inflated in its place.
            val imageViewActual = if ((imageView.context as? Activity)?.isDestroyed == true) inflateImageView() else imageView

            // A view can't be added while it still has a parent, so any old parent gives it up
            // first.
            imageViewActual.parent?.let { (it as ViewGroup).removeView(imageViewActual) }

            // Wraps the index, e.g. with 3 URLs index 3 goes back to 0.
            if (currentIndex >= faceUrls.size) {
                currentIndex = 0
            }

            imageViewActual.scaleType = ImageView.ScaleType.CENTER_CROP
            // Starts invisible; startLoop fades it in to alpha 1.
            imageViewActual.alpha = 0f
            ImageLoader.getInstance().loadImage(imageViewActual, faceUrls[currentIndex], null, ResourceIds.sdkc_shape_placeholder_circle,
                    ResourceIds.sdkc_shape_placeholder_circle, CacheType.LOCAL2MEMORY, ScaleType.CIRCLE_CROP, 0)
            currentIndex++
            val params = FrameLayout.LayoutParams(itemSize, itemSize)
            params.gravity = Gravity.CENTER_VERTICAL
            imageViewActual.layoutParams = params
            // Added last, so it becomes child 2 and is drawn above the others.
            addView(imageViewActual)
        } catch (e: Exception) {
            // On failure, only the stack trace is printed and no face is added in this cycle.
            e.printStackTrace()
        }
    }

    private fun inflateImageView(): ImageView {
        // Inflated with no parent, so callers must set the layout params.
        return LayoutInflater.from(context).inflate(R.layout.item_home_banner, null, false) as ImageView
    }

    /**
     * Needs at least one URL; the second read wraps back to index 0 if needed. Child 0 is the
     * smaller, half-transparent face with an 18-unit start margin; child 1 is the full-size opaque
     * face.
     */
    private fun layoutInitialViews() {
        var imageView = recycledViews.pollFirst() ?: inflateImageView()
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.alpha = 0.5f
        ImageLoader.getInstance().loadImage(imageView, faceUrls[currentIndex], null, ResourceIds.sdkc_shape_placeholder_circle,
                ResourceIds.sdkc_shape_placeholder_circle, CacheType.LOCAL2MEMORY, ScaleType.CIRCLE_CROP, 0)
        currentIndex++
        var params = FrameLayout.LayoutParams(itemOffset, itemOffset)
        params.marginStart = ScreenAdapter.widthPx(18f)
        params.gravity = Gravity.CENTER_VERTICAL
        imageView.layoutParams = params
        addView(imageView)

        imageView = recycledViews.pollFirst() ?: inflateImageView()
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.alpha = 1f
        // With a single URL, index 1 wraps to 0, and both initial faces show the same image.
        if (currentIndex >= faceUrls.size) {
            currentIndex = 0
        }
        ImageLoader.getInstance().loadImage(imageView, faceUrls[currentIndex], null, ResourceIds.sdkc_shape_placeholder_circle,
                ResourceIds.sdkc_shape_placeholder_circle, CacheType.LOCAL2MEMORY, ScaleType.CIRCLE_CROP, 0)
        currentIndex++
        params = FrameLayout.LayoutParams(itemSize, itemSize)
        params.gravity = Gravity.CENTER_VERTICAL
        imageView.layoutParams = params
        addView(imageView)
    }

    /**
     * Existing child views stay as they are; only faces added later use the new list, starting
     * from index 0.
     */
    private fun resetFaces(faces: List<String>) {
        faceUrls.clear()
        faceUrls.addAll(faces)
        currentIndex = 0
    }

    fun initData(faces: List<String>) {
        // Later calls replace the URLs without laying out the initial faces again.
        if (initialized) {
            resetFaces(faces)
            return
        }
        initialized = true
        faceUrls.clear()
        faceUrls.addAll(faces)

        currentIndex = 0
        layoutInitialViews()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Empties the pool on every attach. After that, faces come from views handed back by
        // RecycleListener or from new inflations.
        recycledViews.clear()
    }

    fun startLoop() {
        // An empty URL list makes the call do nothing.
        if (faceUrls.size > 0) {
            if ((context as? Activity)?.isDestroyed == true) {
                return
            }
            addFaceView()
            // Expects three children: 0 is the back face, 1 the front face and 2 the face just
            // added.
            val child = getChildAt(2)
            child?.apply {
                // Starts one itemOffset to the left; translationXBy(itemOffset) brings it to 0 as
                // it fades in.
                translationX = -itemOffset.toFloat()
                animate().translationXBy(itemOffset.toFloat()).alpha(1f).setDuration(animDuration).start()
            }

            getChildAt(1)?.apply {
                // Only the last alpha call counts, so the old front face ends at 0.5 alpha. It
                // also moves 18 units right and shrinks to 0.9 scale.
                animate().translationXBy(ScreenAdapter.widthPx(18f).toFloat()).alpha(1f).alpha(0.5f).scaleX(0.9f).scaleY(0.9f).setDuration(animDuration).start()
            }

            getChildAt(0)?.apply {
                // The back face drifts right and fades to 0. Its removal at the end shifts the
                // indices down, so the next call again finds back, front and new at 0, 1 and 2.
                animate().translationXBy(ScreenAdapter.widthPx(18f).toFloat()).alpha(0.0f).setDuration(animDuration).setListener(RecycleListener(this@apply, this@BannerFaceView)).start()
            }
        }
    }

    // Resets the faded-out view and returns it to the pool once its animation ends
    private class RecycleListener constructor(private val child: View, val owner: BannerFaceView) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // A view's animate() returns the same animator every time, so a listener left on it
            // would recycle the view again after its next animation.
            child.animate().setListener(null)
            child.clearAnimation()
            // Clears the translation, scale and alpha left by the animations, so a reused view
            // starts from the default state.
            child.translationX = 0f
            child.scaleX = 1f
            child.scaleY = 1f
            child.alpha = 1f
            owner.removeView(child)
            owner.recycledViews.add(this@RecycleListener.child as ImageView)
        }
    }
}
