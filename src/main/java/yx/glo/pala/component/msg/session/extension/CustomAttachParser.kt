/*
 * Turns the JSON carried by custom messages into typed attachment objects and builds that JSON
 * back. parse reads an envelope with an integer "type" and an optional "data" object. It looks the
 * type up in ATTACHMENT_FACTORY to get a new CustomAttachment subclass and passes the data to its
 * fromJson. packData builds the same envelope and is what CustomAttachment.toJson calls, so both
 * directions share KEY_TYPE and KEY_DATA. Unknown types fall back to DefaultCustomAttachment, and
 * any exception yields null.
 */
package yx.glo.pala.component.msg.session.extension

import app.log.Logger2
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser

/**
 * 自定义消息附件解析器
 */
class CustomAttachParser : MsgAttachmentParser {

    companion object {

        /**
         * Maps each type code to a constructor lambda rather than to an instance, so every parsed
         * message gets its own attachment object. Keys must stay unique because a second put for
         * the same code replaces the first. Codes 408 and 422 map to the same class.
         */
        private val ATTACHMENT_FACTORY: Map<Int, () -> CustomAttachment> =
            buildMap<Int, () -> CustomAttachment> {

                put(2) {
                    GiftAttachment()
                }
                put(4) {
                    TruthAttachment()
                }
                put(5) {
                    TruthQuestionAttachment()
                }
                put(999) {
                    TruthTipsAttachment()
                }
                put(10) {
                    IMWarnPayAttachment()
                }
                put(11) {
                    IMWarnWordsAttachment()
                }
                put(12) {
                    IMWarnAttachment()
                }
                put(13) {
                    IMTipsWarnAttachment()
                }
                put(222) {
                    AVChatCustomAttachment()
                }
                put(401) {
                    DynamicGiftAttachment()
                }
                put(400) {
                    DynamicCommentAttachment()
                }
                put(300) {
                    IMCustomAttachment()
                }
                put(404) {
                    CustomPushAttachment()
                }
                put(447) {
                    CustomTopGuideAttachment()
                }
                put(405) {
                    CustomDialogAttachment()
                }
                put(261) {
                    VipBuySuccessAttachment()
                }
                put(262) {
                    VipFreeUsedUpAttachment()
                }
                put(271) {
                    CupidBoyAttachment()
                }
                put(270) {
                    CupidGirlAttachment()
                }
                put(272) {
                    CupidRewardAttachment()
                }
                put(280) {
                    LittleHelperMesAttachment()
                }
                put(290) {
                    BlockedAccountAttachment()
                }
                put(517) {
                    GuideAvChatAttachment()
                }
                put(519) {
                    ReviewAttachment()
                }
                put(251) {
                    GameCompensationAttachment()
                }
                put(518) {
                    PkCallTipsAttachment()
                }
                put(449) {
                    AppRatingAttachment()
                }
                put(451) {
                    SystemMsgJumpAttachment()
                }
                put(408) {
                    SystemBoxAwardAttachment()
                }
                put(422) {
                    SystemBoxAwardAttachment()
                }
                put(365) {
                    SubscribeSuccessAttachment()
                }
                put(208) {
                    BoyLevelUpAttachment()
                }
                put(679) {
                    CustomerServiceReviewAttachment()
                }
                put(678) {
                    NewCustomerServiceAttachment()
                }
                put(200101) {
                    NobleNoticeAttachment()
                }

                // 以下类型统一解析为系统提示
                listOf(
                    198, 201, 360, 202, 203, 205, 409, 209, 210, 281, 216,
                    218, 219, 223, 224, 225, 226, 1228, 231, 234, 237, 40, 41, 44, 232, 247, 248, 420, 16, 48, 407, 430,
                    266, 239
                ).forEach { type ->
                    put(type) {
                        // Each listed code builds a SystemTipsAttachment that receives that code,
                        // so one class serves all of them while the type stays distinguishable.
                        SystemTipsAttachment(type)
                    }
                }

            }

        /**
         * These envelope keys are shared by packData and parse, so renaming either one stops
         * messages written with the old name from being read.
         */
        private const val KEY_TYPE = "type"
        private const val KEY_DATA = "data"

        /**
         * 组装自定义消息
         */
        fun packData(type: Int, data: JSONObject?): String {
            val json = JSONObject()
            json[KEY_TYPE] = type
            // A null data leaves the key out entirely, so the result holds only the type, and
            // parse then skips fromJson for that message.
            data?.let { json[KEY_DATA] = it }
            return json.toJSONString()
        }
    }

    override fun parse(json: String?): MsgAttachment? {
        try {
            // Malformed input makes this call or a later one throw, and the catch below turns that
            // into a logged null result.
            val jsonObject = JSON.parseObject(json)
            val type: Int? = jsonObject.getInteger(KEY_TYPE)
            val data = jsonObject.getJSONObject(KEY_DATA)
            // A missing type and a code with no entry both give DefaultCustomAttachment. For
            // example, type 447 creates a CustomTopGuideAttachment, while type 3 falls back.
            val attachment = ATTACHMENT_FACTORY[type]?.invoke() ?: DefaultCustomAttachment()
            // Without a data object fromJson is not called, so the attachment keeps its field
            // defaults and its stored data stays null.
            data?.let { attachment.fromJson(it) }
            return attachment;
        } catch (e: Exception) {
            Logger2.error("CustomAttachParser parse error, json: $json", e)
            return null
        }
    }

}
