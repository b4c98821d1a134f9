/*
 * Draws a horizontal rounded bar in three passes: a background fill, a gradient-filled progress
 * part clipped to the rounded outline, and a border stroke. progress is the value that is drawn.
 * setProgress either animates it through a ValueAnimator whose updates assign progress and
 * invalidate, or sets it at once. All shapes and the shader are rebuilt from the fields in every
 * onDraw, so setters only need to invalidate.
 */
package yx.glo.pala.widget.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import attrs.AttrStyleables

class GradientRoundProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 画笔
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    // 参数
    private var progress = 0f
    /**
     * The last requested value. In init it seeds progress directly, so a value set in XML is drawn
     * without animation.
     */
    private var targetProgress = 0f
    private var cornerRadius = 20f
    private var strokeWidth = 4f
    private var borderColor = Color.BLACK
    private var backgroundColor = Color.GRAY
    /**
     * Start and end colors of the gradient, in that order.
     */
    private var gradientColors = intArrayOf(Color.RED, Color.YELLOW)
    private var animationDuration = 500L
    /**
     * Kept so that a new setProgress can cancel a running animation. Cancelling leaves progress at
     * its current value, and the next animation starts from there.
     */
    private var progressAnimator: ValueAnimator? = null
    private var orientation = GradientOrientation.TOP_TO_BOTTOM

    // 渐变方向
    enum class GradientOrientation(val value: Int) {
        LEFT_TO_RIGHT(0),   // 从左到右
        RIGHT_TO_LEFT(1),   // 从右到左
        TOP_TO_BOTTOM(2),   // 从上到下
        BOTTOM_TO_TOP(3);   // 从下到上

        companion object {
            /**
             * Unknown values map to LEFT_TO_RIGHT. When XML attributes are present but no
             * orientation is set, the fallback of 0 also gives LEFT_TO_RIGHT. Without attributes,
             * the property default TOP_TO_BOTTOM stays.
             */
            fun fromValue(value: Int): GradientOrientation {
                // 遍历枚举值，找到第一个匹配的值
                return values().firstOrNull { it.value == value } ?: LEFT_TO_RIGHT
            }
        }
    }

    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(attrs, AttrStyleables.GradientRoundProgressBar)
            targetProgress = ta.getFloat(8, 0f)
            cornerRadius = ta.getDimension(4, cornerRadius)
            strokeWidth = ta.getDimension(3, strokeWidth)
            borderColor = ta.getColor(2, borderColor)
            backgroundColor = ta.getColor(1, backgroundColor)
            gradientColors = intArrayOf(
                ta.getColor(7, Color.RED),
                ta.getColor(5, Color.YELLOW)
            )
            // Read as an int of milliseconds and widened back to Long.
            animationDuration = ta.getInt(0, animationDuration.toInt()).toLong()
            val orientationValue = ta.getInt(6, 0)
            orientation = GradientOrientation.fromValue(orientationValue)
            ta.recycle()
        }
        // 直接设置 progress 的值，而不通过 setProgress 方法
        progress = targetProgress
    }

    /**
     * 设置进度，并使用动画过渡
     * @param value 进度值 0.0-1.0
     * @param animate 是否使用动画 (默认为 true)
     */
    fun setProgress(value: Float, animate: Boolean = true) {
        // Out-of-range input is clamped: 1.3 becomes 1 and -0.2 becomes 0.
        val clamped = value.coerceIn(0f, 1f)
        progressAnimator?.cancel()
        if (animate) {
            // Animates from the value currently drawn, so an interrupted animation continues from
            // where it stopped instead of jumping.
            val animator = ValueAnimator.ofFloat(progress, clamped)
            animator.duration = animationDuration
            animator.addUpdateListener { updateProgressFromAnimator(it) }
            animator.start()
            progressAnimator = animator
        } else {
            progress = clamped
            invalidate()
        }
        targetProgress = clamped
    }

    /**
     * 设置渐变方向
     * @param orientation 渐变方向
     */
    fun setGradientOrientation(orientation: GradientOrientation) {
        this.orientation = orientation
        invalidate()
    }

    /**
     * 从 ValueAnimator 更新进度
     */
    private fun updateProgressFromAnimator(animator: ValueAnimator) {
        progress = animator.animatedValue as Float
        invalidate()
    }

    /**
     * 设置背景颜色
     * @param color 背景颜色
     */
    fun setBackgroundColorCustom(@ColorInt color: Int) {
        backgroundColor = color
        invalidate()
    }

    /**
     * 设置边框颜色和宽度
     * @param widthPx 边框宽度 (px)
     * @param color 边框颜色
     */
    fun setBorder(widthPx: Float, @ColorInt color: Int) {
        strokeWidth = widthPx
        borderColor = color
        invalidate()
    }

    /**
     * 设置圆角半径
     * @param radiusPx 圆角半径 (px)
     */
    fun setCornerRadius(radiusPx: Float) {
        cornerRadius = radiusPx
        invalidate()
    }

    /**
     * 设置动画时长
     * @param duration 动画时长 (ms)
     */
    fun setAnimationDuration(duration: Long) {
        // No invalidate is needed because only animations started afterwards use the new duration.
        this.animationDuration = duration
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width.toFloat()
        val height = height.toFloat()
        // The stroke is centered on the shape's edge, so insetting by half its width keeps the
        // whole border inside the view.
        val inset = strokeWidth / 2
        // Caps the radius at half the height so the ends are at most semicircles. A height of 30
        // with cornerRadius 20 gives 15.
        val radius = cornerRadius.coerceAtMost(height / 2)

        // 背景
        backgroundPaint.color = backgroundColor
        val backgroundRect = RectF(inset, inset, width - inset, height - inset)
        canvas.drawRoundRect(backgroundRect, radius, radius, backgroundPaint)

        val progressPath = Path().apply {
            addRoundRect(backgroundRect, radius, radius, Path.Direction.CW)
        }
        canvas.save()
        // Clipping to the background outline keeps the progress fill inside the rounded ends.
        canvas.clipPath(progressPath)

        // 进度
        val progressWidth = (width - strokeWidth) * progress
        if (progressWidth > 0) {
            // 根据渐变方向创建不同的 Shader
            val shader = when (orientation) {
                // Each gradient spans the whole view, not just the filled part, so a half-filled
                // left-to-right bar shows only the first half of the color range.
                GradientOrientation.LEFT_TO_RIGHT ->
                    LinearGradient(0f, 0f, width, 0f, gradientColors, null, Shader.TileMode.CLAMP)
                GradientOrientation.RIGHT_TO_LEFT ->
                    LinearGradient(width, 0f, 0f, 0f, gradientColors, null, Shader.TileMode.CLAMP)
                GradientOrientation.TOP_TO_BOTTOM ->
                    LinearGradient(0f, 0f, 0f, height, gradientColors, null, Shader.TileMode.CLAMP)
                GradientOrientation.BOTTOM_TO_TOP ->
                    LinearGradient(0f, height, 0f, 0f, gradientColors, null, Shader.TileMode.CLAMP)
            }
            progressPaint.shader = shader
            val progressRect = RectF(inset, inset, inset + progressWidth, height - inset)
            // All eight values (an x and y radius per corner) are equal, so the filled part's
            // leading edge is rounded too.
            val radii = FloatArray(8) { radius } // Use full radius for all corners
            val progressPath = Path().apply {
                addRoundRect(progressRect, radii, Path.Direction.CW)
            }
            canvas.drawPath(progressPath, progressPaint)
        }

        // 边框
        if (strokeWidth > 0) {
            borderPaint.color = borderColor
            borderPaint.strokeWidth = strokeWidth
            val borderRect = RectF(inset, inset, width - inset, height - inset)
            canvas.drawRoundRect(borderRect, radius, radius, borderPaint)
        }
    }
}
