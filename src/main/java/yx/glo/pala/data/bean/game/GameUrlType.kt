/*
 * Groups URI type strings as compile-time constants, which are inlined at use sites.
 */
package yx.glo.pala.data.bean.game

object GameUrlType {
    /**
     * 第三方游戏
     */
    const val GAME_TYPE = "third_part"

    /**
     * 跑车活动
     */
    const val RACING_TYPE = "go_racing"
}
