/*
 * Mutable holder pairing an open type with sort and scene numbers plus a source string; all fields
 * default.
 */
package yx.glo.pala.data.bean.game

data class Scenes(
    var open_type: Int = 0,
    var sort: Int = 0,
    var scene: Int = 0,
    var from: String = ""
) {}
