package yx.glo.pala.data.bean.live;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import yx.glo.pala.component.vlive.room.view.constants.RoomMsgType;
import yx.glo.pala.data.bean.HonorRoom;
import yx.glo.pala.data.bean.http.pay.PayProportionResponse;

/**
 * One chat or event line in a live room list, together with its item type for a multi-type list
 * adapter. getItemType maps the RoomMsgType to a view type number, and for types it does not name
 * it falls back to whether productsBean is set. The bean also carries sender display data, gift
 * and win data, a link target and translation state, all set and read through plain accessors.
 */
public class RoomMsgBean implements MultiItemEntity {
    /**
     * Shared states for btnStatus and translateStatus; both fields start at NONE, and the 1 and 2
     * noted on getTranslateStatus match TRANSLATING and TRANSLATED.
     */
    public static final int NONE = 0;
    public static final int TRANSLATING = 1;
    public static final int TRANSLATED = 2;
    /*翻译按钮*/
    private int btnStatus = RoomMsgBean.NONE;
    private String uid;
    private String nickname;
    private String to_nickname;
    private String msg;
    private List<HonorRoom> honor;//勋章

    private int level;
    private int vip_type;
    private String appface;
    private int mystery;
    private HonorRoom room;

    private int sex;
    private int noble_type_id;//贵族
    /*贵族标识*/
    private String noble_custom_auth_icon;
    private int costlevel;
    private int rcostlevel;
    private int giftId;
    private int gameId;
    private int baoGiftId;
    private String giftName;
    /*昵称颜色*/
    private String nickname_colors;
    /**
     * Separate from nickname_colors above; setting one leaves the other unchanged.
     */
    private String nicknameColor;
    private String msg_color;
    private String to_nicknameColor;
    private long winCoin;
    /**
     * Formatted text kept beside the raw winCoin; nothing here derives it, so updating winCoin
     * does not refresh it.
     */
    private String winCoin_format;
    /*翻译用的*/
    private String msg_translate;
    private String tran_msg;
    private int translateStatus = RoomMsgBean.NONE;
    /**
     * Starts false and changes only through setHasTranslateClicked, independent of
     * translateStatus.
     */
    private boolean hasTranslateClicked = false;
    private MarqueeMessage.SuperMarqueeContent marqueeContent;
    private PayProportionResponse.HonourProDucts.ProductsBean productsBean;
    private RoomMsgType type;

    /**
     * Gson maps these two from the JSON keys uri_type and uri_param; unlike the other fields they
     * are public and can be assigned directly.
     */
    @SerializedName("uri_type")
    public String uriType;

    @SerializedName("uri_param")
    public String uriParam;

    /**
     * Non-static inner class, so each instance is tied to an enclosing RoomMsgBean.
     */
    class TranMsgBean {
        private String en;
        private String ms;
        private String th;
        private String vi;
        private String zhTW;
        private String zhCN;
        private String zh;
    }

    @Override
    public int getItemType() {
        // Enum constants are compared with ==, which is exact for enums and does not throw when
        // type is null.
        if (type == RoomMsgType.Share || type == RoomMsgType.RedBagSended || type == RoomMsgType.WheelSurfBao) {
            return 1;
        } else if (type == RoomMsgType.INVITE || type == RoomMsgType.APPLY) {
            return 2;
        } else if (type == RoomMsgType.FollowMaster) {
            return 3;
        } else if (type == RoomMsgType.NormalNew || type == RoomMsgType.Gift || type == RoomMsgType.Normal || type == RoomMsgType.Win) {
            return 9;
        } else if (productsBean != null) {
            return 4;
        }
        return 0;
    }

    public int getLevel() {
        return level;
    }

    public int getVip_type() {
        return vip_type;
    }

    public String getAppface() {
        return appface;
    }

    public int getMystery() {
        return mystery;
    }

    public HonorRoom getRoom() {
        return room;
    }

    public int getBtnStatus() {
        return btnStatus;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTo_nickname() {
        return to_nickname;
    }

    public String getMsg() {
        return msg;
    }

    public List<HonorRoom> getHonor() {
        return honor;
    }

    public PayProportionResponse.HonourProDucts.ProductsBean getProductsBean() {
        return productsBean;
    }

    public void setProductsBean(PayProportionResponse.HonourProDucts.ProductsBean productsBean) {
        this.productsBean = productsBean;
    }

    public RoomMsgType getType() {
        return type;
    }

    public int getSex() {
        return sex;
    }

    public int getNoble_type_id() {
        return noble_type_id;
    }

    public int getCostlevel() {
        return costlevel;
    }

    public int getRcostlevel() {
        return rcostlevel;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getGameId() {
        return gameId;
    }

    public int getBaoGiftId() {
        return baoGiftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getNickname_colors() {
        return nickname_colors;
    }

    public String getMsg_color() {
        return msg_color;
    }

    public long getWinCoin() {
        return winCoin;
    }

    public String getWinCoin_format() {
        return winCoin_format;
    }

    public String getNicknameColor() {
        return nicknameColor;
    }

    public String getTo_nicknameColor() {
        return to_nicknameColor;
    }

    public String getMsg_translate() {
        return msg_translate;
    }

    public String getTran_msg() {
        return tran_msg;
    }

    public int getTranslateStatus() {//1 翻译中 2已翻译
        return translateStatus;
    }

    public MarqueeMessage.SuperMarqueeContent getMarqueeContent() {
        return marqueeContent;
    }

    public void setMarqueeContent(MarqueeMessage.SuperMarqueeContent marqueeContent) {
        this.marqueeContent = marqueeContent;
    }

    public boolean isHasTranslateClicked() {
        return hasTranslateClicked;
    }

    public void setHasTranslateClicked(boolean hasTranslateClicked) {
        this.hasTranslateClicked = hasTranslateClicked;
    }

    /**
     * Accepts any int; this class defines only the NONE, TRANSLATING and TRANSLATED values.
     */
    public void setTranslateStatus(int translateStatus) {
        this.translateStatus = translateStatus;
    }

    public void setHonor(List<HonorRoom> honor) {
        this.honor = honor;
    }

    public void setNoble_custom_auth_icon(String noble_custom_auth_icon) {
        this.noble_custom_auth_icon = noble_custom_auth_icon;
    }

    public String getNoble_custom_auth_icon() {
        return noble_custom_auth_icon;
    }

    public void setBtnStatus(int btnStatus) {
        this.btnStatus = btnStatus;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTo_nickname(String to_nickname) {
        this.to_nickname = to_nickname;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(RoomMsgType type) {
        this.type = type;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setNoble_type_id(int noble_type_id) {
        this.noble_type_id = noble_type_id;
    }

    public void setCostlevel(int costlevel) {
        this.costlevel = costlevel;
    }

    public void setRcostlevel(int rcostlevel) {
        this.rcostlevel = rcostlevel;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setBaoGiftId(int baoGiftId) {
        this.baoGiftId = baoGiftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setNickname_colors(String nickname_colors) {
        this.nickname_colors = nickname_colors;
    }

    public void setMsg_color(String msg_color) {
        this.msg_color = msg_color;
    }

    public void setWinCoin(long winCoin) {
        this.winCoin = winCoin;
    }

    public void setWinCoin_format(String winCoin_format) {
        this.winCoin_format = winCoin_format;
    }

    public void setNicknameColor(String nicknameColor) {
        this.nicknameColor = nicknameColor;
    }

    public void setTo_nicknameColor(String to_nicknameColor) {
        this.to_nicknameColor = to_nicknameColor;
    }

    public void setMsg_translate(String msg_translate) {
        this.msg_translate = msg_translate;
    }

    public void setTran_msg(String tran_msg) {
        this.tran_msg = tran_msg;
    }

    public void setVip_type(int vip_type) {
        this.vip_type = vip_type;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public void setMystery(int mystery) {
        this.mystery = mystery;
    }

    public void setRoom(HonorRoom room) {
        this.room = room;
    }

    public String getUriType() {
        return uriType;
    }

    public void setUriType(String uriType) {
        this.uriType = uriType;
    }

    public String getUriParam() {
        return uriParam;
    }

    public void setUriParam(String uriParam) {
        this.uriParam = uriParam;
    }
}
