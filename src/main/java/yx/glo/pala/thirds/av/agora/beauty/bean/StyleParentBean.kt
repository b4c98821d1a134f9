/*
 * Groups StyleBean entries under a group id, a name and an image.
 */
package yx.glo.pala.thirds.av.agora.beauty.bean

data class StyleParentBean(
        var list: List<StyleBean>? = null,
        var group_id: Int = 0,
        var img: String = "",
        var group_name: String = ""
)
