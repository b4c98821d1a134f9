package com.common.other.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The layer over a short video's page: a tap on it asks the page to pause or resume the video
 * (through the callback set with [setVideoPlayCallBack]).
 */
class VideoExtendInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var videoPlayCallBack: (() -> Unit)? = null

    init {
        setOnClickListener { videoPlayCallBack?.invoke() }
    }

    fun setVideoPlayCallBack(callBack: () -> Unit) {
        videoPlayCallBack = callBack
    }
}
