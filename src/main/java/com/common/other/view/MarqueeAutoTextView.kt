/*
 * Scrolls its text as an endless single-line marquee without holding real focus. isFocused always
 * reports true, which the marquee needs, and the marquee settings are applied each time the view
 * attaches to a window.
 */
package com.common.other.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 描述：自动跑马灯
 */
class MarqueeAutoTextView : AppCompatTextView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(
        context, attrs, 0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    )

    override fun isFocused(): Boolean {
        return true
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }


    /**
     * Left without a super call, so TextView's own window-focus handling, which can start or stop
     * the marquee, is skipped.
     */
    @SuppressLint("MissingSuperCall")
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A limit of -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1)
        ellipsize = TextUtils.TruncateAt.MARQUEE
        setSingleLine(true)
        setFocusableInTouchMode(true)
        setHorizontallyScrolling(true)

    }
}
