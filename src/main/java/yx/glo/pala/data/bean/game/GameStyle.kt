/*
 * Maps each style to an integer type code, with UNKNOWN using -1.
 */
package yx.glo.pala.data.bean.game

enum class GameStyle(val type: Int) {
    VIDEO(1),
    AUDIO(3),
    /**
     * Declaration order differs from code order, so ordinal does not equal type.
     */
    VIDEO_LIVE(2),
    IM(4),
    GAME_CENTER(5),
    UNKNOWN(-1);
}
