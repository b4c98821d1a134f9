/*
 * Reports membership-center, purchase-click, upgrade-popup and promotion-popup events by passing
 * each call to EventTracker.track with an event type, an event name and a map of string
 * parameters. The functions sit in a companion object, so callers invoke them on the class without
 * an instance. None of them keeps state between calls, so they may be called in any order.
 * Nullable inputs become strings before reporting: product, VIP and promotion values fall back to
 * an empty string, while fromSource falls back to "0". Only showMembershipPopup builds its map
 * step by step so that a key can be left out.
 */
package app.analytics.events

import app.analytics.EventTracker

/**
 * 会员中心分析事件追踪器
 */
class MembershipTracker {
    // ==================== 会员中心页埋点 ====================

    /**
     * 会员中心事件追踪
     */
    companion object events {

        /**
         * 点击_我的页面_会员中心入口
         *
         * @param vipType VIP类型
         */
        fun enterMembershipCenter(vipType: String?) {
            // The event type "会员中心" is shared with the banner and award events below, so only the
            // event name tells them apart. A null vipType is sent as an empty string, so the key
            // is always present.
            EventTracker.track(
                eventType = "会员中心",
                eventName = "点击我的页面“会员中心”入口",
                parameters = mutableMapOf("vipType" to (vipType ?: "")),
            )
        }

        /**
         * 会员购买点击
         *
         * @param fromSource 来源，为 null 时上报 0
         * @param vipType VIP类型
         * @param produceId 商品ID
         */
        fun clickMembershipPurchase(fromSource: String?, vipType: String?, produceId: String?) {
            // fromSource falls back to "0" rather than an empty string, so an unknown source
            // reports as source 0. The other two keys fall back to empty strings, so the map
            // always has exactly three entries.
            EventTracker.track(
                eventType = "会员购买点击",
                eventName = "会员购买点击",
                parameters = mutableMapOf(
                    "fromSource" to (fromSource ?: "0"),
                    "vipType" to (vipType ?: ""),
                    "produceId" to (produceId ?: ""),
                ),
            )
        }

        /**
         * 升级引导弹层_点击购买vip
         *
         * @param vipType VIP类型
         */
        fun clickBuyVip(vipType: String?) {
            // Only vipType is reported, and null becomes an empty string.
            EventTracker.track(
                eventType = "升级引导弹层",
                eventName = "点击购买vip",
                parameters = mutableMapOf(
                    "vipType" to (vipType ?: ""),
                ),
            )
        }


        /**
         * 点击_会员中心_促销banner_去开通
         *
         * @param produceId 商品ID
         * @param promotionType 促销类型
         */
        fun clickMembershipBannerBuy(produceId: String?, promotionType: String?) {
            // Key spellings are mixed here: the product key is camelCase "produceId" while the
            // promotion key is snake_case "promotion_type". Renaming either one changes the key
            // that is reported.
            EventTracker.track(
                eventType = "会员中心",
                eventName = "点击会员促销banner_去开通",
                parameters = mutableMapOf(
                    "produceId" to (produceId ?: ""),
                    "promotion_type" to (promotionType ?: ""),
                ),
            )
        }

        /**
         * 点击_领取奖励
         *
         * @param vipType vip类型
         * @param awardType 奖励类型
         */
        fun clickClaimAward(vipType: String?, awardType: String?) {
            // Like the banner event, this uses the "会员中心" type. awardType is reported under
            // "award_type", and either null input becomes an empty string.
            EventTracker.track(
                eventType = "会员中心",
                eventName = "点击领取奖励",
                parameters = mutableMapOf(
                    "vipType" to (vipType ?: ""),
                    "award_type" to (awardType ?: ""),
                ),
            )
        }

        /**
         * 会员弹层显示
         *
         * @param fromSource 来源，为 null 时上报 0
         * @param vipGiftID 礼物ID，为空白时不上报
         */
        fun showMembershipPopup(fromSource: String?, vipGiftID: String?) {
            // The map is typed explicitly and filled step by step instead of built in one
            // expression, because giftId is added only on some calls.
            val parameters = mutableMapOf<String, String>()
            // fromSource is always present, and it is "0" when null.
            parameters["fromSource"] = fromSource ?: "0"
            // giftId is added only when vipGiftID is non-null and not blank. For example, null, ""
            // or "  " leave the map with the single fromSource entry, while "12" adds giftId =
            // "12".
            vipGiftID?.takeUnless { it.isBlank() }?.let { parameters["giftId"] = it }
            EventTracker.track(
                eventType = "会员弹层显示",
                eventName = "会员弹层显示",
                parameters = parameters,
            )
        }

        // ==================== 会员弹层 ====================

        /**
         * 会员促销弹窗_关闭
         *
         * @param promotionType 促销类型
         * @param fromSource 来源，为 null 时上报 0
         */
        fun closePromotionPopup(promotionType: String?, fromSource: String?) {
            // The close, go-open and exposure events of the promotion popup share the type
            // "会员促销弹窗" and the same two keys with the same fallbacks; only the event name differs.
            EventTracker.track(
                eventType = "会员促销弹窗",
                eventName = "关闭",
                parameters = mutableMapOf(
                    "promotion_type" to (promotionType ?: ""),
                    "fromSource" to (fromSource ?: "0"),
                ),
            )
        }

        /**
         * 会员促销弹窗_点击去开通
         *
         * @param promotionType 促销类型
         * @param fromSource 来源，为 null 时上报 0
         */
        fun clickGoOpenPromotion(promotionType: String?, fromSource: String?) {
            // Same keys and defaults as closePromotionPopup, but with the event name "点击去开通".
            EventTracker.track(
                eventType = "会员促销弹窗",
                eventName = "点击去开通",
                parameters = mutableMapOf(
                    "promotion_type" to (promotionType ?: ""),
                    "fromSource" to (fromSource ?: "0"),
                ),
            )
        }

        /**
         * 文字聊会员弹窗_弹窗的展示
         *
         * @param fromSource 来源，为 null 时上报 0
         */
        fun showTextChatPopupExposure(fromSource: String?) {
            // The three text-chat popup events send only fromSource, which falls back to "0" when
            // null.
            EventTracker.track(
                eventType = "文字聊会员弹窗",
                eventName = "弹窗的展示",
                parameters = mutableMapOf("fromSource" to (fromSource ?: "0")),
            )
        }

        /**
         * 文字聊会员弹窗_点击关闭按钮
         *
         * @param fromSource 来源，为 null 时上报 0
         */
        fun clickCloseTextChat(fromSource: String?) {
            // Shares the type "文字聊会员弹窗" with the exposure and go-open events; only the event name
            // differs.
            EventTracker.track(
                eventType = "文字聊会员弹窗",
                eventName = "点击关闭按钮",
                parameters = mutableMapOf("fromSource" to (fromSource ?: "0")),
            )
        }


        /**
         * 文字聊会员弹窗_点击去开通
         *
         * @param fromSource 来源，为 null 时上报 0
         */
        fun clickGoOpenTextChat(fromSource: String?) {
            EventTracker.track(
                eventType = "文字聊会员弹窗",
                eventName = "点击去开通",
                parameters = mutableMapOf("fromSource" to (fromSource ?: "0")),
            )
        }

        /**
         * 会员促销弹窗_促销弹窗展现
         */
        fun showPromotionPopupExposure(promotionType: String?, fromSource: String?) {
            // The parameters are promotionType then fromSource, the same order as
            // closePromotionPopup and clickGoOpenPromotion.
            EventTracker.track(
                eventType = "会员促销弹窗",
                eventName = "促销弹窗展现",
                parameters = mutableMapOf(
                    "promotion_type" to (promotionType ?: ""),
                    "fromSource" to (fromSource ?: "0"),
                ),
            )
        }

        /**
         * 遇见爱展示
         */
        fun showLoveGuide() {
            // No parameters are reported; an empty mutable map is passed explicitly rather than
            // leaving the argument out.
            EventTracker.track(
                eventType = "会员_遇见爱",
                eventName = "会员引导展示",
                parameters = mutableMapOf(),
            )
        }

        /**
         * 遇见爱点击去解锁
         */
        fun clickUnlockLove() {
            // Pairs with showLoveGuide under the same event type "会员_遇见爱", again with an empty
            // map.
            EventTracker.track(
                eventType = "会员_遇见爱",
                eventName = "点击去解锁",
                parameters = mutableMapOf(),
            )
        }

    }
}
