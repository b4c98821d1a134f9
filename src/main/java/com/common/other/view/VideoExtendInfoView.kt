package com.common.other.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import yx.glo.pala.data.bean.http.dynamic.MatchVShowResponse
import android.widget.TextView

/**
 * The layer over a short video's page: a tap on it asks the page to pause or resume the video
 * (through the callback set with [setVideoPlayCallBack]).
 */
class VideoExtendInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var videoPlayCallBack: (() -> Unit)? = null

    // The comment count of the video, at the bottom end of the layer.
    private val commentNumView = TextView(context).also {
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM))
    }

    init {
        setOnClickListener { videoPlayCallBack?.invoke() }
    }

    fun setVideoPlayCallBack(callBack: () -> Unit) {
        videoPlayCallBack = callBack
    }

    /** The user whose video this layer lies over, and that video's place in the pager. */
    private var user: MatchVShowResponse.VSHowUserInfo? = null
    private var position: Int = RecyclerView.NO_POSITION

    /** The page's holder binds the layer to the video it shows. */
    fun onHolder(data: MatchVShowResponse.VSHowUserInfo, position: Int) {
        user = data
        this.position = position
    }

    /** Shows the comment count the comment screen handed back. */
    fun refreshCommentNum(count: Int) {
        commentNumView.text = count.toString()
    }
}
