/*
 * Shows up to three seat-count options, for four, six and nine seats, and keeps the chosen one in
 * seatType. setMc_num_arr stores the seat tags and rebuilds the view. An option is shown only if
 * some tag has its value, and a tag with selected == 1 sets the starting choice. Both that rebuild
 * and taps on an option end in onSelctedType, which restyles the options and reports the type to
 * the listener set by setLiveaction.
 */
package com.common.other.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import yx.glo.pala.R
import yx.glo.pala.data.bean.http.LiveTypeConfigResponse.SeatTag
import yx.glo.pala.databinding.LayoutSeatViewBinding

class LiveSeatLayout : ConstraintLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * This body runs after the property initializers, so the binding set here is kept. seatTags is
     * still null, so updateSeats only wires the clicks and styles the default SEAT_SIX.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        binding = LayoutSeatViewBinding.inflate(LayoutInflater.from(context), this, true)
        updateSeats()
    }

    private val logTag: String = LiveSeatLayout::class.java.simpleName

    private var listener: SeatTypeListener? = null

    private var seatTags: List<SeatTag?>? = null

    private var binding: LayoutSeatViewBinding? = null

    /**
     * Starts as SEAT_SIX and keeps its last value when no tag has selected == 1.
     */
    var seatType: LiveSeatType = LiveSeatType.SEAT_SIX

    private fun updateSeats() {
        val mBinding = binding ?: return

        // With null tags the options keep their current visibility. With a list, all three are
        // hidden first and shown again only for matching values, so an empty list hides them all;
        // the layout itself is made visible either way.
        seatTags?.apply seats@{
            visibility = View.VISIBLE
            mBinding.apply {
                layoutFour.visibility = View.GONE
                layoutSix.visibility = View.GONE
                layoutNine.visibility = View.GONE
                for (entity in this@seats) {
                    // Null tags and values other than 4, 6 or 9 are skipped; if several tags are
                    // selected, the last one in the list wins.
                    entity ?: continue
                    if (entity.value == 4) {
                        layoutFour.visibility = View.VISIBLE
                        if (entity.selected == 1) {
                            seatType = LiveSeatType.SEAT_FOUR
                        }
                    } else if (entity.value == 6) {
                        if (entity.selected == 1) {
                            seatType = LiveSeatType.SEAT_SIX
                        }
                        layoutSix.visibility = View.VISIBLE
                    } else if (entity.value == 9) {
                        if (entity.selected == 1) {
                            seatType = LiveSeatType.SEAT_NINE
                        }
                        layoutNine.visibility = View.VISIBLE
                    }
                }
                visibility = View.VISIBLE
            }

        }

        // Reassigned on every rebuild; setOnClickListener replaces the previous handler rather
        // than adding one.
        mBinding.apply {
            layoutFour.setOnClickListener { selectFour(this@LiveSeatLayout, it) }
            layoutSix.setOnClickListener { selectSix(this@LiveSeatLayout, it) }
            layoutNine.setOnClickListener { selectNine(this@LiveSeatLayout, it) }
        }

        // Called even when seatType is unchanged. For example, tags [4, 6 selected] give SEAT_SIX,
        // a restyle and one listener call.
        onSelctedType(seatType)
    }

    /**
     * 选择四人模式
     */
    private fun selectFour(it: LiveSeatLayout, v: View) {
        it.onSelctedType(LiveSeatType.SEAT_FOUR)
    }

    /**
     * 选择六人模式
     */
    private fun selectSix(it: LiveSeatLayout, v: View) {
        it.onSelctedType(LiveSeatType.SEAT_SIX)
    }

    /**
     * 选择九人模式
     */
    private fun selectNine(it: LiveSeatLayout, v: View) {
        it.onSelctedType(LiveSeatType.SEAT_NINE)
    }

    fun getTAG(): String {
        return logTag
    }

    fun onSelctedType(type: LiveSeatType) {
        seatType = type

        // All three options are dimmed and unselected first, then only the option for type is lit,
        // so exactly one shows as chosen.
        binding?.apply {
            tvLiveFour.setTextColor(resources.getColor(R.color.white_alpha_40))
            tvLiveSix.setTextColor(resources.getColor(R.color.white_alpha_40))
            tvLiveNine.setTextColor(resources.getColor(R.color.white_alpha_40))
            ivLiveFour.isSelected = false
            ivLiveSix.isSelected = false
            ivLiveNine.isSelected = false
            when (type) {
                LiveSeatType.SEAT_FOUR -> {
                    tvLiveFour.setTextColor(resources.getColor(R.color.white))
                    ivLiveFour.isSelected = true
                }

                LiveSeatType.SEAT_SIX -> {
                    tvLiveSix.setTextColor(resources.getColor(R.color.white))
                    ivLiveSix.isSelected = true
                }

                LiveSeatType.SEAT_NINE -> {
                    tvLiveNine.setTextColor(resources.getColor(R.color.white))
                    ivLiveNine.isSelected = true
                }
            }
        }

        // Fires on every call, including when the same type is chosen again.
        listener?.onSeatTypeSelected(type)
    }

    enum class LiveSeatType(var id: Int) {
        SEAT_FOUR(4), SEAT_SIX(6), SEAT_NINE(9),
    }

    /**
     * Scales dp by the screen density; for example, 10 dp at density 2.0 gives 20f.
     */
    fun dp2px(value: Int): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics)
    }

    interface SeatTypeListener {
        fun onSeatTypeSelected(seatType: LiveSeatType)
    }

    fun getLiveaction(): SeatTypeListener? {
        return listener
    }

    fun setLiveaction(listener: SeatTypeListener?) {
        this.listener = listener
    }

    fun getMc_num_arr(): List<SeatTag?>? {
        return seatTags
    }

    /**
     * Re-runs updateSeats, which may change seatType.
     */
    fun setMc_num_arr(seatTags: List<SeatTag?>?) {
        this.seatTags = seatTags
        updateSeats()
    }
}
