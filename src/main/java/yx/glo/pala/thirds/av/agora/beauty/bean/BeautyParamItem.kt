/*
 * One beauty slider: icons, label, type code, current and default strengths.
 */
package yx.glo.pala.thirds.av.agora.beauty.bean

class BeautyParamItem(
    var resId: Int,
    var selectResId: Int,
    var name: String,
    var beauty_type: Int,
    var value: Float,
    var defaultValue: Float,
    val isMicroType: Boolean
) {
}
