/*
 * Decides which NIM recent contacts appear in the recent list and how each is classed (friend,
 * cupid inner or outer show, want-to-know, official). It does so by combining SystemMessageConfig,
 * UserShipManager, MiriTraStore and relation info parsed from each Friend's extension. Parsed
 * relation info is cached per account and reused while the extension's length and hash stay the
 * same. The single instance owns an AppRecentHandler: refreshRecent creates it on demand, does a
 * full start at most once per 10 seconds, and otherwise only reloads contacts. It also runs one
 * repeating one-second timer that rewrites every bound cupid countdown and hides a layout once its
 * end time passes; destroy resets all of this.
 */
package yx.glo.pala.component.msg

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.netease.nimlib.sdk.friend.model.Friend
import com.netease.nimlib.sdk.msg.model.RecentContact
import mo.isIntervalElapsed
import miritra.MiriTraStore
import app.util.GsonUtil
import yx.glo.pala.component.msg.cupid.CupidViewModel
import pala.component.msg.db.SessionTagManager
import yx.glo.pala.component.msg.newmsg.manager.NewMsgManager
import yx.glo.pala.component.msg.newmsg.manager.UserShipManager
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.im.CupidTimer
import yx.glo.pala.data.bean.im.RelationInfo
import yx.glo.pala.thirds.nim.bean.SystemMessageConfig
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class AppRecentManager private constructor() {
    companion object {
        private val instanceLazy = lazy { AppRecentManager() }

        /**
         * Accounts whose extension was over 16,384 characters and so was never parsed; an empty
         * account is stored as "".
         */
        private val tooLargeAccounts = ConcurrentHashMap.newKeySet<String>()

        /**
         * Accounts whose extension parse raised OutOfMemoryError.
         */
        private val outOfMemoryAccounts = ConcurrentHashMap.newKeySet<String>()

        /**
         * Parse results keyed by account, or by the first 128 extension characters when the
         * account is empty.
         */
        private val relationInfoCache = ConcurrentHashMap<String, RelationInfoCache>()

        /**
         * 获取账号对应的关系信息，解析失败时返回默认值
         */
        fun getRelationInfo(account: String): RelationInfo {
            // Falls back to a default RelationInfo when there is no handler, no Friend for the
            // account, or the extension yields nothing.
            return parseRelationInfo("getCupidInfo", getInstance().recentHandler?.friendsByAccount?.get(account))
                ?: RelationInfo()
        }

        /**
         * Pads single digits: 7 gives "07", while 12 stays "12".
         */
        fun formatTwoDigits(value: Long): String = if (value < 10) "0$value" else "$value"

        /**
         * 单实例类
         */
        fun getInstance(): AppRecentManager {
            return instanceLazy.value
        }

        /**
         * Called from destroy so that results built from one handler's friends are not reused by
         * the next handler.
         */
        private fun clearCaches() {
            relationInfoCache.clear()
            tooLargeAccounts.clear()
            outOfMemoryAccounts.clear()
        }

        /**
         * 根据[RecentContact]和[Friend]确认该条会话是否需要显示在最近会话列表
         */
        fun isRecentShowable(recentContact: RecentContact?): Boolean {
            if (recentContact == null) {
                return false
            }

            return isShowableContact(recentContact.contactId)
        }

        fun isShowableContact(contactId: String?): Boolean {
            if (contactId == null) {
                return false
            }

            // Checks run in this order and stop at the first match. Only the last one needs the
            // handler's Friend and parses its extension.
            if (SystemMessageConfig.isOfficialIdShow(contactId)
                || isFriendAccount(contactId)
                || UserShipManager.getInstance().isOuterShow(contactId)
                || isHighQualityContact(contactId)
                || isCupidOuterShow(getInstance().recentHandler?.friendsByAccount?.get(contactId))
            ) {
                return true
            }

            return false
        }

        fun isCupidInnerShow(friend: Friend?): Boolean =
            parseRelationInfo("isCupidInnerShowRecent", friend)?.let {
                // Inner show means type 1 with miritra_outer_show 0.
                it.type == 1 && it.miritra_outer_show == 0
            } ?: false

        fun isCupidInnerShowAccount(account: String?): Boolean {
            if (account.isNullOrEmpty()) {
                return false
            }

            val friend = getInstance().recentHandler?.friendsByAccount?.get(account)

            // With no Friend record, a fresh MiriTraStore entry alone counts as inner show;
            // otherwise the extension decides.
            if (friend == null && MiriTraStore.isMiriTraFresh(account)) {
                return true
            }

            return isCupidInnerShow(friend)
        }

        fun isCupidOuterShow(friend: Friend?): Boolean =
            parseRelationInfo("isCupidOuterShowRecent", friend)?.let {
                // Outer show needs type 1 plus either miritra_outer_show 1 or an outer-show flag
                // from UserShipManager.
                it.type == 1 && (it.miritra_outer_show == 1 || UserShipManager.getInstance().isOuterShow(friend?.account))
            } ?: false

        fun isCupidOuterShowAccount(account: String?): Boolean {
            if (account.isNullOrEmpty()) {
                return false
            }

            return isCupidOuterShow(getInstance().recentHandler?.friendsByAccount?.get(account))
        }

        /**
         * 根据[RelationInfo]来判断时候是爱神特指[RelationInfo.type]=1
         *
         * @see RelationInfo.type
         */
        fun isCupidRecent(friend: Friend?): Boolean =
            parseRelationInfo("isCupidRecent", friend)?.let { it.type == 1 } ?: false

        fun isCupidRecentAccount(account: String?): Boolean {
            if (account.isNullOrEmpty()) {
                return false
            }
            // A fresh MiriTraStore entry counts as cupid even before any Friend record exists.
            if (MiriTraStore.isMiriTraFresh(account)) {
                return true
            }

            return isCupidRecent(getInstance().recentHandler?.friendsByAccount?.get(account))
        }

        /**
         * 根据[RelationInfo]来判断时候是好友
         */
        fun isFriend(friend: Friend?): Boolean {
            if (friend == null) {
                return false
            }
            // A UserShipManager friend wins before any extension parse; failing that, type 2 in
            // the extension marks a friend.
            if (UserShipManager.getInstance().isFriend(friend.account)) {
                return true
            }
            return parseRelationInfo("isFriend", friend)?.let { it.type == 2 }
                ?: false
        }

        /**
         * 根据账号判断是否是好友
         */
        fun isFriendAccount(account: String?): Boolean {
            if (account.isNullOrEmpty()) {
                return false
            }

            // Checked here as well, so a friend known only to UserShipManager is found even when
            // the handler has no Friend for the account.
            if (UserShipManager.getInstance().isFriend(account)) {
                return true
            }

            return isFriend(getInstance().recentHandler?.friendsByAccount?.get(account))
        }

        /**
         * 高质量用户
         */
        fun isHighQualityContact(contactId: String?): Boolean {
            if (contactId == null) {
                return false
            }

            // Only this one fixed contact id qualifies, and only while the logged-in user's
            // high_quality_boys flag is 1.
            if (contactId == "10080"
                && UserLoginInfo.getInstance().high_quality_boys == 1
            ) {
                return true
            }

            return false
        }

        fun isWantToKnowContact(contactId: String?): Boolean {
            // True for an outer-show stranger: not a friend, not a cupid inner show, flagged outer
            // show by UserShipManager, and not an official id. A null id reaches isOuterShow as an
            // empty string.
            return !isFriendAccount(contactId)
                && !isCupidInnerShowAccount(contactId)
                && UserShipManager.getInstance().isOuterShow(contactId ?: "")
                && !SystemMessageConfig.isOfficialId(contactId)
        }

        fun isOfficialRecent(contactId: String?): Boolean {
            if (contactId == null) {
                return false
            }
            // An official id counts here only when no showable rule already covers it and it is
            // not a cupid inner show.
            return !isCupidInnerShowAccount(contactId)
                && !isShowableContact(contactId)
                && SystemMessageConfig.isOfficialId(contactId)
        }

        /**
         * A cupid card's session stays valid while the account is still a cupid or a friend.
         */
        fun isSessionValid(account: String?): Boolean =
            isCupidRecentAccount(account) || isFriendAccount(account)

        fun reloadRecent() {
            // Does nothing until a handler exists.
            getInstance().recentHandler?.refreshUnread()
        }

        private fun putRelationCache(
            key: String,
            length: Int,
            hash: Int,
            value: RelationInfo?
        ) {
            // Past 60,000 entries the whole map is dropped before the new entry goes in, bounding
            // memory without per-entry eviction.
            if (relationInfoCache.size > 60_000) {
                relationInfoCache.clear()
            }
            relationInfoCache[key] = RelationInfoCache(
                length = length,
                hash = hash,
                value = value
            )
        }

        /**
         * Returns null when there is no friend or the extension is empty. It also returns null
         * when the extension cannot be turned into a string, is too large, or fails to parse.
         * Every outcome after the cache lookup is cached, null included, so a failing extension is
         * not parsed again until its length or hash changes.
         */
        private fun parseRelationInfo(scene: String, friend: Friend?): RelationInfo? {
            if (friend == null) return null
            val extension = friend.extension
            if (extension.isNullOrEmpty()) return null
            val extensionStr = try {
                extension.toString()
            } catch (e: Throwable) {
                return null
            }
            val account = friend.account ?: ""
            // Friends with no account share a key when their extensions share the first 128
            // characters; the length and hash check then treats each one as a miss against the
            // other's entry.
            val cacheKey = if (account.isEmpty()) {
                extensionStr.take(128)
            } else {
                account
            }

            val hash = extensionStr.hashCode()

            val cached = relationInfoCache[cacheKey]
            // A hit needs the same key, length and hash, so an edited extension is parsed again.
            if (cached != null && cached.length == extensionStr.length && cached.hash == hash) {
                return cached.value
            }

            // Extensions over 16,384 characters are not parsed: the account is recorded and null
            // is cached.
            if (extensionStr.length > 16_384) {
                tooLargeAccounts.add(account)
                putRelationCache(cacheKey, extensionStr.length, hash, null)
                return null
            }

            // A successful result is cached through also before it is returned.
            return try {
                GsonUtil.fromJsonDefault(extensionStr, RelationInfo::class.java)
                    .also { putRelationCache(cacheKey, extensionStr.length, hash, it) }
            } catch (e: OutOfMemoryError) {
                // OutOfMemoryError is caught on its own so the account can be recorded; null is
                // still cached.
                outOfMemoryAccounts.add(account)
                putRelationCache(cacheKey, extensionStr.length, hash, null)
                null
            } catch (e: Throwable) {
                // Any other parse failure caches null without recording the account.
                putRelationCache(cacheKey, extensionStr.length, hash, null)
                null
            }
        }

        /**
         * 扩展字段解析结果的缓存
         */
        private data class RelationInfoCache(
            val length: Int,
            val hash: Int,
            val value: RelationInfo?
        )
    }

    //====================================  倒计时 线上采用  hourNumber:minuteNumber:secondNumber  方式   ===================================
    private val tag = "AppRecentManager"
    //最近会话处理器
    private var recentHandler: AppRecentHandler? = null

    /**
     * Checked with isIntervalElapsed so that refreshRecent does a full start at most every 10
     * seconds.
     */
    private var lastRefreshTime = 0L//最后一次刷新全量会话的时间

    /**
     * Maps each bound TextView to its timer data. onTick writes to the model's tv; the key only
     * adds or removes the binding.
     */
    private val countdownViews = HashMap<TextView, CupidTimer>()

    //标记倒计时是否正在运行
    private val timerRunning = AtomicBoolean(false)
    /**
     * Only one timer exists at a time; startTimer cancels any previous one before creating
     * another.
     */
    private var countdownTimer: CountDownTimer? = null

    /**
     *
     * @param textView
     * @param model    倒计时数据
     * @param isAdd    true 添加倒计时  false 移除掉
     */
    fun bindCountdown(textView: TextView?, model: CupidTimer?, isAdd: Boolean) {
        if (textView == null) return
        if (isAdd) {
            // end_time is in seconds and is scaled by 1000 to compare with the clock. Text is set
            // at once so the view need not wait for the first tick. Binding the same TextView
            // again replaces its model.
            if (model != null) {
                //设置倒计时文案
                setCountdownText((model.end_time * 1000 - System.currentTimeMillis()), textView)
                countdownViews[textView] = model
            }
        } else {
            // Removing a view leaves the timer running, even with no views left.
            countdownViews.remove(textView)
        }
    }

    /**
     * Handler is reset before it is dropped, with its last full refresh time. Caches, new-message
     * state, timer and session tags are then cleared.
     */
    fun destroy() {
        recentHandler?.reset()
        recentHandler = null
        // The next handler is a fresh one, so the next refreshRecent starts it in full.
        lastRefreshTime = 0L
        clearCaches()
        NewMsgManager.getInstance().clear()
        stopTimer()
        SessionTagManager.getInstance().clear()
    }

    /**
     * 赋值倒计时
     * @param realTime 剩余时间
     * @param textView 需要展示文案的TextView
     */
    private fun setCountdownText(realTime: Long, textView: TextView?) {
        var realTime = realTime
        // Worked example: 3,725,000 ms left gives day 0, hour 1, minute 2 and second 5, shown as
        // "01:02:05". Whole days are taken out before hours are counted.
        val day = realTime / (1000 * 60 * 60 * 24)
        realTime -= (day * (1000 * 60 * 60 * 24))
        val hour = realTime / (1000 * 60 * 60)
        realTime -= (hour * (1000 * 60 * 60))
        val minute = realTime / (1000 * 60)
        realTime -= (minute * (1000 * 60))
        val second = realTime / 1000

        textView?.text = CupidViewModel.formatTwoDigits(hour) + ":" + formatTwoDigits(minute) + ":" + formatTwoDigits(
                second
            )
    }

    /**
     * 开始倒计时
     */
    private fun startTimer() {
        // Repeated calls do nothing while running. A previous timer is cancelled and the bound
        // views are kept.
        if (timerRunning.get()) return
        if (countdownTimer != null) {
            countdownTimer?.cancel()
        }
        timerRunning.set(true)
        // With a Long.MAX_VALUE duration the timer in practice never reaches onFinish. It ticks
        // every 1000 ms until stopTimer cancels it.
        countdownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // An explicit iterator lets expired entries be removed during the walk without a
                // ConcurrentModificationException.
                val iterator: MutableIterator<Map.Entry<TextView, CupidTimer>> =
                    countdownViews.entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val countdown = entry.value.end_time * 1000 - System.currentTimeMillis()
                    // An expired entry's layout is hidden and its binding removed; its text is
                    // still written once with the non-positive remainder.
                    if (countdown <= 0) {
                        entry.value.layout?.visibility = View.GONE//倒计时结束，隐藏布局
                        iterator.remove()
                    }
                    //设置倒计时文案
                    setCountdownText(countdown, entry.value.tv)
                }
            }

            override fun onFinish() {
            }
        }
        countdownTimer!!.start()
    }

    /**
     * 停止定时器
     */
    fun stopTimer() {
        // Clearing the views and the running flag lets the next startTimer build a new timer.
        countdownTimer?.cancel()
        countdownViews.clear()
        timerRunning.set(false)
    }

    //====================================  数据监听  ===================================
    /**
     * 获取限制最近会话列表数据
     */
    val recentContacts: Collection<RecentContact>
        get() = getInstance().recentHandler?.cupidContacts?.values ?: ArrayList()

    /**
     * 最近会话列表缓存状态
     */
    fun getMemoryStats(): RecentMemoryStats = recentHandler?.getCacheStats() ?: RecentMemoryStats()

    /**
     * 获取最近的一条非好友和爱神的会话
     */
    val lastRecentContact: RecentContact?
        get() = getInstance().recentHandler?.getLastWantToKnowContact()

    /**
     * 该账号是否已在最近会话列表中
     */
    fun isRecentContact(account: String?): Boolean =
        account != null && recentHandler?.hasContact(account) == true

    /**
     * 创建对象
     */
    fun ensureRecentHandler() {
        // Creates the handler without starting it or the timer, unlike refreshRecent.
        if (recentHandler == null) {
            recentHandler = AppRecentHandler()
        }
    }

    /**
     * 刷新会话列表
     */
    fun refreshRecent() {
        if (recentHandler == null) {
            recentHandler = AppRecentHandler()
        }
        // 10秒刷新一遍全部会话列表
        if (lastRefreshTime.isIntervalElapsed(10000L)) {
            lastRefreshTime = System.currentTimeMillis()
            // Only after the interval passes is the full start run; other calls just reload
            // contacts asynchronously.
            recentHandler?.start()
        } else {
            recentHandler?.reloadContactsAsync()
        }
        //开始计时
        startTimer()
    }


    /**
     * 只刷新当前会话列表
     */
    fun refreshCountdown() {
        // Bypasses the 10-second check and never does a full start. With no handler, only the
        // timer starts.
        recentHandler?.reloadContactsAsync()
        //开始计时
        startTimer()
    }

    /**
     * 注册监听
     */
    fun registerRecentListener(callback: RecentListCallback, register: Boolean) {
        // Registration is dropped when no handler exists yet, so ensureRecentHandler or
        // refreshRecent must run first.
        recentHandler?.registerAllCallback(callback, register)
    }

    fun registerFriendListener(callback: RecentListCallback, register: Boolean) {
        // Registers with the handler's cupid list callbacks.
        recentHandler?.registerCupidCallback(callback, register)
    }

    fun registerStatusListener(callback: RecentListCallback, register: Boolean) {
        // Registers with the handler's want-to-know list callbacks.
        recentHandler?.registerWantCallback(callback, register)
    }
}
