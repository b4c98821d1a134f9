/*
 * Maps event categories to string type codes; only one is defined.
 */
package yx.glo.pala.component.analys.helper

enum class EventType(val type: String) {
    DYNAMIC("dynamics"),
}
