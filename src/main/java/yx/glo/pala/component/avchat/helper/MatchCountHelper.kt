package yx.glo.pala.component.avchat.helper

/**
 * Keeps count_next of the start-up config's match settings (show_match_cfg) for the match screens.
 */
class MatchCountHelper private constructor() {

    var countNext: Int = 0

    companion object {
        private val shared by lazy { MatchCountHelper() }

        fun getInstance(): MatchCountHelper = shared
    }
}
