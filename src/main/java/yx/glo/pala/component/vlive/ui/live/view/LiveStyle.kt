/*
 * Live broadcast styles, each carrying an Int type code.
 */
package yx.glo.pala.component.vlive.ui.live.view

/**
 * 直播样式
 */
enum class LiveStyle(val type: Int) {
    /**
     * 视频直播
     */
    VIDEO(1),

    /**
     * 音频直播
     */
    AUDIO(2),

    VIDEO_LIVE(4),

    UNKNOWN(-1)
}
