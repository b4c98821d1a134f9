/*
 * Enumerates two animation formats, each paired with an integer code.
 */
package yx.glo.pala.component.vlive.ui.live.view

enum class AnimType(val type: Int) {
    SVG(0),
    MP4(1),
}
