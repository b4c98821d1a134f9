/*
 * Tracks, for each one-to-one contact, whether the logged-in user has both sent to and received
 * from that contact. The flags live in a concurrent in-memory map and are mirrored as JSON in MMKV
 * under the contact id. loadTagsFromStorage fills the map from MMKV, observeReceiveMessages
 * updates it from incoming messages through markTag, and initRecentContacts seeds it once from
 * recent contacts and their history. Non-P2P sessions and official ids are skipped, and some
 * custom attachment types never count as sent.
 */
package pala.component.msg.db

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import prefs.PrefsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import yx.glo.pala.component.msg.session.extension.CustomAttachment
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.thirds.nim.bean.SystemMessageConfig
import java.util.concurrent.ConcurrentHashMap

/**
 * 会话管理
 */
class SessionTagManager private constructor() {

    /**
     * Keyed by contact id, and MMKV uses the same key, so each stored entry maps back to one tag.
     */
    private val tagMap = ConcurrentHashMap<String, ContactSessionTag>()
    private val gson = Gson()


    companion object {
        @Volatile
        private var instance: SessionTagManager? = null

        /*解决java调用*/
        @JvmStatic
        fun getInstance(): SessionTagManager {
            // Double-checked locking: the volatile field lets the unlocked read see a fully built
            // instance, and the second check inside the lock stops two threads from both creating
            // one.
            return instance ?: synchronized(this) {
                instance ?: SessionTagManager().also { instance = it }
            }
        }
    }


    /**
     * Flags only go from 0 to 1. Returns without writing storage when both flags are set or the
     * requested one already is. Otherwise it sets the flag and saves the whole tag, e.g. {send:1,
     * receive:0} plus a receive call becomes {1,1} and is written.
     */
    fun markTag(contactId: String, isReceive: Boolean) {
        var tag = tagMap[contactId]

        if (tag != null) {
            if (tag.isValidSession()) {
                return
            }
            if (tag.isValidTag(isReceive)) {
                return
            }

            if (isReceive) {
                tag.receive = 1
            } else {
                tag.send = 1
            }

        } else {
            tag = ContactSessionTag()
            if (isReceive) {
                tag.receive = 1
            } else {
                tag.send = 1
            }

            tagMap[contactId] = tag
        }
        // The tag is edited in place inside the map, so reading it back here serializes the
        // updated value in both branches.
        PrefsManager.getInstance()
            .getMmkv().putString(contactId, gson.toJson(tagMap[contactId]))
    }


    fun hasValidSession(contactId: String): Boolean {
        // A contact with no tag counts as having no valid session.
        return tagMap[contactId]?.isValidSession() ?: false
    }



    /**
     * Only messages with a CustomAttachment can be excluded; plain messages and other attachment
     * kinds always count.
     */
    private fun shouldTrackMessage(message: IMMessage): Boolean {
        val attachment = message.attachment

        if (attachment != null && attachment is CustomAttachment) {
            return isTrackedCustomType(attachment.customType)
        }
        return true
    }

    private fun isTrackedCustomType(customType: Int): Boolean {
        return when (customType) {
            // Messages of these custom types never set send, so sending one leaves send at 0.
            12,
            216,
            232,
            in 270..272-> false

            else -> true
        }
    }


    /**
     * 观察消息
     * */
    fun observeReceiveMessages() {
        // Each delivered batch goes to onReceiveMessages; passing true registers the observer
        // rather than removing it.
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeReceiveMessage({ messages: List<IMMessage>? ->
                onReceiveMessages(
                    messages
                )
            }, true)
    }

    private fun onReceiveMessages(messages: List<IMMessage>?) {
        if (messages.isNullOrEmpty()) {
            return
        }
        for (message in messages) {
            if (message.sessionType != SessionTypeEnum.P2P) {
                continue
            }

            if (SystemMessageConfig.isOfficialId(message.sessionId)) {
                continue
            }

            // A message whose sender is the logged-in uid counts as sent in this session.
            if (message.fromAccount == UserLoginInfo.getInstance().getUid().toString()) {
                if (shouldTrackMessage(message)) {
                    markTag(message.sessionId, false)
                }
            }

            // A sender equal to the session id means the contact wrote to the user, which sets
            // receive.
            if (message.fromAccount == message.sessionId) {
                markTag(message.sessionId, true)
            }
        }

    }

    /**
     * 清空
     * */
    fun clear(){
        // Only the memory map is emptied; the MMKV entries stay, so loadTagsFromStorage would
        // bring them back.
        tagMap.clear()
    }

    /**
     * 首次加载检查
     * */
    fun initRecentContacts() {
        // The flag is written before the query starts, so this seeding runs at most once per
        // settings store, whatever the query result.
        if(PrefsManager.getInstance().getSettings().getInt("isFirstLoad",0)==1){
            return
        }

        PrefsManager.getInstance().getSettings().putInt("isFirstLoad",1)
        MainScope().launch(Dispatchers.Main) {
            NIMClient.getService(MsgService::class.java).queryRecentContacts()
                .setCallback(object : RequestCallback<List<RecentContact>> {
                    override fun onSuccess(param: List<RecentContact>?) {
                        if (param != null) {
                            for (recent in param) {
                                if (recent.sessionType != SessionTypeEnum.P2P) {
                                    continue
                                }
                                if (SystemMessageConfig.isOfficialId(recent.contactId)) {
                                    continue
                                }
                                refreshTagFromHistory(recent.contactId)
                            }
                        }
                    }

                    // On failure nothing is seeded, and tags then come only from later messages.
                    override fun onFailed(code: Int) {

                    }

                    override fun onException(cause: Throwable?) {

                    }
                })
        }
    }


    /**
     *
     * 根据最近的历史消息刷新会话标签
     */
    private fun refreshTagFromHistory(contactId: String) {

        // An empty message stamped with the current time is the anchor, so the query returns up to
        // 10 messages older than now.
        val message =
            MessageBuilder.createEmptyMessage(contactId, SessionTypeEnum.P2P, System.currentTimeMillis())
        val records:MutableList<IMMessage?>? = NIMClient.getService(MsgService::class.java).
        queryMessageListExBlock(message, QueryDirectionEnum.QUERY_OLD,10,false)

        if(records!=null){
            var tag = tagMap[contactId]
            if (tag == null) {
                tag = ContactSessionTag()
            }

            // Existing flags are kept and only raised. For example, one message from the contact
            // and one own message of custom type 216 give receive = 1, while send keeps its old
            // value.
            for (historyMessage in records) {
                if (historyMessage!!.fromAccount == UserLoginInfo.getInstance()
                        .getUid().toString()
                ) {
                    if (shouldTrackMessage(historyMessage)) {
                        tag.send = 1
                    }
                }

                if (historyMessage.fromAccount == contactId) {
                    tag.receive = 1
                }
            }
            tagMap[contactId] = tag
            PrefsManager.getInstance().getMmkv().putString(contactId, gson.toJson(tagMap[contactId]))
        }


    }


    /**
     * 从本地加载
     * */
    fun loadTagsFromStorage() {
        // Reads every MMKV key on the IO dispatcher and treats each stored string as a tag; a
        // loaded entry replaces any in-memory tag under the same key.
        MainScope().launch(Dispatchers.IO) {
            val mmkv = PrefsManager.getInstance().getMmkv()
            val keys = mmkv.allKeys()
            keys?.forEach { key ->
                val json = mmkv.getString(key, null)
                json?.let {
                    try {
                        val tag = gson.fromJson(it, ContactSessionTag::class.java)
                        tag?.let { tagMap[key] = it }
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
