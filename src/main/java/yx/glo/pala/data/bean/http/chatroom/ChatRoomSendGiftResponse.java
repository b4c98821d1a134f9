/*
 * Models the JSON reply to sending a gift in a chat room as a tree of Gson-mapped beans with no
 * logic of their own. The top response gets its base fields from HttpBaseResponse and holds one
 * data object. That object carries two long counters, an id, a count and a list of broadcast
 * messages. Each message extends BaseRoomUserInfo and adds many gift, effect, win, PK, marquee and
 * treasure values, plus RepeatNumBean entries and a RoomUserInfo card. The accessors hand out and
 * store field references as they are, so lists and maps are shared with the bean, and object
 * fields left out of the reply stay null.
 */
package yx.glo.pala.data.bean.http.chatroom;

import com.google.gson.annotations.SerializedName;
import com.mt.http.bean.HttpBaseResponse;

import java.util.List;
import java.util.Map;

import yx.glo.pala.data.bean.Gift;
import yx.glo.pala.data.bean.GiftLuckProgress;
import yx.glo.pala.data.bean.RoomBox;
import yx.glo.pala.data.bean.RoomUserInfo;
import yx.glo.pala.data.bean.gift.RoomUser;
import yx.glo.pala.data.bean.live.BaseRoomUserInfo;
import yx.glo.pala.data.bean.live.MarqueeMessage;

/**
 * 发送礼物消息
 */
public class ChatRoomSendGiftResponse extends HttpBaseResponse {

    /**
     * Null when the reply has no data key, and every gift value is reached through it, so callers
     * must check it before going deeper.
     */
    private ChatBaseRoomSendGiftData data;

    public ChatBaseRoomSendGiftData getData() {
        return data;
    }

    public void setData(ChatBaseRoomSendGiftData data) {
        this.data = data;
    }

    /**
     * Static, so Gson can create it without an enclosing ChatRoomSendGiftResponse; a non-static
     * inner class would need an outer instance to exist.
     */
    public static class ChatBaseRoomSendGiftData {

         /**
          * coin and gold have no access modifier, so other classes in this package can read and
          * write them directly as well as through the accessors. Both are long and can hold values
          * past the int range that id and _num allow.
          */
         long coin;
         long gold;
        /**
         * id and _num are private and can be reached only through their accessors, unlike coin and
         * gold.
         */
        private int id;
        private int _num;
        /**
         * Stays null when the key is absent, and it may also arrive empty. Callers should handle
         * both cases before iterating.
         */
        List<ChatBaseRoomSendGiftMsg> _broadcast_msg;

        public long getCoin() {
            return coin;
        }

        public long getGold() {
            return gold;
        }

        public int getId() {
            return id;
        }

        /**
         * Returns the bean's own list, so changes made through the result also change the bean.
         */
        public List<ChatBaseRoomSendGiftMsg> get_broadcast_msg() {
            return _broadcast_msg;
        }

        public int get_num() {
            return _num;
        }

        public void setCoin(long coin) {
            this.coin = coin;
        }

        public void setGold(long gold) {
            this.gold = gold;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void set_broadcast_msg(List<ChatBaseRoomSendGiftMsg> _broadcast_msg) {
            this._broadcast_msg = _broadcast_msg;
        }

        public void set_num(int _num) {
            this._num = _num;
        }
    }



    /**
     * Gson also fills the fields declared in BaseRoomUserInfo, because it reads superclass fields.
     * A single JSON object therefore supplies both the inherited user fields and the fields
     * declared here.
     */
    public static class ChatBaseRoomSendGiftMsg extends BaseRoomUserInfo  {

         /**
          * Set to 0, the same value as the int default, so a reply without this key reads as 0
          * either way.
          */
         int winning_category = 0;//赢了什么
         private int islucky;//是否是幸运礼物
         private int giftNum;
         private int multiple;
         private String winCoin_format;
         private int giftId;
         /**
          * Gson binds by field, so the JSON key is isSelf even though the accessors are isSelf()
          * and setSelf(). A missing key leaves it false.
          */
         private boolean isSelf;//是否是当前用户发送
         private int giftTime;
         private String file_url;
         private long filter_win_coin;
        @SerializedName("receiver_list")
        public List<RoomUser> receiverList;
         /**
          * effect, effect_type, effect_width and effect_height are separate ints with no link
          * between them. A missing key leaves 0, so a zero size can mean the reply sent none.
          */
         private int effect;
         private long gift_up_time;
         private int effect_width;
         private int effect_height;
         /**
          * A single content object, kept apart from the marquees list below; either one can be
          * null without the other.
          */
         private MarqueeMessage.MarqueeContent content;
         private int reduceCoin_person;
         private int effect_type;
         private int sendGiftSort;
         private int shan;
         private int show;
         private int small_luck_win;
         /**
          * historyBeanNum and winCoin_format are Strings, while winCoin and filter_win_coin are
          * longs. Nothing here converts between the text and numeric forms.
          */
         private String historyBeanNum;
         private long winCoin;
         private String file_md5;
         private int is_mp4;
         private String toAppface;
         /**
          * magic_ball_list and magic_ball_gift_id are filled separately, and nothing here checks
          * that the id matches an entry in the list.
          */
         private List<Gift> magic_ball_list;
         private int magic_ball_gift_id;
         private int supergift;
         private int funny;
         private int funnyType;
         private int pk_id;//PK ID
         private int user_pk_score;
         private int room_score;//PK接口room1信息
         private int room2_score;//PK接口room2信息
         private List<MarqueeMessage.MarqueeContent> marquees;
         private MarqueeMessage.SuperMarqueeContent grand_prize_style;//超级世界通告
         private String svgaurl;
         private int live_invisible;

        private RoomBox treasure;//宝箱属性
        private int rocketExpire;//火箭倒计时
         /**
          * Package-private, like coin and gold. Each member of the JSON object becomes one entry
          * keyed by its name.
          */
         Map<String, String > heartbeats;//心跳
        /**
         * One GiftLuckProgress per JSON member, keyed by the member name. A missing key leaves the
         * map null rather than empty.
         */
        private Map<String, GiftLuckProgress> luck_gift_499_progress_bars; //幸运礼物进度条


        public MarqueeMessage.MarqueeContent getContent() {
            return content;
        }

        public int getEffect() {
            return effect;
        }

        public int getEffect_height() {
            return effect_height;
        }

        public int getEffect_type() {
            return effect_type;
        }

        public int getEffect_width() {
            return effect_width;
        }

        public String getFile_md5() {
            return file_md5;
        }

        public String getFile_url() {
            return file_url;
        }

        public long getFilter_win_coin() {
            return filter_win_coin;
        }

        public int getFunny() {
            return funny;
        }

        public int getFunnyType() {
            return funnyType;
        }

        public int getGiftId() {
            return giftId;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public int getGiftTime() {
            return giftTime;
        }

        public long getGift_up_time() {
            return gift_up_time;
        }

        public MarqueeMessage.SuperMarqueeContent getGrand_prize_style() {
            return grand_prize_style;
        }

        /**
         * Returns the bean's own map, not a copy.
         */
        public Map<String, String> getHeartbeats() {
            return heartbeats;
        }

        public String getHistoryBeanNum() {
            return historyBeanNum;
        }

        public int getIs_mp4() {
            return is_mp4;
        }

        public int getIslucky() {
            return islucky;
        }

        public int getLive_invisible() {
            return live_invisible;
        }

        public Map<String, GiftLuckProgress> getLuck_gift_499_progress_bars() {
            return luck_gift_499_progress_bars;
        }

        public int getMagic_ball_gift_id() {
            return magic_ball_gift_id;
        }

        public List<Gift> getMagic_ball_list() {
            return magic_ball_list;
        }

        public List<MarqueeMessage.MarqueeContent> getMarquees() {
            return marquees;
        }

        public int getMultiple() {
            return multiple;
        }

        public int getPk_id() {
            return pk_id;
        }

        /**
         * Returns the same list as the public receiverList field, so the field and the getter
         * always agree.
         */
        public List<RoomUser> getReceiverList() {
            return receiverList;
        }

        public int getReduceCoin_person() {
            return reduceCoin_person;
        }

        /**
         * repeatNum is declared further down the class. Java lets a method use a field declared
         * after it, so the order here carries no meaning.
         */
        public List<RepeatNumBean> getRepeatNum() {
            return repeatNum;
        }

        public int getRocketExpire() {
            return rocketExpire;
        }

        public int getRoom2_score() {
            return room2_score;
        }

        public int getRoom_score() {
            return room_score;
        }

        public int getSendGiftSort() {
            return sendGiftSort;
        }

        public int getShan() {
            return shan;
        }

        public int getShow() {
            return show;
        }

        public int getSmall_luck_win() {
            return small_luck_win;
        }

        public int getSupergift() {
            return supergift;
        }

        public String getSvgaurl() {
            return svgaurl;
        }

        public String getToAppface() {
            return toAppface;
        }

        public RoomBox getTreasure() {
            return treasure;
        }

        public int getUser_pk_score() {
            return user_pk_score;
        }

        public long getWinCoin() {
            return winCoin;
        }

        public String getWinCoin_format() {
            return winCoin_format;
        }

        public int getWinning_category() {
            return winning_category;
        }

        /**
         * Gson ignores this getter and maps the isSelf field directly, so renaming the method does
         * not change which JSON key is read.
         */
        public boolean isSelf() {
            return isSelf;
        }

        public void setContent(MarqueeMessage.MarqueeContent content) {
            this.content = content;
        }

        public void setEffect(int effect) {
            this.effect = effect;
        }

        public void setEffect_height(int effect_height) {
            this.effect_height = effect_height;
        }

        public void setEffect_type(int effect_type) {
            this.effect_type = effect_type;
        }

        public void setEffect_width(int effect_width) {
            this.effect_width = effect_width;
        }

        public void setFile_md5(String file_md5) {
            this.file_md5 = file_md5;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public void setFilter_win_coin(long filter_win_coin) {
            this.filter_win_coin = filter_win_coin;
        }

        public void setFunny(int funny) {
            this.funny = funny;
        }

        public void setFunnyType(int funnyType) {
            this.funnyType = funnyType;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public void setGiftTime(int giftTime) {
            this.giftTime = giftTime;
        }

        public void setGift_up_time(long gift_up_time) {
            this.gift_up_time = gift_up_time;
        }

        public void setGrand_prize_style(MarqueeMessage.SuperMarqueeContent grand_prize_style) {
            this.grand_prize_style = grand_prize_style;
        }

        public void setHeartbeats(Map<String, String> heartbeats) {
            this.heartbeats = heartbeats;
        }

        public void setHistoryBeanNum(String historyBeanNum) {
            this.historyBeanNum = historyBeanNum;
        }

        public void setIs_mp4(int is_mp4) {
            this.is_mp4 = is_mp4;
        }

        public void setIslucky(int islucky) {
            this.islucky = islucky;
        }

        public void setLive_invisible(int live_invisible) {
            this.live_invisible = live_invisible;
        }

        public void setLuck_gift_499_progress_bars(Map<String, GiftLuckProgress> luck_gift_499_progress_bars) {
            this.luck_gift_499_progress_bars = luck_gift_499_progress_bars;
        }

        public void setMagic_ball_gift_id(int magic_ball_gift_id) {
            this.magic_ball_gift_id = magic_ball_gift_id;
        }

        public void setMagic_ball_list(List<Gift> magic_ball_list) {
            this.magic_ball_list = magic_ball_list;
        }

        public void setMarquees(List<MarqueeMessage.MarqueeContent> marquees) {
            this.marquees = marquees;
        }

        public void setMultiple(int multiple) {
            this.multiple = multiple;
        }

        public void setPk_id(int pk_id) {
            this.pk_id = pk_id;
        }

        public void setReceiverList(List<RoomUser> receiverList) {
            this.receiverList = receiverList;
        }

        public void setReduceCoin_person(int reduceCoin_person) {
            this.reduceCoin_person = reduceCoin_person;
        }

        public void setRepeatNum(List<RepeatNumBean> repeatNum) {
            this.repeatNum = repeatNum;
        }

        public void setRocketExpire(int rocketExpire) {
            this.rocketExpire = rocketExpire;
        }

        public void setRoom2_score(int room2_score) {
            this.room2_score = room2_score;
        }

        public void setRoom_score(int room_score) {
            this.room_score = room_score;
        }

        /**
         * The parameter is named self and the field isSelf, so the plain assignment needs no this
         * qualifier.
         */
        public void setSelf(boolean self) {
            isSelf = self;
        }

        public void setSendGiftSort(int sendGiftSort) {
            this.sendGiftSort = sendGiftSort;
        }

        public void setShan(int shan) {
            this.shan = shan;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public void setSmall_luck_win(int small_luck_win) {
            this.small_luck_win = small_luck_win;
        }

        public void setSupergift(int supergift) {
            this.supergift = supergift;
        }

        public void setSvgaurl(String svgaurl) {
            this.svgaurl = svgaurl;
        }

        public void setToAppface(String toAppface) {
            this.toAppface = toAppface;
        }

        public void setTreasure(RoomBox treasure) {
            this.treasure = treasure;
        }

        public void setUser_pk_score(int user_pk_score) {
            this.user_pk_score = user_pk_score;
        }

        public void setWinCoin(long winCoin) {
            this.winCoin = winCoin;
        }

        public void setWinCoin_format(String winCoin_format) {
            this.winCoin_format = winCoin_format;
        }

        public void setWinning_category(int winning_category) {
            this.winning_category = winning_category;
        }

        /**
         * Each entry holds a nickname, a num and a tuid. The list is null when the reply leaves it
         * out.
         */
        private List<RepeatNumBean> repeatNum;

        /**
         * Package-private, like coin and gold; Gson binds it to the _card key. It holds a separate
         * RoomUserInfo object, apart from the user fields this class inherits.
         */
        RoomUserInfo _card;

         public RoomUserInfo get_card() {
             return _card;
         }

         public void set_card(RoomUserInfo _card) {
             this._card = _card;
         }
    }

    /**
     * A flat record of three fields read straight from a JSON object. Missing keys leave null
     * strings and a num of 0.
     */
    public static class RepeatNumBean {

        private String nickname;
        private int num;
        /**
         * Kept as a String, so compare it as text rather than as a number.
         */
        private String tuid;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getTuid() {
            return tuid;
        }

        public void setTuid(String tuid) {
            this.tuid = tuid;
        }

    }

}
