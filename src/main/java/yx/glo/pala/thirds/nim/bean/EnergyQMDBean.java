/*
 * Holds one flat payload of account figures, permission and display flags, price texts and nested
 * display objects, read and written only through plain getters and setters. EnergyQMDResponse
 * wraps one instance as its data field, and the activity list carries ActivityGuide entries from
 * this package. Two nested types hang off it: the empty static To and the non-static ChatRoomTips.
 * No method checks, converts or copies anything, so every range and null rule is left to the code
 * that fills or reads the bean.
 */
package yx.glo.pala.thirds.nim.bean;

import java.util.List;

import yx.glo.pala.data.bean.MessageBubble;
import yx.glo.pala.data.bean.RoomHonor;
import yx.glo.pala.data.bean.game.Game;
import yx.glo.pala.data.bean.http.chatroom.LuckUriData;
import yx.glo.pala.data.bean.noble.NobleInfoBean;

public class EnergyQMDBean {
    /**
     * bean, coin and gold start at -1 rather than 0, so until a setter runs their getters return
     * -1, which lets callers tell an unset figure from a real zero. They are long, so values above
     * 2147483647 fit.
     */
    private long bean = -1;
    private long coin = -1;
    private long gold = -1;
    /**
     * Set to 0 explicitly, which matches the default every other int field here already gets.
     */
    private int is_online = 0;
    /**
     * The three check_retention values and the int flags below accept any int; nothing here limits
     * them to 0 or 1.
     */
    private int check_retention_dialog;
    private int check_retention_vip_dialog;
    private int check_retention_vip_dialog_noenough;
    private int user_level;
    private int is_can_send_pic;
    private int is_free_1v1;
    private int charmLevel;
    private int sexLabel;
    private int sweetLevel;
    private int hideTopIcon;
    private int privateMsg;
    private int firstpay;
    private int realtimeFlg;
    /**
     * gameList and activity hold whatever list the setter received, or null, and their getters
     * return that same list without copying.
     */
    private List<Game> gameList;
    private int istranslate;
    private int isSendCustomMsg;
    private int isVerfy;
    private int reply_status;//是否客服状态 0表示非 1是
    private int isBubble;//true:私聊绘制 false:非私聊
    /**
     * Both prices are kept as text and nothing here parses them, so callers must handle null or
     * non-numeric values before doing arithmetic.
     */
    private String price_video ;//每分钟的价格
    private String price_voice ;//每分钟的价格
    /**
     * bleft and bright are MessageBubble objects while mleft and mright are plain strings; each of
     * the four is set on its own.
     */
    private MessageBubble bleft;
    private MessageBubble bright;
    private String mleft;
    private String mright;
    /**
     * Kept as a String, so any check on it compares text, and it is null if never set.
     */
    private String flag;//false:真人  true:机器人
    private int top_vip_chat_guide ;//	0为非VIP，1为VIP
    private String user_bg ;//VIP用户对话界面背景
    /**
     * nickname_colors, giftbanner and appface are raw strings with no format check.
     */
    private String nickname_colors;
    private String giftbanner;
    /**
     * luck_game and noble_info hold objects from the data.bean packages. No default instance is
     * created, so both read null until set.
     */
    private LuckUriData luck_game;
    private NobleInfoBean noble_info;
    private int reflext_coin_flg;//0:跳历史记录、1:跳推荐充值页
    /**
     * online_state is a String while is_online is an int. They are separate fields, and setting
     * one does not update the other.
     */
    private String online_state;//0:空闲、1:忙线
    private List<ActivityGuide> activity;
    private String appface;
    /**
     * tips needs a ChatRoomTips, which is an inner class, so an instance built by hand must come
     * from an enclosing EnergyQMDBean.
     */
    private ChatRoomTips tips;
    /**
     * to uses the empty nested To type, so it carries no readable values.
     */
    private To to;
    /**
     * honor and to_honor share the RoomHonor type but are stored apart.
     */
    private RoomHonor honor;
    private RoomHonor to_honor;

    public List<ActivityGuide> getActivity() {
        return activity;
    }

    public String getAppface() {
        return appface;
    }

    /**
     * Returns -1 if setBean was never called; after setBean(0) it returns 0.
     */
    public long getBean() {
        return bean;
    }

    public MessageBubble getBleft() {
        return bleft;
    }

    public MessageBubble getBright() {
        return bright;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public int getCheck_retention_dialog() {
        return check_retention_dialog;
    }

    public int getCheck_retention_vip_dialog() {
        return check_retention_vip_dialog;
    }

    public int getCheck_retention_vip_dialog_noenough() {
        return check_retention_vip_dialog_noenough;
    }

    public long getCoin() {
        return coin;
    }

    public int getFirstpay() {
        return firstpay;
    }

    public String getFlag() {
        return flag;
    }

    public List<Game> getGameList() {
        return gameList;
    }

    public String getGiftbanner() {
        return giftbanner;
    }

    public long getGold() {
        return gold;
    }

    public int getHideTopIcon() {
        return hideTopIcon;
    }

    public RoomHonor getHonor() {
        return honor;
    }

    public int getIsBubble() {
        return isBubble;
    }

    public int getIsSendCustomMsg() {
        return isSendCustomMsg;
    }

    public int getIsVerfy() {
        return isVerfy;
    }

    public int getIs_can_send_pic() {
        return is_can_send_pic;
    }

    public int getIs_free_1v1() {
        return is_free_1v1;
    }

    public int getIs_online() {
        return is_online;
    }

    public int getIstranslate() {
        return istranslate;
    }

    public LuckUriData getLuck_game() {
        return luck_game;
    }

    public String getMleft() {
        return mleft;
    }

    public String getMright() {
        return mright;
    }

    public String getNickname_colors() {
        return nickname_colors;
    }

    public NobleInfoBean getNoble_info() {
        return noble_info;
    }

    public String getOnline_state() {
        return online_state;
    }

    public String getPrice_video() {
        return price_video;
    }

    public String getPrice_voice() {
        return price_voice;
    }

    public int getPrivateMsg() {
        return privateMsg;
    }

    public int getRealtimeFlg() {
        return realtimeFlg;
    }

    public int getReflext_coin_flg() {
        return reflext_coin_flg;
    }

    public int getReply_status() {
        return reply_status;
    }

    public int getSexLabel() {
        return sexLabel;
    }

    public int getSweetLevel() {
        return sweetLevel;
    }

    public ChatRoomTips getTips() {
        return tips;
    }

    public To getTo() {
        return to;
    }

    public RoomHonor getTo_honor() {
        return to_honor;
    }

    public int getTop_vip_chat_guide() {
        return top_vip_chat_guide;
    }

    public String getUser_bg() {
        return user_bg;
    }

    public int getUser_level() {
        return user_level;
    }

    /**
     * Stores the given reference, so passing null clears the list rather than emptying it.
     */
    public void setActivity(List<ActivityGuide> activity) {
        this.activity = activity;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    /**
     * Any long is stored; passing -1 puts the field back to its unset default.
     */
    public void setBean(long bean) {
        this.bean = bean;
    }

    public void setBleft(MessageBubble bleft) {
        this.bleft = bleft;
    }

    public void setBright(MessageBubble bright) {
        this.bright = bright;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setCheck_retention_dialog(int check_retention_dialog) {
        this.check_retention_dialog = check_retention_dialog;
    }

    public void setCheck_retention_vip_dialog(int check_retention_vip_dialog) {
        this.check_retention_vip_dialog = check_retention_vip_dialog;
    }

    public void setCheck_retention_vip_dialog_noenough(int check_retention_vip_dialog_noenough) {
        this.check_retention_vip_dialog_noenough = check_retention_vip_dialog_noenough;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public void setFirstpay(int firstpay) {
        this.firstpay = firstpay;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setGameList(List<Game> gameList) {
        this.gameList = gameList;
    }

    public void setGiftbanner(String giftbanner) {
        this.giftbanner = giftbanner;
    }

    /**
     * Works like setBean: setGold(-1) restores the initial value, and setGold(5) makes getGold
     * return 5.
     */
    public void setGold(long gold) {
        this.gold = gold;
    }

    public void setHideTopIcon(int hideTopIcon) {
        this.hideTopIcon = hideTopIcon;
    }

    public void setHonor(RoomHonor honor) {
        this.honor = honor;
    }

    /**
     * Stores the int as given; no conversion to or from boolean happens here.
     */
    public void setIsBubble(int isBubble) {
        this.isBubble = isBubble;
    }

    public void setIsSendCustomMsg(int isSendCustomMsg) {
        this.isSendCustomMsg = isSendCustomMsg;
    }

    public void setIsVerfy(int isVerfy) {
        this.isVerfy = isVerfy;
    }

    public void setIs_can_send_pic(int is_can_send_pic) {
        this.is_can_send_pic = is_can_send_pic;
    }

    public void setIs_free_1v1(int is_free_1v1) {
        this.is_free_1v1 = is_free_1v1;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public void setIstranslate(int istranslate) {
        this.istranslate = istranslate;
    }

    public void setLuck_game(LuckUriData luck_game) {
        this.luck_game = luck_game;
    }

    public void setMleft(String mleft) {
        this.mleft = mleft;
    }

    public void setMright(String mright) {
        this.mright = mright;
    }

    public void setNickname_colors(String nickname_colors) {
        this.nickname_colors = nickname_colors;
    }

    public void setNoble_info(NobleInfoBean noble_info) {
        this.noble_info = noble_info;
    }

    public void setOnline_state(String online_state) {
        this.online_state = online_state;
    }

    public void setPrice_video(String price_video) {
        this.price_video = price_video;
    }

    public void setPrice_voice(String price_voice) {
        this.price_voice = price_voice;
    }

    public void setPrivateMsg(int privateMsg) {
        this.privateMsg = privateMsg;
    }

    public void setRealtimeFlg(int realtimeFlg) {
        this.realtimeFlg = realtimeFlg;
    }

    public void setReflext_coin_flg(int reflext_coin_flg) {
        this.reflext_coin_flg = reflext_coin_flg;
    }

    public void setReply_status(int reply_status) {
        this.reply_status = reply_status;
    }

    public void setSexLabel(int sexLabel) {
        this.sexLabel = sexLabel;
    }

    public void setSweetLevel(int sweetLevel) {
        this.sweetLevel = sweetLevel;
    }

    public void setTips(ChatRoomTips tips) {
        this.tips = tips;
    }

    public void setTo(To to) {
        this.to = to;
    }

    public void setTo_honor(RoomHonor to_honor) {
        this.to_honor = to_honor;
    }

    public void setTop_vip_chat_guide(int top_vip_chat_guide) {
        this.top_vip_chat_guide = top_vip_chat_guide;
    }

    public void setUser_bg(String user_bg) {
        this.user_bg = user_bg;
    }

    /**
     * Any int is accepted, including negatives; no level range is enforced.
     */
    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    /**
     * The other side's part of the chat data (the "to" object). The app reads none of its fields.
     */
    public static class To {
    }

    /**
     * Non-static inner class, so each ChatRoomTips is tied to an EnergyQMDBean and is created
     * outside one as bean.new ChatRoomTips(). It holds five strings with plain accessors.
     */
    public class ChatRoomTips {
        private String content;
        private String icon;
        /**
         * text_color is kept as raw text; nothing here parses it into a color.
         */
        private String text_color;
        /**
         * uri_type and uri_value are stored separately, with no check that they match.
         * ActivityGuide keeps a similar uri_type beside its uri_param.
         */
        private String uri_type;
        private String uri_value;

        public String getContent() {
            return content;
        }

        public String getIcon() {
            return icon;
        }

        public String getText_color() {
            return text_color;
        }

        public String getUri_type() {
            return uri_type;
        }

        public String getUri_value() {
            return uri_value;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setText_color(String text_color) {
            this.text_color = text_color;
        }

        public void setUri_type(String uri_type) {
            this.uri_type = uri_type;
        }

        public void setUri_value(String uri_value) {
            this.uri_value = uri_value;
        }
    }
}
