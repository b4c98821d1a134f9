/*
 * Copies the timing fields of an audio entity into fixed values, using 0 wherever a field is
 * absent; playFrame and playTime start null and are left for callers to set.
 */
package svga.parser

import com.opensource.svgaplayer.proto.AudioEntity

class AudioData(
    audioItem: AudioEntity
) {
    private val audioKey: String?
    val startFrame: Int
    val endFrame: Int
    private val startTime: Int
    private val totalTime: Int

    var playFrame: Int? = null
    var playTime: Int? = null

    init {
        this.audioKey = audioItem.audioKey
        this.startFrame = audioItem.startFrame ?: 0
        this.endFrame = audioItem.endFrame ?: 0
        this.startTime = audioItem.startTime ?: 0
        this.totalTime = audioItem.totalTime ?: 0
    }
}
