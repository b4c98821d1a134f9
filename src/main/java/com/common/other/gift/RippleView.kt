/*
 * Draws filled circles centred in the view. Each circle grows and fades, and two parallel lists
 * hold a radius and an alpha for each one. Each startAnimator call posts, after startDelay, one
 * new pair of list entries and a single 800 ms animator. Each update of that animator rewrites the
 * entries at the index it captured and invalidates, so onDraw repaints every entry. stopAnimator
 * cancels the animators and resets the index, and cleanView also shrinks both lists back to their
 * single starting entry.
 */
package com.common.other.gift

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Shader
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import app.log.Logger2

/**
 * @Description: 同频 声波
 */
class RippleView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {
    /**
     * One paint is shared by every circle: onDraw changes only its alpha per circle, and layout
     * replaces its shader.
     */
    private var paint: Paint
    /**
     * radii and alphas are parallel, because onDraw reads alphas[i] for each radii index, so they
     * must grow and be cleared together.
     */
    private var radii: ArrayList<Float>
    private var alphas: ArrayList<Int>
    /**
     * Every started animator is kept here so stopAnimator can cancel it.
     */
    private var animators: ArrayList<ValueAnimator> = arrayListOf()
    private var duration: Long = 800L

    //设置波纹起点颜色
    private var startColor = Color.parseColor("#FFD048")

    //设置波纹结点颜色
    private var endColor = Color.parseColor("#FFD048")

    //波纹间隔时长
    private var startDelay = 0L

    //波纹间隔距离
    private var rippleSpacing = 20

    /**
     * This is the slot in radii and alphas that the next created animator will drive; it goes up
     * after each start and stopAnimator sets it back to 0.
     */
    private var rippleIndex = 0

    private var currentCanvas: Canvas? = null

    /**
     * Both lists begin with one entry of radius 0 and full alpha, which shows nothing until an
     * animator grows it.
     */
    init {

        paint = Paint()
        paint.color = startColor
        paint.isAntiAlias = false
        paint.style = Paint.Style.FILL

        radii = ArrayList()
        radii.add(0f)
        alphas = ArrayList()
        alphas.add(255)
    }

    /**
     * 创建属性动画
     * @param index 波纹序号 --->  更新透明度与波纹岛半径
     */
    private fun createAnimator(index: Int): ValueAnimator {
        // The fraction runs once from 0 to 1 over duration, with no repeat.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = duration
        animator.repeatCount = 0
        //给属性动画添加修改透明度和波纹岛半径事件
        animator.addUpdateListener { animation ->
            val alpha = animation.animatedValue as Float
            // Alpha fades in a straight line while the radius grows from 100 px: for width 500 at
            // fraction 0.5, alpha is 127 and the radius is 100 * 0.5 + 100 = 150.
            alphas[index] = (255 * (1 - alpha)).toInt()
            radii[index] = width / 5.0f * alpha + 100f
            invalidate()
        }
        return animator
    }

    /**
     * 延迟一定时间后:
     * 1. 生成一个新的透明度数值
     * 2. 生成一个新的半径
     * 3. 创建动画(根据上面的两个变量的序号更新透明度和半径)
     * 4. 动画开始(添加到动画Array中)
     * 5. 每次动画开始时，序号 ++
     */

    private fun addRipple() {
        // Handler() binds to the looper of the calling thread, so the block runs as a later
        // message on that thread even when startDelay is 0.
        val handler = Handler()
        handler.postDelayed({
            alphas.add(255)
            radii.add(0f)
            // The animator captures rippleIndex here and keeps updating that slot after the
            // counter moves on.
            val animator = createAnimator(rippleIndex)
            Logger2.log("测试礼物", "创建动画")
            animator.start()
            animators.add(animator)
            ++rippleIndex
        }, startDelay)


    }

    /**
     * Cancels running ripples and returns both lists to the single starting entry.
     */
    fun cleanView() {
        stopAnimator()
        radii.clear()
        radii.add(0f)
        alphas.clear()
        alphas.add(255)
        invalidate()

    }

    @SuppressLint("DrawAllocation")
    override fun layout(l: Int, t: Int, r: Int, b: Int) {
        super.layout(l, t, r, b)
        // The gradient runs across from l to r at half of b; startColor and endColor hold the same
        // value, so the fill looks uniform.
        val radius: Float = b / 2.0f
        val shader = LinearGradient(
            l.toFloat(),
            radius,
            r.toFloat(),
            radius, intArrayOf(startColor, endColor), null,
            Shader.TileMode.CLAMP
        )
        paint.shader = shader
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Cancelling on detach stops the update listeners from invalidating a view that is no longer
     * attached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimator()

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each entry is drawn at the view centre with its own alpha, and later entries paint over
        // earlier ones.
        currentCanvas = canvas
        //绘制波纹

        for (i in 0 until radii.size) {
            paint.alpha = alphas[i]
            canvas.drawCircle(width / 2.0f, height / 2.0f, radii[i], paint)
        }
    }

    fun startAnimator() {
        addRipple()
    }

    //停止动画
    fun stopAnimator() {
        // After the index is reset, the next ripple drives slot 0 again.
        rippleIndex = 0
        for (animator in animators) animator.cancel()
        invalidate()
        clearAnimation()
    }
}
