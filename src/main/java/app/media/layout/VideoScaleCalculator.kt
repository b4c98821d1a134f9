/*
 * Works out how a video frame of a given size is placed inside a view for each
 * ImageView.ScaleType. calculate resets the state, then stores per-axis scale factors, the
 * top-left offset of the scaled frame in view pixels, and whether the width ratio was chosen; the
 * getters only read those results. calculate must run before the getters mean anything, and its
 * results stay until the next call with non-zero sizes.
 */
package app.media.layout

import android.widget.ImageView
import kotlin.math.max

class VideoScaleCalculator {
    /** 显示时的偏移量 */
    private var offsetX = 0f
    private var offsetY = 0f

    /** 缩放比例 */
    private var scaleX = 1f
    private var scaleY = 1f
    /**
     * Uniform factor of the aspect-preserving modes; in FIT_XY it holds the larger of the two axis
     * factors.
     */
    private var scale = 1f

    /** 是否按宽度缩放 */
    private var isScaleByWidth = false

    /**
     * Needed because each branch writes only some fields; FIT_START, for example, never sets
     * offsets. Without it, values from the previous call would leak into the new result.
     */
    private fun reset() {
        offsetX = 0f
        offsetY = 0f
        scaleX = 1f
        scaleY = 1f
        scale = 1f
        isScaleByWidth = false
    }

    /** 获取 x 轴偏移量 */
    fun getOffsetX(): Float {
        return offsetX
    }

    /** 获取 y 轴偏移量 */
    fun getOffsetY(): Float {
        return offsetY
    }

    /** 获取 x 轴缩放比例 */
    fun getScaleX(): Float {
        return scaleX
    }

    /** 获取 y 轴缩放比例 */
    fun getScaleY(): Float {
        return scaleY
    }

    /** 是否按宽度缩放 */
    fun isScaleByWidth(): Boolean {
        return isScaleByWidth
    }

    /**
     * 计算显示视频的大小，进而知道偏移量、缩放比例
     * @param viewWidth  自定义 View 宽度
     * @param viewHeight 自定义 View 高度
     * @param videoWidth 视频画面宽度
     * @param videoHeight 视频画面高度
     * @param scaleType VideoView 的ScaleType，即裁剪类型
     */
    fun calculate(
        viewWidth: Float, viewHeight: Float,
        videoWidth: Float, videoHeight: Float,
        scaleType: ImageView.ScaleType
    ) {
        // Zero sizes would divide by zero, so the call returns before reset and the results of the
        // last valid call are kept.
        if (viewWidth == 0f || viewHeight == 0f || videoWidth == 0f || videoHeight == 0f) {
            return
        }
        reset()
        val horizontalPadding = viewWidth - videoWidth
        val verticalPadding = viewHeight - videoHeight
        when (scaleType) {
            // No scaling. A 720x1280 video in a 1080x1920 view gets offsets 180 and 320, and a
            // video larger than the view gets negative offsets.
            ImageView.ScaleType.CENTER -> {
                // 居中、不缩放
                offsetX = horizontalPadding / 2
                offsetY = verticalPadding / 2
            }
            ImageView.ScaleType.CENTER_CROP -> {
                // 按比例放大 scaleType 图片，使图片最小的一边（宽或高）等于view对应的边长，然后居中显示,直到填满view为止
                val videoAspect = videoWidth / videoHeight
                val viewAspect = viewWidth / viewHeight
                val videoWidthScale = viewHeight / videoHeight
                val videoHeightScale = viewWidth / videoWidth
                // A video wider in aspect than the view is scaled by the height ratio and
                // overflows sideways. A 1280x720 video in a 1080x1920 view gets scale 1920/720 ≈
                // 2.667, a width of about 3413.3 and offsetX ≈ -1166.7.
                if (videoAspect > viewAspect) {
                    // 按高度缩放
                    scale = videoWidthScale
                    isScaleByWidth = false
                    scaleX = videoWidthScale
                    scaleY = scaleX
                    offsetX = (viewWidth - videoWidth * scale) / 2
                } else {
                    // 按宽度缩放
                    scale = videoHeightScale
                    isScaleByWidth = true
                    scaleX = videoHeightScale
                    scaleY = scaleX
                    offsetY = (viewHeight - videoHeight * scale) / 2
                }
            }
            // Only a video strictly smaller than the view on both axes is left unscaled. Otherwise
            // the smaller ratio is used, which is at most 1 here, so the video is never enlarged.
            ImageView.ScaleType.CENTER_INSIDE -> {
                // 完整、等比显示视频
                if (videoWidth < viewWidth && videoHeight < viewHeight) {
                    // 视频宽高都小于自定义 View，保持原尺寸居中显示
                    offsetX = horizontalPadding / 2
                    offsetY = verticalPadding / 2
                } else {
                    val videoAspect = videoWidth / videoHeight
                    val viewAspect = viewWidth / viewHeight
                    val videoWidthScale = viewHeight / videoHeight
                    val videoHeightScale = viewWidth / videoWidth
                    if (videoAspect > viewAspect) {
                        // 按宽度缩放
                        scale = videoHeightScale
                        isScaleByWidth = true
                        scaleX = videoHeightScale
                        scaleY = scaleX
                        offsetY = (viewHeight - videoHeight * scale) / 2
                    } else {
                        // 按高度缩放
                        scale = videoWidthScale
                        isScaleByWidth = false
                        scaleX = videoWidthScale
                        scaleY = scaleX
                        offsetX = (viewWidth - videoWidth * scale) / 2
                    }
                }
            }
            ImageView.ScaleType.FIT_CENTER -> {
                // 按比例缩放,直到找到满足 view 容器的最小缩放比例为止
                val videoAspect = videoWidth / videoHeight
                val viewAspect = viewWidth / viewHeight
                val videoWidthScale = viewHeight / videoHeight
                val videoHeightScale = viewWidth / videoWidth
                // The smaller ratio keeps the whole frame visible. A 1280x720 video in a 1080x1920
                // view gets scale 1080/1280 = 0.84375, height 607.5 and offsetY = (1920 - 607.5) /
                // 2 = 656.25.
                if (videoAspect > viewAspect) {
                    // 按宽度缩放
                    scale = videoHeightScale
                    isScaleByWidth = true
                    scaleX = videoHeightScale
                    scaleY = scaleX
                    offsetY = (viewHeight - videoHeight * scale) / 2
                } else {
                    // 按高度缩放
                    scale = videoWidthScale
                    isScaleByWidth = false
                    scaleX = videoWidthScale
                    scaleY = scaleX
                    offsetX = (viewWidth - videoWidth * scale) / 2
                }
            }
            // Same scale as FIT_CENTER, but the offsets keep their reset value 0, pinning the
            // frame to the top-left.
            ImageView.ScaleType.FIT_START -> {
                // 按比例缩放,直到找到满足 view 容器的最小缩放比例为止
                val videoAspect = videoWidth / videoHeight
                val viewAspect = viewWidth / viewHeight
                val videoWidthScale = viewHeight / videoHeight
                val videoHeightScale = viewWidth / videoWidth
                if (videoAspect > viewAspect) {
                    // 按宽度缩放
                    scale = videoHeightScale
                    isScaleByWidth = true
                    scaleX = videoHeightScale
                    scaleY = scaleX
                } else {
                    // 按高度缩放
                    scale = videoWidthScale
                    isScaleByWidth = false
                    scaleX = videoWidthScale
                    scaleY = scaleX
                }
            }
            // The whole leftover goes to the offset, pinning the frame to the bottom or right; the
            // FIT_CENTER example gives offsetY = 1312.5.
            ImageView.ScaleType.FIT_END -> {
                // 按比例缩放,直到找到满足 view 容器的最小缩放比例为止
                val videoAspect = videoWidth / videoHeight
                val viewAspect = viewWidth / viewHeight
                val videoWidthScale = viewHeight / videoHeight
                val videoHeightScale = viewWidth / videoWidth
                if (videoAspect > viewAspect) {
                    // 按宽度缩放
                    scale = videoHeightScale
                    isScaleByWidth = true
                    scaleX = videoHeightScale
                    scaleY = scaleX
                    offsetY = viewHeight - videoHeight * scale
                } else {
                    // 按高度缩放
                    scale = videoWidthScale
                    isScaleByWidth = false
                    scaleX = videoWidthScale
                    scaleY = scaleX
                    offsetX = viewWidth - videoWidth * scale
                }
            }
            ImageView.ScaleType.FIT_XY -> {
                // 拉伸显示视频，使其充满 view 容器
                val videoWidthScale = viewWidth / videoWidth
                val videoHeightScale = viewHeight / videoHeight
                // The axes scale independently and no offset is set. 1280x720 into 1080x1920 gives
                // scaleX 0.84375, scaleY ≈ 2.667, scale ≈ 2.667 and isScaleByWidth false.
                scale = max(videoWidthScale, videoHeightScale)
                isScaleByWidth = videoWidthScale > videoHeightScale
                scaleX = videoWidthScale
                scaleY = videoHeightScale
            }
            else -> {
                // 按宽度缩放
                val videoWidthScale = viewWidth / videoWidth
                // Only MATRIX reaches here; the width ratio is used for both axes, and the offsets
                // stay 0.
                scale = videoWidthScale
                isScaleByWidth = true
                scaleX = videoWidthScale
                scaleY = videoWidthScale
            }
        }
    }
}
