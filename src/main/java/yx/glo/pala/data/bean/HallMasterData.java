/*
 * Carries one HallMasterData record through plain getters and setters. The record covers room ids
 * and names, numid, nickname, pull_stream, the rtc_type and rtc_client pair, PK and wheel image
 * fields, recommend codes, live tags and rank tags. Two nested types hold the structured parts:
 * LiveTag with its StyleBean colors, and RankTag. GuessLikeData reuses this LiveTag for its own
 * tag list. No method derives or checks a value, so each field reads as its initializer or Java
 * default until set, and the list and object getters return the stored references. All types
 * implement Serializable, so everything they reference must be serializable too.
 */
package yx.glo.pala.data.bean;

import java.io.Serializable;
import java.util.List;

import yx.glo.pala.data.bean.http.chatroom.RtcConfig;

public class HallMasterData implements Serializable {

    private long actualLuckTime;
    private String appface;
    private String chatRoomid;
    private String nickname;
    private String numid;
    private int online_num;
    private long originalTime;
    private String pull_stream;
    /**
     * rtc_client and rtc_type are set independently, and nothing here checks that the config
     * matches the type named. Callers reading one should read the other from the same record.
     */
    private RtcConfig rtc_client;
    private String roomid;
    private String roomname;

    public boolean isLivePick() {
        return isLivePick;
    }

    public void setLivePick(boolean livePick) {
        isLivePick = livePick;
    }

    /**
     * This field is public as well as wrapped by isLivePick() and setLivePick(), so code can write
     * it directly without the setter. It starts false.
     */
    public boolean isLivePick;

    /**
     * pk_img is stored regardless of pk_flg. This class never consults the flag, so an image can
     * be present while the flag reads 0.
     */
    public String getPk_img() {
        return pk_img;
    }

    public void setPk_img(String pk_img) {
        this.pk_img = pk_img;
    }

    private String roombg;
    private RoomHonor honor;
    private int follow = 0;//是否关注  0未关注  1已关注
    private int enterType = 0;

    /**
     * Initialized so that getCover_effect_id returns a non-null value until the setter is given
     * null.
     */
    private String cover_effect_id = "";

    private int charmLevel;//魅力等级

    private int pk_flg;// 0 ：没开启 1：开启

    private String pk_img;//图片

    public String getWheel_bao_img() {
        return wheel_bao_img;
    }

    public void setWheel_bao_img(String wheel_bao_img) {
        this.wheel_bao_img = wheel_bao_img;
    }

    private String wheel_bao_img;//图片


    //返回的值有 LiveKit和 、ZEGO
    public String getRtc_type() {
        return rtc_type;
    }

    public void setRtc_type(String rtc_type) {
        this.rtc_type = rtc_type;
    }

    /**
     * Explicitly null, the same as the default, so getRtc_type returns null until it is set. A
     * comparison against an expected name should call equals on the constant rather than on this
     * value.
     */
    private String rtc_type = null;

    public RtcConfig getRtc_client() {
        return rtc_client;
    }

    public void setRtc_client(RtcConfig rtc_client) {
        this.rtc_client = rtc_client;
    }

    public int getPk_flg() {
        return pk_flg;
    }

    public void setPk_flg(int pk_flg) {
        this.pk_flg = pk_flg;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Kept as text, so no unit or numeric form is enforced here.
     */
    private String distance;//距离

    private String flag;

    private int live_type;//直播类型 0-即视 1-预告

    private String _type_tab;

    /**
     * Returns the stored list, which is null until set. The codes it may contain are described at
     * the field below. Several codes, or repeats of one code, can appear, since nothing filters
     * them.
     */
    public List<Integer> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<Integer> recommend) {
        this.recommend = recommend;
    }

    /**
     * 补充字段，推荐项目，字段0：用户自己关注，字段1：算法推荐，字段2：FC推荐
     */
    private List<Integer> recommend;

    public int getOnline_num() {
        return online_num;
    }

    public long getActualLuckTime() {
        return actualLuckTime;
    }

    public String getAppface() {
        return appface;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public String getChatRoomid() {
        return chatRoomid;
    }

    public String getCover_effect_id() {
        return cover_effect_id;
    }

    public int getEnterType() {
        return enterType;
    }

    public String getFlag() {
        return flag;
    }

    public int getFollow() {
        return follow;
    }

    public RoomHonor getHonor() {
        return honor;
    }


    public List<LiveTag> getLive_tags() {
        return live_tags;
    }

    public int getLive_type() {
        return live_type;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNumid() {
        return numid;
    }

    public long getOriginalTime() {
        return originalTime;
    }

    public String getPull_stream() {
        return pull_stream;
    }

    public String getRoombg() {
        return roombg;
    }

    public String getRoomid() {
        return roomid;
    }

    public String getRoomname() {
        return roomname;
    }

    public String get_type_tab() {
        return _type_tab;
    }

    public void setActualLuckTime(long actualLuckTime) {
        this.actualLuckTime = actualLuckTime;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setChatRoomid(String chatRoomid) {
        this.chatRoomid = chatRoomid;
    }

    public void setCover_effect_id(String cover_effect_id) {
        this.cover_effect_id = cover_effect_id;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setHonor(RoomHonor honor) {
        this.honor = honor;
    }


    public void setLive_tags(List<LiveTag> live_tags) {
        this.live_tags = live_tags;
    }

    public void setLive_type(int live_type) {
        this.live_type = live_type;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNumid(String numid) {
        this.numid = numid;
    }

    public void setOnline_num(int online_num) {
        this.online_num = online_num;
    }

    public void setOriginalTime(long originalTime) {
        this.originalTime = originalTime;
    }

    public void setPull_stream(String pull_stream) {
        this.pull_stream = pull_stream;
    }

    public void setRoombg(String roombg) {
        this.roombg = roombg;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    public void set_type_tab(String _type_tab) {
        this._type_tab = _type_tab;
    }

    /**
     * Declared after its accessors, which Java allows. It is null until setLive_tags runs, and the
     * getter returns this same list.
     */
    private List<LiveTag> live_tags;

    // 直播标签
    public static class LiveTag implements Serializable {

        private String tag;
        private int tag_type; //标签类型0-普通文本 1-标签 2-游戏名称 3-才艺
        /**
         * id, style, icon and icon_big are extra to tag and tag_type. They exist only on this
         * LiveTag, not on GuessLikeData.LiveTag.
         */
        private int id;
        private StyleBean style;
        private String icon;
        private String icon_big;

        public String getTag() {
            return tag;
        }

        public int getTag_type() {
            return tag_type;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTag_type(int tag_type) {
            this.tag_type = tag_type;
        }


        public int getId() {
            return id;
        }

        public StyleBean getStyle() {
            return style;
        }

        public String getIcon() {
            return icon;
        }

        public String getIcon_big() {
            return icon_big;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStyle(StyleBean style) {
            this.style = style;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIcon_big(String icon_big) {
            this.icon_big = icon_big;
        }

        public static class StyleBean implements Serializable {
            /**
             * background_color : #FFB31F1A
             * color : #ffffffff
             */

            private String background_color;
            /**
             * Both colors are kept as hex strings like the samples above, and nothing here checks
             * their format. Any parsing, and any failure on a malformed value, happens in the
             * caller.
             */
            private String color;

            public String getBackground_color() {
                return background_color;
            }

            public String getColor() {
                return color;
            }

            public void setBackground_color(String background_color) {
                this.background_color = background_color;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }
    }


    /**
     * null until set, so a caller must check it before reading any RankTag field.
     */
    private RankTag rank_tags;

    public RankTag getRank_tags() {
        return rank_tags;
    }

    public void setRank_tags(RankTag rank_tags) {
        this.rank_tags = rank_tags;
    }

    /**
     * score_format and star_img are stored as given. No score number is kept here to format from.
     */
    private String score_format;

    public String getScore_format() {
        return score_format;
    }

    public void setScore_format(String score_format) {
        this.score_format = score_format;
    }

    private String star_img;

    public String getStar_img() {
        return star_img;
    }

    public void setStar_img(String star_img) {
        this.star_img = star_img;
    }

    public static class RankTag implements Serializable {
        /**
         * Defaults to 0, so a RankTag whose type was never set reads as the first case in the note
         * on this line.
         */
        private int type = 0; // 0 不展示 1展示
        /**
         * rank is text rather than an int, so ordering records by it needs parsing. Nothing here
         * converts it.
         */
        private String rank;
        private String bg;
        private String icon;

        public String getBg() {
            return bg;
        }

        public String getIcon() {
            return icon;
        }

        public String getRank() {
            return rank;
        }

        public int getType() {
            return type;
        }

        public void setBg(String bg) {
            this.bg = bg;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
