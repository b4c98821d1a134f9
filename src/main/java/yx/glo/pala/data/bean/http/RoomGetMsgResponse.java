/*
 * Holds a reply that carries a list of room messages. Each RoomGetMsg has a long msgid, a fuid, an
 * attach string, a custom int and one RoomGetMsgExt. The RoomGetMsgExt holds profile, gift, score
 * and treasure values plus a list of RichMessage parts. The three types only store and return
 * values, with no checks, copying or conversion, so int fields read as 0 and object fields as null
 * until set. RoomGetMsg and RoomGetMsgExt are inner classes, so code that builds them must go
 * through a RoomGetMsgResponse instance.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.RichMessage;
import yx.glo.pala.data.bean.RoomBox;

public class RoomGetMsgResponse extends HttpBaseResponse {
    /**
     * Null until setData is called. A null list and an empty list are different states here, and
     * callers must handle both.
     */
    private List<RoomGetMsg> data;

    public List<RoomGetMsg> getData() {
        return data;
    }

    public void setData(List<RoomGetMsg> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so constructing it needs an enclosing instance, written as
     * response.new RoomGetMsg().
     */
    public class RoomGetMsg {
        /**
         * attach is held as raw text, and nothing here parses it.
         */
        private String attach;
        private int custom;
        /**
         * May be null, so callers must check getExt before reading any of its fields.
         */
        private RoomGetMsgExt ext;
        private String fuid;
        /**
         * A long, so ids beyond the int range are kept whole. It reads as 0 when unset.
         */
        private long msgid;

        public String getAttach() {
            return attach;
        }

        public int getCustom() {
            return custom;
        }

        public RoomGetMsgExt getExt() {
            return ext;
        }

        public String getFuid() {
            return fuid;
        }

        public long getMsgid() {
            return msgid;
        }

        public void setAttach(String attach) {
            this.attach = attach;
        }

        public void setCustom(int custom) {
            this.custom = custom;
        }

        public void setExt(RoomGetMsgExt ext) {
            this.ext = ext;
        }

        public void setFuid(String fuid) {
            this.fuid = fuid;
        }

        public void setMsgid(long msgid) {
            this.msgid = msgid;
        }
    }

    /**
     * An inner class of RoomGetMsgResponse, not of RoomGetMsg. It is built from the response
     * instance even though a RoomGetMsg is what refers to it.
     */
    public class RoomGetMsgExt {
        private String appface;
        private int costlevel;
        private int ctype;
        /**
         * data is a plain String whose content nothing in this class interprets.
         */
        private String data;
        private int effect;
        private int giftId;
        private String giftName;
        private int giftNum;
        private int giftTime;
        private int historyBeanNum;
        private String honor;
        private int level;
        private int multiple;
        private int mystery;
        private String nickname;
        private int rcostlevel;
        private int realLike;
        /**
         * repeatNum and repetNum are two separate fields, each with its own accessors. Setting one
         * leaves the other at its own value, so readers must use the one that was actually filled.
         */
        private int repeatNum;
        private int repetNum;
        private int rocketExpire;
        /**
         * room_score and room2_score are stored apart from score, and none of the three is derived
         * from the others.
         */
        private int room2_score;
        private int room_score;
        private String roomid;
        private int score;
        private int sex;
        private int show;
        private int sort;
        private int super_dan;
        private int supergift;
        private String svgaurl;
        /**
         * Held by reference and null until setTreasure.
         */
        private RoomBox treasure;
        private int type;
        private String uid;
        private int winCoin;

        /**
         * Package-private, unlike the other fields, so code in this package can reach it without
         * the accessors. It is null until setRichText.
         */
        List<RichMessage> richText;

        public String getAppface() {
            return appface;
        }

        public int getCostlevel() {
            return costlevel;
        }

        public int getCtype() {
            return ctype;
        }

        public String getData() {
            return data;
        }

        public int getEffect() {
            return effect;
        }

        public int getGiftId() {
            return giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public int getGiftTime() {
            return giftTime;
        }

        public int getHistoryBeanNum() {
            return historyBeanNum;
        }

        public String getHonor() {
            return honor;
        }

        public int getLevel() {
            return level;
        }

        public int getMultiple() {
            return multiple;
        }

        public int getMystery() {
            return mystery;
        }

        public String getNickname() {
            return nickname;
        }

        public int getRcostlevel() {
            return rcostlevel;
        }

        public int getRealLike() {
            return realLike;
        }

        public int getRepeatNum() {
            return repeatNum;
        }

        public int getRepetNum() {
            return repetNum;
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

        public String getRoomid() {
            return roomid;
        }

        public int getScore() {
            return score;
        }

        public int getSex() {
            return sex;
        }

        public int getShow() {
            return show;
        }

        public int getSort() {
            return sort;
        }

        public int getSuper_dan() {
            return super_dan;
        }

        public int getSupergift() {
            return supergift;
        }

        public String getSvgaurl() {
            return svgaurl;
        }

        public RoomBox getTreasure() {
            return treasure;
        }

        public int getType() {
            return type;
        }

        public String getUid() {
            return uid;
        }

        /**
         * Returns the stored list itself, so changes made through it show in this object.
         */
        public List<RichMessage> getRichText() {
            return richText;
        }

        public int getWinCoin() {
            return winCoin;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setCostlevel(int costlevel) {
            this.costlevel = costlevel;
        }

        public void setCtype(int ctype) {
            this.ctype = ctype;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setEffect(int effect) {
            this.effect = effect;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public void setGiftTime(int giftTime) {
            this.giftTime = giftTime;
        }

        public void setHistoryBeanNum(int historyBeanNum) {
            this.historyBeanNum = historyBeanNum;
        }

        public void setHonor(String honor) {
            this.honor = honor;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMultiple(int multiple) {
            this.multiple = multiple;
        }

        public void setMystery(int mystery) {
            this.mystery = mystery;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRcostlevel(int rcostlevel) {
            this.rcostlevel = rcostlevel;
        }

        public void setRealLike(int realLike) {
            this.realLike = realLike;
        }

        public void setRepeatNum(int repeatNum) {
            this.repeatNum = repeatNum;
        }

        public void setRepetNum(int repetNum) {
            this.repetNum = repetNum;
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

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setSuper_dan(int super_dan) {
            this.super_dan = super_dan;
        }

        public void setSupergift(int supergift) {
            this.supergift = supergift;
        }

        public void setSvgaurl(String svgaurl) {
            this.svgaurl = svgaurl;
        }

        public void setTreasure(RoomBox treasure) {
            this.treasure = treasure;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setRichText(List<RichMessage> richText) {
            this.richText = richText;
        }

        public void setWinCoin(int winCoin) {
            this.winCoin = winCoin;
        }
    }
}
