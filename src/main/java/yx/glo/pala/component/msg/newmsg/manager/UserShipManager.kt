package yx.glo.pala.component.msg.newmsg.manager

import yx.glo.pala.data.bean.popularity.ImpressionLabel
import yx.glo.pala.data.bean.http.vip.VipBaseBean
import yx.glo.pala.data.bean.msg.LiveInfo
import yx.glo.pala.data.bean.msg.UserShip
import yx.glo.pala.data.bean.noble.NobleInfoBean
import java.util.concurrent.ConcurrentHashMap

/**
 * 消息页的用户关系: 好友、置顶、免打扰、外显名单和备注名(来自 friendUids), 以及每个用户的
 * 在线、直播、等级、勋章等信息(来自 friendOnlineFlg, 按 uid 缓存, 过期后再刷新).
 */
class UserShipManager private constructor() {

    companion object {
        /** A user's cached ship is refreshed again after this many milliseconds. */
        private const val REFRESH_INTERVAL = 60 * 1000L

        private val INSTANCE = UserShipManager()

        @JvmStatic
        fun getInstance(): UserShipManager = INSTANCE

        /** The manager through which the up (stick to top) list is changed. */
        fun upUids(): UserShipManager = INSTANCE
    }

    private val friendUids: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val outerShowUids: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val nopushUids: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val upUids: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val remarkNames = ConcurrentHashMap<String, String>()
    private val ships = ConcurrentHashMap<String, UserShip>()

    fun setFriendUids(uids: List<String>?) = replace(friendUids, uids)

    fun setOuterShowUids(uids: List<String>?) = replace(outerShowUids, uids)

    fun setNopushUids(uids: List<String>?) = replace(nopushUids, uids)

    fun setUpUids(uids: List<String>?) = replace(upUids, uids)

    /** Each entry gives a uid and, in name, the remark the user gave it. */
    fun setRemarkShips(remarks: List<UserShip>?) {
        remarkNames.clear()
        remarks?.forEach { ship ->
            if (!ship.name.isNullOrEmpty()) {
                remarkNames[ship.uid] = ship.name!!
            }
        }
    }

    private fun replace(set: MutableSet<String>, uids: List<String>?) {
        set.clear()
        uids?.let { set.addAll(it) }
    }

    fun isFriend(uid: String?): Boolean = uid != null && friendUids.contains(uid)

    fun isOuterShow(uid: String?): Boolean = uid != null && outerShowUids.contains(uid)

    fun isNopush(uid: String?): Boolean = uid != null && nopushUids.contains(uid)

    fun isUp(uid: String?): Boolean = uid != null && upUids.contains(uid)

    fun isStickTop(uid: String?): Boolean = isUp(uid)

    fun addUpUid(uid: String?) {
        uid?.let { upUids.add(it) }
    }

    fun removeUpUid(uid: String?) {
        uid?.let { upUids.remove(it) }
    }

    fun getRemarkName(uid: String?): String? = uid?.let { remarkNames[it] }

    /** An empty remark removes the one kept for the user. */
    fun setRemarkName(uid: String?, remark: String?) {
        if (uid == null) return
        if (remark.isNullOrEmpty()) {
            remarkNames.remove(uid)
        } else {
            remarkNames[uid] = remark
        }
    }

    /** Keeps the ships the server sent, each stamped with the time it came. */
    fun updateShips(list: List<UserShip>?) {
        val now = System.currentTimeMillis()
        list?.forEach { ship ->
            ship.refreshDate = now
            ships[ship.uid] = ship
        }
    }

    /** True when the user has no ship yet or its ship is older than the refresh interval. */
    fun isRefreshExpired(uid: String?): Boolean {
        val ship = uid?.let { ships[it] } ?: return true
        return System.currentTimeMillis() - ship.refreshDate > REFRESH_INTERVAL
    }

    fun needRefreshUserInfo(uid: String?): Boolean = isRefreshExpired(uid)

    private fun ship(uid: String?): UserShip? = uid?.let { ships[it] }

    fun isOnline(uid: String?): Boolean = ship(uid)?.online_flg == 1

    fun getLiveInfo(uid: String?): LiveInfo? = ship(uid)?.live_info

    fun getUserLevel(uid: String?): Int = ship(uid)?.level ?: 0

    fun getTotalScore(uid: String?): Int = ship(uid)?.total_score ?: 0

    fun getHonorColor(uid: String?): String? = ship(uid)?.honor?.color

    fun getNicknameColors(uid: String?): String? = ship(uid)?.nickname_colors

    fun getNobleInfo(uid: String?): NobleInfoBean? = ship(uid)?.noble_info

    fun getVipInfo(uid: String?): VipBaseBean? = ship(uid)?.vip_info

    fun getImpressionLabels(uid: String?): List<ImpressionLabel>? = ship(uid)?.labels
}
