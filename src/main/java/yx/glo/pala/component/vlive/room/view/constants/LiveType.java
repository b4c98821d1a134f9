package yx.glo.pala.component.vlive.room.view.constants;

/**
 * 直播间类型
 */
public enum LiveType {

    /**
     * Constant names are lowercase, so valueOf only accepts "video" or "audio" spelled exactly.
     */
    video, // 视频类型
    audio // 语音类型
}
