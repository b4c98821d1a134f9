/*
 * Holds recent-list cache sizes, all zero by default. The summary string leaves out
 * maxFriendExtensionLength.
 */
package yx.glo.pala.component.msg

data class RecentMemoryStats(
    val allRecentSize: Int = 0,
    val cupidRecentSize: Int = 0,
    val wantToKnowRecentSize: Int = 0,
    val nimFriendSize: Int = 0,
    val maxFriendExtensionLength: Int = 0
) {
    fun formatSummary(): String =
        "all=$allRecentSize|cupid=$cupidRecentSize|want=$wantToKnowRecentSize|nimFriend=$nimFriendSize"
}
