/*
 * Scales the drawable so its width fills the view, with its top edge at the view's top, so only
 * the bottom is cropped. The matrix is recomputed on size and drawable changes and is skipped
 * while the view has no width.
 */
package yx.glo.pala.widget.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class TopAlignWidthCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private val matrix = Matrix()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateMatrix()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        updateMatrix()
    }

    private fun updateMatrix() {
        val d = drawable ?: return
        if (width == 0) return

        val viewW = width.toFloat()
        val drawableW = d.intrinsicWidth.toFloat()
        d.intrinsicHeight.toFloat()

        // For example, a 540-wide drawable in a 1080-wide view gives scale 2, so a 900-tall
        // drawable draws 1800 tall and a 1200-tall view clips the bottom 600.
        val scale = viewW / drawableW

        matrix.reset()

        // 1. 按宽度等比缩放
        matrix.setScale(scale, scale)

        // 2. Y 方向从顶部对齐（不裁剪上面，只裁剪下面）
        matrix.postTranslate(0f, 0f)

        scaleType = ImageView.ScaleType.MATRIX
        imageMatrix = matrix
    }
}
