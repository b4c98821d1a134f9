package gift3

/**
 * Sent when the comment screen closes with a new comment count: the count and the position of
 * the item (in the opening list) it belongs to.
 */
class CommentRefreshEvent(val commentNum: Int, val position: Int) {

    fun count(): Int = commentNum
}
