/*
 * Describes a titled group whose list holds option models; each instance gets its own empty list
 * by default.
 */
package yx.glo.pala.data.bean.http.init0

data class HomeFilterGroupConfigModel(
    var title: String? = "",
    var title_icon: String? = "",
    var list: MutableList<HomeFilterOptionConfigModel>? = mutableListOf(),
)
