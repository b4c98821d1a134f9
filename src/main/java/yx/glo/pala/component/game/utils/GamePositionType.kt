/*
 * Declares four game position kinds as plain constants with no data or behavior.
 */
package yx.glo.pala.component.game.utils

enum class GamePositionType {
    P2P,
    PARTY,
    UNKNOWN,
    GROUP
}
