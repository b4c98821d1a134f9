package listener

/**
 * What SimpleVideoPlayView tells its owner about a play: prepared, begun, first frame shown and
 * ended.
 */
interface SimpleVideoPlayListener {
    fun onPrepared()

    fun onPlayBegin()

    fun onFirstFrame()

    fun onPlayEnd()
}
