package yx.glo.pala.component.vlive.ui.live.view

import yx.glo.pala.data.bean.http.LiveStatusResponse

interface LiveView {
    /**
     * show live data
     */
    fun initLiveData(liveDataStatus: LiveStatusResponse.LiveStatus)

    /**
     * change cover url after choosing cover
     */
    fun changeLiveCover(url: String, coverStatus: Int, liveType: Int)

    /**
     * The video implementation calls onFaceTipsToggle(true) as soon as it is set.
     */
    fun setILiveAction(liveAction: LiveAction)
}
