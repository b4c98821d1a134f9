package yx.glo.pala.component.game.view

import android.content.Context
import android.util.AttributeSet

/**
 * The web view of a third-party game page. It is the racing game's web view (bridge, game
 * animations, sounds, close button and callBack) showing another game's URL.
 */
class ThirdPartGameWebView : RacingGameWebView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun showWebGame(gameID: Int, url: String?, scene: Int) {
        showGame(gameID, url, scene)
    }
}
