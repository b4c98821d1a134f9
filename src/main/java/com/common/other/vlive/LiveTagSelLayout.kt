/*
 * A FrameLayout that shows a four-column grid of live tags, lets the user pick at most one, and
 * shows that pick with its icon and name in a header. Taps on the grid go through the adapter's
 * child-click listener. That listener updates selData, rewrites each tag's selected flag,
 * resubmits the list and then calls changeSelTag to redraw the header. setInitData supplies the
 * data and takes the first tag already flagged 1 as the selection, hiding the grid when it finds
 * one. The header icon and text toggle the grid through showOrHide, which only swaps visibility,
 * while collapse and expand animate a view's height instead.
 */
package com.common.other.vlive

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Transformation
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.LiveTagSelectBinding
import app.util.ImageLoader
import yx.glo.pala.R
import yx.glo.pala.component.vlive.adapter.SelTagAdapter
import yx.glo.pala.data.bean.http.LiveTypeConfigResponse

class LiveTagSelLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var selAdapter: SelTagAdapter? = null
    /**
     * Holds the same list object that setInitData receives, and the click handler indexes it by
     * adapter position, so it has to stay in step with the adapter's data.
     */
    var dataList: ArrayList<LiveTypeConfigResponse.LiveTag> = arrayListOf()
    var selData: LiveTypeConfigResponse.LiveTag? = null
    /**
     * Starts true, and setInitData sets it false when a preselected tag hides the grid, so the
     * first header tap then opens the grid.
     */
    private var expanded: Boolean = true
    private var binding: LiveTagSelectBinding? = null

    init {
        initViews(context, attrs, defStyleAttr)
    }

    private fun initViews(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        binding = LiveTagSelectBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.recyclerView?.layoutManager = GridLayoutManager(context, 4)
        selAdapter = SelTagAdapter()
        binding?.recyclerView?.adapter = selAdapter

        // The position is used directly as an index into dataList, which relies on the adapter
        // showing that same list in the same order.
        selAdapter?.setOnItemChildClickListener { _, _, position ->
            selData?.let {
                // Tapping the already selected tag clears the selection
                if (dataList[position] == it) {
                    selData = null
                    dataList.forEach {
                        it.selected = 0
                    }
                    selAdapter?.setNewData(dataList)
                    changeSelTag()
                    return@setOnItemChildClickListener
                }
                // Tapping a different tag replaces the current selection instead of adding to it.
                selData = dataList[position]
            } ?: run {
                selData = dataList[position]
            }
            // Flags are recomputed by id, so every tag whose id matches the selection gets 1 and
            // the rest get 0. For example, with ids 3, 5 and 7 and 5 selected, tapping 7 yields
            // flags 0, 0, 1.
            dataList.forEach {
                val c = selData
                if (c != null && c.id == it.id) {
                    it.selected = 1
                } else {
                    it.selected = 0
                }
            }
            selAdapter?.setNewData(dataList)
            changeSelTag()
        }
        binding?.selectShowIcon?.setOnClickListener {
            showOrHide()
        }
        binding?.selectText?.setOnClickListener {
            showOrHide()
        }
    }

    /**
     * Redraws the header from selData alone: the icon is shown only for a selection with a
     * non-empty icon, and with no selection the text is cleared and tinted half-transparent white.
     */
    fun changeSelTag() {
        if (selData != null && !selData!!.icon.isNullOrEmpty()) {
            binding?.selectImage?.visibility = View.VISIBLE
            ImageLoader.loadDefaultPlaceholder(binding?.selectImage, selData?.icon)
        } else {
            binding?.selectImage?.visibility = View.GONE
        }
        if (selData != null) {
            binding?.selectText?.setText(selData!!.tag)
            binding?.selectText?.setTextColor(Color.WHITE)
        } else {
            binding?.selectImage?.visibility = View.GONE
            binding?.selectText?.setText("")
            binding?.selectText?.setTextColor(Color.parseColor("#80ffffff"))
        }
    }

    /**
     * The duration is one millisecond per dp of height, so 300 px at density 2.0 gives 150 ms.
     */
    fun collapse(v: View) {
        // 开启折叠动画
        val initialHeight = v.measuredHeight
        val collapseAnimation = CollapseAnimation(v, initialHeight)
        collapseAnimation.duration =
            (initialHeight / v.context.resources.displayMetrics.density).toInt().toLong()
        collapseAnimation.interpolator = DecelerateInterpolator()
        v.startAnimation(collapseAnimation)
    }

    fun expand(v: View) {
        // 开启展开动画
        val parentView = v.parent as View
        // Measures the view at the parent's exact width with unbounded height to learn its full
        // content height before shrinking it.
        v.measure(
            MeasureSpec.makeMeasureSpec(parentView.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val finalHeight = v.measuredHeight
        // Starting from a height of 1 px lets the view become visible without first showing at its
        // full height.
        v.layoutParams.height = 1
        v.visibility = View.VISIBLE

        val expandAnimation = ExpandAnimation(v, finalHeight)
        expandAnimation.interpolator = DecelerateInterpolator()
        expandAnimation.duration =
            (finalHeight / v.context.resources.displayMetrics.density).toInt().toLong()
        v.startAnimation(expandAnimation)
    }

    fun setInitData(dataList: List<LiveTypeConfigResponse.LiveTag>?) {
        dataList?.let {
            // The cast requires the caller's list to be an ArrayList, and any other List type
            // throws ClassCastException here.
            this.dataList = it as ArrayList<LiveTypeConfigResponse.LiveTag>
            selAdapter?.setNewData(it)
            // The first tag flagged 1 becomes the selection, and the grid is hidden and marked
            // collapsed so only the header shows.
            for (tag in dataList) {
                if (tag.selected == 1) {
                    selData = tag
                    binding?.recyclerView?.visibility = View.GONE
                    expanded = false
                    break
                }
            }
            if (selData == null) {
                binding?.recyclerView?.visibility = View.VISIBLE
            } else {
                // Switches to the pull-down arrow to match the hidden grid.
                context?.let {
                    binding?.selectShowIcon?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_pulldown))
                }
            }
            changeSelTag()
        }
    }

    /**
     * Flips expanded and swaps the arrow to match: pull-down when the grid is hidden, pull-up when
     * it is shown.
     */
    fun showOrHide() {
        if (expanded) {
            expanded = false
            context?.let {
                binding?.selectShowIcon?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_pulldown))
            }
            binding?.recyclerView?.visibility = View.GONE
        } else {
            expanded = true
            context?.let {
                binding?.selectShowIcon?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_pullup))
            }
            binding?.recyclerView?.visibility = View.VISIBLE
        }
    }

    // 折叠动画Animation
    private class CollapseAnimation(private val view: View, private val startHeight: Int) :
        Animation() {

        /**
         * The height falls linearly with the interpolated time, so a startHeight of 200 at 0.25
         * gives 150. At exactly 1 the view is set to GONE and its height is not set again.
         */
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if (interpolatedTime == 1f) {
                view.visibility = View.GONE
            } else {
                Log.e("TAG", "applyTransformation:collapse==========${interpolatedTime.toInt()} ")
                view.layoutParams.height =
                    startHeight - (startHeight * interpolatedTime).toInt()
                view.requestLayout()
            }
        }

        /**
         * Returning true tells the framework that this animation changes the view's bounds, not
         * just how it is drawn.
         */
        override fun willChangeBounds(): Boolean {
            return true
        }
    }

    // 展开动画Animation
    private class ExpandAnimation(private val view: View, private val startHeight: Int) :
        Animation() {

        /**
         * At 0.5, a target height of 200 gives 100. At the end the height becomes WRAP_CONTENT, so
         * later content changes resize the view normally.
         */
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            Log.e("TAG", "applyTransformation:==========${interpolatedTime.toInt()} ")
            view.layoutParams.height =
                if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (startHeight * interpolatedTime).toInt()
            view.requestLayout()
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }

}
