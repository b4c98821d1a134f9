/*
 * Serializable value holder; every field except id and animType may be null, and the effect sizes
 * are read-only.
 */
package yx.glo.pala.component.vlive.ui.live.view

import java.io.Serializable

class WelcomeDataInfo(
    var id : String,
    var url : String?,
    var animType : AnimType,
    val effectWidth:Int?,
    val effectHeight:Int?,
    var toUid: String?,
    var scene : Int?) :
    Serializable {
}
