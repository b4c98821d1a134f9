package yx.glo.pala.component.msg.newmsg.manager

import android.os.Handler
import android.os.Looper
import com.netease.nimlib.sdk.msg.model.RecentContact
import yx.glo.pala.component.msg.AppRecentManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the unread counts of the message pages (all, cupid, strangers) over the visible recent
 * contacts that the recent handler hands over, and tells the registered listeners of each change
 * on the main thread. Enabled from the config's refresh until the sign-out clears it.
 */
class NewMsgManager private constructor() {

    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy { NewMsgManager() }

        fun getInstance(): NewMsgManager = instance
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    private val listeners = CopyOnWriteArrayList<UnReadChangeListener>()

    /**
     * True once the config has been applied (refresh), false again after clear.
     */
    @Volatile
    var isEnabled: Boolean = false
        private set

    /**
     * The visible recent contacts the counts are taken over.
     */
    val recentContacts = RecentContacts()

    /**
     * The count of all unread messages.
     */
    val unreadCounter = UnreadCounter()

    @Volatile
    var unReadState: UnReadState = UnReadState(0, 0, 0)
        private set

    /**
     * Called when the app's config arrives: enables the manager and loads the recent sessions.
     */
    fun refresh() {
        isEnabled = true
        AppRecentManager.getInstance().refreshRecent()
    }

    /**
     * Asks the recent handler for its visible contacts again; they come back through
     * updateRecentContacts. Without a handler the current counts are sent out.
     */
    fun requestSync() {
        AppRecentManager.getInstance().ensureRecentHandler()
        AppRecentManager.reloadRecent()
    }

    /**
     * Sends the current counts to the listeners again, without a sync.
     */
    fun refreshUnRead() {
        notifyListeners(unReadState)
    }

    /**
     * A session was deleted or read: the recent list is synced again.
     */
    fun notifyMsgChanged() {
        requestSync()
    }

    /**
     * The visible contacts of the recent handler (any thread): they replace the held ones and the
     * counts are taken again.
     */
    fun updateRecentContacts(list: List<RecentContact>) {
        recentContacts.replace(list)
        recount()
    }

    fun registerUnReadListener(listener: UnReadChangeListener?, register: Boolean) {
        if (listener == null) {
            return
        }
        if (register) {
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        } else {
            listeners.remove(listener)
        }
    }

    /**
     * Sign-out: contacts and counts are dropped, the listeners hear the zero counts.
     */
    fun clear() {
        isEnabled = false
        recentContacts.clear()
        recount()
    }

    private fun recount() {
        var all = 0
        var cupid = 0
        var stranger = 0
        for (contact in recentContacts.list()) {
            val unread = contact.unreadCount
            if (unread <= 0) {
                continue
            }
            all += unread
            val contactId = contact.contactId
            if (AppRecentManager.isCupidRecentAccount(contactId)) {
                cupid += unread
            } else if (AppRecentManager.isWantToKnowContact(contactId)) {
                stranger += unread
            }
        }
        val state = UnReadState(all, cupid, stranger)
        unReadState = state
        unreadCounter.count = all
        notifyListeners(state)
    }

    private fun notifyListeners(state: UnReadState) {
        val deliver = Runnable {
            for (listener in listeners) {
                listener.onUnReadChange(state)
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run()
        } else {
            mainHandler.post(deliver)
        }
    }

    /**
     * The contacts the counts are taken over; a session the app adds itself (one the user just
     * wrote to) stays until the next sync replaces the list.
     */
    inner class RecentContacts {
        private val contacts = CopyOnWriteArrayList<RecentContact>()

        fun list(): List<RecentContact> = ArrayList(contacts)

        fun addRecentContact(contact: RecentContact) {
            if (contacts.none { it.contactId == contact.contactId }) {
                contacts.add(0, contact)
                recount()
            }
        }

        internal fun replace(list: List<RecentContact>) {
            val copy = ArrayList(list)
            contacts.clear()
            contacts.addAll(copy)
        }

        internal fun clear() {
            contacts.clear()
        }
    }

    class UnreadCounter {
        @Volatile
        var count: Int = 0
            internal set
    }
}
