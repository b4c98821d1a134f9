/*
 * Decides whether a prompt of a given type may be shown, based on values stored in the login
 * info's spUtils under each TypeEnum tag. intervalTimeExpend allows at most one prompt per
 * calendar day. It compares a month-and-day number for today with the stored one, and can
 * optionally treat a change of logged-in uid as a fresh start. onceExpend allows a prompt only
 * until a "0"/"1" flag has been set. In both checks the update flag decides whether the call only
 * looks or also records the showing. Callers reach the checks through the lazily created shared
 * instance.
 */
package yx.glo.pala.utils.others

import yx.glo.pala.data.bean.UserLoginInfo
import java.util.Calendar

/**
 * 根据时间间隔,抽取指定类型弹框
 * */
class TimeIntervalUtils {

    /**
     * 统计储存各种类型时间差值所需要的key
     * */
    enum class TypeEnum(var tag: String) {
        /**
         * Unlike the other tags, this key stores the uid from the last refreshed check, and only
         * the isL1 branch reads it.
         */
        EnumUserID("enum_userid"),
        EnumToday6sHungUp("6hung_5time"),
        EnumLiveFirstRDialog("live_firstr_dialog"),
        EnumMesTabTipsView("mes_tab_tips_view"),
        EnumDialogFollowTips("dialog_follow_tips"),
        EnumDialogPreferredLang("dialog_preferred_lang"),
        EnumNewGuideMatchBoy("new_guide_match_boy"),
        EnumNewGuideMsgTabTips("new_guide_msg_tab_tips"),
        EnumNewGuideMsgTabItem("new_guide_msg_tab_item"),
        EnumNewGuideMsgQuickReply("new_guide_msg_quick_reply"),
        EnumNewGuideMsgReplyRetention("new_guide_msg_reply_retention"),
        EnumNewGuideLiveListInto("new_guide_live_list_into"),
        EnumNewGuideRoomGrantGift("new_guide_room_grant_gift"),
        EnumNewGuideRoomThankDialog("new_guide_room_thank_dialog"),
        EnumNewGuideRoomUpMike("new_guide_room_up_mike"),
        EnumNewGuideWalletFloat("new_guide_wallet_float"),
        EnumNewGuideMsgTabItemGirl("new_guide_msg_tab_item_girl"),
        EnumNewGuideRoomGiftKeepDialog("new_guide_room_gift_keep_dialog"),
        EnumPKGuideView("new_guide_pk_view"),

    }

    //===============================================================================
    //
    //                              内部调用方法
    //
    //===============================================================================


    /***
     * 根据时间间隔,抽取指定类型弹框
     * @param type 弹框的类型
     * @param isL1 是否判断为同一个用户(使用其id判断)
     * @param isRefresh 是否刷新时间差值
     * */
    // 根据调取方法传过来的type的值不一样 sp里面存的value值的key也不一样
    private fun refreshDialogIntervalInfo(type: String, isL1: Boolean, isRefresh: Boolean): Boolean {
        val dateNumber = 0
        //当前日期
        val currentCalendar = Calendar.getInstance()
        //当前月加1
        val mouth = currentCalendar.get(Calendar.MONTH) + 1
        //当前天数
        val day = currentCalendar.get(Calendar.DAY_OF_MONTH)
        // Packs the date into one number, for example 7 March gives 3*100+7 = 307; only equality
        // with the stored number is tested, so any change of day counts as a new interval.
        val currentSpanNumer = mouth * 100 + day
        //是否判断Id是否相同
        if (isL1) {
            //判断不是用一个账号
            //根据用户登录的信息里面获取的id和从sp里面获取的id对比
            if (UserLoginInfo.getInstance().spUtils.get(TypeEnum.EnumUserID.tag, "") != UserLoginInfo.getInstance().uid.toString()
            ) {
                // A uid that differs from the stored one allows the prompt, and so does an unset
                // key, which reads as "". Refreshing records the uid and today's number, so a
                // second check by the same user on the same day returns false.
                if (isRefresh) {
                    UserLoginInfo.getInstance().let {
                        it.spUtils.put(TypeEnum.EnumUserID.tag, it.uid.toString())
                        it.spUtils.put(type, currentSpanNumer)
                    }
                }
                // True is returned even without refresh, leaving storage untouched, so a
                // check-only call gives the same answer when repeated.
                return true
            }
            //判断在间隔时间内
            if (currentSpanNumer - Integer.parseInt(UserLoginInfo.getInstance().spUtils.get(type, dateNumber).toString()) != 0) {
                // Reached when the stored day differs; an unsaved key reads as dateNumber 0, so it
                // always passes. If stored 307 and today is 308, 308-307=1 gives true, and
                // refreshing stores 308.
                if (isRefresh) {
                    UserLoginInfo.getInstance().spUtils.put(type, currentSpanNumer)
                }
                return true
            }
            return false
        } else { //不判断是否是同一个用户
            // This is the same daily comparison without the uid test, so one stored day is shared
            // by every account on the device.
            if (currentSpanNumer - Integer.parseInt(UserLoginInfo.getInstance().spUtils.get(type, dateNumber).toString()
                    ) != 0
            ) {
                if (isRefresh) {
                    UserLoginInfo.getInstance().spUtils.put(type, currentSpanNumer)
                }
                return true
            }
            return false
        }
    }

    /// 一次性例如：直播间首次使用道具
    // 这里只取 0 和1的值
    private fun refreshExpendTiemType(type: String, isL3: Boolean, isRefresh: Boolean): Boolean {
        //如果'0'不存在
        if ("0" == UserLoginInfo.getInstance().spUtils.get(type, "0")) {   //使用时间没有记录
            // A missing key reads as "0", so the first call passes; once "1" is stored, every
            // later call for this tag returns false, whatever the time or user.
            if (isRefresh) {
                UserLoginInfo.getInstance().spUtils.put(type, "1") //"1"表示已经使用过
            }
            return true
        }
        return false

    }

    //===============================================================================
    //
    //                              调用方法
    //
    //===============================================================================

    /***
     * 每间隔多少时间调用一次
     * @param typeEnum 调用类型
     * @param isNeedJudgeSameId 是否判断相同id用户
     * @param isUpdate 是否刷新间隔
     */
    fun intervalTimeExpend(typeEnum: TypeEnum, isNeedJudgeSameId: Boolean, isUpdate: Boolean): Boolean {
        var isExt = false
        // Passing isUpdate=false only checks; passing true also marks today as used.
        isExt = refreshDialogIntervalInfo(typeEnum.tag, isNeedJudgeSameId, isUpdate)
        return isExt
    }

    /**
     * 无论过去多少时间只调用一次
     * @param typeEnum 调用类型
     * @param isNeedJudgeSameId 未使用
     * @param isUpdate 是否需要刷新
     */
    fun onceExpend(typeEnum: TypeEnum, isNeedJudgeSameId: Boolean, isUpdate: Boolean): Boolean {
        var isExt = false
        isExt = refreshExpendTiemType(typeEnum.tag, isNeedJudgeSameId, isUpdate)
        return isExt
    }

    /**
     * SP存储值,方便其他地方引用
     */
    fun saveValue(typeEnum: TypeEnum, value: Any) {
        // Writes to the same keys the checks read. A tag later checked by intervalTimeExpend is
        // parsed with Integer.parseInt, so its value must be an integer.
        UserLoginInfo.getInstance().spUtils.put(typeEnum.tag, value)
    }

    //============================================================================
    //
    //                             单例模式
    //
    //============================================================================
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the instance is created once, on first access.
         */
        private val lazyInstance = lazy { TimeIntervalUtils() }
        val instance by lazyInstance
    }
}
