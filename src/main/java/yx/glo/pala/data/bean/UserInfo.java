/*
 * Holds one user's profile as a mutable bean: identity and token, profile text, follow, fan, like
 * and charm counters, coin and cash balances, VIP and level data, interest tags, a short rank list
 * and an about-menu of text entries. Each field has a plain getter and setter pair with no checks
 * and no derived values, so whatever a caller sets is returned unchanged. The two nested types
 * hold sub-objects. AboutMenu can be built on its own, while each RankUserInfo belongs to an
 * enclosing UserInfo.
 */
package yx.glo.pala.data.bean;

import java.io.Serializable;
import java.util.List;

public class UserInfo {

    /**
     * Numeric fields start at 0 and reference fields start at null until they are set. No getter
     * substitutes a default, so callers must handle null strings, arrays and lists themselves.
     */
    private int uid;
    private String token;
    private String appface;
    private String nickname;
    private String intro;
    private int sex;
    private int age;
    private String plat;
    private int state;
    private int coin;
    private int cach;
    private int vip;
    /**
     * Kept as a String and never parsed here, so getVip2timeline returns exactly the text that was
     * set.
     */
    private String vip2timeline;
    private int level;
    private int next_level_coin;
    private int master_level;
    private int is_robot;
    private int is_master;
    private int numid;
    private int video_num;
    private int isfollow;
    private int isfans;
    private int follow_num;
    private int fans_num;
    private int charm_num;
    private int like_num;
    private int isgoodid;
    private int patrol;
    private int share_position;
    /**
     * Unlike most counters in this class, rank_num is a String, so it can hold text that is not a
     * number.
     */
    private String rank_num;
    /**
     * The array reference itself is stored and returned. Changing an element through the array
     * from getTags_cfg() therefore also changes what this object holds.
     */
    private InterestInfo[] tags_cfg;
    private String tag;
    private int rcostcoin;

    public int getPatrol() {
        return patrol;
    }

    public void setPatrol(int patrol) {
        this.patrol = patrol;
    }

    /**
     * Returns the index field declared just below. Declaration order inside a class does not
     * affect access from methods.
     */
    public int getIndex() {
        return index;
    }

    private int index;
    private String key;
    private int pid;
    private int roomid;
    private int vip1;

    public AboutMenu getAbout_menu() {
        return about_menu;
    }

    public void setAbout_menu(AboutMenu about_menu) {
        this.about_menu = about_menu;
    }

    /**
     * This field is public and also has accessors, so code can read or replace it directly without
     * going through getAbout_menu or setAbout_menu.
     */
    public AboutMenu about_menu;

    public List<RankUserInfo> getRank_userinfo() {
        return rank_userinfo;
    }

    public void setRank_userinfo(List<RankUserInfo> rank_userinfo) {
        this.rank_userinfo = rank_userinfo;
    }

    /**
     * Holds RankUserInfo objects, which are inner instances; see that class for how they must be
     * created.
     */
    private List<RankUserInfo> rank_userinfo;

    /**
     * Static nested class: an AboutMenu holds no reference to any UserInfo and can be built on
     * its own.
     */
    public static class AboutMenu implements Serializable {
        /**
         * A fixed id keeps the serialized form of AboutMenu from being rejected after edits to the
         * class, as long as its fields stay compatible.
         */
        private static final long serialVersionUID = 1L ;
        private String about_level;
        private String about_live;

        public String getAbout_level() {
            return about_level;
        }

        public void setAbout_level(String about_level) {
            this.about_level = about_level;
        }

        public String getAbout_live() {
            return about_live;
        }

        public void setAbout_live(String about_live) {
            this.about_live = about_live;
        }

        public String getAbout_other() {
            return about_other;
        }

        public void setAbout_other(String about_other) {
            this.about_other = about_other;
        }

        private String about_other;
    }

    /**
     * cash and the earlier cach are two separate fields with their own accessors. Setting one
     * leaves the other unchanged.
     */
    private int cash;
    private int giftvalue;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPhone_stats() {
        return phone_stats;
    }

    public void setPhone_stats(int phone_stats) {
        this.phone_stats = phone_stats;
    }

    public int getIsgoodid() {
        return isgoodid;
    }

    public void setIsgoodid(int isgoodid) {
        this.isgoodid = isgoodid;
    }

    private String phone;
    private int phone_stats;

    /**
     * The upper-case name is kept as it stands; its accessors are getSORTKEY and setSORTKEY.
     */
    private int SORTKEY;

    public String getPlat() {
        return plat;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getLike_num() {
        return like_num;
    }

    public String getVip2timeline() {
        return vip2timeline;
    }

    public int getIsfans() {
        return isfans;
    }

    public void setIsfans(int isfans) {
        this.isfans = isfans;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing UserInfo. Outside this
     * class it must be created as outer.new RankUserInfo(). Its own appface field hides the outer
     * UserInfo's appface inside this class.
     */
    public class RankUserInfo{
        private int rank;
        private String appface;

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getAppface() {
            return appface;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }
    }

    public String getRank_num() {
        return rank_num;
    }

    public void setRank_num(String rank_num) {
        this.rank_num = rank_num;
    }

    public InterestInfo[] getTags_cfg() {
        return tags_cfg;
    }

    public void setTags_cfg(InterestInfo[] tags_cfg) {
        this.tags_cfg = tags_cfg;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    private int praise;

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getJiazu_master() {
        return jiazu_master;
    }

    public void setJiazu_master(int jiazu_master) {
        this.jiazu_master = jiazu_master;
    }

    private int jiazu_master;

    public int getIsfollow() {
        return isfollow;
    }

    public int getAge() {
        return age;
    }

    public int getGiftvalue() {
        return giftvalue;
    }

    public int getCoin() {
        return coin;
    }

    public int getVip() {
        return vip;
    }

    public int getCash() {
        return cash;
    }

    public int getRcostcoin() {
        return rcostcoin;
    }

    public int getSORTKEY() {
        return SORTKEY;
    }

    public String getNickname() {
        return nickname;
    }

    public String getToken() {
        return token;
    }

    public String getAppface() {
        return appface;
    }

    public int getSex() {
        return sex;
    }

    public int getUid() {
        return uid;
    }

    public String getIntro() {
        return intro;
    }

    public int getState() {
        return state;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getNext_level_coin() {
        return next_level_coin;
    }

    public void setNext_level_coin(int next_level_coin) {
        this.next_level_coin = next_level_coin;
    }

    public int getMaster_level() {
        return master_level;
    }

    public void setMaster_level(int master_level) {
        this.master_level = master_level;
    }
    public int getIs_robot() {
        return is_robot;
    }

    public void setIs_robot(int is_robot) {
        this.is_robot = is_robot;
    }
    public int getIs_master() {
        return is_master;
    }

    public void setIs_master(int is_master) {
        this.is_master = is_master;
    }

    public int getCach() {
        return cach;
    }

    public void setCach(int cach) {
        this.cach = cach;
    }

    public int getNumid() {
        return numid;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public int getCharm_num() {
        return charm_num;
    }

    public String getKey() {
        return key;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getVip1() {
        return vip1;
    }

    public int getVideo_num() {
        return video_num ;
    }

    public int getShare_position() { return share_position; }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setNumid(int numid) {
        this.numid = numid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public void setCharm_num(int charm_num) {
        this.charm_num = charm_num;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public void setGiftvalue(int giftvalue) {
        this.giftvalue = giftvalue;
    }

    public void setVideo_num(int video_num) { this.video_num = video_num; }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setVip1(int vip1) {
        this.vip1 = vip1;
    }

    public void setVip2timeline(String vip2timeline) {
        this.vip2timeline = vip2timeline;
    }

    public void setPlat(String plat) {
        this.plat = plat;
    }

    public void setShare_position(int share_position) {
        this.share_position = share_position;
    }

    public void setRcostcoin(int rcostcoin) {
        this.rcostcoin = rcostcoin;
    }

    public void setSORTKEY(int SORTKEY) {
        this.SORTKEY = SORTKEY;
    }

}
