/*
 * Pairs a title with a JumpType; both default to empty values rather than null.
 */
package yx.glo.pala.data.bean

data class Jump(
    var jump_type: JumpType? = JumpType(),
    var title: String? = ""
)
