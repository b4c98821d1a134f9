/*
 * Groups three scrolling digit views from an inflated layout into one three-digit display and
 * starts each of them on "?". initViews gives every digit the same text size, color resource and
 * DOWN mode. The timed startRunNumber staggers the stop times so the first, second and third
 * digits settle in turn, and only the third one reports completion. stopRunNumber and resetUnknown
 * send every digit back to "?".
 */
package com.velnovo.brameren.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import lucky.R

class LuckyNumberView : FrameLayout {
    private lateinit var firstLucky: LuckyScrollNumberView
    private lateinit var secondLucky: LuckyScrollNumberView
    private lateinit var thirdLucky: LuckyScrollNumberView
    /**
     * Pixel size read from luck_numberTextSize in initViews, or 30 px when the attribute is
     * absent; it reaches the children only during initViews.
     */
    var numberTextSize = 30
    var numberTextClock = R.color.luck_blue_500

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context, attrs, defStyleAttr)
    }

    private fun initViews(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.LuckyNumberView)

        // numberTextClock holds a color resource id; the child views resolve it
        numberTextClock = typedArray.getResourceId(
            R.styleable.LuckyNumberView_luck_numberTextColor, R.color.luck_blue_500
        )
        numberTextSize =
            typedArray.getDimensionPixelSize(R.styleable.LuckyNumberView_luck_numberTextSize, 30)
        typedArray.recycle()

        LayoutInflater.from(context)
            .inflate(R.layout.luck_layout_lucky_number, this, true)
        firstLucky = findViewById(R.id.luck_1)
        secondLucky = findViewById(R.id.luck_2)
        thirdLucky = findViewById(R.id.luck_3)

        // mMode must be set before resetUnknown, because updateNumber uses it to decide whether
        // topNum or bottomNum becomes the neighbor digit.
        firstLucky.mMode = LuckyScrollNumberView.Mode.DOWN
        firstLucky.mTextSize = numberTextSize
        firstLucky.mTextColor = numberTextClock
        firstLucky.resetUnknown()

        secondLucky.mMode = LuckyScrollNumberView.Mode.DOWN
        secondLucky.mTextSize = numberTextSize
        secondLucky.mTextColor = numberTextClock
        secondLucky.resetUnknown()

        thirdLucky.mMode = LuckyScrollNumberView.Mode.DOWN
        thirdLucky.mTextSize = numberTextSize
        thirdLucky.mTextColor = numberTextClock
        thirdLucky.resetUnknown()
    }

    fun drawWinNum(firstNum: Int, secondNum: Int, thirdNum: Int) {
        firstLucky.drawNumber(firstNum, firstNum)
        secondLucky.drawNumber(secondNum, secondNum)
        thirdLucky.drawNumber(thirdNum, thirdNum)
    }

    fun resetUnknown() {
        // A cancelled child animator already calls the child's resetUnknown; the explicit calls
        // below also cover digits that were never started.
        stopRunNumber()
        firstLucky.resetUnknown()
        secondLucky.resetUnknown()
        thirdLucky.resetUnknown()
    }

    fun startRunNumber() {
        // Long.MAX_VALUE keeps the digits rolling until stopRunNumber or another start cancels
        // them, so they never land on a value.
        firstLucky.start(0, Long.MAX_VALUE, null)
        secondLucky.start(0, Long.MAX_VALUE, null)
        thirdLucky.start(0, Long.MAX_VALUE, null)
    }

    fun stopRunNumber() {
        firstLucky.stop()
        secondLucky.stop()
        thirdLucky.stop()
    }

    fun startRunNumber(
        firstNum: Int,
        secondNum: Int,
        thirdNum: Int,
        runTime: Long,
        callBack: (() -> kotlin.Unit)?,
    ) {
        // Integer division: a runTime of 1000 gives 333, so the digits land at 333, 666 and 1000
        // ms. Each number must be in 0..9, or the child throws when its animation ends.
        val switchTime = runTime / 3
        firstLucky.start(firstNum, switchTime, null)
        secondLucky.start(secondNum, switchTime * 2, null)
        thirdLucky.start(thirdNum, runTime, callBack)
    }
}
