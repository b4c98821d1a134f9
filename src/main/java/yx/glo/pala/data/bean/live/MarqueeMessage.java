/*
 * Models a room marquee message: a MarqueeMessage holds one MarqueeContent plus an optional list
 * of more, each a BaseRoomMsg, and localizationMsg walks down into them. A MarqueeContent may
 * carry a SuperMarqueeContent as its grand prize style. MarqueeContent, SuperMarqueeContent and
 * WinSelfData share the empty ILuckWin interface, so they can be passed around as one type. The
 * classes check no values; they are filled by setters or field mapping and read back unchanged,
 * apart from the localization pass.
 */
package yx.glo.pala.data.bean.live;

import java.util.List;

import yx.glo.pala.data.bean.livebean.BaseRoomMsg;

public class MarqueeMessage extends BaseRoomMsg {
    private int game_id;
    private int roomin_bg_type;
    private String roomin_content;
    private List<MarqueeContent> marquees;
    private MarqueeContent content;

    @Override
    public void localizationMsg() {
        super.localizationMsg();
        // content and marquees are both optional; a null one is skipped, so a message carrying
        // only one of them still localizes.
        if (content != null) {
            content.localizationMsg();
        }
        if (marquees != null) {
            // List entries are not null-checked, so a list holding a null entry throws
            // NullPointerException here; an empty list does nothing.
            for (MarqueeContent mc : marquees) {
                mc.localizationMsg();
            }
        }
    }

    public MarqueeContent getContent() {
        return content;
    }

    public int getGame_id() {
        return game_id;
    }

    public List<MarqueeContent> getMarquees() {
        return marquees;
    }

    public int getRoomin_bg_type() {
        return roomin_bg_type;
    }

    public String getRoomin_content() {
        return roomin_content;
    }

    public void setContent(MarqueeContent content) {
        this.content = content;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setMarquees(List<MarqueeContent> marquees) {
        this.marquees = marquees;
    }

    public void setRoomin_bg_type(int roomin_bg_type) {
        this.roomin_bg_type = roomin_bg_type;
    }

    public void setRoomin_content(String roomin_content) {
        this.roomin_content = roomin_content;
    }

    @Override
    public String toString() {
        // Leaves out game_id and marquees, so two messages that differ only there print the same;
        // roomid and ctype come from the BaseRoomMsg getters.
        return "MarqueeMessage{" +
                "roomid='" + getRoomid() + '\'' +
                ", ctype=" + getCtype() +
                ", roomin_content='" + roomin_content + '\'' +
                ", roomin_bg_type=" + roomin_bg_type +
                ", content=" + content +
                '}';
    }

    /**
     * One marquee entry: start and end backgrounds, gift, sender, link target via uri_type and
     * uri_param, and win display fields; it inherits text and localizationMsg from BaseRoomMsg and
     * overrides neither.
     */
    public static class MarqueeContent extends BaseRoomMsg implements ILuckWin {
        private String start_bg;
        private String end_bg;
        private String giftid;
        private String senduid;
        private String appface;
        private String uri_param;
        private String uri_type;
        private String img_url;
        private String marquee_bg_id;
        private int show_win_type;
        private long winCoin;
        /**
         * Starts at 0, so an entry whose data never sets isSvga reads as 0.
         */
        private int isSvga = 0;
        private String win_multiple;
        private String stroke_color;
        private String nickname;
        private String face_frame;
        private int is_luck_win;
        /**
         * The outer localizationMsg calls localizationMsg on the MarqueeContent itself, and no
         * code in this class forwards that call on to grand_prize_style.
         */
        private SuperMarqueeContent grand_prize_style;
        private int reduceCoin_person;

        public int getReduceCoin_person() {
            return reduceCoin_person;
        }

        public void setReduceCoin_person(int reduceCoin_person) {
            this.reduceCoin_person = reduceCoin_person;
        }

        public SuperMarqueeContent getGrand_prize_style() {
            return grand_prize_style;
        }

        public String getFace_frame() {
            return face_frame;
        }

        public void setFace_frame(String face_frame) {
            this.face_frame = face_frame;
        }

        public void setGrand_prize_style(SuperMarqueeContent grand_prize_style) {
            this.grand_prize_style = grand_prize_style;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getStroke_color() {
            return stroke_color;
        }

        public void setStroke_color(String stroke_color) {
            this.stroke_color = stroke_color;
        }

        public int getIs_luck_win() {
            return is_luck_win;
        }

        public void setIs_luck_win(int is_luck_win) {
            this.is_luck_win = is_luck_win;
        }

        public String getWin_multiple() {
            return win_multiple;
        }

        public void setWin_multiple(String win_multiple) {
            this.win_multiple = win_multiple;
        }

        public String getStart_bg() {
            return start_bg;
        }

        public String getEnd_bg() {
            return end_bg;
        }

        public String getGiftid() {
            return giftid;
        }

        public String getSenduid() {
            return senduid;
        }

        public String getAppface() {
            return appface;
        }

        public String getUri_param() {
            return uri_param;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getShow_win_type() {
            return show_win_type;
        }

        public String getUri_type() {
            return uri_type;
        }

        public int getIsSvga() {
            return isSvga;
        }

        public void setIsSvga(int isSvga) {
            this.isSvga = isSvga;
        }

        public String getMarquee_bg_id() {
            return marquee_bg_id;
        }

        public void setMarquee_bg_id(String marquee_bg_id) {
            this.marquee_bg_id = marquee_bg_id;
        }

        public long getWinCoin() {
            return winCoin;
        }

        public void setWinCoin(long winCoin) {
            this.winCoin = winCoin;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setEnd_bg(String end_bg) {
            this.end_bg = end_bg;
        }

        public void setGiftid(String giftid) {
            this.giftid = giftid;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setSenduid(String senduid) {
            this.senduid = senduid;
        }

        public void setShow_win_type(int show_win_type) {
            this.show_win_type = show_win_type;
        }

        public void setStart_bg(String start_bg) {
            this.start_bg = start_bg;
        }

        public void setUri_param(String uri_param) {
            this.uri_param = uri_param;
        }

        public void setUri_type(String uri_type) {
            this.uri_type = uri_type;
        }

        @Override
        public String toString() {
            // Prints the inherited text plus gift, backgrounds, sender and avatar; the win fields
            // and link fields are not included.
            return "MarqueeContent{" +
                    "text='" + getText() + '\'' +
                    ", giftid='" + giftid + '\'' +
                    ", start_bg='" + start_bg + '\'' +
                    ", end_bg='" + end_bg + '\'' +
                    ", senduid='" + senduid + '\'' +
                    ", appface='" + appface + '\'' +
                    '}';
        }
    }

    /**
     * Compact winner record with avatar, nickname, uid, gift count and win_coin; it is held both
     * by MarqueeContent.grand_prize_style and by RoomMsgBean.marqueeContent.
     */
    public static class SuperMarqueeContent extends BaseRoomMsg implements ILuckWin {
        private String appface;
        private int giftNum;
        private String nickname;
        private String uid;
        /**
         * An int, while MarqueeContent.winCoin and WinSelfData.winCoin are long; copying a long
         * into it needs a cast, which keeps only the low 32 bits.
         */
        private int win_coin;

        public String getAppface() {
            return appface;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUid() {
            return uid;
        }

        public int getWin_coin() {
            return win_coin;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setWin_coin(int win_coin) {
            this.win_coin = win_coin;
        }
    }

    public static class NewMarqueeContent extends BaseRoomMsg{
        private String giftid;
        private String uri_param;
        private String uri_type;
        private String appface;
    }

    /**
     * Empty marker type: it adds no methods and only lets MarqueeContent, SuperMarqueeContent and
     * WinSelfData be stored or passed as an ILuckWin.
     */
    public interface ILuckWin {
    }

    /**
     * Per-win record with gift image and id, coin amounts, gift count and animation fields; dan,
     * giftId, giftImgUrl, winTotalCoin and win_animate_gear are public, so they can be written
     * directly as well as through the setters, which only assign.
     */
    public static class WinSelfData extends BaseRoomMsg implements ILuckWin {
        public String giftImgUrl;
        public String giftId;
        private long winCoin;//中奖金币
        /**
         * Kept apart from winCoin and filter_win_coin; no code here adds or compares them, so each
         * one has to be set on its own.
         */
        public long winTotalCoin;
        private int giftNum;//赠送数量
        public int dan;
        public int win_animate_gear;
        private int winType;
        private long filter_win_coin;

        public int getDan() {
            return dan;
        }

        public void setDan(int dan) {
            this.dan = dan;
        }

        public String getGiftId() {
            return giftId;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public long getWinCoin() {
            return winCoin;
        }

        public void setWinCoin(long winCoin) {
            this.winCoin = winCoin;
        }

        public long getWinTotalCoin() {
            return winTotalCoin;
        }

        public void setWinTotalCoin(long winTotalCoin) {
            this.winTotalCoin = winTotalCoin;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public String getGiftImgUrl() {
            return giftImgUrl;
        }

        public void setGiftImgUrl(String giftImgUrl) {
            this.giftImgUrl = giftImgUrl;
        }

        public int getWin_animate_gear() {
            return win_animate_gear;
        }

        public void setWin_animate_gear(int win_animate_gear) {
            this.win_animate_gear = win_animate_gear;
        }

        public int getWinType() {
            return winType;
        }

        public void setWinType(int winType) {
            this.winType = winType;
        }

        public long getFilter_win_coin() {
            return filter_win_coin;
        }

        public void setFilter_win_coin(long filter_win_coin) {
            this.filter_win_coin = filter_win_coin;
        }
    }
}
