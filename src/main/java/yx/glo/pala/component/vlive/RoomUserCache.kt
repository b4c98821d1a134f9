/*
 * Keeps the users of a live room in two concurrent maps keyed by uid: pendingUsers is the set that
 * lookups, counts and the other-users list read, while usersByUid collects every user ever added
 * until removeUser or clear. Both maps are filled only by addUser, which carries scoring and
 * heartbeat fields over from the earlier entry for the same uid. setUsers resets only
 * pendingUsers, so getUsers can still list users that a later setUsers left out. Listing methods
 * copy the map values into a Vector before iterating.
 */
package yx.glo.pala.component.vlive

import android.text.TextUtils
import yx.glo.pala.data.bean.RoomUserInfo
import java.util.Vector
import java.util.concurrent.ConcurrentHashMap

open class RoomUserCache {
    private val usersByUid = ConcurrentHashMap<String, RoomUserInfo>()
    private val pendingUsers = ConcurrentHashMap<String, RoomUserInfo>()

    open fun clear() {
        usersByUid.clear()
        pendingUsers.clear()
    }

    /**
     * Returns null for a null or empty uid; otherwise the pendingUsers entry wins and usersByUid
     * is only the fallback.
     */
    open fun getUser(uid: String?): RoomUserInfo? {
        if (TextUtils.isEmpty(uid)) {
            return null
        }
        return pendingUsers[uid!!] ?: usersByUid[uid]
    }

    /**
     * Returns null, not an empty list, when nothing was ever added; users flagged with
     * emptyUserFlag == 1 are skipped.
     */
    open fun getUsers(): List<RoomUserInfo>? {
        if (usersByUid.isEmpty()) {
            return null
        }
        val users = Vector(usersByUid.values)
        val result = mutableListOf<RoomUserInfo>()
        for (user in users) {
            if (user != null && user.emptyUserFlag == 1) {
                continue
            }
            result.add(user)
        }
        return result
    }

    /**
     * Hands out the live map itself, so callers' changes land in this cache.
     */
    fun getUserMap(): ConcurrentHashMap<String, RoomUserInfo> {
        return usersByUid
    }

    /**
     * Removing self from pendingUsers is lasting, so size() and getUser see it afterwards too.
     */
    open fun getOtherUsers(): List<RoomUserInfo>? {
        if (pendingUsers.isEmpty()) {
            return null
        }
        // The current user is dropped from the cache before listing
        val uid = LiveRoomManager.getInstance().getOrCreateSelfUser()?.uid
        if (!uid.isNullOrEmpty()) {
            pendingUsers.remove(uid)
        }
        val others = mutableListOf<RoomUserInfo>()
        for (user in Vector(pendingUsers.values)) {
            others.add(user)
        }
        return others
    }

    /**
     * Counts pendingUsers only, not every uid in usersByUid.
     */
    open fun size(): Int {
        return pendingUsers.size
    }

    /**
     * usersByUid is not cleared here, so entries from earlier lists persist there.
     */
    open fun setUsers(users: List<RoomUserInfo>?) {
        pendingUsers.clear()
        users?.forEach(::addUser)
    }

    /**
     * Users with a null or empty uid are dropped. When pendingUsers already holds the uid, blank
     * or non-positive fields of the incoming user are filled from the stored one before it
     * replaces it, e.g. stored score 50 and incoming score 0 leaves the new entry with score 50.
     */
    open fun addUser(user: RoomUserInfo?) {
        val uid = user?.uid?.takeIf { it.isNotEmpty() } ?: return
        pendingUsers[uid]?.let { existing ->
            existing.user_score_format?.takeIf { it.isNotBlank() }?.let { score ->
                if (user.user_score_format.isNullOrBlank()) {
                    user.user_score_format = score
                    user.score = existing.score
                    user.sort = existing.sort
                }
            }
            if (existing.score > 0 && user.score <= 0) {
                user.score = existing.score
            }
            if (existing.sort > 0 && user.sort <= 0) {
                user.sort = existing.sort
            }
            existing.recommend_score?.takeIf { it.isNotBlank() }?.let { score ->
                if (user.recommend_score.isNullOrBlank()) {
                    user.recommend_score = score
                }
            }
            existing.heartbeat?.takeIf { it.isNotBlank() }?.let { heartbeat ->
                if (user.heartbeat.isNullOrBlank()) {
                    user.heartbeat = heartbeat
                }
            }
        }
        pendingUsers[uid] = user
        usersByUid[uid] = user
    }

    open fun removeUser(uid: String?) {
        val key = uid?.takeIf { it.isNotEmpty() } ?: return
        usersByUid.remove(key)
        pendingUsers.remove(key)
    }
}
