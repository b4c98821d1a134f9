package event2

/**
 * What the small game view's two buttons do: the view hands both clicks to its host.
 */
interface ShowControl {
    fun onPrimaryClick()

    fun onSecondaryClick()
}
