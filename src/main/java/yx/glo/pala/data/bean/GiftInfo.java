/*
 * Carries the details of one gift for display: sender and receiver face images, the gift id and
 * count, display duration, effect size and type, download file and md5, svga address and the
 * repeat-number list typed from ChatRoomSendGiftResponse. Every member is a plain getter or
 * setter, so no field is derived from another and no value is checked. Unlike Gift it does not
 * implement Serializable. Fields read their Java defaults except palyTimes, which starts at 1, and
 * is_bao, which is set to 0 explicitly.
 */
package yx.glo.pala.data.bean;

import java.util.List;

import yx.glo.pala.data.bean.http.chatroom.ChatRoomSendGiftResponse;

public class GiftInfo {
    private int reduceCoin_person;
    private String fromAppface; // 赠自己头像
    private String toAppface; // 赠送给对方的头像
    private String uid; // 用户id
    private int islucky;//1是请求，服务器返回中奖的结果
    private int funny;
    private int giftId;//礼品id
    private int giftTime;//礼物显示多少秒
    /**
     * isBigGift is read by both isBigGift and getBigGift and written only by setBigGift, whose
     * parameter name drops the is prefix.
     */
    private boolean isBigGift;//是否是大动画

    /**
     * 是否播放聚焦 0是不播放，1是播放（飞机聚焦） 2送给房主的礼物
      */
    private int funnyType;
    private int giftNum;// 赠送次数
    /**
     * giftUrl here is its own field, unrelated to GiftModel.giftUrl, since GiftInfo does not
     * extend GiftModel.
     */
    private String giftUrl;
    private String giftNumJsonFileName;
    /**
     * palyTimes starts at 1, so a GiftInfo that is never given a value reports 1 rather than 0.
     */
    private int palyTimes=1;

    /**
     * effect, effect_width, effect_height and effect_type are stored independently; nothing here
     * checks that width and height are positive or that they match the type.
     */
    private int effect;
    private int effect_width;
    private int effect_height;
    private int effect_type;
    /**
     * 特数数字数据
     */
    private List<ChatRoomSendGiftResponse.RepeatNumBean> repeatNumBeans;

    /**
     * 飞机礼物文件
     */
    private String file_url;
    private String file_md5;

    /**
     * 暴击礼物信息
     */
    private int is_bao=0;
    /**
     * baoGiftId is separate from giftId and keeps its value whatever is_bao holds.
     */
    private int baoGiftId;
    private int is_mp4;
    private int shan;

    /**
     * 礼物svga地址
     */
    private String svgaurl;

    public int getShan() {
        return shan;
    }

    public void setShan(int shan) {
        this.shan = shan;
    }

    public int getIs_mp4() {
        return is_mp4;
    }

    public void setIs_mp4(int is_mp4) {
        this.is_mp4 = is_mp4;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFromAppface() {
        return fromAppface;
    }

    public void setFromAppface(String fromAppface) {
        this.fromAppface = fromAppface;
    }

    public String getToAppface() {
        return toAppface;
    }

    public void setToAppface(String toAppface) {
        this.toAppface = toAppface;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getReduceCoin_person() {
        return reduceCoin_person;
    }

    public void setReduceCoin_person(int reduceCoin_person) {
        this.reduceCoin_person = reduceCoin_person;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public boolean isBigGift() {
        return isBigGift;
    }
    public void setBigGift(boolean bigGift) {
        isBigGift = bigGift;
    }

    public String getGiftNumJsonFileName() {
        return giftNumJsonFileName;
    }

    public void setGiftNumJsonFileName(String giftNumJsonFileName) {
        this.giftNumJsonFileName = giftNumJsonFileName;
    }


    public int getIslucky() {
        return islucky;
    }

    public void setIslucky(int islucky) {
        this.islucky = islucky;
    }

    public int getFunny() {
        return funny;
    }

    public void setFunny(int funny) {
        this.funny = funny;
    }

    public int getGiftTime() {
        return giftTime;
    }

    public void setGiftTime(int giftTime) {
        this.giftTime = giftTime;
    }

    public int getFunnyType() {
        return funnyType;
    }

    public void setFunnyType(int funnyType) {
        this.funnyType = funnyType;
    }

    public int getPalyTimes() {
        return palyTimes;
    }

    public void setPalyTimes(int palyTimes) {
        this.palyTimes = palyTimes;
    }

    /**
     * Returns the list reference itself, so edits through it change this GiftInfo; it is null
     * until set.
     */
    public List<ChatRoomSendGiftResponse.RepeatNumBean> getRepeatNumBeans() {
        return repeatNumBeans;
    }

    public void setRepeatNumBeans(List<ChatRoomSendGiftResponse.RepeatNumBean> repeatNumBeans) {
        this.repeatNumBeans = repeatNumBeans;
    }

    public int getEffect() {
        return effect;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public int getEffect_width() {
        return effect_width;
    }

    public void setEffect_width(int effect_width) {
        this.effect_width = effect_width;
    }

    public int getEffect_height() {
        return effect_height;
    }

    public void setEffect_height(int effect_height) {
        this.effect_height = effect_height;
    }

    public int getEffect_type() {
        return effect_type;
    }

    public void setEffect_type(int effect_type) {
        this.effect_type = effect_type;
    }

    public int getIs_bao() {
        return is_bao;
    }

    public void setIs_bao(int is_bao) {
        this.is_bao = is_bao;
    }

    public int getBaoGiftId() {
        return baoGiftId;
    }

    public void setBaoGiftId(int baoGiftId) {
        this.baoGiftId = baoGiftId;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getFile_md5() {
        return file_md5;
    }

    public void setFile_md5(String file_md5) {
        this.file_md5 = file_md5;
    }

    public String getSvgaurl() {
        return svgaurl;
    }

    public void setSvgaurl(String svgaurl) {
        this.svgaurl = svgaurl;
    }

    /**
     * Returns the same field as isBigGift.
     */
    public boolean getBigGift() {
        return isBigGift;
    }
}
