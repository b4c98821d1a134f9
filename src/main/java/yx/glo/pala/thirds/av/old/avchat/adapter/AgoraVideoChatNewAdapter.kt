/*
 * Chat list adapter that picks each row's layout from the message's type and hands binding to the
 * registered providers. The library base class calls registerItemProvider during finishInitialize,
 * and getViewType then routes each item to the provider with the matching view type.
 */
package yx.glo.pala.thirds.av.old.avchat.adapter

import chat.item.provider.ChatRulesItemProvider
import chat.item.provider.FollowGuideProvider
import chat.item.provider.FollowedMsgProvider
import chat.item.provider.GiftMsgProvider
import chat.item.provider.LiveDataMsgProvider
import chat.item.provider.PayGuideItemProvider
import chat.item.provider.RulesMsgProvider
import chat.item.provider.SysTipsItemProvider
import chat.item.provider.TranslateItemProvider
import chat.item.provider.TranslateTipsItemProvider
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import yx.glo.pala.data.bean.AvChatMesBean

class AgoraVideoChatNewAdapter(data: MutableList<AvChatMesBean>): MultipleItemRvAdapter<AvChatMesBean, BaseViewHolder>(data) {

    init {
        // This must run after construction so the base class registers the providers; without it
        // no view type maps to a provider.
        finishInitialize()
    }

    /**
     * The item's own type field is used unchanged, so each message type must equal the view type
     * of one registered provider.
     */
    override fun getViewType(mesBean: AvChatMesBean): Int = mesBean.type

    override fun registerItemProvider() {
        mProviderDelegate.run {
            registerProvider(RulesMsgProvider())
            registerProvider(FollowGuideProvider())
            registerProvider(FollowedMsgProvider())
            registerProvider(GiftMsgProvider())
            registerProvider(LiveDataMsgProvider())
            registerProvider(TranslateItemProvider())
            registerProvider(PayGuideItemProvider())
            registerProvider(SysTipsItemProvider())
            registerProvider(TranslateTipsItemProvider())
            registerProvider(ChatRulesItemProvider())
        }
    }

    companion object
}
