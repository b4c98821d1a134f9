/*
 * Chooses the digit and multiplier-sign images for a combo counter according to a stored level,
 * and gives a display scale for that level. setNumberView(dan, combo) stores the level first and
 * then hands the combo to the inherited setNumberView. The two overrides then read that stored
 * level. Levels 1 to 5 map to the dan_0 to dan_4 image sets, and any other level falls back to the
 * dan_0 set.
 */
package com.common.other.gift

import android.content.Context
import android.util.AttributeSet
import yx.glo.pala.R

/**
 * 房间礼物数字View
 */
class RoomGiftNumLinearLayout : GiftNumLinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * With clipChildren false, child views can draw past this layout's bounds, for example when
     * they are scaled up.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        clipChildren = false
    }

    /**
     * Starts at 0, which switchNumImg and switchXImg treat like level 1 but scale treats like the
     * largest case.
     */
    private var danLevel = 0

    /**
     * Levels 1 to 4 give 1.0, 1.125, 1.25 and about 1.333; level 5, level 0 and any other value
     * give 1.5. For example, level 3 returns 1.25.
     */
    fun scale(): Float {
        return when (danLevel) {
            1 -> 1.0f
            2 -> 1.125f
            3 -> 1.25f
            4 -> 1.3333334f
            else -> 1.5f
        }
    }

    /**
     * The level is written before delegating, so any call the inherited setNumberView makes to
     * switchNumImg or switchXImg already sees the new level.
     */
    fun setNumberView(dan: Int, mCombo: Int) {
        danLevel = dan
        setNumberView(mCombo)
    }

    /**
     * mCombo must be a single digit from 0 to 9; any other value, such as a negative or two-digit
     * number, returns 0 instead of a drawable. Level n selects set dan_(n-1), so level 2 with
     * digit 7 returns live_gift_num_dan_1_7.
     */
    override fun switchNumImg(mCombo: Int): Int {
        return when (danLevel) {
            // Level 1 uses the dan_0 digits, the same set as the fallback branch below.
            1 -> {
                when (mCombo) {
                    0 -> R.drawable.live_gift_num_dan_0_0
                    1 -> R.drawable.live_gift_num_dan_0_1
                    2 -> R.drawable.live_gift_num_dan_0_2
                    3 -> R.drawable.live_gift_num_dan_0_3
                    4 -> R.drawable.live_gift_num_dan_0_4
                    5 -> R.drawable.live_gift_num_dan_0_5
                    6 -> R.drawable.live_gift_num_dan_0_6
                    7 -> R.drawable.live_gift_num_dan_0_7
                    8 -> R.drawable.live_gift_num_dan_0_8
                    9 -> R.drawable.live_gift_num_dan_0_9
                    else -> 0
                }
            }
            2 -> {
                when (mCombo) {
                    0 -> R.drawable.live_gift_num_dan_1_0
                    1 -> R.drawable.live_gift_num_dan_1_1
                    2 -> R.drawable.live_gift_num_dan_1_2
                    3 -> R.drawable.live_gift_num_dan_1_3
                    4 -> R.drawable.live_gift_num_dan_1_4
                    5 -> R.drawable.live_gift_num_dan_1_5
                    6 -> R.drawable.live_gift_num_dan_1_6
                    7 -> R.drawable.live_gift_num_dan_1_7
                    8 -> R.drawable.live_gift_num_dan_1_8
                    9 -> R.drawable.live_gift_num_dan_1_9
                    else -> 0
                }
            }
            3 -> {
                when (mCombo) {
                    0 -> R.drawable.live_gift_num_dan_2_0
                    1 -> R.drawable.live_gift_num_dan_2_1
                    2 -> R.drawable.live_gift_num_dan_2_2
                    3 -> R.drawable.live_gift_num_dan_2_3
                    4 -> R.drawable.live_gift_num_dan_2_4
                    5 -> R.drawable.live_gift_num_dan_2_5
                    6 -> R.drawable.live_gift_num_dan_2_6
                    7 -> R.drawable.live_gift_num_dan_2_7
                    8 -> R.drawable.live_gift_num_dan_2_8
                    9 -> R.drawable.live_gift_num_dan_2_9
                    else -> 0
                }
            }
            4 -> {
                when (mCombo) {
                    0 -> R.drawable.live_gift_num_dan_3_0
                    1 -> R.drawable.live_gift_num_dan_3_1
                    2 -> R.drawable.live_gift_num_dan_3_2
                    3 -> R.drawable.live_gift_num_dan_3_3
                    4 -> R.drawable.live_gift_num_dan_3_4
                    5 -> R.drawable.live_gift_num_dan_3_5
                    6 -> R.drawable.live_gift_num_dan_3_6
                    7 -> R.drawable.live_gift_num_dan_3_7
                    8 -> R.drawable.live_gift_num_dan_3_8
                    9 -> R.drawable.live_gift_num_dan_3_9
                    else -> 0
                }
            }
            // Level 5 is the highest level with its own set, dan_4.
            5 -> {
                when (mCombo) {
                    0 -> R.drawable.live_gift_num_dan_4_0
                    1 -> R.drawable.live_gift_num_dan_4_1
                    2 -> R.drawable.live_gift_num_dan_4_2
                    3 -> R.drawable.live_gift_num_dan_4_3
                    4 -> R.drawable.live_gift_num_dan_4_4
                    5 -> R.drawable.live_gift_num_dan_4_5
                    6 -> R.drawable.live_gift_num_dan_4_6
                    7 -> R.drawable.live_gift_num_dan_4_7
                    8 -> R.drawable.live_gift_num_dan_4_8
                    9 -> R.drawable.live_gift_num_dan_4_9
                    else -> 0
                }
            }
            else -> {
                // Levels outside 1 to 5, including the default 0, reuse the level 1 digits.
                when (mCombo) {
                    0 -> R.drawable.live_gift_num_dan_0_0
                    1 -> R.drawable.live_gift_num_dan_0_1
                    2 -> R.drawable.live_gift_num_dan_0_2
                    3 -> R.drawable.live_gift_num_dan_0_3
                    4 -> R.drawable.live_gift_num_dan_0_4
                    5 -> R.drawable.live_gift_num_dan_0_5
                    6 -> R.drawable.live_gift_num_dan_0_6
                    7 -> R.drawable.live_gift_num_dan_0_7
                    8 -> R.drawable.live_gift_num_dan_0_8
                    9 -> R.drawable.live_gift_num_dan_0_9
                    else -> 0
                }
            }
        }
    }

    /**
     * Uses the same level-to-set mapping as switchNumImg but returns that set's x image; unknown
     * levels also fall back to dan_0_x.
     */
    override fun switchXImg(): Int {
        return when (danLevel) {
            1 -> { R.drawable.live_gift_num_dan_0_x}
            2 -> { R.drawable.live_gift_num_dan_1_x}
            3 -> { R.drawable.live_gift_num_dan_2_x}
            4 -> { R.drawable.live_gift_num_dan_3_x}
            5 -> { R.drawable.live_gift_num_dan_4_x}
            else -> { R.drawable.live_gift_num_dan_0_x}
        }
    }
}
