/*
 * A horizontal row of star ImageViews, each showing its own copy of a layered star drawable. The
 * clip level of the drawable's progress layer gives a full, partial or empty fill. Count, size,
 * spacing and rating come from attributes once in init, and setRating rebuilds every child from
 * the stored rating.
 */
package yx.glo.pala.widget.view

import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import attrs.AttrStyleables
import yx.glo.pala.R

class CustomRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var rating: Float = 0f
    /**
     * The defaults are converted from dp to pixels with the screen density, so a density of 2
     * gives 40 px stars with an 8 px gap.
     */
    private var starSize: Int = dpToPx(20)
    private var starMargin: Int = dpToPx(4)
    private var starCount: Int = 5


    init {
        orientation = HORIZONTAL
        val ta = context.obtainStyledAttributes(attrs, AttrStyleables.CustomRatingBar)
        rating = ta.getFloat(1, 0f)
        starSize = ta.getDimensionPixelSize(3, starSize)
        starMargin = ta.getDimensionPixelSize(4, starMargin)
        starCount = ta.getInt(0, starCount)
        ta.recycle()

        rebuildStars()
    }

    private fun rebuildStars() {
        // Clears the old stars so that repeated rebuilds replace the row instead of appending to
        // it.
        removeAllViews()

        for (i in 0 until starCount) {
            val iconView = ImageView(context).apply {
                val drawable =
                    ContextCompat.getDrawable(context, R.drawable.star_popularity)?.mutate()
                var clipLevel = 0

                if (drawable is LayerDrawable) {
                    val position = i.toFloat()
                    // ClipDrawable levels run from 0 to 10000. With rating 2.5, stars 0 and 1 get
                    // 10000, star 2 gets 0.5 of that (5000), and stars 3 and 4 stay at 0.
                    if (position < rating) {
                        val fill = if (position + 1 > rating) rating - position else 1f
                        clipLevel = (10000 * fill).toInt()
                    }

                    // If the layer is missing or is not a ClipDrawable, the star is shown as the
                    // drawable comes.
                    val clipDrawable = drawable.findDrawableByLayerId(android.R.id.progress) as? ClipDrawable
                    clipDrawable?.level = clipLevel
                }
                setImageDrawable(drawable)
            }

            val layoutParams = LayoutParams(starSize, starSize).apply {
                // The margin goes only between stars, never before the first one.
                if (i > 0) setMarginStart(starMargin)
            }

            iconView.layoutParams = layoutParams
            addView(iconView)
        }
    }

    private fun dpToPx(dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()

    fun setRating(value: Float) {
        // No clamping is done: a rating above starCount fills every star, and a negative rating
        // leaves all of them empty.
        rating = value
        rebuildStars()
    }
}
