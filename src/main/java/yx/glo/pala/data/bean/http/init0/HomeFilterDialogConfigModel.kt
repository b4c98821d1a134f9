/*
 * Wraps one HomeFilterGroupConfigModel in filter_language, which stays null unless supplied.
 */
package yx.glo.pala.data.bean.http.init0

data class HomeFilterDialogConfigModel(
    var filter_language: HomeFilterGroupConfigModel? = null
)
