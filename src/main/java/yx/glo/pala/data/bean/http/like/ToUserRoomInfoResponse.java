/*
 * Holds the payload of a user profile response: ToUserRoomInfoResponse adds to HttpBaseResponse
 * one ToUserRoom object, reached through getData and setData. That object carries profile text,
 * counters, balances, status flags and nested beans for answers, trade, location, photos, rank,
 * honor, noble and VIP data. Every method is a plain accessor, so each value is exactly what was
 * last assigned, and unset references stay null. All types implement Serializable. Answer, Trade,
 * LiveLocation, MyRank and RankInfoBean are non-static inner classes, so each instance is bound to
 * an enclosing response.
 */
package yx.glo.pala.data.bean.http.like;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;

import yx.glo.pala.component.my.adapter.FeaturesAdapter;
import yx.glo.pala.data.bean.Member;
import yx.glo.pala.data.bean.RoomHonor;
import yx.glo.pala.data.bean.Skill;
import yx.glo.pala.data.bean.VoiceShowInfo;
import yx.glo.pala.data.bean.http.UserChoiceResponse;
import yx.glo.pala.data.bean.http.my.TagResponse;
import yx.glo.pala.data.bean.http.vip.VipBaseBean;
import yx.glo.pala.data.bean.noble.NobleInfoBean;
import yx.glo.pala.data.bean.popularity.PopularityBean;

/**
 * Adds a single payload field to whatever HttpBaseResponse carries. It has to stay Serializable
 * because the inner classes below keep a reference to their enclosing instance of this class. Java
 * serialization writes that reference too, so serializing an Answer or a Trade also serializes
 * this response and its payload.
 */
public class ToUserRoomInfoResponse extends HttpBaseResponse implements Serializable {

    /**
     * Stays null until setData assigns it, since nothing here supplies a default; readers of
     * getData must handle null before touching any profile field.
     */
    private ToUserRoom data;

    public void setData(ToUserRoom data) {
        this.data = data;
    }

    /**
     * Returns the stored object itself, not a copy, so a caller who edits the returned payload
     * changes this response as well.
     */
    public ToUserRoom getData() {
        return data;
    }

    /**
     * Static nested, so it can be built as new ToUserRoomInfoResponse.ToUserRoom() without an
     * outer response. No field is computed from another, and related values such as nickname,
     * starname, remark_name and original_name are four independent strings that nothing here
     * reconciles. Numeric fields read 0 and references read null when never set, so a missing flag
     * such as isFollow cannot be told apart from an explicit 0.
     */
    public static class ToUserRoom implements Serializable {
        private int age; //年龄
        /**
         * Like every int here, an unset value reads as 0, and setSex stores whatever it receives
         * without a range check.
         */
        private int sex;
        private int uid;
        private String appface; //头像url
        private String starname; //昵称
        private String chatRoomid; //聊天室ID
        /**
         * Kept separate from chatRoomid above and room_id below; each setter touches only its own
         * field, so code that switches which one it reads must make sure that one is filled.
         */
        private String chartRoom_id;
        private int fansCount; //粉丝人数
        private int followCount;
        private int friendCount;
        private int chatFriendCount;
        private int like_me_count;
        /**
         * Java serialization of this bean succeeds only if this object, like every other non-null
         * nested reference here, is itself serializable; the class of member is declared
         * elsewhere.
         */
        private Member member;
        private int invisible;
        private int feedNum; //动态数
        /**
         * Stored as a long, while histroy_bean further down is an int: a value such as
         * 3,000,000,000 fits here but not in histroy_bean, whose range ends at 2,147,483,647.
         */
        private long bean;
        private long gold; //用户的金币（余额）
        private int realtime_status;
        private int vshowNum;
        private int videoNum;
        private String skill; //用户技能名称
        private int greet_flg;
        private int paring;
        private int isLive;
        private int chat_up;
        /**
         * Held as a float, which keeps about seven significant digits, so a rate such as 0.1 is
         * stored as an approximation and sums of many rates can drift.
         */
        private float cashRate;
        private int isMaster;
        private String pullStream;
        private String qq;
        private String wechat;
        private int realpersonverify;
        /**
         * The getter hands out this same list, so adding to or removing from the returned list
         * changes the bean; the list is null, not empty, when never assigned. Each element is an
         * inner Answer and so is tied to some ToUserRoomInfoResponse.
         */
        private List<Answer> answer;
        private String appuser;
        private String facescore; //颜值分数
        private String headerScore;
        private int bindphone;
        private List<String> audienceList;
        private int viewnum; //观看人数
        private int wealthLevel; //财富等级
        private int charmLevel; //魅力等级
        /**
         * Explicitly set to 0, the same value an int field gets by default, so the initializer
         * changes nothing about a freshly built bean.
         */
        private int live_type = 0;
        private int online_num;
        /**
         * Independent of location further down; neither setter updates the other.
         */
        private String default_location;
        private String distance; // 距离
        private String remark_name; //备注名
        private String nickname;
        /**
         * Kept as one opaque string; nothing in this class splits or checks it, so its format is
         * set by whoever fills it.
         */
        private String nickname_colors;

        private String room_id;
        private String roombg;

        private int nickname_only;
        private String location; //地区
        private String shareUrl; //分享的链接
        private int taskReward;
        private String defaultIntro;
        /**
         * Starts as an empty string instead of null, so string methods can be called on
         * getStar_img() for a fresh bean; passing null to setStar_img removes that guarantee.
         */
        private String star_img = "";
        private String skin; //皮肤

        /**
         * An int amount, while video_price further down is a String; the two are not linked, and
         * any conversion between them is left to callers.
         */
        private int price;

        private String paylevel;

        /**
         * Separate from myZhima below, just as isVerfy, verifyLevel and myVerfy are separate ints;
         * nothing here copies one into another.
         */
        private String zhima;

        private String flag;
        /**
         * A second integer id besides uid; the class does not relate the two.
         */
        private int numid;
        private String intro; //自我介绍
        private int isFollow; //是否关注

        private int anyous_realtime_status;
        private String verfy_video;
        private int beforeSecond;

        private int isfeed;

        /**
         * Kept as text with no parsing, like birthday and knock_reply_time, so any time arithmetic
         * needs the caller to parse it first.
         */
        private String time;
        private int isfriend;
        private String trait;
        /**
         * is_free, knock_cost and is_free_1v1 are stored independently; setting a free flag does
         * not change knock_cost.
         */
        private int is_free;
        private int knock_cost;
        private int is_free_1v1;

        /**
         * Like gold and bean, a long, so balances above the int limit of 2,147,483,647 are held
         * without overflow.
         */
        private long coin;
        private int onlineflg;
        private List<String> glory; // 荣耀展示
        /**
         * A separate field from firstPay declared below. getFirstpay and getFirstPay read
         * different storage, so setting one leaves the other at its old value, which is 0 if it
         * was never set.
         */
        private int firstpay;
        private String default_lang;
        private int girl_type; // 女生类型
        /**
         * Elements share the UserChoiceResponse.ChoiceItem type with marriage and with the city
         * and country of LiveLocation.
         */
        private List<UserChoiceResponse.ChoiceItem> speak_lang; // 语言集合
        private UserChoiceResponse.ChoiceItem marriage; // 婚姻状况
        private LiveLocation live_location; // 居住地
        private Trade trade; // 职业
        /**
         * Null when never assigned and distinct from an empty list, so callers iterating it must
         * check for null first; the same applies to skills, photo, glory, audienceList, realtime
         * and tag.
         */
        private List<String> same_hobby;
        private List<Skill> skills;
        private List<Photos> photo;
        private String birthday;
        private int firstPay;
        private int isVerfy;
        private int verifyLevel;
        private int myVerfy;
        private String myZhima;
        private String homepage_video;

        private NobleInfoBean noble_info;
        private int realpersoncomplete;

        /**
         * This getter and its setter sit above the field they use; Java resolves members
         * regardless of declaration order, so their placement has no effect.
         */
        public int getCheck_retention_dialog() {
            return check_retention_dialog;
        }

        public void setCheck_retention_dialog(int check_retention_dialog) {
            this.check_retention_dialog = check_retention_dialog;
        }

        private int check_retention_dialog;
        private RoomHonor honor;
        private int privateMsg;
        /**
         * Kept as a String rather than a number. Any count arithmetic means parsing it, and
         * Integer.parseInt throws NumberFormatException on non-numeric text and on null.
         */
        private String fans_unread_num;
        private String original_name; //原本的昵称
        private int histroy_bean;
        private String knock_reply_time;
        private PopularityBean dating_main_index;
        private int is_complete_info;
        /**
         * RankInfoBean is an inner class of the response, so this value's hidden outer reference
         * points at a ToUserRoomInfoResponse, not at this ToUserRoom.
         */
        private RankInfoBean rankinfo;
        private VoiceShowInfo voiceintro;
        private String video_price;

        private List<TagResponse.Tags> tag;
        /**
         * Has a getter but no setter in this class, so outside code can read it but can assign it
         * only through field-level access.
         */
        private VipBaseBean vip_info;                           // vip等级信息

        /**
         * MyRank exposes its list under the accessor name rank while storing it in a field named
         * ramk.
         */
        private MyRank myrank;                                  // 排行榜

        private int sweetValue;

        public int getParing() {
            return paring;
        }

        /**
         * The parameter name differs from the field, but the body copies it into paring unchanged.
         */
        public void setParing(int parig) {
            this.paring = parig;
        }

        public MyRank getMyrank() {
            return myrank;
        }

        public void setMyrank(MyRank myrank) {
            this.myrank = myrank;
        }

        public RoomHonor getHonor() {
            return honor;
        }

        public void setHonor(RoomHonor honor) {
            this.honor = honor;
        }

        public PopularityBean getDating_main_index() {
            return dating_main_index;
        }

        public void setDating_main_index(PopularityBean dating_main_index) {
            this.dating_main_index = dating_main_index;
        }

        public String getKnock_reply_time() {
            return knock_reply_time;
        }

        public void setKnock_reply_time(String knock_reply_time) {
            this.knock_reply_time = knock_reply_time;
        }

        public int getPrivateMsg() {
            return privateMsg;
        }

        public void setPrivateMsg(int privateMsg) {
            this.privateMsg = privateMsg;
        }

        public RankInfoBean getRankinfo() {
            return rankinfo;
        }

        public void setRankinfo(RankInfoBean rankinfo) {
            this.rankinfo = rankinfo;
        }

        /**
         * Returns the stored list itself. The list is unrelated to the int realtime_status, and
         * either can be set without the other.
         */
        public List<String> getRealtime() {
            return realtime;
        }

        public void setRealtime(List<String> realtime) {
            this.realtime = realtime;
        }

        private List<String> realtime;

        public NobleInfoBean getNoble_info() {
            return noble_info;
        }

        public void setNoble_info(NobleInfoBean noble_info) {
            this.noble_info = noble_info;
        }

        public int getBtn_color() {
            return btn_color;
        }

        public void setBtn_color(int btn_color) {
            this.btn_color = btn_color;
        }

        /**
         * The explicit 0 matches the int default; setBtn_color stores any value unchecked.
         */
        private int btn_color = 0;

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getUid() {
            return uid;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public String getAppface() {
            return appface;
        }

        public void setStarname(String starname) {
            this.starname = starname;
        }

        public String getStarname() {
            return starname;
        }

        public void setChatRoomid(String chatRoomid) {
            this.chatRoomid = chatRoomid;
        }

        public String getChatRoomid() {
            return chatRoomid;
        }

        public void setChartRoom_id(String chartRoom_id) {
            this.chartRoom_id = chartRoom_id;
        }

        public String getChartRoom_id() {
            return chartRoom_id;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFriendCount(int friendCount) {
            this.friendCount = friendCount;
        }

        public int getFriendCount() {
            return friendCount;
        }

        public void setChatFriendCount(int chatFriendCount) {
            this.chatFriendCount = chatFriendCount;
        }

        public int getChatFriendCount() {
            return chatFriendCount;
        }

        public void setLike_me_count(int like_me_count) {
            this.like_me_count = like_me_count;
        }

        public int getLike_me_count() {
            return like_me_count;
        }

        public void setMember(Member member) {
            this.member = member;
        }

        public Member getMember() {
            return member;
        }

        public void setInvisible(int invisible) {
            this.invisible = invisible;
        }

        public int getInvisible() {
            return invisible;
        }

        public void setFeedNum(int feedNum) {
            this.feedNum = feedNum;
        }

        public int getFeedNum() {
            return feedNum;
        }

        public void setBean(long bean) {
            this.bean = bean;
        }

        public long getBean() {
            return bean;
        }

        /**
         * Accepts any long, negative values included; nothing here keeps the balance non-negative.
         */
        public void setGold(long gold) {
            this.gold = gold;
        }

        public long getGold() {
            return gold;
        }

        public void setRealtime_status(int realtime_status) {
            this.realtime_status = realtime_status;
        }

        public int getRealtime_status() {
            return realtime_status;
        }

        public void setVshowNum(int vshowNum) {
            this.vshowNum = vshowNum;
        }

        public int getVshowNum() {
            return vshowNum;
        }

        public void setVideoNum(int videoNum) {
            this.videoNum = videoNum;
        }

        public int getVideoNum() {
            return videoNum;
        }

        public void setSkill(String skill) {
            this.skill = skill;
        }

        public String getSkill() {
            return skill;
        }

        public void setGreet_flg(int greet_flg) {
            this.greet_flg = greet_flg;
        }

        public int getGreet_flg() {
            return greet_flg;
        }

        public void setIsLive(int isLive) {
            this.isLive = isLive;
        }

        public int getIsLive() {
            return isLive;
        }

        public void setChat_up(int chat_up) {
            this.chat_up = chat_up;
        }

        public int getChat_up() {
            return chat_up;
        }

        public void setCashRate(float cashRate) {
            this.cashRate = cashRate;
        }

        public float getCashRate() {
            return cashRate;
        }

        public void setIsMaster(int isMaster) {
            this.isMaster = isMaster;
        }

        public int getIsMaster() {
            return isMaster;
        }

        public void setPullStream(String pullStream) {
            this.pullStream = pullStream;
        }

        public String getPullStream() {
            return pullStream;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getQq() {
            return qq;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getWechat() {
            return wechat;
        }

        public void setRealpersonverify(int realpersonverify) {
            this.realpersonverify = realpersonverify;
        }

        public int getRealpersonverify() {
            return realpersonverify;
        }

        public void setAnswer(List<Answer> answer) {
            this.answer = answer;
        }

        public List<Answer> getAnswer() {
            return answer;
        }

        public void setAppuser(String appuser) {
            this.appuser = appuser;
        }

        public String getAppuser() {
            return appuser;
        }

        public String getFacescore() {
            return facescore;
        }

        public void setFacescore(String facescore) {
            this.facescore = facescore;
        }

        public String getHeaderScore() {
            return headerScore;
        }

        public void setHeaderScore(String headerScore) {
            this.headerScore = headerScore;
        }

        public int getBindphone() {
            return bindphone;
        }

        public void setBindphone(int bindphone) {
            this.bindphone = bindphone;
        }

        public List<String> getAudienceList() {
            return audienceList;
        }

        public void setAudienceList(List<String> audienceList) {
            this.audienceList = audienceList;
        }

        public void setViewnum(int viewnum) {
            this.viewnum = viewnum;
        }

        public int getViewnum() {
            return viewnum;
        }

        public void setWealthLevel(int wealthLevel) {
            this.wealthLevel = wealthLevel;
        }

        public int getWealthLevel() {
            return wealthLevel;
        }

        public void setCharmLevel(int charmLevel) {
            this.charmLevel = charmLevel;
        }

        public int getCharmLevel() {
            return charmLevel;
        }

        public void setLive_type(int live_type) {
            this.live_type = live_type;
        }

        public int getLive_type() {
            return live_type;
        }

        public void setOnline_num(int online_num) {
            this.online_num = online_num;
        }

        public int getOnline_num() {
            return online_num;
        }

        public void setDefault_location(String default_location) {
            this.default_location = default_location;
        }

        public String getDefault_location() {
            return default_location;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getDistance() {
            return distance;
        }

        public void setRemark_name(String remark_name) {
            this.remark_name = remark_name;
        }

        public String getRemark_name() {
            return remark_name;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getLocation() {
            return location;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public int getTaskReward() {
            return taskReward;
        }

        public void setTaskReward(int taskReward) {
            this.taskReward = taskReward;
        }

        public String getDefaultIntro() {
            return defaultIntro;
        }

        public void setDefaultIntro(String defaultIntro) {
            this.defaultIntro = defaultIntro;
        }

        public String getStar_img() {
            return star_img;
        }

        public void setStar_img(String star_img) {
            this.star_img = star_img;
        }

        public String getSkin() {
            return skin;
        }

        public void setSkin(String skin) {
            this.skin = skin;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getPaylevel() {
            return paylevel;
        }

        public void setPaylevel(String paylevel) {
            this.paylevel = paylevel;
        }

        public String getZhima() {
            return zhima;
        }

        public void setZhima(String zhima) {
            this.zhima = zhima;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public int getNumid() {
            return numid;
        }

        public void setNumid(int numid) {
            this.numid = numid;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getAnyous_realtime_status() {
            return anyous_realtime_status;
        }

        public void setAnyous_realtime_status(int anyous_realtime_status) {
            this.anyous_realtime_status = anyous_realtime_status;
        }

        public String getVerfy_video() {
            return verfy_video;
        }

        public void setVerfy_video(String verfy_video) {
            this.verfy_video = verfy_video;
        }

        public int getBeforeSecond() {
            return beforeSecond;
        }

        public void setBeforeSecond(int beforeSecond) {
            this.beforeSecond = beforeSecond;
        }

        public int getIsfeed() {
            return isfeed;
        }

        public void setIsfeed(int isfeed) {
            this.isfeed = isfeed;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getIsfriend() {
            return isfriend;
        }

        public void setIsfriend(int isfriend) {
            this.isfriend = isfriend;
        }

        public String getTrait() {
            return trait;
        }

        public void setTrait(String trait) {
            this.trait = trait;
        }

        public int getIs_free() {
            return is_free;
        }

        public void setIs_free(int is_free) {
            this.is_free = is_free;
        }

        public int getIs_free_1v1() {
            return is_free_1v1;
        }

        public void setIs_free_1v1(int is_free_1v1) {
            this.is_free_1v1 = is_free_1v1;
        }

        public int getKnock_cost() {
            return knock_cost;
        }

        public void setKnock_cost(int knock_cost) {
            this.knock_cost = knock_cost;
        }

        public long getCoin() {
            return coin;
        }

        public void setCoin(long coin) {
            this.coin = coin;
        }

        public int getOnlineflg() {
            return onlineflg;
        }

        public void setOnlineflg(int onlineflg) {
            this.onlineflg = onlineflg;
        }

        public List<String> getGlory() {
            return glory;
        }

        public void setGlory(List<String> glory) {
            this.glory = glory;
        }

        public int getFirstpay() {
            return firstpay;
        }

        public void setFirstpay(int firstpay) {
            this.firstpay = firstpay;
        }

        public String getDefault_lang() {
            return default_lang;
        }

        public void setDefault_lang(String default_lang) {
            this.default_lang = default_lang;
        }

        public int getGirl_type() {
            return girl_type;
        }

        public void setGirl_type(int girl_type) {
            this.girl_type = girl_type;
        }

        public List<UserChoiceResponse.ChoiceItem> getSpeak_lang() {
            return speak_lang;
        }

        public void setSpeak_lang(List<UserChoiceResponse.ChoiceItem> speak_lang) {
            this.speak_lang = speak_lang;
        }

        public UserChoiceResponse.ChoiceItem getMarriage() {
            return marriage;
        }

        public void setMarriage(UserChoiceResponse.ChoiceItem marriage) {
            this.marriage = marriage;
        }

        public Trade getTrade() {
            return trade;
        }

        public void setTrade(Trade trade) {
            this.trade = trade;
        }

        public List<String> getSame_hobby() {
            return same_hobby;
        }

        public void setSame_hobby(List<String> same_hobby) {
            this.same_hobby = same_hobby;
        }

        public List<TagResponse.Tags> getTag() {
            return tag;
        }

        public void setTag(List<TagResponse.Tags> tag) {
            this.tag = tag;
        }

        public List<Skill> getSkills() {
            return skills;
        }

        public void setSkills(List<Skill> skills) {
            this.skills = skills;
        }

        public List<Photos> getPhoto() {
            return photo;
        }

        public void setPhoto(List<Photos> photo) {
            this.photo = photo;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public LiveLocation getLive_location() {
            return live_location;
        }

        public void setLive_location(LiveLocation live_location) {
            this.live_location = live_location;
        }

        public int getMyVerfy() {
            return myVerfy;
        }

        public void setMyVerfy(int myVerfy) {
            this.myVerfy = myVerfy;
        }

        public String getMyZhima() {
            return myZhima;
        }

        public void setMyZhima(String myZhima) {
            this.myZhima = myZhima;
        }

        public VipBaseBean getVip_info() {
            return vip_info;
        }

        public int getHistroy_bean() {
            return histroy_bean;
        }

        public void setHistroy_bean(int histroy_bean) {
            this.histroy_bean = histroy_bean;
        }

        public String getHomepage_video() {
            return homepage_video;
        }

        public void setHomepage_video(String homepage_video) {
            this.homepage_video = homepage_video;
        }

        public VoiceShowInfo getVoiceintro() {
            return voiceintro;
        }

        public void setVoiceintro(VoiceShowInfo voiceintro) {
            this.voiceintro = voiceintro;
        }

        public String getVideo_price() {
            return video_price;
        }

        public void setVideo_price(String video_price) {
            this.video_price = video_price;
        }

        /**
         * Reads firstPay, not the lowercase firstpay returned by getFirstpay, so calling the wrong
         * getter quietly yields the other field's value.
         */
        public int getFirstPay() {
            return firstPay;
        }

        public void setFirstPay(int firstPay) {
            this.firstPay = firstPay;
        }

        public int getIsVerfy() {
            return isVerfy;
        }

        public void setIsVerfy(int isVerfy) {
            this.isVerfy = isVerfy;
        }

        public int getVerifyLevel() {
            return verifyLevel;
        }

        public void setVerifyLevel(int verifyLevel) {
            this.verifyLevel = verifyLevel;
        }

        public int getIs_complete_info() {
            return is_complete_info;
        }

        public void setIs_complete_info(int is_complete_info) {
            this.is_complete_info = is_complete_info;
        }

        public int getRealpersoncomplete() {
            return realpersoncomplete;
        }

        public void setRealpersoncomplete(int realpersoncomplete) {
            this.realpersoncomplete = realpersoncomplete;
        }

        public int getSweetValue() {
            return sweetValue;
        }

        public void setSweetValue(int sweetValue) {
            this.sweetValue = sweetValue;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getRoombg() {
            return roombg;
        }

        public void setRoombg(String roombg) {
            this.roombg = roombg;
        }

        public String getFans_unread_num() {
            return fans_unread_num;
        }

        public void setFans_unread_num(String fans_unread_num) {
            this.fans_unread_num = fans_unread_num;
        }

        public String getOriginal_name() {
            return original_name;
        }

        public void setOriginal_name(String original_name) {
            this.original_name = original_name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getNickname_colors() {
            return nickname_colors;
        }

        public void setNickname_colors(String nickname_colors) {
            this.nickname_colors = nickname_colors;
        }

        public int getNickname_only() {
            return nickname_only;
        }

        public void setNickname_only(int nickname_only) {
            this.nickname_only = nickname_only;
        }
    }

    /**
     * Static and independent of ToUserRoom; it lets a plain string be passed wherever
     * FeaturesAdapter expects a FeatureItem. Its only constructor takes the content, so new
     * UserImpression() does not compile and there is no default content.
     */
    public static class UserImpression implements FeaturesAdapter.FeatureItem, Serializable {
        private String content;

        public UserImpression(String content) {
            this.content = content;
        }

        @Override
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Static, so elements of ToUserRoom.photo can be created without an outer response; each wraps
     * one image address string, which is null until set.
     */
    public static class Photos implements Serializable {
        private String img_url;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }

    /**
     * Non-static inner class, so creating one from outside needs an existing response, as in
     * response.new Answer(), and each instance keeps that response reachable and serialized with
     * it. query_id, query and answer are independent fields, and nothing checks that they belong
     * together.
     */
    public class Answer implements Serializable {
        private String query;
        /**
         * Same name as ToUserRoom's answer list, but here it is one string inside a single entry.
         */
        private String answer;
        private int query_id;


        public int getQuery_id() {
            return query_id;
        }

        public void setQuery_id(int query_id) {
            this.query_id = query_id;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        public String getQuery() {
            return query;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getAnswer() {
            return answer;
        }
    }

    /**
     * Inner class like Answer, so each Trade needs an enclosing response to be built; name and
     * trade_id are stored separately, and nothing ties a name to an id.
     */
    public class Trade implements Serializable {
        private String name;
        private int trade_id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTrade_id() {
            return trade_id;
        }

        public void setTrade_id(int trade_id) {
            this.trade_id = trade_id;
        }
    }

    /**
     * No accessors, so callers read and write city and country directly; either may be null. As an
     * inner class, each instance carries a reference to an enclosing response.
     */
    public class LiveLocation implements Serializable {
        public UserChoiceResponse.ChoiceItem city;
        public UserChoiceResponse.ChoiceItem country;
    }

    /**
     * Static grouping of Table entries. Its id is an int while Table.id is a String, so comparing
     * the two needs a conversion, for example 7 against "7".
     */
    public static class TableTag implements Serializable {
        private int id;
        private String name;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }


        /**
         * Declared after its accessors, which Java allows. The list is stored as passed, so later
         * changes to the caller's list show here, and it is null until setTags is called.
         */
        private List<Table> tags;

        public void setTags(List<Table> tag1) {
            this.tags = tag1;
        }

        public List<Table> getTags() {
            return this.tags;
        }


    }

    /**
     * Static entry of TableTag.tags, holding only a name and a String id.
     */
    public static class Table implements Serializable {
        private String name;
        private String id;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return this.id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }
    }

    /**
     * Inner class, so it needs an enclosing response to be constructed. The list sits in a field
     * named ramk but is reached through getRank and setRank, so tools that map by field name and
     * tools that map by accessor name see different keys, ramk versus rank.
     */
    public class MyRank implements Serializable {

        private String label;
        private List<String> ramk;

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLabel() {
            return this.label;
        }

        public void setRank(List<String> ramk) {
            this.ramk = ramk;
        }

        public List<String> getRank() {
            return this.ramk;
        }

    }

    /**
     * Inner class grouping a rank list, a style string and two AnimalBean values; every field is
     * null until set, and nothing here checks style.
     */
    public class RankInfoBean implements Serializable {
        private List<String> rank;
        private String style;
        private AnimalBean face_animal;
        private AnimalBean info_animal;

        /**
         * Nested one level deeper as an inner class of RankInfoBean, so building one needs a
         * RankInfoBean instance, as in rankInfo.new AnimalBean(), and that instance in turn needs
         * a response.
         */
        public class AnimalBean implements Serializable {
            /**
             * Package-private, so code in this package can read and write url and type directly
             * and bypass the accessors.
             */
            String url;
            String type;

            public void setUrl(String url) {
                this.url = url;
            }

            public String getUrl() {
                return this.url;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getType() {
                return this.type;
            }
        }


        public void setRank(List<String> rank) {
            this.rank = rank;
        }

        public List<String> getRank() {
            return this.rank;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getStyle() {
            return this.style;
        }

        /**
         * Stores the reference as given; face_animal and info_animal may be the same object or
         * both null, since nothing here prevents either.
         */
        public void setFace_animal(AnimalBean face_animal) {
            this.face_animal = face_animal;
        }

        public AnimalBean getFace_animal() {
            return this.face_animal;
        }

        public void setInfo_animal(AnimalBean info_animal) {
            this.info_animal = info_animal;
        }

        public AnimalBean getInfo_animal() {
            return this.info_animal;
        }

    }
}
