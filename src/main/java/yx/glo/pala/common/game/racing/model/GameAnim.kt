/*
 * Immutable, serializable description of one game animation effect: its type, bottom margin,
 * repeat count and effect size.
 */
package yx.glo.pala.common.game.racing.model

import java.io.Serializable

data class GameAnim(
    val id: String,          // key
    val animType: Int,      // 动画类型的差异
    val bottom: Int,        // 底部边距
    val repeatCount: Int,   // 重复次数
    val effectWidth: Int,    // 特效的宽
    val effectHeight: Int,   // 特效的高
) : Serializable
