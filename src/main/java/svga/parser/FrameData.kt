package svga.parser

import com.opensource.svgaplayer.proto.FrameEntity
import org.json.JSONObject

/**
 * One frame of a sprite: the shapes drawn in it.
 */
class FrameData {
    var shapes: List<ShapeData> = emptyList()

    constructor(obj: JSONObject) {
        val shapes = arrayListOf<ShapeData>()
        val shapesArray = obj.optJSONArray("shapes")
        if (shapesArray != null) {
            for (i in 0 until shapesArray.length()) {
                val shapeObj = shapesArray.optJSONObject(i) ?: continue
                shapes.add(ShapeData(shapeObj))
            }
        }
        this.shapes = shapes.toList()
    }

    constructor(obj: FrameEntity)
}

/**
 * One shape of a frame; a "keep" shape repeats the shapes of the frame before it.
 */
class ShapeData(obj: JSONObject) {
    val type: String = obj.optString("type")

    val isKeep: Boolean
        get() = type == "keep"
}
