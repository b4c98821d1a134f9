/*
 * An immutable, Serializable animation description: id, type, bottom, repeat count and effect
 * size.
 */
package yx.glo.pala.data.bean.game

import java.io.Serializable

data class GameAnim(val id:String, val animType:Int, val bottom:Int, val repeatCount:Int, val effectWidth:Int, val effectHeight:Int):Serializable
