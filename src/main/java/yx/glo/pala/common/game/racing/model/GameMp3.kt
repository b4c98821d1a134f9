/*
 * Serializable pairing of a sound id with how many times it repeats.
 */
package yx.glo.pala.common.game.racing.model

import java.io.Serializable

data class GameMp3(
    val id: Int,           // key
    val repeatCount: Int,   // 重复次数
) : Serializable
