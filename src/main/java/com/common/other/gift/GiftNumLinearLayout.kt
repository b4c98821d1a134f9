/*
 * Shows a gift count as a row of digit images after a multiply-sign image. setNumberView passes
 * the count to setNum, which first hides all six digit slots and then turns one slot on for each
 * decimal digit, left to right. The image for each digit comes from switchNumImg, and the sign
 * image from switchXImg. Subclasses can override both to use another image set.
 */
package com.common.other.gift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import yx.glo.pala.R

open class GiftNumLinearLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * These views are looked up once in init. Each stays null if the inflated layout has no
     * matching id, so every use goes through a safe call.
     */
    private var ivMultiplySign: ImageView? = null
    private var ivDigit1: ImageView? = null
    private var ivDigit2: ImageView? = null
    private var ivDigit3: ImageView? = null
    private var ivDigit4: ImageView? = null
    private var ivDigit5: ImageView? = null
    private var ivDigit6: ImageView? = null

    init {
        val layoutView = LayoutInflater.from(context).inflate(R.layout.layout_gift_num_combo, this, true)
        ivMultiplySign = layoutView.findViewById(R.id.luck_gift_num_x)
        ivDigit1 = layoutView.findViewById(R.id.luck_gift_num_1)
        ivDigit2 = layoutView.findViewById(R.id.luck_gift_num_2)
        ivDigit3 = layoutView.findViewById(R.id.luck_gift_num_3)
        ivDigit4 = layoutView.findViewById(R.id.luck_gift_num_4)
        ivDigit5 = layoutView.findViewById(R.id.luck_gift_num_5)
        ivDigit6 = layoutView.findViewById(R.id.luck_gift_num_6)
    }

    /**
     * All slots are hidden first because the view is reused. Without this, a short count shown
     * after a long one would leave old digits visible. Example: showing 120 and then 7 leaves only
     * slot 1 visible, holding the 7 image.
     */
    private fun setNum(num: Int) {
        ivMultiplySign?.setImageResource(switchXImg())
        ivDigit1?.visibility = GONE
        ivDigit2?.visibility = GONE
        ivDigit3?.visibility = GONE
        ivDigit4?.visibility = GONE
        ivDigit5?.visibility = GONE
        ivDigit6?.visibility = GONE

        // Digits are read from the decimal string, so 305 becomes '3', '0', '5' and fills slots 1
        // to 3. A seventh or later digit matches no branch and is not shown.
        val c = num.toString().toCharArray()
        //逐位显示数字图片，最多6位
        for (i in c.indices) {
            if (i == 0) {
                ivDigit1?.visibility = View.VISIBLE
                ivDigit1?.setImageResource(switchNumImg(c[i].toString().toInt()))
            } else if (i == 1) {
                ivDigit2?.visibility = View.VISIBLE
                ivDigit2?.setImageResource(switchNumImg(c[i].toString().toInt()))
            } else if (i == 2) {
                ivDigit3?.visibility = View.VISIBLE
                ivDigit3?.setImageResource(switchNumImg(c[i].toString().toInt()))
            } else if (i == 3) {
                ivDigit4?.visibility = View.VISIBLE
                ivDigit4?.setImageResource(switchNumImg(c[i].toString().toInt()))
            } else if (i == 4) {
                ivDigit5?.visibility = View.VISIBLE
                ivDigit5?.setImageResource(switchNumImg(c[i].toString().toInt()))
            } else if (i == 5) {
                ivDigit6?.visibility = View.VISIBLE
                ivDigit6?.setImageResource(switchNumImg(c[i].toString().toInt()))
            }
        }
    }

    fun setNumberView(mCombo: Int) {
        setNum(mCombo)
    }

    /**
     * Maps a single digit to its drawable. Any value outside 0 to 9 returns 0, which gives the
     * slot no image.
     */
    open fun switchNumImg(mCombo: Int): Int {
        return when (mCombo) {
            0 -> R.drawable.gift_0
            1 -> R.drawable.gift_1
            2 -> R.drawable.gift_2
            3 -> R.drawable.gift_3
            4 -> R.drawable.gift_4
            5 -> R.drawable.gift_5
            6 -> R.drawable.gift_6
            7 -> R.drawable.gift_7
            8 -> R.drawable.gift_8
            9 -> R.drawable.gift_9
            else -> 0
        }
    }

    open fun switchXImg(): Int {
        return R.drawable.gift_x
    }
}
