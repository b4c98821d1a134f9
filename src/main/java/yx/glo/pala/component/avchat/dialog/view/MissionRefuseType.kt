/*
 * Lists four outcome kinds, each carrying a lowercase string in type.
 */
package yx.glo.pala.component.avchat.dialog.view

enum class MissionRefuseType(val type: String) {
    REFUSE("refuse"),
    ACCEPT("accept"),
    JUMP("jump"),
    ERROR("error")
}
