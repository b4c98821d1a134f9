/*
 * Maps each chat message to a row kind that carries an integer type, a layout resource and a
 * factory that wraps an inflated view in a concrete holder. fromMessage first checks the message's
 * built-in NIM type, so text, image, audio, video and tip messages never touch the custom-type
 * table. Other messages fall through to their CustomAttachment's customType, which is looked up in
 * a lazily built table keyed by type. Anything unmatched, including a null message, resolves to
 * UNKNOWN, so callers always get a non-null entry.
 */
package yx.glo.pala.thirds.nim.business.session.newrv

import android.view.View
import app.chat.MsgViewHolderFactory
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import yx.glo.pala.R
import yx.glo.pala.component.msg.session.extension.CustomAttachment
import yx.glo.pala.thirds.nim.business.session.viewholder.MsgViewHolderAVChatCustomNew
import yx.glo.pala.thirds.nim.business.session.viewholder.MsgViewHolderAudioNew
import yx.glo.pala.thirds.nim.business.session.viewholder.MsgViewHolderCupidBoyNew
import yx.glo.pala.thirds.nim.business.session.viewholder.MsgViewHolderCupidGirlNew
import yx.glo.pala.thirds.nim.business.session.viewholder.MsgViewHolderCustomerServiceReviewNew
import yx.glo.pala.thirds.nim.business.session.viewholder.MsgViewHolderCustomerServiceTipsNew
import yx.glo.pala.thirds.nim.business.session.viewholder.MsgViewHolderDynamicCommentNew
import yx.glo.pala.thirds.nim.business.session.viewholder.MsgViewHolderDynamicGiftNew
import yx.glo.pala.thirds.nim.business.session.viewholder.MsgViewHolderGiftNew
import yx.glo.pala.thirds.nim.business.session.viewholder.MsgViewHolderGuideGreetNew
import yx.glo.pala.thirds.nim.business.session.viewholder.MsgViewHolderImCustomNew
import yx.glo.pala.thirds.nim.business.session.viewholder.MsgViewHolderLittleHelperNew
import yx.glo.pala.thirds.nim.business.session.viewholder.MsgViewHolderPictureNew
import yx.glo.pala.thirds.nim.business.session.viewholder.MsgViewHolderReviewNew
import yx.glo.pala.thirds.nim.business.session.viewholder.MsgViewHolderTextNew
import yx.glo.pala.thirds.nim.business.session.viewholder.MsgViewHolderTipsWarnNew
import yx.glo.pala.thirds.nim.business.session.viewholder.MsgViewHolderTruthNew
import yx.glo.pala.thirds.nim.business.session.viewholder.MsgViewHolderTruthQuestionNew
import yx.glo.pala.thirds.nim.business.session.viewholder.MsgViewHolderUnknownNew
import yx.glo.pala.thirds.nim.business.session.viewholder.MsgViewHolderVideoNew
import yx.glo.pala.thirds.nim.business.session.viewholder.MsgViewHolderWarnNew
import yx.glo.pala.thirds.nim.business.session.viewholder.MsgViewHolderWarnPayNew
import yx.glo.pala.thirds.nim.business.session.viewholder.MsgViewHolderWarnWordsNew
import yx.glo.pala.thirds.nim.business.session.viewholder.TruthTipsViewHolderNew

/**
 * Every entry here uses the same nim_message_item layout, so rows differ only by which holder
 * their factory builds. The type values must stay distinct, because the lookup table is made with
 * associateBy, which keeps only the last entry for a repeated key and would hide the earlier one.
 */
enum class MsgItemType(
    val type: Int,
    val layoutId: Int,
    val factory: MsgViewHolderFactory,
) {
    /**
     * Type 0 is never reached through the custom lookup, because a customType of 0 is discarded
     * and becomes -1. Text rows come only from the built-in text branch.
     */
    TEXT(
        type = 0,
        layoutId = R.layout.nim_message_item,
        factory = object : MsgViewHolderFactory {
            // Builds a new holder around the passed view on each call; the factory keeps no state
            // of its own.
            override fun createViewHolder(view: View): MsgViewHolderTextNew {
                return MsgViewHolderTextNew(view)
            }
        }
    ),
    /**
     * TIP renders with the same holder class as UNKNOWN. Its type 20 is also in the table, so a
     * custom attachment reporting customType 20 resolves here, as well as built-in tip messages.
     */
    TIP(
        type = 20,
        layoutId = R.layout.nim_message_item,
        factory = object : MsgViewHolderFactory {
            override fun createViewHolder(view: View): MsgViewHolderUnknownNew {
                return MsgViewHolderUnknownNew(view)
            }
        }
    ),
    /**
     * Like TIP, type 18 is reachable both from the image branch and from a custom attachment whose
     * customType is 18. The same holds for AUDIO at 19 and VIDEO at 21.
     */
    IMAGE(
        type = 18,
        layoutId = R.layout.nim_message_item,
        factory = object : MsgViewHolderFactory {
            override fun createViewHolder(view: View): MsgViewHolderPictureNew {
                return MsgViewHolderPictureNew(view)
            }
        }
    ),
    AUDIO(
        type = 19,
        layoutId = R.layout.nim_message_item,
        factory = object : MsgViewHolderFactory {
            override fun createViewHolder(view: View): MsgViewHolderAudioNew {
                return MsgViewHolderAudioNew(view)
            }
        }
    ),
    VIDEO(
        type = 21,
        layoutId = R.layout.nim_message_item,
        factory = object : MsgViewHolderFactory {
            override fun createViewHolder(view: View): MsgViewHolderVideoNew {
                return MsgViewHolderVideoNew(view)
            }
        }
    ),
    /**
     * A custom attachment with customType 2 resolves here: 2 passes the non-zero check, and the
     * table lookup returns GIFT.
     */
    GIFT(
        type = 2,
        layoutId = R.layout.nim_message_item,
        factory = object : MsgViewHolderFactory {
            override fun createViewHolder(view: View): MsgViewHolderGiftNew {
                return MsgViewHolderGiftNew(view)
            }
        }
    ),
    AV_CHAT(
        type = 222,
        layoutId = R.layout.nim_message_item,
        factory = object : MsgViewHolderFactory {
            override fun createViewHolder(view: View): MsgViewHolderAVChatCustomNew {
                return MsgViewHolderAVChatCustomNew(view)
            }
        }
    ),
    /**
     * Declaration order does not affect lookup; CUPID_BOY at 271 and CUPID_GIRL at 270 are found
     * by value, not by position.
     */
    CUPID_BOY(
        type = 271,
        layoutId = R.layout.nim_message_item,
        factory = object : MsgViewHolderFactory {
            override fun createViewHolder(view: View): MsgViewHolderCupidBoyNew {
                return MsgViewHolderCupidBoyNew(view)
            }
        }
    ),
    CUPID_GIRL(
        type = 270,
        layoutId = R.layout.nim_message_item,
        factory = object : MsgViewHolderFactory {
            override fun createViewHolder(view: View): MsgViewHolderCupidGirlNew {
                return MsgViewHolderCupidGirlNew(view)
            }
        }
    ),
    DYNAMIC_COMMENT(
        type = 400,
        layoutId = R.layout.nim_message_item,
        factory = object : MsgViewHolderFactory {
            override fun createViewHolder(view: View): MsgViewHolderDynamicCommentNew {
                return MsgViewHolderDynamicCommentNew(view)
            }
        }
    ),
    DYNAMIC_GIFT(
        type = 401,
        layoutId = R.layout.nim_message_item,
        factory = object : MsgViewHolderFactory {
            override fun createViewHolder(view: View): MsgViewHolderDynamicGiftNew {
                return MsgViewHolderDynamicGiftNew(view)
            }
        }
    ),
    IM_GUIDE_AV(
        type = 517,
        layoutId = R.layout.nim_message_item,
        factory = object : MsgViewHolderFactory {
            override fun createViewHolder(view: View): MsgViewHolderGuideGreetNew {
                return MsgViewHolderGuideGreetNew(view)
            }
        }
    ),
    IM_WARNING(
        type = 300,
        layoutId = R.layout.nim_message_item,
        factory = object : MsgViewHolderFactory {
            override fun createViewHolder(view: View): MsgViewHolderImCustomNew {
                return MsgViewHolderImCustomNew(view)
            }
        }
    ),
    LITTLE_HELPER(
        type = 280,
        layoutId = R.layout.nim_message_item,
        factory = object : MsgViewHolderFactory {
            override fun createViewHolder(view: View): MsgViewHolderLittleHelperNew {
                return MsgViewHolderLittleHelperNew(view)
            }
        }
    ),
    REVIEW(
        type = 519,
        layoutId = R.layout.nim_message_item,
        factory = object : MsgViewHolderFactory {
            override fun createViewHolder(view: View): MsgViewHolderReviewNew {
                return MsgViewHolderReviewNew(view)
            }
        }
    ),
    WARNING_QW(
        type = 13,
        layoutId = R.layout.nim_message_item,
        factory = object : MsgViewHolderFactory {
            override fun createViewHolder(view: View): MsgViewHolderTipsWarnNew {
                return MsgViewHolderTipsWarnNew(view)
            }
        }
    ),
    TRUTH(
        type = 4,
        layoutId = R.layout.nim_message_item,
        factory = object : MsgViewHolderFactory {
            override fun createViewHolder(view: View): MsgViewHolderTruthNew {
                return MsgViewHolderTruthNew(view)
            }
        }
    ),
    TRUTH_QUESTION(
        type = 5,
        layoutId = R.layout.nim_message_item,
        factory = object : MsgViewHolderFactory {
            override fun createViewHolder(view: View): MsgViewHolderTruthQuestionNew {
                return MsgViewHolderTruthQuestionNew(view)
            }
        }
    ),
    TRUTH_TIPS(
        type = 999,
        layoutId = R.layout.nim_message_item,
        factory = object : MsgViewHolderFactory {
            override fun createViewHolder(view: View): TruthTipsViewHolderNew {
                return TruthTipsViewHolderNew(view)
            }
        }
    ),
    WARNING(
        type = 12,
        layoutId = R.layout.nim_message_item,
        factory = object : MsgViewHolderFactory {
            override fun createViewHolder(view: View): MsgViewHolderWarnNew {
                return MsgViewHolderWarnNew(view)
            }
        }
    ),
    WARNING_PAY(
        type = 10,
        layoutId = R.layout.nim_message_item,
        factory = object : MsgViewHolderFactory {
            override fun createViewHolder(view: View): MsgViewHolderWarnPayNew {
                return MsgViewHolderWarnPayNew(view)
            }
        }
    ),
    WARNING_WORDS(
        type = 11,
        layoutId = R.layout.nim_message_item,
        factory = object : MsgViewHolderFactory {
            override fun createViewHolder(view: View): MsgViewHolderWarnWordsNew {
                return MsgViewHolderWarnWordsNew(view)
            }
        }
    ),
    /**
     * Types 678 and 679 sit next to each other, but resolution is by exact match only, so a
     * customType of 680 falls back to UNKNOWN.
     */
    CUSTOMER_SERVICE_TIPS(
        type = 678,
        layoutId = R.layout.nim_message_item,
        factory = object : MsgViewHolderFactory {
            override fun createViewHolder(view: View): MsgViewHolderCustomerServiceTipsNew {
                return MsgViewHolderCustomerServiceTipsNew(view)
            }
        }
    ),
    CUSTOMER_SERVICE_REVIEW(
        type = 679,
        layoutId = R.layout.nim_message_item,
        factory = object : MsgViewHolderFactory {
            override fun createViewHolder(view: View): MsgViewHolderCustomerServiceReviewNew {
                return MsgViewHolderCustomerServiceReviewNew(view)
            }
        }
    ),
    /**
     * Type -1 is the key the lookup substitutes for a missing or zero customType, so that path
     * lands here directly through the table. The final fallback also returns this entry when no
     * key matches.
     */
    UNKNOWN(
        type = -1,
        layoutId = R.layout.nim_message_item,
        factory = object : MsgViewHolderFactory {
            override fun createViewHolder(view: View): MsgViewHolderUnknownNew {
                return MsgViewHolderUnknownNew(view)
            }
        }
    );

    companion object {
        /**
         * Built on first use from all entries, keyed by type. Built-in message kinds return before
         * this is read, so the table is first created by the first message that needs the
         * custom-type path.
         */
        private val map by lazy { values().associateBy { it.type } }

    // Built-in NIM message types map directly; custom attachments are looked up by their custom type.
    fun fromMessage(msg: IMMessage?): MsgItemType {
        // A null message gives a null msgType and so falls to else, which leads into the custom
        // path below and ends at UNKNOWN.
        val onlyContent = when (msg?.msgType) {
            MsgTypeEnum.text -> TEXT
            MsgTypeEnum.image -> IMAGE
            MsgTypeEnum.audio -> AUDIO
            MsgTypeEnum.video -> VIDEO
            MsgTypeEnum.tip -> TIP
            else -> null
        }
        // Returning early here means the attachment of these five built-in kinds is never
        // inspected.
        if (onlyContent != null) return onlyContent
        // A null attachment, or any attachment that is not a CustomAttachment, becomes null and
        // maps to key -1. Worked cases: customType 401 gives DYNAMIC_GIFT; customType 0 is dropped
        // by takeIf, becomes -1 and gives UNKNOWN; customType 123 misses the table, and the elvis
        // returns UNKNOWN.
        return msg?.attachment.let { if (it is CustomAttachment) it else null }
            ?.customType
            ?.takeIf { it != 0 }
            .let { map[it ?: -1] ?: UNKNOWN }
    }
}
}
