package yx.glo.pala.component.vlive.helper.game

/**
 * What a screen showing games tells its GameHelper (who plays, from which kind of screen) and
 * hears back from it (ready, finished, the user changed).
 */
interface GameHelperListener {
    fun onReady()

    fun onFinish()

    fun onUserChanged(uid: String?)

    fun getGameType(): Int

    fun getUserId(): String
}
