/*
 * Maps string keys to gift progress records. The map itself may be null.
 */
package yx.glo.pala.data.bean

data class GiftOtherCfg(var progress: Map<String, GiftLuckProgress>?)
