/*
 * Builds a sprite's image key, matte key and frame list from either JSON or a protobuf
 * SpriteEntity. Both constructors follow one rule. When a frame's first shape is marked keep and
 * an earlier frame exists, that frame takes the previous frame's shapes list itself. A run of keep
 * frames therefore shares the shapes of the last frame that had its own.
 */
package svga.parser

import com.opensource.svgaplayer.proto.SpriteEntity
import org.json.JSONObject

class SpriteData {
    val imageKey: String?
    val matteKey: String?
    val frames: List<FrameData>

    constructor(obj: JSONObject) {
        // optString gives an empty string, not null, when the key is missing.
        this.imageKey = obj.optString("imageKey")
        this.matteKey = obj.optString("matteKey")
        val frames = arrayListOf<FrameData>()
        val framesArray = obj.optJSONArray("frames")
        if (framesArray != null) {
            for (i in 0 until framesArray.length()) {
                // Entries that aren't JSON objects are skipped and don't count as the previous
                // frame.
                val frameObj = framesArray.optJSONObject(i) ?: continue
                val frameItem = FrameData(frameObj)
                if (frameItem.shapes.isNotEmpty() && frameItem.shapes.first().isKeep && frames.size > 0) {
                    frameItem.shapes = frames.last().shapes
                }
                frames.add(frameItem)
            }
        }
        this.frames = frames.toList()
    }

    constructor(obj: SpriteEntity) {
        this.imageKey = obj.imageKey
        this.matteKey = obj.matteKey
        var lastFrameData: FrameData? = null
        // A null frame list yields an empty list.
        this.frames = obj.frames?.map {
            val frameItem = FrameData(it)
            if (frameItem.shapes.isNotEmpty() && frameItem.shapes.first().isKeep && lastFrameData != null) {
                frameItem.shapes = lastFrameData!!.shapes
            }
            lastFrameData = frameItem
            frameItem
        } ?: emptyList()
    }
}
