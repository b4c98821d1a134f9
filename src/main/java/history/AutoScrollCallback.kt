package history

/**
 * The signed-in user's own bets: the history list, read from the user's own history (type 1).
 * A tap on a round opens its detail like the general list does.
 */
class AutoScrollCallback : GameHistoryListFragment() {

    override val historyType: Int = 1

    companion object {
        fun newInstance() = AutoScrollCallback()
    }
}
