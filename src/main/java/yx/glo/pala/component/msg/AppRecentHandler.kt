/*
 * Keeps the logged-in user's P2P recent contacts sorted into three concurrent buckets (matched,
 * cupid and want-to-know) and pushes sorted snapshots of them to registered RecentListCallback
 * listeners. start() registers NIM and message-store observers and seeds the UserShipManager
 * relationship sets, first from a prefs cache and then from an HTTP request. Either path then
 * calls loadContactsFromNetwork, so it can run twice; friendsLoaded makes the second run only
 * re-sort what is already in memory. Later NIM events (recent-contact updates, status changes,
 * deletions, friend changes) move single contacts between buckets and call notifyRefresh.
 * notifyRefresh sorts on Dispatchers.IO, invokes callbacks on Main and hands the visible contacts
 * to NewMsgManager, while reset() clears all state and unregisters observers so start() can run
 * again.
 */
package yx.glo.pala.component.msg

import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.friend.FriendServiceObserve
import com.netease.nimlib.sdk.friend.model.Friend
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import prefs.PrefsManager
import app.log.Logger2
import http.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import observer.MessageListObserver
import app.urlconfig.DomainConfig
import chat.ChatFacade
import app.util.AppUtils
import app.util.GsonUtil
import pala.component.msg.db.SessionTagManager
import pala.component.msg.session.SessionUtils
import yx.glo.pala.component.msg.session.extension.CupidBoyAttachment
import yx.glo.pala.component.msg.session.extension.CupidGirlAttachment
import miritra.MiriTraStore
import yx.glo.pala.R
import yx.glo.pala.component.msg.newmsg.manager.NewMsgManager
import yx.glo.pala.component.msg.newmsg.manager.UserShipManager
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.cache.MsgUserCache
import yx.glo.pala.data.bean.http.MyMatchFriendsResponse
import yx.glo.pala.thirds.nim.bean.SystemMessageConfig
import java.util.Collections
import java.util.Comparator
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Buckets are ConcurrentHashMaps because IO coroutines and NIM observer callbacks both write them,
 * and the code keeps each contact id in at most one of the three buckets by removing it from the
 * other two whenever it is stored.
 */
class AppRecentHandler {
    private var lastSyncTime = 0L
    private val logTag = "AppRecentHandler"
    /**
     * The prefs cache is read at most once per instance; reset() does not set this back to true,
     * so after a reset start() goes straight to the HTTP request.
     */
    private val cacheNotLoaded = AtomicBoolean(true)
    /**
     * Filled from the NIM friend list in loadContactsFromNetwork and updated in onFriendChanged;
     * onContactDeleted reads it to classify a deleted contact.
     */
    val friendsByAccount = ConcurrentHashMap<String, Friend>()
    /**
     * Makes start() return early while a load is pending; cleared at the end of the locked block
     * in loadContactsFromNetwork and by reset().
     */
    private val loadStarted = AtomicBoolean(false)
    /**
     * Once true, loadContactsFromNetwork no longer queries NIM and only re-classifies the contacts
     * already held in the buckets.
     */
    private val friendsLoaded = AtomicBoolean(false)
    /**
     * Lets registerObservers(true) register each observer only once; reset() clears it before
     * unregistering.
     */
    private val observersRegistered = AtomicBoolean(false)
    val cupidContacts = ConcurrentHashMap<String, RecentContact>()
    private val matchedContacts = ConcurrentHashMap<String, RecentContact>()
    private val pendingContacts = ConcurrentHashMap<String, RecentContact>()
    private val wantToKnowContacts = ConcurrentHashMap<String, RecentContact>()
    /**
     * Serializes loadContactsFromNetwork and reloadContactsAsync so two classification passes
     * never interleave; the event handlers below write the buckets without taking it.
     */
    private val mutex = Mutex()
    /**
     * notifyRefresh iterates a toList() copy of each callback list on the main thread, so a
     * callback may unregister itself while it is being notified.
     */
    private val cupidCallbacks = ArrayList<RecentListCallback>()
    private val allCallbacks = ArrayList<RecentListCallback>()
    private val wantCallbacks = ArrayList<RecentListCallback>()

    /**
     * Seven days in milliseconds, 604,800,000, which still fits in an Int.
     */
    private val expireMillis: Int = 7 * 24 * 60 * 60 * 1000

    /**
     * Caps how many expired stranger conversations one classifyContactList pass deletes; once 50
     * are deleted, the remaining expired ones are kept.
     */
    private val maxStrangerCount = 50

    private val friendKeyPrefix = "friend_key_pre_"

    /**
     * Per-user key, e.g. uid 123 gives "friend_key_pre_123", so each account reads and writes its
     * own cached relationship data.
     */
    private val cacheKey: String
        get() = friendKeyPrefix + UserLoginInfo.getInstance().uid

    /**
     * Fixed placeholder entries: classifyContactList puts them into matchedContacts under their
     * contact id when no real contact with that id is there, and their account and nick are
     * localized strings read on each call.
     */
    private val cupidContact: RecentContact = object : SimpleRecentContact() {
        override fun getContactId(): String = "10040"
        override fun getFromAccount(): String = AppUtils.getStringFromRes(R.string.cupid_arrow)
        override fun getFromNick(): String = AppUtils.getStringFromRes(R.string.cupid_arrow)
    }

    private val highBoysContact: RecentContact = object : SimpleRecentContact() {
        override fun getContactId(): String = "10080"
        override fun getFromAccount(): String = AppUtils.getStringFromRes(R.string.p2p_high_boys)
        override fun getFromNick(): String = AppUtils.getStringFromRes(R.string.p2p_high_boys)
    }

    private val customServiceContact: RecentContact = object : SimpleRecentContact() {
        override fun getContactId(): String = SystemMessageConfig.getCustomServiceUid()
        override fun getFromAccount(): String = AppUtils.getStringFromRes(R.string.ke_fu)
        override fun getFromNick(): String = AppUtils.getStringFromRes(R.string.ke_fu)
    }

    private val activeCenterContact: RecentContact = object : SimpleRecentContact() {
        override fun getContactId(): String = SystemMessageConfig.getActiveCenter()
        override fun getFromAccount(): String = AppUtils.getStringFromRes(R.string.active_center)
        override fun getFromNick(): String = AppUtils.getStringFromRes(R.string.active_center)
    }


    /**
     * Stored under the id "123460", the same key classifyContactList looks up as wantKnown before
     * inserting this placeholder.
     */
    private val wantToKnowContact: RecentContact = object : SimpleRecentContact() {
        override fun getContactId(): String = "123460"
        override fun getFromAccount(): String = AppUtils.getStringFromRes(R.string.want_to_know_people)
        override fun getFromNick(): String = AppUtils.getStringFromRes(R.string.want_to_know_people)
    }
    private val missionHistoryContact: RecentContact = object : SimpleRecentContact() {
        override fun getContactId(): String = "10041"
        override fun getFromAccount(): String = AppUtils.getStringFromRes(R.string.match_history)
        override fun getFromNick(): String = AppUtils.getStringFromRes(R.string.match_history)
    }
    private val littleHelperContact: RecentContact = object : SimpleRecentContact() {
        override fun getContactId(): String = SystemMessageConfig.getLittleHelper()
        override fun getFromAccount(): String = AppUtils.getStringFromRes(R.string.av_rating_little_helper)
        override fun getFromNick(): String = AppUtils.getStringFromRes(R.string.av_rating_little_helper)
    }
    private val popularityLittleHelperContact: RecentContact = object : SimpleRecentContact() {
        override fun getContactId(): String = SystemMessageConfig.getPopularityLittleHelper()
        override fun getFromAccount(): String = AppUtils.getStringFromRes(R.string.score_little_helper)
        override fun getFromNick(): String = AppUtils.getStringFromRes(R.string.score_little_helper)
    }

    /**
     * The id is read from SystemMessageConfig each time getContactId is called, so the map key is
     * taken when classifyContactList inserts it.
     */
    private val officialContact: RecentContact = object : SimpleRecentContact() {
        override fun getContactId(): String = SystemMessageConfig.getSystemMessageUid()
        override fun getFromAccount(): String = AppUtils.getStringFromRes(R.string.official_msg)
        override fun getFromNick(): String = AppUtils.getStringFromRes(R.string.official_msg)
    }

    /**
     * Handles incoming messages from the receive observer: for each P2P message sent by the
     * current user into a cupid-recent session that is not a cupid attachment, the session's
     * MiriTra state is cleared on IO. Every matching message launches its own coroutine.
     */
    private fun handleSelfMessages(messages: List<IMMessage>?) {
        if (messages.isNullOrEmpty()) {
            return
        }
        for (iMMessage in messages) {
            if (iMMessage.sessionType == SessionTypeEnum.P2P &&
                UserLoginInfo.getInstance().isSelf(iMMessage.fromAccount) &&
                !isCupidAttachment(iMMessage) && AppRecentManager.isCupidRecentAccount(iMMessage.sessionId)
            ) {
                MainScope().launch(Dispatchers.IO) {
                    MiriTraStore.clearMiriTra(iMMessage.sessionId)
                }
            }
        }
    }



    /**
     * Returns true only for custom-type messages whose attachment is either cupid attachment
     * class; other message types return false even when they carry an attachment.
     */
    private fun isCupidAttachment(iMMessage: IMMessage): Boolean {
        if (iMMessage.attachment == null || iMMessage.msgType != MsgTypeEnum.custom) {
            return false
        }
        val at = iMMessage.attachment
        return (at is CupidBoyAttachment || at is CupidGirlAttachment)
    }

    /**
     * Filter used by listAllContacts to choose what NewMsgManager receives. A fixed set of ids
     * passes regardless of unread count; any other contact needs a P2P session, unreadCount above
     * 0, and a sender that is neither "911" nor the dynamic-square account. A P2P contact with 0
     * unread is therefore left out.
     */
    private fun isVisibleContact(r: RecentContact): Boolean {
        return if (r.contactId == SystemMessageConfig.getDynamicSquareUid() ||
            r.fromAccount == "10037" ||
            r.contactId == "10080" ||
            r.fromAccount == "10080"
        ) {
            true
        } else {
            r.sessionType == SessionTypeEnum.P2P && r.unreadCount > 0 && r.fromAccount != "911" &&
                    r.fromAccount != SystemMessageConfig.getDynamicSquareUid()
        }
    }

    /**
     * Incremental update from the NIM recent-contact observer. Each P2P contact goes into one
     * bucket by priority (showable to matched, cupid inner-show to cupid, official ids skipped,
     * anything else to want-to-know) and is removed from the others, and only the lists whose
     * bucket changed get a refresh flag.
     */
    private fun handleRecentContacts(list: List<RecentContact>?) {
        if (list == null) {
            return
        }
        val listSize = list.size
        // A batch made only of contact "911" is ignored; when "911" arrives with other contacts it
        // goes through the normal rules.
        if (listSize == 1 && list[0].contactId == "911") {
            return
        }
        val it: Iterator<RecentContact> = list.iterator()
        var refreshCupid = false
        var refreshAll = false
        var refreshWantToKnow = false
        while (it.hasNext()) {
            val r: RecentContact = it.next()
            if (r.sessionType == SessionTypeEnum.P2P) {
                if (AppRecentManager.isRecentShowable(r)) {
                    matchedContacts[r.contactId] = r
                    refreshAll = true
                    if (cupidContacts.remove(r.contactId) != null) {
                        refreshCupid = true
                    }
                    if (wantToKnowContacts.remove(r.contactId) != null) {
                        refreshWantToKnow = true
                    }
                } else if (AppRecentManager.isCupidInnerShowAccount(r.contactId)) {
                    cupidContacts[r.contactId] = r
                    refreshCupid = true
                    if (wantToKnowContacts.remove(r.contactId) != null) {
                        refreshWantToKnow = true
                    }
                    if (matchedContacts.remove(r.contactId) != null) {
                        // A contact leaving matched for cupid changes both lists, so both are
                        // refreshed.
                        refreshCupid = true
                        refreshAll = true
                    }
                } else if (SystemMessageConfig.isOfficialId(r.contactId)) {
                    // Official ids are left in whatever bucket already holds them.
                    continue
                } else {
                    wantToKnowContacts[r.contactId] = r
                    refreshWantToKnow = true
                    if (cupidContacts.remove(r.contactId) != null) {
                        refreshCupid = true
                    }
                    if (matchedContacts.remove(r.contactId) != null) {
                        refreshAll = true
                    }
                }

            }
        }
        // refreshUnread is always true here, so NewMsgManager is updated even when no bucket
        // changed, e.g. a batch with only team sessions.
        notifyRefresh(refreshAll, refreshCupid, refreshWantToKnow, true)

    }

    /**
     * Re-runs classification over the current bucket contents in cache mode, so every contact is
     * checked again against the current AppRecentManager rules but none is deleted; callers hold
     * the mutex.
     */
    private fun reloadFromCache() {
        val rs =
            ArrayList<RecentContact>(cupidContacts.size + matchedContacts.size + wantToKnowContacts.size).apply {
                addAll(cupidContacts.values)
                addAll(matchedContacts.values)
                addAll(wantToKnowContacts.values)
            }
        classifyContactList(rs, true)
    }

    /**
     * Any message-list change in the ChatFacade store refreshes all three lists and the unread
     * data; the list passed in is not read.
     */
    private var refreshObserver = MessageListObserver { onRecentRefresh(it) }


    private var receiveMessageObserver =
        Observer<List<IMMessage>> {
            handleSelfMessages(it)
        }


    private var friendChangedObserver = Observer<FriendChangedNotify> {
        onFriendChanged(it)
    }

    /**
     * Builds sorted snapshots only for the requested lists on IO, delivers them to callbacks on
     * Main, then passes the visible contacts to NewMsgManager back on IO. With (false, false,
     * false, true) only NewMsgManager is updated, and with all four false nothing is launched.
     */
    private fun notifyRefresh(
        refreshAll: Boolean,
        refreshCupid: Boolean,
        refreshWantToKnow: Boolean,
        refreshUnread: Boolean
    ) {
        if (refreshAll || refreshCupid || refreshWantToKnow || refreshUnread) {
            MainScope().launch(Dispatchers.IO) {
                val matchedList = if (refreshAll) {
                    matchedContacts.values.sortContactList()
                } else
                    null
                val cupidList = if (refreshCupid)
                    cupidContacts.values.sortContactList()
                else
                    null
                val wantList = if (refreshWantToKnow) {
                    wantToKnowContacts.values.sortContactList()
                } else null
                val allRecentList = if (refreshUnread) {
                    listAllContacts()
                } else null
                // Callbacks run before the NewMsgManager update, because withContext suspends the
                // coroutine until the Main block finishes.
                withContext(Dispatchers.Main) {
                    matchedList?.let { l ->
                        allCallbacks.toList().forEach {
                            it.onRecentContactsChanged(l)
                        }
                    }
                    cupidList?.let { l ->
                        cupidCallbacks.toList().forEach {
                            it.onRecentContactsChanged(l)
                        }
                    }
                    wantList?.let { l ->
                        wantCallbacks.toList().forEach {
                            it.onRecentContactsChanged(l)
                        }
                    }
                }
                allRecentList?.let {
                    NewMsgManager.getInstance().updateRecentContacts(it)
                }
            }
        }
    }

    /**
     * register=true is a no-op after the first successful call because of the flag; register=false
     * is passed to all six observers every time. The flag is set before the NIM calls run.
     */
    private fun registerObservers(register: Boolean) {
        if (register && observersRegistered.get()) {
            return
        }
        if (register)
            observersRegistered.set(true)
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(
            recentContactObserver,
            register
        )
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeMsgStatus(msgStatusObserver, register)
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContactDeleted(
            recentDeletedObserver,
            register
        )
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(
            receiveMessageObserver,
            register
        )
        ChatFacade.getMessageStore().observeMessageList(refreshObserver, register)
        NIMClient.getService(FriendServiceObserve::class.java).observeFriendChangedNotify(
            friendChangedObserver, register
        )
    }

    /**
     * The first run, under the mutex, queries NIM for recent contacts and friends, rebuilds
     * friendsByAccount and classifies in network mode, which can delete expired strangers; later
     * runs only call reloadFromCache.
     */
    private fun loadContactsFromNetwork() {
        MainScope().launch(Dispatchers.IO) {
            mutex.lock()
            try {
                if (friendsLoaded.get()) {
                    reloadFromCache()
                } else {
                    val contacts =
                        NIMClient.getService(MsgService::class.java).queryRecentContactsBlock()
                            ?: ArrayList()
                    val c = NIMClient.getService(FriendService::class.java).friends ?: ArrayList()
                    friendsByAccount.clear()
                    c.forEach {
                        // Friends with a null account are not indexed.
                        it.account?.let { account ->
                            friendsByAccount[account] = it
                        }
                    }
                    classifyContactList(contacts, false)
                    friendsLoaded.set(true)
                }
                // Reached only if loading finished without throwing; if it threw, loadStarted
                // stays true and start() keeps returning before the load until reset().
                loadStarted.set(false)
            } finally {
                mutex.unlock()
            }
        }
    }

    private var recentContactObserver =
        Observer<List<RecentContact>> {
            handleRecentContacts(it)
        }

    private val msgStatusObserver = Observer<IMMessage> {
        onMessageStatusChanged(it)
    }
    private val recentDeletedObserver = Observer<RecentContact> {
        onContactDeleted(it)
    }

    /**
     * Sorts a copy so the bucket maps are never reordered. If the comparator throws, the exception
     * is logged and the copy is still returned in whatever order the sort had left it.
     */
    private fun Collection<RecentContact>.sortContactList(): List<RecentContact> {
        val list = ArrayList<RecentContact>(size)
        list.addAll(this)
        try {
            Collections.sort(list, recentComparator)
        } catch (e: Exception) {
            Logger2.logException(e)
        }
        return list
    }

    /**
     * Does nothing when no user is logged in. Observers are registered before the loadStarted
     * check, so a repeat call while loading still makes sure they are attached.
     */
    fun start() {
        if (!UserLoginInfo.getInstance().isLogin) {
            return
        }
        registerObservers(true)
        if (loadStarted.get()) {
            return
        }
        loadStarted.set(true)
        // First start only: the cached relationship lists seed UserShipManager so classification
        // has data before the HTTP reply. If reading or parsing the cache throws, this path skips
        // its load, but the HTTP callbacks still trigger one.
        if (cacheNotLoaded.get()) {
            cacheNotLoaded.set(false)
            try {
                val cache = GsonUtil.fromJsonDefault(PrefsManager.getInstance().store.decodeString(cacheKey), MsgUserCache::class.java)
                UserShipManager.getInstance().setFriendUids(cache.list)
                UserShipManager.getInstance().setOuterShowUids(cache.outer_show_list)
                UserShipManager.getInstance().setNopushUids(cache.nopush)
                UserShipManager.getInstance().setUpUids(cache.up)
                UserShipManager.getInstance().setRemarkShips(cache.remarkname)
                loadContactsFromNetwork()
            } catch (e: Exception) {
                Logger2.logException(e)
            }
            // Session tags are cleared only on this first start, not on later calls.
            SessionTagManager.getInstance().clear()
        }
        val params = AppUtils.getCommonParams()
        val url = DomainConfig.prefixApiUrl("/social/friend/friendUids")
        // getCommonParams must return non-null here, or the !! throws before any request is made.
        ApiClient.get2(url, RequestParams(params!!), object :
            JSONHttpResponseHandler<MyMatchFriendsResponse>(MyMatchFriendsResponse::class.java) {
            override fun onSuccess(response: HttpBaseResponse) {
                response as MyMatchFriendsResponse
                // Only result 1 with non-null data replaces the cache and the ship sets; otherwise
                // the values seeded from the cache stay in use.
                if (response.result == 1 && response.data != null) {
                    try {
                        PrefsManager.getInstance().store
                            .encode(cacheKey, GsonUtil.toJsonDefault(response.data))
                    } catch (e: Exception) {
                        Logger2.logException(e)
                    }
                    UserLoginInfo.getInstance().setMsgCache(response.data)
                    UserShipManager.getInstance().setFriendUids(response.data.list)
                    UserShipManager.getInstance().setOuterShowUids(response.data.outer_show_list)
                    UserShipManager.getInstance().setNopushUids(response.data.nopush)
                    UserShipManager.getInstance().setUpUids(response.data.up)
                    UserShipManager.getInstance().setRemarkShips(response.data.remarkname)
                }
                // Loading runs after both success and failure, so contacts appear even when the
                // request fails.
                loadContactsFromNetwork()
            }

            override fun onFailure(httpCodeError: Throwable) {
                loadContactsFromNetwork()
            }
        })
    }

    /**
     * Reports each bucket's size, the friend count and the longest extension string among friends;
     * an extension whose toString throws counts as 0.
     */
    fun getCacheStats(): RecentMemoryStats {
        var maxFriendExtLen = 0
        friendsByAccount.values.forEach { f ->
            val len = runCatching { f.extension?.toString()?.length ?: 0 }.getOrDefault(0)
            if (len > maxFriendExtLen) {
                maxFriendExtLen = len
            }
        }
        return RecentMemoryStats(
            matchedContacts.size,
            cupidContacts.size,
            wantToKnowContacts.size,
            friendsByAccount.size,
            maxFriendExtLen
        )
    }

    /**
     * True when the id is in any of the three buckets, including the placeholder entries inserted
     * into matchedContacts.
     */
    fun hasContact(contactId: String): Boolean =
        cupidContacts.containsKey(contactId) || matchedContacts.containsKey(contactId)
            || wantToKnowContacts.containsKey(contactId)

    /**
     * ConcurrentHashMap iterates in hash order, not by time, so this returns an arbitrary
     * want-to-know contact, or null when the bucket is empty.
     */
    fun getLastWantToKnowContact(): RecentContact? {
        return wantToKnowContacts.values.firstOrNull()
    }

    /**
     * Takes the same mutex as loadContactsFromNetwork, so it waits for a running first load and
     * then re-classifies its result.
     */
    fun reloadContactsAsync() {
        MainScope().launch(Dispatchers.IO) {
            mutex.lock()
            try {
                reloadFromCache()
            } finally {
                mutex.unlock()
            }
        }
    }
    /**
     * ArrayList semantics: registering the same callback twice makes it fire twice, and each
     * unregister removes one occurrence.
     */
    fun registerAllCallback(callback: RecentListCallback, register: Boolean) {
        if (register) {
            allCallbacks.add(callback)
            Logger2.log("registerAllRecentDataCallback", callback)
        } else {
            allCallbacks.remove(callback)
        }
    }

    fun registerCupidCallback(callback: RecentListCallback, register: Boolean) {
        if (register) {
            cupidCallbacks.add(callback)
        } else {
            cupidCallbacks.remove(callback)
        }
    }
    fun registerWantCallback(callback: RecentListCallback,register: Boolean){
        if (register) {
            wantCallbacks.add(callback)
        } else {
            wantCallbacks.remove(callback)
        }
    }

    /**
     * Concatenates the visible contacts in cupid, matched, want-to-know bucket order without
     * sorting them.
     */
    private fun listAllContacts(): MutableList<RecentContact> {
        val list = ArrayList<RecentContact>()
        fun addListByKey(it: MutableCollection<RecentContact>) {
            it.filter { item ->
                isVisibleContact(item)
            }.forEach {
                list.add(it)
            }
        }
        addListByKey(cupidContacts.values)
        addListByKey(matchedContacts.values)
        addListByKey(wantToKnowContacts.values)
        return list
    }

    /**
     * Two modes. In cache mode (firstLoadFromCache true) each contact is only re-bucketed. In
     * network mode a cupid or stranger contact is kept only if the deletion cap is reached, its
     * time is within the cycle, or the current user sent its last message (strangers also pass
     * through the allowlists); otherwise SessionUtils deletes it and the count goes up.
     */
    private fun classifyContactList(list: List<RecentContact>, firstLoadFromCache: Boolean) {
        var recentStrangerCount = 0
        // Cycle times are stored in hours and are at least one day.
        val spUtils = UserLoginInfo.getInstance().spUtils
        val strangerHours = spUtils.get("msg_stranger_time", 168L) as Long
        // With the default 168 hours the window is 3600 * 168 * 1000 = 604,800,000 ms; a stored 10
        // becomes 24 hours, or 86,400,000 ms. The math is in Long because cycleTime is a Long.
        val cycleTime: Long = strangerHours.coerceAtLeast(24L)

        val cupidHours =
            UserLoginInfo.getInstance().spUtils.get("msg_cupid_time", 168L) as Long
        // Same floor as cycleTime, written as an if: 30 stays 30, and 24 or less becomes 24.
        val cupidCycleTime = if (cupidHours > 24L) cupidHours else 24L

        for ((_, r) in list.withIndex()) {
            // In cache mode the instance already held in a bucket is preferred over the list
            // element, so msgStatus values set by onMessageStatusChanged are kept.
            val contact = if (firstLoadFromCache) {
                cupidContacts[r.contactId] ?: matchedContacts[r.contactId]
                ?: wantToKnowContacts[r.contactId] ?: r
            } else r
            if (contact.sessionType != SessionTypeEnum.P2P) {
                continue
            }
            // Showable contacts win over every other rule and are never deleted.
            if (AppRecentManager.isRecentShowable(contact)) {
                matchedContacts[contact.contactId] = contact
                cupidContacts.remove(contact.contactId)
                wantToKnowContacts.remove(contact.contactId)
                continue
            }
            // Expired conversations are deleted until maxStrangerCount of them have been removed.
            if (AppRecentManager.isCupidInnerShowAccount(contact.contactId)) {
                // Cache mode never deletes, whatever the contact's age.
                if (firstLoadFromCache) {
                    cupidContacts[contact.contactId] = contact
                    wantToKnowContacts.remove(contact.contactId)
                    matchedContacts.remove(contact.contactId)
                } else {
                    if (recentStrangerCount >= maxStrangerCount ||
                        System.currentTimeMillis() - contact.time < 3600 * cupidCycleTime * 1000 ||
                        UserLoginInfo.getInstance().isSelf(contact.fromAccount)
                    ) {
                        cupidContacts[contact.contactId] = contact
                        wantToKnowContacts.remove(contact.contactId)
                        matchedContacts.remove(contact.contactId)
                    } else {
                        SessionUtils.deleteRecentContact(contact)
                        ++recentStrangerCount
                    }
                }
                continue
            }
            if (SystemMessageConfig.isOfficialId(contact.contactId)) {
                continue
            }
            if (firstLoadFromCache) {
                wantToKnowContacts[contact.contactId] = contact
                cupidContacts.remove(contact.contactId)
                matchedContacts.remove(contact.contactId)
            } else {
                // The cap check comes first, so once 50 contacts are deleted every later stranger
                // is kept without checking its age. The allowlist check on the current uid keeps
                // all strangers when that user is allowlisted.
                if (recentStrangerCount >= maxStrangerCount ||
                    System.currentTimeMillis() - contact.time < 3600 * cycleTime * 1000
                    || UserLoginInfo.getInstance().isSelf(contact.fromAccount)
                    || UserLoginInfo.getInstance().isInAllowlist(contact.contactId)
                    || UserLoginInfo.getInstance()
                        .isInAllowlist("" + UserLoginInfo.getInstance().uid)
                ) {
                    wantToKnowContacts[contact.contactId] = contact
                    cupidContacts.remove(contact.contactId)
                    matchedContacts.remove(contact.contactId)
                } else {
                    SessionUtils.deleteRecentContact(contact)
                    ++recentStrangerCount
                }
            }
        }

        // Only matchedContacts is checked, so a placeholder is inserted whenever that id is
        // missing from matched, even if the real contact sits in another bucket.
        val myMatchedCupid = matchedContacts["10040"]
        val wantKnown = matchedContacts["123460"]
        val userLittleHelper = matchedContacts[SystemMessageConfig.getLittleHelper()]
        val popularityLittleHelper = matchedContacts[SystemMessageConfig.getPopularityLittleHelper()]
        val missionHistory = matchedContacts["10041"]
        val highBoys = matchedContacts["10080"]
        if (highBoys == null) {
            val userLoginInfo = UserLoginInfo.getInstance()
            // The high-boys placeholder is added only when sex equals 2 and high_quality_boys
            // equals 1.
            if (
                userLoginInfo.sex == 2 &&
                userLoginInfo.high_quality_boys == 1
            ) {
                matchedContacts[highBoysContact.contactId] = highBoysContact
            }
        }
        if (myMatchedCupid == null) {
            matchedContacts[cupidContact.contactId] = cupidContact
        }
        if (wantKnown == null) {
            matchedContacts[wantToKnowContact.contactId] = wantToKnowContact
        }
        if (userLittleHelper == null) {
            matchedContacts[littleHelperContact.contactId] = littleHelperContact
        }
        if (popularityLittleHelper == null) {
            matchedContacts[popularityLittleHelperContact.contactId] = popularityLittleHelperContact
        }
        if (missionHistory == null) {
            matchedContacts[missionHistoryContact.contactId] = missionHistoryContact
        }

        if (matchedContacts[SystemMessageConfig.getSystemMessageUid()] == null) {
            matchedContacts[officialContact.contactId] = officialContact
        }

        // Every classification pass refreshes all three lists and the unread data.
        notifyRefresh(true, true, true,true)
    }

    /**
     * Uses the stored friend record, which may be null, to test cupid inner-show. Otherwise it
     * removes the contact only from the bucket the current rules point to and refreshes just that
     * list plus unread; if nothing was removed, nothing is sent.
     */
    private fun onContactDeleted(recentContact: RecentContact) {
        val friend = friendsByAccount[recentContact.contactId]
        if (AppRecentManager.isCupidInnerShow(friend)) {
            if (cupidContacts.remove(recentContact.contactId) != null) {
                notifyRefresh(
                    refreshAll = false,
                    refreshCupid = true,
                    refreshWantToKnow = false,
                    refreshUnread = true
                )
            }
            return
        }
        if (AppRecentManager.isRecentShowable(recentContact)) {
            if (matchedContacts.remove(recentContact.contactId) != null) {
                notifyRefresh(
                    refreshAll = true,
                    refreshCupid = false,
                    refreshWantToKnow = false,
                    refreshUnread = true
                )
            }

        } else if (!SystemMessageConfig.isOfficialId(recentContact.contactId) &&
            wantToKnowContacts.remove(recentContact.contactId) != null
        ) {
            notifyRefresh(
                refreshAll = false,
                refreshCupid = false,
                refreshWantToKnow = true,
                refreshUnread = true
            )
        }
    }

    private fun onMessageStatusChanged(message: IMMessage) {

        // Status changes in session "911" are ignored entirely.
        if (message.sessionId == "911") {
            return
        }
        val sessionType = message.sessionType
        if (sessionType == SessionTypeEnum.P2P) {
            if (UserLoginInfo.getInstance().isSelf(message.fromAccount)) {
                // Unlike handleSelfMessages, this clears MiriTra on the observer's thread and does
                // not check that the session is cupid-recent.
                if (!isCupidAttachment(message)) {
                    MiriTraStore.clearMiriTra(message.sessionId)
                }
            }
        }
        var refreshAll = false
        var refreshCupid = false
        var refreshWantToKnow = false
        val sessionId = message.sessionId
        // The first bucket holding the session gets the new status and only that list is
        // refreshed; refreshUnread is false, so NewMsgManager is not updated, and when no bucket
        // matches all flags stay false and nothing happens.
        if (sessionType == SessionTypeEnum.P2P && cupidContacts[sessionId] != null) {
            cupidContacts[sessionId]?.msgStatus = message.status
            refreshCupid = true
        } else if (sessionType == SessionTypeEnum.P2P && matchedContacts[sessionId] != null) {
            matchedContacts[sessionId]?.msgStatus = message.status
            refreshAll = true
        } else if (sessionType == SessionTypeEnum.P2P && wantToKnowContacts[sessionId] != null) {
            wantToKnowContacts[sessionId]?.msgStatus = message.status
            refreshWantToKnow = true
        }
        notifyRefresh(
            refreshAll = refreshAll,
            refreshCupid = refreshCupid,
            refreshWantToKnow = refreshWantToKnow,
            refreshUnread = false
        )
    }


    private fun onRecentRefresh(list: List<*>?) {
        notifyRefresh(
            refreshAll = true,
            refreshCupid = true,
            refreshWantToKnow = true,
            refreshUnread = true
        )
    }

    /**
     * Pinned (isUp) contacts sort before unpinned ones; within the same pin state newer time comes
     * first. Times 200 and 100 give tmp 100, so -1 and the 200 contact first; equal times give 0.
     */
    private fun compareContacts(o1: RecentContact, o2: RecentContact): Int {
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true")
        val o1Top = UserShipManager.getInstance().isUp(o1.contactId)
        val o2Top = UserShipManager.getInstance().isUp(o2.contactId)
        return if (o1Top == o2Top) {
            var tmp = o1.time - o2.time
            if (tmp == 0L)
                0
            else
                if (tmp > 0) -1 else 1
        } else {
            if (o1Top) -1 else if (o2Top) 1 else 0
        }
    }

    /**
     * Only read inside sortContactList, which runs after construction, so being declared below the
     * code that uses it causes no ordering issue.
     */
    private val recentComparator = Comparator { o1: RecentContact, o2: RecentContact ->
        compareContacts(
            o1,
            o2
        )
    }

    /**
     * Friends without an extension are skipped entirely and are not stored in friendsByAccount.
     * Only friends whose contact is already in a bucket are moved. A cupid-recent friend that is
     * not outer-show and has a positive miritra_end_time loses its session and bell flag and
     * leaves every bucket.
     */
    private fun onFriendChanged(friendChangedNotify: FriendChangedNotify) {
        var changed = false
        // Both friend lists of the notification are dereferenced with !!, so a null list throws.
        for (f in friendChangedNotify.addedOrUpdatedFriends!!) {
            f.extension?.let { ext ->
                for ((key, value) in ext) {

                }
            } ?: continue
            // Taken before the friend is stored in friendsByAccount.
            val isCupedRecent = AppRecentManager.isCupidRecent(f)
            friendsByAccount[f.account] = f
            val c = cupidContacts[f.account] ?: matchedContacts[f.account]
            ?: wantToKnowContacts[f.account] ?: continue
            // Cupid inner-show is checked first and overrides every other rule for this friend.
            if (AppRecentManager.isCupidInnerShowAccount(f.account)) {
                cupidContacts[f.account] = c
                wantToKnowContacts.remove(f.account)
                matchedContacts.remove(f.account)
                changed = true
                continue
            }
            val isOuter = AppRecentManager.isCupidOuterShowAccount(f.account)
            val relationInfo = AppRecentManager.getRelationInfo(f.account)

            // The contact is kept if it is outer-show, not cupid-recent, or has no positive end
            // time; it then moves to matched if showable, to want-to-know if not official, and
            // otherwise stays where it is, with changed set in every case.
            if (isOuter || !isCupedRecent || relationInfo.miritra_end_time <= 0L) {

                if (AppRecentManager.isShowableContact(f.account)) {
                    matchedContacts[f.account] = c
                    cupidContacts.remove(f.account)
                    wantToKnowContacts.remove(f.account)

                } else if (!SystemMessageConfig.isOfficialId(c.contactId)) {
                    wantToKnowContacts[f.account] = c
                    cupidContacts.remove(f.account)
                    matchedContacts.remove(f.account)

                }
                changed = true
                continue
            }
            SessionUtils.deleteRecentContact(c)
            MiriTraStore.clearBellFlag(f.account)
            cupidContacts.remove(f.account)
            wantToKnowContacts.remove(f.account)
            matchedContacts.remove(f.account)
            changed = true
        }
        // Deleted friends leave only the cupid bucket; their friendsByAccount entries and matched
        // or want-to-know contacts stay.
        val deletedFriends = friendChangedNotify.deletedFriends!!
        for (s in deletedFriends) {
            cupidContacts.remove(s)?.let {
                changed = true
            }
        }
        // A single full refresh covers the whole notification, whatever number of friends changed.
        if (changed) {
            notifyRefresh(true, true, true, true)
        }
    }

    /**
     * Recomputes only the NewMsgManager feed; no callback lists are rebuilt.
     */
    fun refreshUnread() {
        notifyRefresh(false, false, false, true)
    }

    /**
     * Clears the callback lists too, so every list screen must register again after start().
     * observersRegistered is cleared first, and then the observers are unregistered.
     */
    fun reset() {
        friendsByAccount.clear()
        loadStarted.set(false)
        friendsLoaded.set(false)
        cupidContacts.clear()
        wantToKnowContacts.clear()
        matchedContacts.clear()
        cupidCallbacks.clear()
        wantCallbacks.clear()
        allCallbacks.clear()
        lastSyncTime = 0
        observersRegistered.set(false)
        registerObservers(false)
    }


}
