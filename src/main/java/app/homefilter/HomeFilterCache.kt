package app.homefilter

import yx.glo.pala.data.bean.http.FilterResponse

/**
 * 持有筛选数据的单例。
 */
class HomeFilterCache private constructor() {

    /**
     * Set by whoever loads the filters; read by the filter dialog.
     */
    var filterData: FilterResponse.FilterData? = null

    companion object {
        private val sharedCache by lazy { HomeFilterCache() }

        fun getInstance(): HomeFilterCache = sharedCache
    }
}
