/*
 * Callback for a tap on a user in a feed item, given both ids as strings.
 */
package app.feed

interface DynamicUserListener {
    fun onDynamicUserClick(dynamicId: String, uid: String)
}
