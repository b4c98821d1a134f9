/*
 * Pairs an id with a repeat count and implements Serializable for Java serialization.
 */
package yx.glo.pala.data.bean.game

import java.io.Serializable

data class GameMp3(
    val id: Int,
    val repeatCount: Int,
): Serializable
