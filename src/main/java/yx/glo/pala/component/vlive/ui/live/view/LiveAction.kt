/*
 * Callback contract through which LiveVideoPrepareView hands button taps, the typed room name, the
 * chosen live style and the current cover to the screen hosting it.
 */
package yx.glo.pala.component.vlive.ui.live.view

interface LiveAction {
    /**
     * camera flip
     */
    fun onFlipClick()

    /**
     * beauty filter click
     */
    fun onBeautyClick()

    /**
     * start live
     */
    fun onStartLive(partyName:String,liveStyle: LiveStyle)

    fun onCoverSelected(coverUrl: String, coverStatus: Int, liveStyle: LiveStyle)

    fun onModeSelected(liveStyle: LiveStyle)

    fun onFaceTipsToggle(show: Boolean)

    /**
     * close activity
     */
    fun finish()
}
