/*
 * Holds the room-information payload of an HTTP response as plain data classes whose only logic is
 * field accessors and one flag test. The response's data field holds a ChatBaseRoomInfoV2, which
 * groups the master's RoomUserInfo, an Integer-keyed map of broadcast users, a resolution list, a
 * room id and a BaseRoomInfo. ChatBaseRoomInfo is a much larger RoomUserInfo subtype that gathers
 * room settings, media sizes, the pkinfo and pk_config values and UI content. It also holds the
 * smaller nested classes TagBanner, PartNetInfo, FansRank, ExtRichText and WheelSurfBao, while
 * StreamInfo stands alone. No state is shared between instances and no call order is required;
 * every object field stays null until its setter runs.
 */
package yx.glo.pala.data.bean.http.chatroom;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import yx.glo.pala.data.bean.Event;
import yx.glo.pala.data.bean.RedBagMsg;
import yx.glo.pala.data.bean.RichMessage;
import yx.glo.pala.data.bean.RoomHistoryTextMsg;
import yx.glo.pala.data.bean.RoomUserInfo;
import yx.glo.pala.data.bean.http.GaldeToStartResponse;
import yx.glo.pala.data.bean.http.pay.PayProportionResponse;
import yx.glo.pala.data.bean.http.room.BaseRoomInfo;
import yx.glo.pala.data.bean.http.room.RtcConfigListBean;
import yx.glo.pala.data.bean.livebean.BaseRoomMsg;
import yx.glo.pala.data.bean.pk.GaldeToInfo;
import yx.glo.pala.thirds.nim.bean.ActivityGuide;
import yx.glo.pala.thirds.pay.ChatConfig;

/**
 * 语音房个人信息
 */
public class ChatRoomUserInfoResponse extends HttpBaseResponse {

    /**
     * Holds the V2 room payload, not a ChatBaseRoomInfo; it is null until setData runs, so readers
     * must check it before touching its members.
     */
    private ChatBaseRoomInfoV2 data;

    public ChatBaseRoomInfoV2 getData() {
        return data;
    }

    /**
     * Replaces the whole payload at once; passing null makes getData return null again.
     */
    public void setData(ChatBaseRoomInfoV2 data) {
        this.data = data;
    }

    /** v2版本 聊天室信息*/
    public static class ChatBaseRoomInfoV2{
        /**
         * Keyed by Integer, unlike the list form of ChatBaseRoomInfo.broadcast_users; a map keeps
         * at most one RoomUserInfo per key, so a second entry with the same key replaces the
         * first.
         */
        Map<Integer, RoomUserInfo> broadcast_users;
        RoomUserInfo masterinfo;
        /**
         * Resolution options arrive as one RtcConfigListBean, separate from the px_width and
         * px_height defaults held in ChatBaseRoomInfo.
         */
        RtcConfigListBean resolution_list;
        String roomid;  //连麦房间号
        BaseRoomInfo roominfo;

        /**
         * Returns the stored map itself, not a copy, so changes made through it are visible to
         * every holder of this object.
         */
        public Map<Integer, RoomUserInfo> getBroadcast_users() {
            return broadcast_users;
        }

        public RoomUserInfo getMasterinfo() {
            return masterinfo;
        }

        public RtcConfigListBean getResolution_list() {
            return resolution_list;
        }

        /**
         * A String held separately from ChatBaseRoomInfo.chatRoomid; nothing in this class links
         * the two values.
         */
        public String getRoomid() {
            return roomid;
        }

        public BaseRoomInfo getRoominfo() {
            return roominfo;
        }

        public void setBroadcast_users(Map<Integer, RoomUserInfo> broadcast_users) {
            this.broadcast_users = broadcast_users;
        }

        public void setMasterinfo(RoomUserInfo masterinfo) {
            this.masterinfo = masterinfo;
        }

        public void setResolution_list(RtcConfigListBean resolution_list) {
            this.resolution_list = resolution_list;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public void setRoominfo(BaseRoomInfo roominfo) {
            this.roominfo = roominfo;
        }
    }

    /**
     * Serializable, with only String fields and no constructor logic, so any unset field reads as
     * null; ChatBaseRoomInfo keeps a list of these in tag_banners.
     */
    public static class TagBanner implements Serializable {

        private String icon;
        /**id*/
        private String identification;
        /**类型*/
        private String page_type;
        private String tips;
        /**标题*/
        private String title;
        /**
         * uri_page, uri_param and uri_type are stored independently; nothing here checks that they
         * fit together, so a reader must handle any one of them being null.
         */
        private String uri_page;
        private String uri_param;
        private String uri_type;

        public String getIcon() {
            return icon;
        }

        public String getIdentification() {
            return identification;
        }

        public String getPage_type() {
            return page_type;
        }

        public String getTips() {
            return tips;
        }

        public String getTitle() {
            return title;
        }

        public String getUri_page() {
            return uri_page;
        }

        public String getUri_param() {
            return uri_param;
        }

        public String getUri_type() {
            return uri_type;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIdentification(String identification) {
            this.identification = identification;
        }

        public void setPage_type(String page_type) {
            this.page_type = page_type;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUri_page(String uri_page) {
            this.uri_page = uri_page;
        }

        public void setUri_param(String uri_param) {
            this.uri_param = uri_param;
        }

        public void setUri_type(String uri_type) {
            this.uri_type = uri_type;
        }
    }

    /** 首页信息 */
    public static class PartNetInfo implements Serializable {

        /**
         * An int rather than a boolean; it is 0 when never set, and this class does not restrict
         * it to 0 or 1.
         */
        private int is_daily_point;
        private String url;

        public int getIs_daily_point() {
            return is_daily_point;
        }

        public String getUrl() {
            return url;
        }

        public void setIs_daily_point(int is_daily_point) {
            this.is_daily_point = is_daily_point;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /** 粉丝排行*/
    public static class FansRank implements Serializable {

        /**
         * Each entry is just two Strings; ChatBaseRoomInfo keeps the entries in fans_rank_list, so
         * list position is the only order this type has.
         */
        private String data_title;
        private String date_type;

        public String getData_title() {
            return data_title;
        }

        public String getDate_type() {
            return date_type;
        }

        public void setData_title(String data_title) {
            this.data_title = data_title;
        }

        public void setDate_type(String date_type) {
            this.date_type = date_type;
        }
    }

    /** 富文本消息*/
    public static class ExtRichText {
        /**
         * A separate int from type below; the values listed for type do not apply to it, and its
         * own meaning is not defined in this class.
         */
        private int ctype;
        /**
         * Null when unset; the getter returns the same list reference, not a copy.
         */
        private List<RichMessage> richText;
        /**进房强提示 整个框橙色背景 0：关 1：开 暂时用不到*/
        private int roomin_bg_type;
        /**进房强提示内容*/
        private String roomin_content;
        //消息类型 0：文本 1:图片 2:控件 3:html 4:音频 5:地址
        private int type;

        public int getCtype() {
            return ctype;
        }

        public List<RichMessage> getRichText() {
            return richText;
        }

        public int getRoomin_bg_type() {
            return roomin_bg_type;
        }

        public String getRoomin_content() {
            return roomin_content;
        }

        /**
         * The comment above lists values 0 to 5, but setType stores any int, so values outside
         * that range reach readers unchanged.
         */
        public int getType() {
            return type;
        }

        public void setCtype(int ctype) {
            this.ctype = ctype;
        }

        public void setRichText(List<RichMessage> richText) {
            this.richText = richText;
        }

        public void setRoomin_bg_type(int roomin_bg_type) {
            this.roomin_bg_type = roomin_bg_type;
        }

        public void setRoomin_content(String roomin_content) {
            this.roomin_content = roomin_content;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * A BaseRoomMsg subtype, like RoomBroadCasterUpdateBody, so it can be passed wherever a
     * BaseRoomMsg is expected; it adds only two ints and is held by ChatBaseRoomInfo.wheel_bao.
     */
    public static class WheelSurfBao extends BaseRoomMsg{

        /**
         * No unit is recorded here; it reads 0 when unset, which cannot be told apart from an
         * explicit zero.
         */
        private int countdown;
        private int giftid;

        public int getCountdown() {
            return countdown;
        }

        public int getGiftid() {
            return giftid;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public void setGiftid(int giftid) {
            this.giftid = giftid;
        }
    }

    /** 获取推流URI的返回实体 */
    public static class StreamInfo {

        /**
         * content and status are set independently; nothing ties a given status to content being
         * present or null.
         */
        private String content;
        private int status;

        public String getContent() {
            return content;
        }

        public int getStatus() {
            return status;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Extends RoomUserInfo, so one object carries the inherited user fields plus all the room data
     * below; the overridden member, role_type and sort accessors read and write the inherited
     * fields directly, which needs those fields to be visible from this subclass.
     */
    public static class ChatBaseRoomInfo extends RoomUserInfo{
        /**
         * Starts at 1, so an object whose high_px is never assigned reports high resolution; only
         * an explicit setHigh_px(0) turns it off.
         */
        private int high_px = 1;/**是否是高分辨率[0|1](1为高分辨率)*/
        private List<ActivityGuide> activity;
        private List<String> admins;
        private List<RoomHistoryTextMsg> broad_msg;
        /**
         * Defaults to 0; no error codes are defined in this class.
         */
        private int broadcast_err;
        /**
         * List form, unlike the Integer-keyed map in ChatBaseRoomInfoV2, so duplicates and order
         * are kept as given.
         */
        private List<RoomUserInfo> broadcast_users;
        private String car_svg;
        private String chatRoomid;
        /**语音房倒计时、帮助、语音、气泡、空降、抽麦等开关*/
        private ChatConfig chat_conf;
        private int code_rate_max;
        private int code_rate_min;
        /**
         * coin and gift_up_time are long, unlike most numbers here, so they can exceed
         * Integer.MAX_VALUE (2147483647) without overflow.
         */
        private long coin;
        /**跳转首页信息*/
        private PartNetInfo daily_lottery;
        private List<String> dayGirlGod;
        /**进场特效*/
        private int effect;
        private List<Event> event;
        /**富文本*/
        private ExtRichText ext_richtext;
        /**粉丝排行*/
        private List<FansRank> fans_rank_list;
        private int gift_up_id;
        private long gift_up_time;

        /**
         * Kept as a String, so no number parsing happens here; check for null or empty before
         * converting it.
         */
        private String historyBeanNum;//日夺宝币值，若没拉取数据则该值为空
        /*
         ** 1=普通用户，2=贵族，3=普通会员，4=高级会员(2,3,4显示荣誉勋章)
         */
        private int isMember;

        private int isRefreshPK;//0 1
        /**是不是第一次充值*/
        private int is_first_recharge;
        /**1 2*/
        private int islive;

        /**
         * Package-private, not private like its neighbours, so classes in this package can read or
         * replace it directly as well as through getLayout_info.
         */
        PayProportionResponse.RoomLayoutInfo layout_info;

        private String levelBgColor;/**显示等级样式 猜表情使用*/
        /**是否点赞0点赞，1取消点赞*/
        private int likeFlag;
        /**房间类型：1-低配语聊房；2-中配语聊房；4-高配语聊房*/
        private int live_type;
        //控主头像
        private String masterIcon;
        //控主名字
        private String masterName;

        /**是不是VIP、SVIP*/
        @Override
        public String getMember() {
            // Reads the inherited member field; setMember below writes the same field, so the pair
            // stays in step with RoomUserInfo's storage.
            return member;
        }

        /**
         * A public field, so it can be replaced without calling setPk_config; both routes act on
         * the same reference.
         */
        public GaldeToStartResponse.RelayConfig pk_config;

        /*pk配置*/
        private GaldeToInfo pkinfo;
        //房间推流
        private String pushMsg;
        //被pk的推流
        private String pushStream;
        //分辨率信息
        private int px_width = 480;//32的倍数
        /**
         * With the 480 width default, an unset pair gives a 480x360 frame, a 4:3 ratio; each
         * setter changes one side alone, so the ratio holds only if both are set together.
         */
        private int px_height = 360;//32的倍数
        //码率分级
        private int rate_level = 0;
        private String radiobg;
        /**红包信息*/
        private RedBagMsg.RedBagInfo redbag;
        /**火箭到期时间*/
        private int rocketExpire;
        /**记录用户是不是VIP、SVIP等 / 角色：1=普通用户、2=超级用户、3=占位用户、4=房管、5=房主*/
        @Override
        public int getRole_type() {
            // Reads the inherited role_type; the listed roles are not checked, so any int passed
            // to setRole_type comes back unchanged.
            return role_type;
        }
        /**
         * Has the same type as its holder, so one ChatBaseRoomInfo can nest another; the chain
         * ends where this is null.
         */
        private ChatBaseRoomInfo roomNotifyExt;
        /**房间背景图片*/
        private String roombg;
        /**聊天室名字*/
        private String roomname;
        /**房间皇家信息*/
        private int royal_num; //火焰的等级
        private int royal_version; //动画版本
        @Override
        public long getSort() {
            // sort is a long; getSort and setSort both act on the inherited field with no
            // conversion.
            return sort;
        }
        @Override
        public void setSort(long sort) {
            this.sort = sort;
        }
        @Override
        public void setMember(String member) {
            this.member = member;
        }
        @Override
        public void setRole_type(int role_type) {
            this.role_type = role_type;
        }

        /**
         * Entries stay in list order; null when absent.
         */
        private List<TagBanner> tag_banners;/**房间内标签布局*/
        private WheelSurfBao wheel_bao;

        /**
         * True only when is_first_recharge is exactly 1: the default 0 gives false, and so does
         * any other value, such as 2 or -1.
         */
        public boolean isFirstRecharged() {
            return is_first_recharge == 1;
        }

        /**
         * All getters here return the stored reference; lists and nested objects are not copied,
         * so edits made through them change this object.
         */
        public List<ActivityGuide> getActivity() {
            return activity;
        }

        public List<String> getAdmins() {
            return admins;
        }

        public List<RoomHistoryTextMsg> getBroad_msg() {
            return broad_msg;
        }

        public int getBroadcast_err() {
            return broadcast_err;
        }

        public List<RoomUserInfo> getBroadcast_users() {
            return broadcast_users;
        }

        public String getCar_svg() {
            return car_svg;
        }

        public String getChatRoomid() {
            return chatRoomid;
        }

        public ChatConfig getChat_conf() {
            return chat_conf;
        }

        public int getCode_rate_max() {
            return code_rate_max;
        }

        public int getCode_rate_min() {
            return code_rate_min;
        }

        public long getCoin() {
            return coin;
        }

        public PartNetInfo getDaily_lottery() {
            return daily_lottery;
        }

        public List<String> getDayGirlGod() {
            return dayGirlGod;
        }

        public int getEffect() {
            return effect;
        }

        public List<Event> getEvent() {
            return event;
        }

        public ExtRichText getExt_richtext() {
            return ext_richtext;
        }

        public List<FansRank> getFans_rank_list() {
            return fans_rank_list;
        }

        public int getGift_up_id() {
            return gift_up_id;
        }

        public long getGift_up_time() {
            return gift_up_time;
        }

        /**
         * Returns 1 until setHigh_px runs, because of the field's initializer.
         */
        public int getHigh_px() {
            return high_px;
        }

        public String getHistoryBeanNum() {
            return historyBeanNum;
        }

        public int getIsMember() {
            return isMember;
        }

        public int getIsRefreshPK() {
            return isRefreshPK;
        }

        public int getIs_first_recharge() {
            return is_first_recharge;
        }

        public int getIslive() {
            return islive;
        }

        public PayProportionResponse.RoomLayoutInfo getLayout_info() {
            return layout_info;
        }

        public String getLevelBgColor() {
            return levelBgColor;
        }

        public int getLikeFlag() {
            return likeFlag;
        }

        public int getLive_type() {
            return live_type;
        }

        public String getMasterIcon() {
            return masterIcon;
        }

        public String getMasterName() {
            return masterName;
        }

        public GaldeToStartResponse.RelayConfig getPk_config() {
            return pk_config;
        }

        public GaldeToInfo getPkinfo() {
            return pkinfo;
        }

        public String getPushMsg() {
            return pushMsg;
        }

        public String getPushStream() {
            return pushStream;
        }

        /**
         * Returns 360 and getPx_width returns 480 unless their setters have run.
         */
        public int getPx_height() {
            return px_height;
        }

        public int getPx_width() {
            return px_width;
        }

        public String getRadiobg() {
            return radiobg;
        }

        /**
         * rate_level starts at 0 explicitly, the same as the int default.
         */
        public int getRate_level() {
            return rate_level;
        }

        public RedBagMsg.RedBagInfo getRedbag() {
            return redbag;
        }

        public int getRocketExpire() {
            return rocketExpire;
        }

        /**
         * May return null; the nested instance has its own roomNotifyExt, so this class sets no
         * limit on depth.
         */
        public ChatBaseRoomInfo getRoomNotifyExt() {
            return roomNotifyExt;
        }

        public String getRoombg() {
            return roombg;
        }

        public String getRoomname() {
            return roomname;
        }

        public int getRoyal_num() {
            return royal_num;
        }

        public int getRoyal_version() {
            return royal_version;
        }

        public List<TagBanner> getTag_banners() {
            return tag_banners;
        }

        public WheelSurfBao getWheel_bao() {
            return wheel_bao;
        }

        public void setActivity(List<ActivityGuide> activity) {
            this.activity = activity;
        }

        public void setAdmins(List<String> admins) {
            this.admins = admins;
        }

        public void setBroad_msg(List<RoomHistoryTextMsg> broad_msg) {
            this.broad_msg = broad_msg;
        }

        public void setBroadcast_err(int broadcast_err) {
            this.broadcast_err = broadcast_err;
        }

        public void setBroadcast_users(List<RoomUserInfo> broadcast_users) {
            this.broadcast_users = broadcast_users;
        }

        public void setCar_svg(String car_svg) {
            this.car_svg = car_svg;
        }

        public void setChatRoomid(String chatRoomid) {
            this.chatRoomid = chatRoomid;
        }

        public void setChat_conf(ChatConfig chat_conf) {
            this.chat_conf = chat_conf;
        }

        public void setCode_rate_max(int code_rate_max) {
            this.code_rate_max = code_rate_max;
        }

        public void setCode_rate_min(int code_rate_min) {
            this.code_rate_min = code_rate_min;
        }

        public void setCoin(long coin) {
            this.coin = coin;
        }

        public void setDaily_lottery(PartNetInfo daily_lottery) {
            this.daily_lottery = daily_lottery;
        }

        public void setDayGirlGod(List<String> dayGirlGod) {
            this.dayGirlGod = dayGirlGod;
        }

        public void setEffect(int effect) {
            this.effect = effect;
        }

        public void setEvent(List<Event> event) {
            this.event = event;
        }

        public void setExt_richtext(ExtRichText ext_richtext) {
            this.ext_richtext = ext_richtext;
        }

        public void setFans_rank_list(List<FansRank> fans_rank_list) {
            this.fans_rank_list = fans_rank_list;
        }

        public void setGift_up_id(int gift_up_id) {
            this.gift_up_id = gift_up_id;
        }

        public void setGift_up_time(long gift_up_time) {
            this.gift_up_time = gift_up_time;
        }

        public void setHigh_px(int high_px) {
            this.high_px = high_px;
        }

        public void setHistoryBeanNum(String historyBeanNum) {
            this.historyBeanNum = historyBeanNum;
        }

        public void setIsMember(int isMember) {
            this.isMember = isMember;
        }

        public void setIsRefreshPK(int isRefreshPK) {
            this.isRefreshPK = isRefreshPK;
        }

        /**
         * Stores any int; only the value 1 makes isFirstRecharged return true.
         */
        public void setIs_first_recharge(int is_first_recharge) {
            this.is_first_recharge = is_first_recharge;
        }

        public void setIslive(int islive) {
            this.islive = islive;
        }

        public void setLayout_info(PayProportionResponse.RoomLayoutInfo layout_info) {
            this.layout_info = layout_info;
        }

        public void setLevelBgColor(String levelBgColor) {
            this.levelBgColor = levelBgColor;
        }

        public void setLikeFlag(int likeFlag) {
            this.likeFlag = likeFlag;
        }

        public void setLive_type(int live_type) {
            this.live_type = live_type;
        }

        public void setMasterIcon(String masterIcon) {
            this.masterIcon = masterIcon;
        }

        public void setMasterName(String masterName) {
            this.masterName = masterName;
        }

        public void setPk_config(GaldeToStartResponse.RelayConfig pk_config) {
            this.pk_config = pk_config;
        }

        public void setPkinfo(GaldeToInfo pkinfo) {
            this.pkinfo = pkinfo;
        }

        public void setPushMsg(String pushMsg) {
            this.pushMsg = pushMsg;
        }

        public void setPushStream(String pushStream) {
            this.pushStream = pushStream;
        }

        /**
         * No range or rounding check; 0 or a negative value is stored as given.
         */
        public void setPx_height(int px_height) {
            this.px_height = px_height;
        }

        public void setPx_width(int px_width) {
            this.px_width = px_width;
        }

        public void setRadiobg(String radiobg) {
            this.radiobg = radiobg;
        }

        public void setRate_level(int rate_level) {
            this.rate_level = rate_level;
        }

        public void setRedbag(RedBagMsg.RedBagInfo redbag) {
            this.redbag = redbag;
        }

        public void setRocketExpire(int rocketExpire) {
            this.rocketExpire = rocketExpire;
        }

        /**
         * Accepts any instance, including this one, so code that follows roomNotifyExt links needs
         * its own stop condition beyond null.
         */
        public void setRoomNotifyExt(ChatBaseRoomInfo roomNotifyExt) {
            this.roomNotifyExt = roomNotifyExt;
        }

        public void setRoombg(String roombg) {
            this.roombg = roombg;
        }

        public void setRoomname(String roomname) {
            this.roomname = roomname;
        }

        public void setRoyal_num(int royal_num) {
            this.royal_num = royal_num;
        }

        public void setRoyal_version(int royal_version) {
            this.royal_version = royal_version;
        }

        public void setTag_banners(List<TagBanner> tag_banners) {
            this.tag_banners = tag_banners;
        }

        /**
         * Replaces the held WheelSurfBao reference; passing null clears it.
         */
        public void setWheel_bao(WheelSurfBao wheel_bao) {
            this.wheel_bao = wheel_bao;
        }
    }
}
