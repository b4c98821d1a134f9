/*
 * Defines one option by sid and text; selected is a non-null Int starting at 0.
 */
package yx.glo.pala.data.bean.http.init0

data class HomeFilterOptionConfigModel(
    var sid: String? = "",
    var text: String? = "",
    var selected: Int = 0
)
