/*
 * Maps a gift message's JSON payload to flat fields and back, with packData and parseData using
 * the same key names, so the two must change together. The no-argument constructor tags the
 * message with the Gift code, and the int constructor lets subclasses reuse the fields under their
 * own code. Several reads sit in their own try blocks, so one bad value does not stop the rest.
 */
package yx.glo.pala.component.msg.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.util.Logger2;

import yx.glo.pala.data.bean.Gift;

/**
 * 礼物
 */
public class GiftAttachment extends CustomAttachment {

    private String giftID;

    private int sexLabel;

    private int giftNum;

    private int winCoin;

    private int multiple;

    private int bean;

    private String giftName;

    private String t_giftName;

    private int supergift;

    private String pic;

    private String svgaurl;//动画地址

    private int effect;

    private int is_mp4;//是否是mp4

    private int effect_width;

    private int effect_height;

    private String send_nickname;

    private List<Gift> magic_ball_list;

    private int magic_award_gift;

    private String coin_type; //货币类型

    public GiftAttachment() {
        super(CustomAttachmentType.Gift);
    }

    public int getBean() {
        return bean;
    }

    public String getCoin_type() {
        return coin_type;
    }

    public int getEffect() {
        return effect;
    }

    public int getEffect_height() {
        return effect_height;
    }

    public int getEffect_width() {
        return effect_width;
    }

    public String getGiftID() {
        return giftID;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftNum() {
        // A count of 0, which parseData stores when giftNum is absent, is reported as 1. For
        // example, a payload without giftNum reports one gift, and giftNum 5 reports 5.
        return giftNum == 0 ? 1 : giftNum;
    }

    public int getIs_mp4() {
        return is_mp4;
    }

    public int getMagic_award_gift() {
        return magic_award_gift;
    }

    public List<Gift> getMagic_ball_list() {
        return magic_ball_list;
    }

    public int getMultiple() {
        return multiple;
    }

    public String getPic() {
        return pic;
    }

    public String getSend_nickname() {
        return send_nickname;
    }

    public int getSexLabel() {
        return sexLabel;
    }

    public int getSupergift() {
        return supergift;
    }

    public String getSvgaurl() {
        return svgaurl;
    }

    public String getT_giftName() {
        return t_giftName;
    }

    public int getWinCoin() {
        return winCoin;
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("giftID", giftID);
        object.put("sexLabel", sexLabel);
        // Writes the raw field, not getGiftNum(), so an unset count goes out as 0.
        object.put("giftNum", giftNum);
        object.put("winCoin", winCoin);
        object.put("multiple", multiple);
        object.put("bean", bean);
        object.put("giftName", giftName);
        object.put("t_giftName", t_giftName);
        object.put("pic", pic);
        object.put("supergift", supergift);
        object.put("svgaurl", svgaurl);
        object.put("effect", effect);
        object.put("is_mp4", is_mp4);
        object.put("effect_width", effect_width);
        object.put("effect_height", effect_height);
        // The list is written as a JSON string produced by Gson, not as a nested array; a null
        // list becomes the string "null".
        object.put("magic_ball_list", new Gson().toJson(magic_ball_list));
        object.put("send_nickname", send_nickname);
        object.put("magic_award_gift", magic_award_gift);
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getString gives null for a missing key, so the string fields may be null after parsing.
        giftID = data.getString("giftID");
        // getIntValue gives 0 for a missing key, so absent int fields come out as 0.
        sexLabel = data.getIntValue("sexLabel");
        giftNum = data.getIntValue("giftNum");
        winCoin = data.getIntValue("winCoin");
        multiple = data.getIntValue("multiple");
        bean = data.getIntValue("bean");
        giftName = data.getString("giftName");
        t_giftName = data.getString("t_giftName");
        pic = data.getString("pic");
        supergift = data.getIntValue("supergift");
        svgaurl = data.getString("svgaurl");
        effect = data.getIntValue("effect");
        is_mp4 = data.getIntValue("is_mp4");
        try {
            coin_type = data.getString("coin_type");
        } catch (Exception e) {
            Logger2.getInstance().error(e);
        }
        try {
            // getInteger returns an Integer, and a missing key gives null, whose unboxing throws.
            // The catch then leaves the unread value as it was: effect_width 300 with no
            // effect_height sets the width to 300 and keeps the old height.
            effect_width = data.getInteger("effect_width");
            effect_height = data.getInteger("effect_height");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A missing key makes getJSONArray return null, so toString throws and magic_ball_list
            // keeps its previous value.
            String gson = data.getJSONArray("magic_ball_list").toString();
            // The anonymous TypeToken subclass keeps the List<Gift> element type at runtime, so
            // Gson builds Gift objects.
            magic_ball_list = new Gson().fromJson(gson, new TypeToken<List<Gift>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Unlike the blocks above, a failure here is rethrown unchecked and reaches the
            // caller; every earlier field has already been set by then.
            send_nickname = data.getString("send_nickname");
            magic_award_gift = data.getIntValue("magic_award_gift");

        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }


    public void setBean(int bean) {
        this.bean = bean;
    }

    public void setCoin_type(String coin_type) {
        this.coin_type = coin_type;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public void setEffect_height(int effect_height) {
        this.effect_height = effect_height;
    }

    public void setEffect_width(int effect_width) {
        this.effect_width = effect_width;
    }

    public void setGiftID(String giftID) {
        this.giftID = giftID;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setIs_mp4(int is_mp4) {
        this.is_mp4 = is_mp4;
    }

    public void setMagic_award_gift(int magic_award_gift) {
        this.magic_award_gift = magic_award_gift;
    }

    public void setMagic_ball_list(List<Gift> magic_ball_list) {
        this.magic_ball_list = magic_ball_list;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSend_nickname(String send_nickname) {
        this.send_nickname = send_nickname;
    }

    public void setSexLabel(int sexLabel) {
        this.sexLabel = sexLabel;
    }

    public void setSupergift(int supergift) {
        this.supergift = supergift;
    }

    public void setSvgaurl(String svgaurl) {
        this.svgaurl = svgaurl;
    }

    public void setT_giftName(String t_giftName) {
        this.t_giftName = t_giftName;
    }

    public void setWinCoin(int winCoin) {
        this.winCoin = winCoin;
    }

    /**
     * Lets subclasses keep every gift field while reporting their own type code.
     */
    public GiftAttachment(int type) {
        super(type);
    }
}
