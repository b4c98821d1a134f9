/*
 * Keeps the signed-in user's session state for the whole app in one lazily created shared object.
 * That state covers the token, ids, profile basics, login and room flags, server-provided tabs,
 * columns, URLs and ad lists, cached reward-video beans and VIP info. getInstance() builds the
 * object once, together with a preferences store, a location updater and a message-user cache;
 * setInstance() can replace it. Questions about other users are answered by comparing with this
 * object's uid, its allowlist or the message cache, which also holds the follow list edited by
 * updateUp, addMsgUp and removeMsgUp. clearData() resets the login-related fields.
 */
package yx.glo.pala.data.bean;

import java.util.ArrayList;
import java.util.List;

import app.jump.LocationUpdater;

import agora.GlobalHolder;
import agora.PrefsHelper;

import yx.glo.pala.component.common.AppConfigManager;
import yx.glo.pala.data.bean.cache.MsgUserCache;
import yx.glo.pala.data.bean.http.TpRewardVideoBean;
import yx.glo.pala.data.bean.http.init0.GiftUnitInfoBean;
import yx.glo.pala.data.bean.http.init0.JumpBean;
import yx.glo.pala.data.bean.http.init0.SocialJumpBean;
import yx.glo.pala.data.bean.http.pay.PayProportionResponse;
import yx.glo.pala.data.bean.live.LiveListBean;
import yx.glo.pala.thirds.nim.bean.ActivityGuide;

/**
 * desc :  用于保存用户登录后,需要使用的值或者,从接口拿到的数据,实际就是 数据管理类.
 */

public class UserLoginInfo {
    /**
     * volatile makes the object written inside the synchronized block visible to threads that read
     * the field in the unsynchronized first check of getInstance().
     */
    private static volatile UserLoginInfo instance;
    private PrefsHelper spUtils;
    /**
     * Key-name constants. getAPPFACE() returns the key string APPFACE, not the user's appface
     * value.
     */
    public static final String TOKEN="token";
    public static final String OPENID="openid";
    public static final String UID="uid";
    public static final String APPFACE="appface";
    public static final String NICKNAME="nickname";
    public static final String SEX="sex";
    public static final String IMIE="imei";
    public static final String MacAddress="macaddress";

    private String token;
    private String midToken;
    private String openid;
    private int uid;
    private int numid;
    private String pwd;
    private String appuser;
    private String nickname;
    private int sex;
    private String appface;
    private int user_status;
    private String imei;
    private String macAddress;
    /**
     * Stays false until setLogin(true) is called, and clearData() sets it back to false.
     */
    private boolean isLogin;
    private boolean isEnteredRoom = false;//是否已经进入房间
    /**
     * Ids checked by isInAllowlist. While this is null or empty, every check returns false.
     */
    private List<Integer> msg_allowlist;
    private int barrage_free; // 是否有用免费弹幕
    private String lang;
    private int quick_session_status = 0;// 是否是快速回话
    private int quick_session_permissions = 0;
    private int bindphone;// 是否绑定手机号
    private int type;
    private String cancer_url;
    private boolean showSigninIcon;// 是否显示签到图标
    private String match_coupon_txt;
    private int isNobleHidden = 0;// 贵族是否隐身状态
    private String newrank_url;
    private String preload_webview_url_new;
    private List<ActivityGuide> home_girl_ad1;
    private List<ActivityGuide> home_girl_ad2;
    private LocationUpdater updateLocationHelper;
    /**
     * Starts true on each new instance and is changed only by setFirstRecharge; clearData leaves
     * it as it is.
     */
    private boolean firstRecharge = true;
    private List<PayProportionResponse.CountryTab> findTabs;
    /**
     * An int flag that starts at 1. isEmulator() returns it as an int, not a boolean.
     */
    private int isEmulator = 1; //是否模拟器
    private int findSelectTab = 0;//发现页面选中页签
    private List<LiveListBean.ColumnsBean> videoColumns;//视频列表页签
    private List<LiveListBean.ColumnsBean> voiceColumns;//音频列表页签
    private int firstRechargeNewTag = 0;

    public SocialJumpBean getPopularityJump() {
        return popularityJump;
    }

    public void setPopularityJump(SocialJumpBean popularityJump) {
        this.popularityJump = popularityJump;
    }

    private SocialJumpBean popularityJump;

    public JumpBean getHiddenEffectGuideRoute() {
        return hiddenEffectGuideRoute;
    }

    public void setHiddenEffectGuideRoute(JumpBean hiddenEffectGuideRoute) {
        this.hiddenEffectGuideRoute = hiddenEffectGuideRoute;
    }

    private JumpBean hiddenEffectGuideRoute;

    public String getTp_video_id() {
        return tp_video_id;
    }

    public void setTp_video_id(String tp_video_id) {
        this.tp_video_id = tp_video_id;
    }

    private String tp_video_id;

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    private int user_level;

    public int getUser_source() {
        return user_source;
    }

    public void setUser_source(int user_source) {
        this.user_source = user_source;
    }

    private int user_source;

    public int getUser_status() {
        return user_status;
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
    }

    /**
     * Double-checked locking. The outer check skips the lock once the object exists, and the inner
     * check keeps two threads that both saw null from each building one. Example: threads A and B
     * both see null, A takes the lock and creates the object, then B takes the lock, sees it set
     * and returns A's object.
     */
    public static UserLoginInfo getInstance() {
        if (instance == null) {
            synchronized (UserLoginInfo.class) {
                if (instance == null) {
                    instance = new UserLoginInfo();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the shared object with no locking or checks. Passing null makes the next
     * getInstance() build a fresh object with default field values and an empty reward-video list.
     */
    public static void setInstance(UserLoginInfo instance){
        UserLoginInfo.instance = instance;
    }

    /**
     * Private, so instances come only from getInstance() here. It takes the context from
     * GlobalHolder at that moment and opens the preferences store named file_settings.
     */
    private UserLoginInfo() {
        spUtils = PrefsHelper.create(GlobalHolder.getContext(), "file_settings");
        updateLocationHelper = new LocationUpdater();
        msgCache = new MsgUserCache();
    }

    //清除数据
    public void clearData(){
        // Fields are reset through the static instance rather than this; the two are the same
        // object when this is the current singleton. Only uid, token, openid, numid, imei,
        // macAddress, the login flag, bindphone and isAppTest are reset, plus the message cache.
        // nickname, sex, appface, midToken and the other fields keep their values.
        instance.setUid(0);
        instance.setToken("");
        instance.setOpenid("");
        instance.setNumid(0);
        instance.setImei("");
        instance.setMacAddress("");
        instance.setLogin(false);
        instance.setBindphone(0);
        instance.setIsAppTest(0);
        msgCache.clear();
    }

    private int high_quality_boys = 0;
    /**
     * Initialised here and never reassigned, so getList_tp_reward_video() never returns null.
     * addTpRewardVideo appends to this same list.
     */
    private List<TpRewardVideoBean> list_tp_reward_video = new ArrayList<>();//用来缓存TP奖励视频

    private GiftUnitInfoBean lucky_data_info;

    public GiftUnitInfoBean getLucky_data_info() {
        return lucky_data_info;
    }

    public void setLucky_data_info(GiftUnitInfoBean lucky_data_info) {
        this.lucky_data_info = lucky_data_info;
    }

    /**
     * Assigned only in the constructor, and setMsgCache copies data into it rather than replacing
     * it. The friend, follow and no-push checks therefore always have a cache object to ask.
     */
    private MsgUserCache msgCache;


    public int getIsAppTest() {
        return isAppTest;
    }

    public void setIsAppTest(int isAppTest) {
        this.isAppTest = isAppTest;
    }

    private int isAppTest = 0;

    /**
     * Compares the text with uid converted to a string. For example, uid 123 matches "123" but not
     * "0123" or " 123", and null gives false. Unlike the int overload, "0" matches when uid is 0,
     * as it is after clearData().
     */
    public boolean isSelf(String uid){
        return uid != null && uid.equals(this.uid+"");
    }

    /**
     * 0 never counts as self, so after clearData() sets uid to 0, every id returns false.
     */
    public boolean isSelf(int uid){
        return  uid!=0 && uid == this.uid ;
    }


    public boolean isFirstRecharge() {
        return firstRecharge;
    }

    public void setFirstRecharge(boolean firstRecharge) {
        this.firstRecharge = firstRecharge;
    }

    public LocationUpdater getUpdateLocationHelper() {
        return updateLocationHelper;
    }

    public List<ActivityGuide> getHome_girl_ad1() {
        return home_girl_ad1;
    }

    public void setHome_girl_ad1(List<ActivityGuide> home_girl_ad1) {
        this.home_girl_ad1 = home_girl_ad1;
    }

    public List<ActivityGuide> getHome_girl_ad2() {
        return home_girl_ad2;
    }

    public void setHome_girl_ad2(List<ActivityGuide> home_girl_ad2) {
        this.home_girl_ad2 = home_girl_ad2;
    }

    public String getPreload_webview_url_new() {
        return preload_webview_url_new;
    }

    public void setPreload_webview_url_new(String preload_webview_url_new) {
        this.preload_webview_url_new = preload_webview_url_new;
    }

    public String getNewrank_url() {
        return newrank_url;
    }

    public void setNewrank_url(String newrank_url) {
        this.newrank_url = newrank_url;
    }



    public int getIsNobleHidden() {
        return isNobleHidden;
    }

    public void setIsNobleHidden(int isNobleHidden) {
        this.isNobleHidden = isNobleHidden;
    }

    public String getMatch_coupon_txt() {
        return match_coupon_txt;
    }

    public void setMatch_coupon_txt(String match_coupon_txt) {
        this.match_coupon_txt = match_coupon_txt;
    }

    public boolean isShowSigninIcon() {
        return showSigninIcon;
    }

    public void setShowSigninIcon(boolean showSigninIcon) {
        this.showSigninIcon = showSigninIcon;
    }

    public String getCancer_url() {
        return cancer_url;
    }

    public void setCancer_url(String cancer_url) {
        this.cancer_url = cancer_url;
    }

    public int isEmulator() {
        return isEmulator;
    }

    public void setEmulator(int emulator) {
        isEmulator = emulator;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMidToken() {
        return midToken;
    }

    public void setMidToken(String midToken) {
        this.midToken = midToken;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Only user_status 1 means new. Any other value, including the default 0, counts as not new.
     */
    public boolean isNewUser(){
        return user_status == 1 ;
    }

    public String getAppface() {
        return appface;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public static String getAPPFACE() {
        return APPFACE;
    }

    public int getBindphone() {
        return bindphone;
    }

    public void setBindphone(int bindphone) {
        this.bindphone = bindphone;
    }
    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public boolean isEnteredRoom() {
        return isEnteredRoom;
    }

    public void setEnteredRoom(boolean enteredRoom) {
        isEnteredRoom = enteredRoom;
    }

    public List<Integer> getMsg_allowlist() {
        return msg_allowlist;
    }

    public void setMsg_allowlist(List<Integer> msg_allowlist) {
        this.msg_allowlist = msg_allowlist;
    }

    public int getBarrage_free() {
        return barrage_free;
    }

    public void setBarrage_free(int barrage_free) {
        this.barrage_free = barrage_free;
    }


    public boolean isFriend(String userId){
        return msgCache.isFriend(userId);
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * Returns false for a null or empty allowlist, a null id, or text that is not a whole int such
     * as "abc" or "12.5". Otherwise it parses the text and looks up the boxed value, so "42"
     * matches an entry 42.
     */
    public boolean isInAllowlist(String userId) {
        if(msg_allowlist== null || msg_allowlist.isEmpty() || userId==null){
            return false ;
        }

        try {
            int uid = Integer.parseInt(userId) ;
            return msg_allowlist.contains(uid);
        } catch (NumberFormatException e) {
            return false ;
        }
    }

    public int getQuick_session_status() {
        return quick_session_status;
    }

    public void setQuick_session_status(int quick_session_status) {
        this.quick_session_status = quick_session_status;
    }

    public int getQuick_session_permissions() {
        return quick_session_permissions;
    }

    public void setQuick_session_permissions(int quick_session_permissions) {
        this.quick_session_permissions = quick_session_permissions;
    }

    public void setHigh_quality_boys(int high_quality_boys) {
        this.high_quality_boys = high_quality_boys;
    }

    public int getHigh_quality_boys() {
        return high_quality_boys;
    }

    public List<TpRewardVideoBean> getList_tp_reward_video() {
        return list_tp_reward_video;
    }

    public void addTpRewardVideo(TpRewardVideoBean bean){
        getList_tp_reward_video().add(bean);
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setNumid(int numid) {
        this.numid = numid;
    }

    public int getNumid() {
        return numid;
    }

    public PrefsHelper getSpUtils() {
        return spUtils;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getAppuser() {
        return appuser;
    }

    public void setAppuser(String appuser) {
        this.appuser = appuser;
    }

    public List<PayProportionResponse.CountryTab> getFindTabs() {
        return findTabs;
    }

    public void setFindTabs(List<PayProportionResponse.CountryTab> Tabs) {
        this.findTabs = Tabs;
    }

    public int getFindSelectTab() {
        return findSelectTab;
    }

    public void setFindSelectTab(int findSelectTab) {
        this.findSelectTab = findSelectTab;
    }

    public void setVideoColumns(List<LiveListBean.ColumnsBean> videoColumns) {
        this.videoColumns = videoColumns;
    }

    public void setVoiceColumns(List<LiveListBean.ColumnsBean> voiceColumns) {
        this.voiceColumns = voiceColumns;
    }
    public List<LiveListBean.ColumnsBean> getVideoColumns() {
        return videoColumns;
    }

    public List<LiveListBean.ColumnsBean> getVoiceColumns() {
        return voiceColumns;
    }

    public int getFirstRechargeNewTag() {
        return firstRechargeNewTag;
    }

    public void setFirstRechargeNewTag(int firstRechargeNewTag) {
        this.firstRechargeNewTag = firstRechargeNewTag;
    }


    // <------消息关联功能------>

    /**
     * 更新关注列表
     */
    public  void  updateUp(List<String> list){

        msgCache.setUp(list);

    }

    /**
     * 移除关注
     */
    public void  removeMsgUp(String uid){
        // Removes only when isUp reports the id as followed. remove receives a String, so it
        // removes by value, not by index.
        if(isUp(uid)){
            msgCache.getList().remove(uid);
        }
    }

    /**
     *  添加关注
     */
    public  void  addMsgUp(String uid){
        // Appends without checking isUp first, unlike removeMsgUp.
        msgCache.getList().add(uid);
    }
    /**
     * 是否是我的关注
     */
    public boolean  isUp(String uid){
        return   msgCache.isUp(uid);
    }

    public boolean isNoPush(String uid) {
        return msgCache.isNoPush(uid);
    }

    public void onLoginAccount(){
        // Clears recent contacts through AppConfigManager and changes no field of this object.
        AppConfigManager.getInstance().clearRecentContacts();
    }

    /**
     * 设置消息列表配置信息
     */
    public void setMsgCache(MsgUserCache  cache){
        // Copies the given cache's data into the existing msgCache instead of replacing the
        // reference.
        msgCache.setData(cache);

    }

    /**
     * 检测是否需要显示一次关注提示
     */
    public boolean needShowFollowTip() {
        // Reads the stored flag, with 0 as the default. When the flag is 0 and sex is 2, it writes
        // 1 and returns true, so later calls return false. For any other sex nothing is written
        // and false is returned, so the tip can still show once if sex later becomes 2. Reads and
        // writes go through getInstance(), not this.
        if((int) getInstance().getSpUtils().get("follow_tips_showed" , 0) == 0 ){
            if(getInstance().getSex() == 2 ){
                getInstance().getSpUtils().put("follow_tips_showed" , 1);
                return true ;
            }
        }
        return false ;

    }

    /**
     * The signed-in user's VIP level and renew flag, updated from the user's own room info.
     */
    private VipInfo vip_info = new VipInfo();

    /**
     * Returns the live object with no setter for the field itself, so callers change VIP data
     * through its own setters.
     */
    public VipInfo getVip_info() {
        return vip_info;
    }

    /**
     * Both values start at 0, so isVip() stays false until a level above 0 is set.
     */
    public static class VipInfo {
        private Integer level = 0;
        private Integer vip_isneed_renew = 0;

        public Integer getLevel() {
            return level;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public Integer getVip_isneed_renew() {
            return vip_isneed_renew;
        }

        public void setVip_isneed_renew(Integer vip_isneed_renew) {
            this.vip_isneed_renew = vip_isneed_renew;
        }
    }

    public boolean isVip() {
        // The null check is needed because the Integer fields can be set to null. For example,
        // level null or 0 gives false and level 3 gives true.
        return vip_info.getLevel() != null && vip_info.getLevel() > 0;
    }
}
