/*
 * Groups two lists of LiveFilterBean entries, regions and languages, both empty by default.
 */
package yx.glo.pala.data.bean.http.hall

data class LiveFilterConfigData(var regions: List<LiveFilterBean> = listOf(),
                                var languages: List<LiveFilterBean> = listOf()) {

}
