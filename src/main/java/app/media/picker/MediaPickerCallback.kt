/*
 * The callback a media picker uses to report its outcome. Only onMediaResult must be implemented.
 * The path-list method and onCancel have empty defaults.
 */
package app.media.picker

import com.bramerel.picker.MediaData

/**
 * 多媒体选择回调
 */
interface MediaPickerCallback {

    /**
     * 媒体选择结果回调
     *
     * @param mediaFiles 媒体文件列表
     */
    fun onMediaResult(mediaFiles: MutableList<MediaData>)

    /**
     * 兼容：媒体选择结果返回文件路径列表
     */
    @Deprecated(
        message = "请使用 onMediaResult(List<MediaItem>) 代替。",
        replaceWith = ReplaceWith("onMediaResult(filePaths)"),
        level = DeprecationLevel.WARNING
    )
    /**
     * The empty default lets implementers skip this deprecated method.
     */
    fun onMediaResultPaths(filePaths: MutableList<String>) {}

    /**
     * 取消选择回调
     */
    fun onCancel() {}
}
