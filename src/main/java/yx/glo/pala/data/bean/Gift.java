/*
 * Describes one gift entry by extending GiftModel, which supplies the name, coin price,
 * background, giftUrl and checked flag, and adding gift-specific state such as quantity choices,
 * bag and lucky markers, lock and unlock data, effect flags and file download details. Nested
 * Serializable types carry display extras: DescribeBean with its text, icon, ReplaceBean and
 * RightTipsBean, and BannerBean with its RoomInfoBean, while RightTipsBean points to a JumpBean.
 * All members are plain accessors with no validation, so any range or meaning a flag has is kept
 * only by whoever sets it.
 */
package yx.glo.pala.data.bean;

import java.io.Serializable;
import java.util.List;

import yx.glo.pala.data.bean.livebean.BaseRoomMsg;

/**
 * Both Gift and its parent GiftModel are Serializable, so the inherited fields are written
 * together with Gift's own.
 */
public class Gift extends GiftModel implements Serializable{

    //礼物数量列表
    private List<Integer> gift_number;

    private int shan;
    private String pic;  //礼物压缩包或者礼物图片地址
    private int num;//当前礼物可赠送数量
    /**
     * id is a separate field from giftid; getId reads id while getGiftId and getGiftid read
     * giftid, so the two can hold different values.
     */
    private int id;
    private String text;
    private String icon;
    private int effect;
    private int effect_android;
    private int supergift;//1 大礼物  0 其他礼物
    private int type;
    private String t_giftName;
    /**
     * 0运营接口取到的礼物或者背包礼物，1幸运礼物过期，2取到的幸运礼物
     */
    private int itemState = 0;
    /**
     * default_gift_number starts at 1 rather than 0, so a Gift that never had it set still reports
     * one.
     */
    private int default_gift_number=1;
    /**
     * 是否是幸运礼物,1是，0不是
     */
    private String is_lucky_gift = "0";
    /**
     * giftNum, num and count are three independent ints; no accessor copies one into another, so
     * each must be set on its own.
     */
    private int giftNum;
    private int giftid;
    // 是否背包礼物 1背包，0普通
    private int is_bag = 0;
    /**
     * 过期时间，秒，为0一直有效
     */
    private long expireat;
    /**
     * 剩余时间
     */
    private String leave_time_short;
    //是否锁定 如果锁定 则跳转 请开通会员 是否选中 0表示非会员 1表示会员
    private int lock;

    /**
     * 开通会员后 可以解锁礼物 解锁价格
     */
    private int unlock_price;

    /**
     * 提示 如果是锁定的，需要提示这句话，没有就是没有会员
     */
    private String unlock_str;

    private boolean combo = false;

    private boolean sel = false;//是否选中 true

    /**
     * describe is null until set; DescribeBean and the types it holds are Serializable, so a set
     * describe is written along with the Gift.
     */
    private DescribeBean describe;

    private int ispay;//1:app支付

    private int isim;//是否im赠送礼物 1:是

    private String file_url;//礼物快取
    private String file_md5;

    /**
     * pay_product is public, so code can change it directly as well as through setPay_product.
     */
    public String pay_product;
    /***
     * 是否是全屏秀礼物 1= 是
     */
    private int is_mp4;

    private BannerBean banner;

    /**
     * banner and jump_type share the BannerBean type but are separate fields, whereas
     * RightTipsBean.jump_type below is a JumpBean.
     */
    private BannerBean jump_type;

    /**
     * Starts false; its getter is isIs_refresh_data_only because the field name itself begins with
     * is.
     */
    private boolean is_refresh_data_only = false;

    private int count;

    private int bag_gift_type;

    public int getBag_gift_type() {
        return bag_gift_type;
    }

    public void setBag_gift_type(int bag_gift_type) {
        this.bag_gift_type = bag_gift_type;
    }

    public boolean isIs_refresh_data_only() {
        return is_refresh_data_only;
    }

    public void setIs_refresh_data_only(boolean is_refresh_data_only) {
        this.is_refresh_data_only = is_refresh_data_only;
    }

    public BannerBean getJump_type() {
        return jump_type;
    }

    public void setJump_type(BannerBean jump_type) {
        this.jump_type = jump_type;
    }

    public BannerBean getBanner() {
        return banner;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    /**
     * text_trans is a BaseRoomMsg.MsgTransEntity, so serializing a Gift with this field set
     * succeeds only if that type is serializable too.
     */
    private BaseRoomMsg.MsgTransEntity text_trans;

    private String tips;

    /**
     * Pairs a title with a JumpBean target; both stay null until set.
     */
    public static class RightTipsBean implements Serializable{

        private JumpBean jump_type;
        private String title;

        public JumpBean getJump_type() {
            return jump_type;
        }

        public void setJump_type(JumpBean jump_type) {
            this.jump_type = jump_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
    /**
     * Holds a url and a param as raw strings; nothing here checks or joins them.
     */
    public static class JumpBean implements Serializable {

        private String url;
        private String param;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }
    }
    /**
     * Has the same url and param shape as JumpBean but is a distinct type, referenced in this file
     * only as BannerBean.roominfo.
     */
    public static class RoomInfoBean implements Serializable {

        private String url;
        private String param;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }
    }
    /**
     * Groups an icon, text, an int type, a ReplaceBean and a RightTipsBean for one gift
     * description; type reads 0 and the object fields read null until set.
     */
    public static class DescribeBean implements Serializable{

        private String icon;
        private String txt;
        private ReplaceBean replace;
        private int type;

        private RightTipsBean right_info;

        public RightTipsBean getRight_info() {
            return right_info;
        }

        public void setRight_info(RightTipsBean right_info) {
            this.right_info = right_info;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public ReplaceBean getReplace() {
            return replace;
        }

        public void setReplace(ReplaceBean replace) {
            this.replace = replace;
        }

        /**
         * ReplaceBean is a non-static inner class, so each instance needs and keeps a reference to
         * its enclosing DescribeBean, and serializing a ReplaceBean also writes that DescribeBean.
         */
        public class ReplaceBean implements Serializable{

            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
    /**
     * Carries an image url, a url, a param, an int type and an optional RoomInfoBean; all of these
     * are serializable, so a banner is written with its Gift.
     */
    public static class BannerBean implements Serializable{

        private String imgUrl;
        private String param;
        private int type;
        private String url;
        private RoomInfoBean roominfo;


        public RoomInfoBean getRoominfo() {
            return roominfo;
        }

        public void setRoominfo(RoomInfoBean roominfo) {
            this.roominfo = roominfo;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this Gift; it is null
     * until setGift_number runs.
     */
    public List<Integer> getGift_number() {
        return gift_number;
    }

    public void setGift_number(List<Integer> gift_number) {
        this.gift_number = gift_number;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }



    public BaseRoomMsg.MsgTransEntity getText_trans() {
        return text_trans;
    }

    public void setText_trans(BaseRoomMsg.MsgTransEntity text_trans) {
        this.text_trans = text_trans;
    }

    public int getIsim() {
        return isim;
    }

    public void setIsim(int isim) {
        this.isim = isim;
    }

    public int getIspay() {
        return ispay;
    }

    public void setIspay(int ispay) {
        this.ispay = ispay;
    }

    /**
     * Starts at 0; setItemState accepts any int, so values outside the three listed above are not
     * rejected.
     */
    public int getItemState() {
        return itemState;
    }

    public void setItemState(int itemState) {
        this.itemState = itemState;
    }

    public DescribeBean getDescribe() {
        return describe;
    }

    public void setDescribe(DescribeBean describe) {
        this.describe = describe;
    }

    public boolean isSel() {
        return sel;
    }

    /**
     * The same flag as isSel, under the property name the gift dialog uses.
     */
    public boolean getSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }

    /**
     * The flag is a String, so compare it with "1" through equals rather than ==; it starts as "0"
     * but becomes null if setIs_lucky_gift(null) is called.
     */
    public String getIs_lucky_gift() {
        return is_lucky_gift;
    }

    public void setIs_lucky_gift(String is_lucky_gift) {
        this.is_lucky_gift = is_lucky_gift;
    }

    public boolean isCombo() {
        return combo;
    }

    public void setCombo(boolean combo) {
        this.combo = combo;
    }

    /**
     * lock is a plain int, so the 0 or 1 convention above is not enforced by setLock.
     */
    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public int getUnlock_price() {
        return unlock_price;
    }

    public void setUnlock_price(int unlock_price) {
        this.unlock_price = unlock_price;
    }

    public String getUnlock_str() {
        return unlock_str;
    }

    public void setUnlock_str(String unlock_str) {
        this.unlock_str = unlock_str;
    }

    public int getDefault_gift_number() {
        return default_gift_number;
    }

    public void setDefault_gift_number(int default_gift_number) {
        this.default_gift_number = default_gift_number;
    }

    public long getExpireat() {
        return expireat;
    }

    /**
     * Stores the value as given; leave_time_short is a separate String and is not recalculated
     * when expireat changes.
     */
    public void setExpireat(long expireat) {
        this.expireat = expireat;
    }


    public String getLeave_time_short() {
        return leave_time_short;
    }

    public void setLeave_time_short(String leave_time_short) {
        this.leave_time_short = leave_time_short;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getIs_bag() {
        return is_bag;
    }

    public void setIs_bag(int is_bag) {
        this.is_bag = is_bag;
    }

    /**
     * Reads giftid, not id; setGiftId is the only method that writes giftid.
     */
    public int getGiftId() {
        return giftid;
    }

    public void setGiftId(int giftid) {
        this.giftid = giftid;
    }

    /**
     * The same giftid as getGiftId.
     */
    public int getGiftid() {
        return giftid;
    }

    public int getSupergift() {
        return supergift;
    }

    public void setSupergift(int supergift) {
        this.supergift = supergift;
    }

    public String getT_giftName() {
        return t_giftName;
    }

    public void setT_giftName(String t_giftName) {
        this.t_giftName = t_giftName;
    }

    public int getShan() {
        return shan;
    }

    public void setShan(int shan) {
        this.shan = shan;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getEffect() {
        return effect;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public int getEffect_android() {
        return effect_android;
    }

    public void setEffect_android(int effect_android) {
        this.effect_android = effect_android;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public String getPay_product() {
        return pay_product;
    }

    public void setPay_product(String pay_product) {
        this.pay_product = pay_product;
    }

    public int getIs_mp4() {
        return is_mp4;
    }

    public void setIs_mp4(int is_mp4) {
        this.is_mp4 = is_mp4;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * This type belongs to Gift itself; DescribeBean and BannerBean each have their own type
     * field, unrelated to this one.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
