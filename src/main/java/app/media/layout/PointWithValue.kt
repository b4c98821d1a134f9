/*
 * Float point carrying a value; only x and y are readable outside.
 */
package app.media.layout

class PointWithValue(
    val x: Float,
    val y: Float,
    private val value: Float
)
