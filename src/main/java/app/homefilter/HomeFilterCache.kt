package app.homefilter

import yx.glo.pala.data.bean.http.FilterResponse

/**
 * 持有筛选数据的单例。
 */
class HomeFilterCache private constructor() {

    /**
     * Anyone can read it, but only this class can assign it.
     */
    var filterData: FilterResponse.FilterData? = null
        private set

    companion object {
        private val sharedCache by lazy { HomeFilterCache() }

        fun getInstance(): HomeFilterCache = sharedCache
    }
}
