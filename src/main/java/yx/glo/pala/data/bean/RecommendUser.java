/*
 * Holds one card of a recommended-user list, with most fields named after their JSON keys. Besides
 * the user's profile values it carries card data such as banner lists, a RoomHonor record, a trade
 * payload and VIP info, so one list can mix user cards with banner, meet, no-more, event and small
 * banner cards. getItemType turns the show_type string into the int view type that a multi-type
 * list adapter uses to pick a layout. The other members only get and set fields.
 */
package yx.glo.pala.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import yx.glo.pala.data.bean.http.like.ToUserRoomInfoResponse;
import yx.glo.pala.data.bean.http.vip.VipBaseBean;

/**
 * MultiItemEntity lets a multi-type list adapter ask each item for its view type through
 * getItemType, so user cards and banner cards can share one list.
 */
public class RecommendUser implements MultiItemEntity {
    /**
     * show_type value for the end-of-list card; getItemType maps it to view type 4, so the
     * incoming data must use this exact spelling.
     */
    public static final String  TYPE_NO_MORE    = "noMore";

    private String              age;                // 年龄
    private String              appface;            // 头像
    private String              appface_small;      // 小头像
    private String              appface_webp;       // 静态webp头像
    private String              chartRoom_id;
    private String              distance;           // 距离
    /**
     * Gson reads this field from the JSON key img_area, not flag, so renaming the Java field
     * leaves the wire format as it is, while changing the annotation breaks it.
     */
    @SerializedName("img_area")
    private String              flag;               // 地区
    private int                 isVerfy;            // 是否认证
    private String              time;               // 上次上线时间
    private String              intro;              // 个人简介、标签
    private int                 level;              // 用户等级
    private String              location;
    private String              nickname;           // 昵称
    private int                 online;             // 是否在线
    private int                 sex;                // 性别
    private String              uid;                // 用户id

    private String              room_id;

    private String              img;
    /**
     * These three flags start at 0 through their initialisers; the class has only the implicit
     * no-argument constructor, so a parser that calls it leaves them at 0 when their keys are
     * missing.
     */
    private int                 is_strike = 0;      // 是否被搭讪
    private int                 is_free   = 0;      // 是否被免费：0=否，1=是
    private int                 is_star   = 0;      // 是否被收藏:0=否，1=是

    private int                 realperson;

    private int                 total_score;
    private float               star_count;

    private int                 verifyLevel;
    /**
     * Null when never set, so check it before iterating.
     */
    private List<Skill>         skill;

    private int                 paring;
    private int                 online_type;

    private String              video;
    /**
     * The price stays the raw string as received, so any arithmetic needs parsing by the caller,
     * and a missing value is null rather than 0.
     */
    private String              video_price;
    private int                 is_free_1v1;

    private String              nickname_colors;
    private String              thumbnail;         //缩略图
    private List<Banner>        tabs;
    private List<Banner>        items;
    private RoomHonor           honor;
    private ToUserRoomInfoResponse.Trade trade;//房间内存储点击交易弹窗所需拿取的数据

    /**
     * The JSON key show_type fills this field. getItemType branches on it, and a null or unknown
     * value gives the default user card type 0.
     */
    @SerializedName("show_type")
    private String type;            // 卡片类型：banner:广告卡片数据   noMore:无更多数据 meetHer:相遇卡片 ad_live_dating:线下约见活动卡片 small_banner:小广告卡片

    private String               star_img;                         // 房间内房间皇冠
    private int                  im_call_status;                   //是否可以聊天 0为不可   1为可以
    /**
     * star and vip_state share one declaration; the trailing note describes star only, and
     * vip_state has its own getter and setter.
     */
    private int star,vip_state;//是否可以收藏,1为可以收藏
    private VipBaseBean vip_info;

    /**
     * 根据卡片类型返回列表的itemType
     */
    @Override
    public int getItemType() {
        // Checks run in order and the first match wins. "banner" gives 1, and any value ending in
        // "meetHer" gives 3, because endsWith is used rather than equals, so "new_meetHer" also
        // matches. "noMore" gives 4, "ad_live_dating" gives 5 and "small_banner" gives 6; no
        // branch returns 2. A null type fails every test, and the ad_live_dating test is null-safe
        // because equals is called on the literal.
        if (type != null && type.equals("banner")) {
            return 1;
        } else if (type != null && type.endsWith("meetHer")) {
            return 3;
        } else if (type != null && type.equals(TYPE_NO_MORE)) {
            return 4;
        } else if ("ad_live_dating".equals(type)) {
            return 5;
        } else if (type != null && type.equals("small_banner")) {
            return 6;
        }

        // Anything else, including null, an empty string or an unknown value such as "video",
        // falls through to 0, the plain user card.
        return 0;
    }

    public String getAge() {
        return age;
    }

    public String getAppface() {
        return appface;
    }

    public String getAppface_small() {
        return appface_small;
    }

    public String getAppface_webp() {
        return appface;
    }

    public String getChartRoom_id() {
        return chartRoom_id;
    }

    public String getDistance() {
        return distance;
    }

    public String getFlag() {
        return flag;
    }

    public RoomHonor getHonor() {
        return honor;
    }

    public int getIm_call_status() {
        return im_call_status;
    }

    public String getImg() {
        return img;
    }

    public String getIntro() {
        return intro;
    }

    public int getIsVerfy() {
        return isVerfy;
    }

    public int getIs_free() {
        return is_free;
    }

    public int getIs_free_1v1() {
        return is_free_1v1;
    }

    public int getIs_star() {
        return is_star;
    }

    public int getIs_strike() {
        return is_strike;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this card;
     * getTabs and getSkill work the same way.
     */
    public List<Banner> getItems() {
        return items;
    }

    public int getLevel() {
        return level;
    }

    public String getLocation() {
        return location;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNickname_colors() {
        return nickname_colors;
    }

    public int getOnline() {
        return online;
    }

    public int getOnline_type() {
        return online_type;
    }

    public int getParing() {
        return paring;
    }

    public int getRealperson() {
        return realperson;
    }

    public String getRoom_id() {
        return room_id;
    }

    public int getSex() {
        return sex;
    }

    public List<Skill> getSkill() {
        return skill;
    }

    public int getStar() {
        return star;
    }

    public float getStar_count() {
        return star_count;
    }

    public String getStar_img() {
        return star_img;
    }

    public List<Banner> getTabs() {
        return tabs;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTime() {
        return time;
    }

    public int getTotal_score() {
        return total_score;
    }

    public ToUserRoomInfoResponse.Trade getTrade() {
        return trade;
    }

    /**
     * Raw show_type string; getItemType is the numeric form the list uses.
     */
    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public int getVerifyLevel() {
        return verifyLevel;
    }

    public String getVideo() {
        return video;
    }

    public String getVideo_price() {
        return video_price;
    }

    public VipBaseBean getVip_info() {
        return vip_info;
    }

    public int getVip_state() {
        return vip_state;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public void setAppface_small(String appface_small) {
        this.appface_small = appface_small;
    }

    public void setAppface_webp(String appface_webp) {
        this.appface_webp = appface_webp;
    }

    public void setChartRoom_id(String chartRoom_id) {
        this.chartRoom_id = chartRoom_id;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setHonor(RoomHonor honor) {
        this.honor = honor;
    }

    public void setIm_call_status(int im_call_status) {
        this.im_call_status = im_call_status;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsVerfy(int isVerfy) {
        this.isVerfy = isVerfy;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public void setIs_free_1v1(int is_free_1v1) {
        this.is_free_1v1 = is_free_1v1;
    }

    public void setIs_star(int is_star) {
        this.is_star = is_star;
    }

    public void setIs_strike(int is_strike) {
        this.is_strike = is_strike;
    }

    public void setItems(List<Banner> items) {
        this.items = items;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNickname_colors(String nickname_colors) {
        this.nickname_colors = nickname_colors;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setOnline_type(int online_type) {
        this.online_type = online_type;
    }

    public void setParing(int paring) {
        this.paring = paring;
    }

    public void setRealperson(int realperson) {
        this.realperson = realperson;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Stores the caller's list reference as given, so later edits to that list show through
     * getSkill.
     */
    public void setSkill(List<Skill> skill) {
        this.skill = skill;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setStar_count(float star_count) {
        this.star_count = star_count;
    }

    public void setStar_img(String star_img) {
        this.star_img = star_img;
    }

    public void setTabs(List<Banner> tabs) {
        this.tabs = tabs;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public void setTrade(ToUserRoomInfoResponse.Trade trade) {
        this.trade = trade;
    }

    /**
     * Changing the type changes what getItemType returns, so set it before the item is handed to
     * the list.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVerifyLevel(int verifyLevel) {
        this.verifyLevel = verifyLevel;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideo_price(String video_price) {
        this.video_price = video_price;
    }

    public void setVip_state(int vip_state) {
        this.vip_state = vip_state;
    }
}
