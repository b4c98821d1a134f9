/*
 * Fixes the string account ids of the app's system and official chat accounts and offers
 * predicates that sort a chat account id into groups such as official, shown, little helper or
 * title-style. The getters return constants, except getCustomUid, which picks between two ids by
 * DomainConfig.domainIndex. The predicates compare with String.equals, so an id matches only when
 * its text is identical, with no trimming or number parsing. isShowId and isLittleHelper return
 * false for null or empty ids; the other checks call equals on the argument and need a non-null
 * id.
 */
package yx.glo.pala.thirds.nim.bean;

import android.text.TextUtils;

import app.urlconfig.DomainConfig;

import yx.glo.pala.component.msg.AppRecentManager;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.pay.PayProportionResponse;

public class SystemMessageConfig {

    /**
     * Each id is a string because every check matches account ids with String.equals.
     */
    public static final String SYSTEM_FORGROUD_MSG = "2001";
    public static final String WANT_TO_KNOW_UID = "123460";
    public static final String DYNAMIC_UID = "10012";
    public static final String DYNAMIC_MSG_UID = "10011";
    public static final String ACTIVE_CENTER = "10038";


    public static String getActiveCenter() {
        return ACTIVE_CENTER;
    }
    //系统消息uid
    private static final String SYSTEM_MESSAGE_UID_OFFLINE = "10000";
    private static final String SYSTEM_MESSAGE_UID_ONLINE = "10000";
    /**
     * Returns the same fixed id whatever DomainConfig holds.
     */
    public static String getSystemMessageUid() {
        PayProportionResponse.GiftConfig giftConfig = DomainConfig.giftConfig;
        return SYSTEM_MESSAGE_UID_ONLINE;
    }

    //自定义消息uid
    private static final String CUSTOM_UID_ONLINE = "300000035";
    private static final String CUSTOM_UID_OFFLINE = "10000207";
    /**
     * Index 0 selects CUSTOM_UID_ONLINE; any other value, 1 and negatives included, returns
     * CUSTOM_UID_OFFLINE, so domainIndex 2 falls to default and yields "10000207".
     */
    public static String getCustomUid() {
        switch (DomainConfig.domainIndex) {
            case 0:
                return CUSTOM_UID_ONLINE;
            case 1:
                return CUSTOM_UID_OFFLINE;
            default:
                return CUSTOM_UID_OFFLINE;
        }
    }

    //新客服uid
    public static final String CUSTOM_SERVICE_UID_OFFLINE = "10035";
    public static final String CUSTOM_SERVICE_UID_ONLINE = "10035";
    /**
     * Returns the same fixed id whatever DomainConfig holds.
     */
    public static String getCustomServiceUid() {
        PayProportionResponse.GiftConfig giftConfig = DomainConfig.giftConfig;
        return CUSTOM_SERVICE_UID_ONLINE;
    }

    //动态广场uid
    public static final String DYNAMIC_SQUARE_OFFLINE = "10037";
    public static final String DYNAMIC_SQUARE_ONLINE = "10037";
    /**
     * Returns the same fixed id whatever DomainConfig holds.
     */
    public static String getDynamicSquareUid() {
        PayProportionResponse.GiftConfig giftConfig = DomainConfig.giftConfig;
        return DYNAMIC_SQUARE_ONLINE;
    }

    //小助手uid
    public final static String LITTLE_HELPER = "10039";
    public static String getLittleHelper() {
        return LITTLE_HELPER;
    }

    //人气小助手uid
    public final static String LITTLE_HELPER_POPULARITY = "10042";
    public static String getPopularityLittleHelper() {
        return LITTLE_HELPER_POPULARITY;
    }


    public static final String SWEET_FRIEND_UID = "10013";  //小密友

    public static final String SYSTEM_TIPS = "911";

    public final static String CUPID = "10040";  //丘比特
    public final static String HIGH_BOYS = "10080";

    public final static  String MISSON_HISTORY= "10041";//任务小助手历史消息

    /**
     * False for null or empty ids, SYSTEM_TIPS and the dynamic square id; any other id, such as
     * "10035", gives true.
     */
    public static boolean isShowId(String accid) {
        return !TextUtils.isEmpty(accid) && !accid.equals(SYSTEM_TIPS) && !accid.equals(getDynamicSquareUid());
    }

    /**
     * True for the customer service, active center, both little helper, CUPID, HIGH_BOYS,
     * MISSON_HISTORY and WANT_TO_KNOW_UID ids; the boxed result is never null.
     */
    public static Boolean isisOfficialContact(String uid) {
        return uid.equals(getCustomServiceUid()) || uid.equals(getActiveCenter())
                || uid.equals(getLittleHelper()) || uid.equals(getPopularityLittleHelper())
                || uid.equals(CUPID)||uid.equals(HIGH_BOYS)||uid.equals(MISSON_HISTORY)
                || uid.equals(WANT_TO_KNOW_UID);
    }

    /**
     * Delegates wholly to CustomerServiceHelper; no id from this class is consulted.
     */
    public static boolean isNewCustomerService(String uid) {
        return  CustomerServiceHelper.isCustomerService(uid);
    }

    /**
     * Widest group: every id defined here except SWEET_FRIEND_UID, the customer service id and the
     * getCustomUid ids, plus the logged-in user's own uid turned into text with + "", so if
     * getUid() returns 12345 then accid "12345" matches.
     */
    public static boolean isOfficialId(String accid) {
        return accid.equals(getSystemMessageUid()) || accid.equals(SYSTEM_TIPS) ||
                accid.equals(SYSTEM_FORGROUD_MSG) || accid.equals(WANT_TO_KNOW_UID)
                || accid.equals(DYNAMIC_UID) || accid.equals(DYNAMIC_MSG_UID) ||
                accid.equals(ACTIVE_CENTER)
                ||accid.equals(CUPID)||accid.equals(HIGH_BOYS)
                || accid.equals(MISSON_HISTORY)
                || accid.equals(UserLoginInfo.getInstance().getUid() + "")
                || accid.equals(getDynamicSquareUid())
                || accid.equals(getLittleHelper()) || accid.equals(getPopularityLittleHelper());
    }

    /**
     * Compared with isOfficialId, this adds the customer service id and any id AppRecentManager
     * reports as a high-quality contact, and leaves out SYSTEM_TIPS, SYSTEM_FORGROUD_MSG,
     * DYNAMIC_UID, HIGH_BOYS, MISSON_HISTORY, the dynamic square id and the user's own uid.
     * AppRecentManager is asked only when the equals checks before it all fail, since || stops at
     * the first true.
     */
    public static boolean isOfficialIdShow(String accid) {
        return accid.equals(getSystemMessageUid())
                || accid.equals(WANT_TO_KNOW_UID) || accid.equals(DYNAMIC_MSG_UID)||accid.equals(CUPID)
                || accid.equals(ACTIVE_CENTER) || accid.equals(getCustomServiceUid()) ||
                AppRecentManager.Companion.isHighQualityContact(accid) ||
                accid.equals(getLittleHelper()) || accid.equals(getPopularityLittleHelper());
    }

    /**
     * Compares against the two constants directly; the getters return the same values, so the
     * result matches a getter-based check.
     */
    public static boolean isLittleHelper(String accid){
        if (TextUtils.isEmpty(accid)) {
            return false;
        }
        return accid.equals(LITTLE_HELPER) || accid.equals(LITTLE_HELPER_POPULARITY);
    }

    /**
     * Same set as isisOfficialContact plus DYNAMIC_UID, DYNAMIC_MSG_UID and the dynamic square id.
     */
    public static boolean isMsgTitleUI(String uid) {
        return uid.equals(DYNAMIC_UID) || uid.equals(DYNAMIC_MSG_UID)
                || uid.equals(getDynamicSquareUid())
                || uid.equals(getCustomServiceUid())
                || uid.equals(getActiveCenter())
                || uid.equals(getLittleHelper()) || uid.equals(getPopularityLittleHelper())
                || uid.equals(WANT_TO_KNOW_UID)
                || uid.equals(SystemMessageConfig.CUPID)
                || uid.equals(HIGH_BOYS)
                || uid.equals(MISSON_HISTORY);
    }

}
