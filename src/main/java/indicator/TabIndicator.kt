package indicator

/**
 * One tab of a pager: the title its indicator shows.
 */
class TabIndicator(val title: CharSequence?)
