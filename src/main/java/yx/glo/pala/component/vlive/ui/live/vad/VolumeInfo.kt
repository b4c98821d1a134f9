/*
 * One throttled sample; Gson uses these property names as JSON keys.
 */
package yx.glo.pala.component.vlive.ui.live.vad

import java.io.Serializable

data class VolumeInfo(
    var volume: Int = 0,
    var vad: Int = 0,
    var voice_pitch: Double = 0.0,
    var check_timeline: String = ""
) : Serializable
