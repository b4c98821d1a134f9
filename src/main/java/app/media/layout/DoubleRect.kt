/*
 * Rectangle with double origin and size; only width and height are readable outside.
 */
package app.media.layout

class DoubleRect(
    private val x: Double,
    private val y: Double,
    val width: Double,
    val height: Double
)
